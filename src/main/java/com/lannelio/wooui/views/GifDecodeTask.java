/*
 * Decodes the GIF raw resource named by the view's gifResId into a Movie and stores it in the
 * view's movie field, closing the stream in finally and ignoring any close error.
 */
package com.lannelio.wooui.views;

import android.graphics.Movie;

import java.io.IOException;
import java.io.InputStream;

public final class GifDecodeTask implements Runnable {

    private final MyGifView view;

    public GifDecodeTask(MyGifView view) {
        this.view = view;
    }

    @Override
    public void run() {
        InputStream in = view.getResources().openRawResource(view.gifResId);
        try {
            view.movie = Movie.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
