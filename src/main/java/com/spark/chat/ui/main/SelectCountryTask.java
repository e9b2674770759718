/*
 * Runnable that asks VideoFragment to play the video at position 0 once the fragment is resumed.
 */
package com.spark.chat.ui.main;


public final class SelectCountryTask implements Runnable {

    public final VideoFragment fragment;

    public SelectCountryTask(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VideoFragment.playVideoWhenResumed(this.fragment, 0);
    }
}
