package com.lannelio.wooui.views;

import android.graphics.Movie;

/**
 * Decodes the view's GIF resource into its movie field; run off the UI thread.
 */
public final class GifDecodeTask implements Runnable {

    private final MyGifView view;

    public GifDecodeTask(MyGifView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.movie = Movie.decodeStream(view.getResources().openRawResource(view.gifResId));
    }
}
