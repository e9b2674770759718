/*
 * Carries the intent, video URL, duration and starter until the user lookup finishes, then opens
 * the preview for the first user loaded. A null or empty list does nothing, so no preview opens.
 */
package com.lannelio.woochat.agora.activities;

import android.content.Intent;

import com.lannelio.woodata.entities.UserBean;

import app.lannelio.data.UserCache;

import java.util.List;

public final class StrategyUserCallback implements UserCache.UserCacheCallback {
    public final Intent intent;
    public final String videoUrl;
    public final int duration;
    public final PreviewVideoStrategyActivity.CallStarter callback;

    public StrategyUserCallback(Intent intent, String videoUrl, int duration, PreviewVideoStrategyActivity.CallStarter callback) {
        super();
        this.intent = intent;
        this.videoUrl = videoUrl;
        this.duration = duration;
        this.callback = callback;
    }

    @Override
    public final void onUsersLoaded(List<UserBean> users) {
        if (users != null && users.size() > 0) {
            UserBean user = users.get(0);
            PreviewVideoStrategyActivity.launchPreview(user, intent, videoUrl, duration, callback);
        }
    }

    /**
     * A failed load is ignored: nothing is shown and nothing is retried.
     */
    @Override
    public final void onLoadFailed() {
    }
}
