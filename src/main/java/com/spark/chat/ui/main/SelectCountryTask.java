package com.spark.chat.ui.main;

import app.follow.FollowFragment;

/**
 * Starts video playback at position 0 when the fragment is resumed.
 */
public final class SelectCountryTask implements Runnable {

    public final FollowFragment fragment;

    public SelectCountryTask(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FollowFragment.playVideoWhenResumed(this.fragment, 0);
    }
}
