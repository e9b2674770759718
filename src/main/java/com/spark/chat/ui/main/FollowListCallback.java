/*
 * HTTP listener that removes a video from VideoFragment once the request succeeds; start, failure
 * and finish do nothing.
 */
package com.spark.chat.ui.main;

import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class FollowListCallback implements HttpResponeListener<Object> {

    /**
     * Index of the item to delete, fixed when the request is made and passed unchanged to
     * VideoFragment.deleteVideo on success.
     */
    public final int position;
    public final VideoFragment fragment;

    public FollowListCallback(VideoFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onStart(String tag) {
    }

    @Override
    public void onSuccess(String tag, Object object) {
        VideoFragment.deleteVideo(this.fragment, this.position);
    }

    @Override
    public void onFailure(String tag, int code, Throwable t) {
    }

    @Override
    public void onFinished() {
    }
}
