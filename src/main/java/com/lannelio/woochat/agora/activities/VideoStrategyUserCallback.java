/*
 * Prepares and starts the strategy video screen once the user cache returns a user. The first
 * loaded user is kept, and the downloader fetches channelId into its cacheRoot.
 * VideoStrategyActivity.launch then runs with the downloaded file path on success, or with
 * channelId itself on error, passing on intent, callType and listener. An empty list or a load
 * failure launches nothing.
 */
package com.lannelio.woochat.agora.activities;

import android.content.Intent;

import com.lannelio.woodata.entities.UserBean;

import app.util.Logger;
import app.lannelio.data.FileDownloader;
import app.lannelio.data.UserCache;

import java.util.List;

public final class VideoStrategyUserCallback implements UserCache.UserCacheCallback {
    public final String channelId;
    public final Intent intent;
    public final int callType;
    public final VideoStrategyActivity.LaunchCallback listener;

    public VideoStrategyUserCallback(String channelId, Intent intent, int callType, VideoStrategyActivity.LaunchCallback listener) {
        this.channelId = channelId;
        this.intent = intent;
        this.callType = callType;
        this.listener = listener;
    }

    @Override
    public final void onUsersLoaded(List<UserBean> response) {
        if (response != null && response.size() > 0) {
            // Declared final so the anonymous download listener can capture it.
            final UserBean user = response.get(0);
            //下载视频
            FileDownloader downloader = FileDownloader.getInstance();
            downloader.download(channelId, downloader.cacheRoot, new FileDownloader.DownloadListener() {
                @Override
                public final void onError() {
                    // Falls back to the original source when the download fails
                    VideoStrategyActivity.launch(user, intent, channelId, callType, listener);
                    Logger.log("VideoStrategyActivity", "onDownloadFailed:" + channelId);
                }

                @Override
                public final void onComplete(String filePath) {
                    VideoStrategyActivity.launch(user, intent, filePath, callType, listener);
                    Logger.log("VideoStrategyActivity", "onDownloadSuccess:" + channelId);
                }

                @Override
                public final void onProgress(int progress) {
                    // Progress only reaches the log; the screen launches only from onComplete or
                    // onError.
                    Logger.log("VideoStrategyActivity", "onDownloading:" + progress);
                }
            });
        }
    }

    @Override
    public final void onLoadFailed() {
    }
}
