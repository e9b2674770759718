/*
 * Asks a list of image header parsers, in order, for an image's orientation or type, and returns
 * the first definite answer. Both methods wrap a stream that cannot mark in a
 * RecyclableBufferedInputStream backed by the array pool. They mark the stream once and reset it
 * after each parser, so every parser reads from the same start. Any throwable, checked or not, is
 * rethrown unchanged through sneakyThrow.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.InputStream;
import java.util.List;

public final class a_2 {

    /**
     * Returns -1 for a null stream, for an empty parser list, or when every parser answers -1;
     * otherwise it returns the first orientation that is not -1.
     */
    public static int a(ArrayPool bytePool, InputStream is, List parsers) {
        try {
            if (is == null) {
                return -1;
            }
            if (!is.markSupported()) {
                is = new RecyclableBufferedInputStream(is, bytePool);
            }
            // Each parser may read up to 5,242,880 bytes (5 * 1024 * 1024); reset() is only
            // guaranteed to rewind to this mark within that limit.
            is.mark(5242880);
            int isChange = -1;
            for (int i = 0, size = parsers.size(); i < size; i++) {
                ImageHeaderParser image = (ImageHeaderParser) parsers.get(i);
                try {
                    isChange = image.getOrientation(is, bytePool);
                } finally {
                    // Runs even when the parser throws, so the stream is rewound before the
                    // exception escapes or the next parser starts.
                    is.reset();
                }
                if (isChange != -1) {
                    return isChange;
                }
            }
            return isChange;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Same walk as a, but the sentinel is ImageType.UNKNOWN, returned for a null stream, an empty
     * list, or when no parser recognises the header; getType is not given the array pool.
     */
    public static ImageHeaderParser.ImageType b(ArrayPool bytePool, InputStream is, List parsers) {
        try {
            if (is == null) {
                return ImageHeaderParser.ImageType.UNKNOWN;
            }
            if (!is.markSupported()) {
                is = new RecyclableBufferedInputStream(is, bytePool);
            }
            is.mark(5242880);
            int size = parsers.size();
            for (int i = 0; i < size; i++) {
                ImageHeaderParser image = (ImageHeaderParser) parsers.get(i);
                ImageHeaderParser.ImageType type;
                try {
                    type = image.getType(is);
                } finally {
                    is.reset();
                }
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
