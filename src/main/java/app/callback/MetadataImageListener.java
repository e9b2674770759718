/*
 * Image-available listener for a MetadataImageReader. While holding owner.a and unless owner.d is
 * set, it pulls images from the reader and stores each in owner.i under its timestamp. It then
 * scans owner.h for metadata entries with equal timestamps. Each match is removed from both
 * collections and passed to owner.h as a TaggedImage, after which owner.i() is called.
 */
package app.callback;

import android.util.Log;

import androidx.camera.core.MetadataImageReader;

import camera.ImageReader;

public final class MetadataImageListener implements ImageReader.Listener {

    public final MetadataImageReader owner;

    public MetadataImageListener(MetadataImageReader owner) {
        this.owner = owner;
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        synchronized (this.owner.a) {
            if (!owner.d) {
                androidx.camera.core.h image;
                int i = 0;
                // The loop stops when the reader returns null or after getMaxImages images in one
                // callback. For example, with a maximum of 4 and 6 images queued, 4 are taken now.
                do {
                    image = null;
                    try {
                        image = imageReader.acquireNextImage();
                    } catch (IllegalStateException e) {
                        Log.d(LogUtil.truncateTag("MetadataImageReader"), "Failed to acquire next image.", e);
                        // In a do-while, continue jumps to the loop condition with image still
                        // null, so one failed acquire ends this drain.
                        continue;
                    }
                    if (image != null) {
                        i++;
                        this.owner.i.put(image.w().getTimestamp(), image);
                        // Java monitors are reentrant, so taking owner.a again on the same thread
                        // does not block.
                        synchronized (this.owner.a) {
                            // pair pending metadata with images of the same timestamp
                            int size = owner.h.size();
                            // The scan runs from the last index down, so removeAt(size) shifts
                            // only entries that have already been visited.
                            while (--size >= 0) {
                                ScrollToEndTask info = owner.h.valueAt(size);
                                long timestamp = info.getTimestamp();
                                androidx.camera.core.h match = owner.i.get(timestamp);
                                if (match != null) {
                                    // The match is removed from both collections before it is
                                    // passed on, so the same image and metadata are never paired
                                    // twice.
                                    owner.i.remove(timestamp);
                                    owner.h.removeAt(size);
                                    owner.h(new TaggedImage(match, null, info));
                                }
                            }
                            owner.i();
                        }
                    }
                } while (image != null && i < imageReader.getMaxImages());
            }
        }
    }
}
