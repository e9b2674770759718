/*
 * One-shot lifecycle observer that calls VideoFragment.playVideo for a stored position on the
 * first ON_RESUME and then unregisters itself. On ON_DESTROY it unregisters without playing, and
 * all other events are ignored.
 */
package com.spark.chat.ui.main;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Observes the lifecycle of the hosting fragment and automatically calls the play methods.
 */
class PlayOnResumeObserver implements LifecycleEventObserver {

    public final VideoFragment fragment;

    public final int position;

    public PlayOnResumeObserver(VideoFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Removal uses the fragment's own lifecycle, so the observer has to be added to that
        // lifecycle for the removal to take effect.
        if (fragment != null && event == Lifecycle.Event.ON_DESTROY) {
            fragment.getLifecycle().removeObserver(this);
            return;
        } else if (event == Lifecycle.Event.ON_RESUME) {
            fragment.playVideo(position);
            // Removing itself right after playing means later resumes do not replay the same
            // position.
            fragment.getLifecycle().removeObserver(this);
        }
    }
}
