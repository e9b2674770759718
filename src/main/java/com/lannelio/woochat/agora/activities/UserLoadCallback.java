/*
 * Receives the caller's user record and picks the video path before calling launchPreview. A video
 * file already on disk is used directly. Otherwise the callback joins a download already running
 * for that file name or starts a new one, and FileDownloadCallback finishes the launch.
 */
package com.lannelio.woochat.agora.activities;

import android.content.Intent;

import com.lannelio.woodata.entities.UserBean;

import app.lannelio.data.FileDownloader;
import app.lannelio.data.UserCache;
import u7.CustomNotificationManager;
import app.util.Logger;

import java.io.File;
import java.util.List;

public final class UserLoadCallback implements UserCache.UserCacheCallback {
    public final String fileName;
    public final Intent intent;
    public final int duration;
    public final PreviewVideoStrategyActivity.CallStarter starter;
    public final String url;

    public UserLoadCallback(int duration, Intent intent, PreviewVideoStrategyActivity.CallStarter starter, String fileName, String url) {
        this.fileName = fileName;
        this.intent = intent;
        this.duration = duration;
        this.starter = starter;
        this.url = url;
    }

    @Override
    public final void onUsersLoaded(List<UserBean> users) {
        // An empty or null result does nothing, so no preview is shown.
        if (users != null && users.size() > 0) {
            // A fresh token marks this registration so the download callback can remove exactly
            // itself later.
            final Object token = new Object();
            final UserBean user = users.get(0);
            // The file name is resolved under FileDownloader's files directory. An existing file
            // there counts as already downloaded.
            final File file = new File(FileDownloader.getInstance().cacheRoot, fileName);
            FileDownloadCallback fileCacheCallback = new FileDownloadCallback(this, token, user, file);


            Logger.log("PreviewVideoMsg","startMeNoFile=2");
            if (file.exists()){
                Logger.log("PreviewVideoMsg","startMeNoFile=3");
                PreviewVideoStrategyActivity.launchPreview(user, intent, file.getAbsolutePath(), duration, starter);
            } else {
                // If the file is already downloading, this only registers, so one download serves
                // every waiting preview.
                if (CustomNotificationManager.Holder.INSTANCE.isDownloading(fileName)){
                    Logger.log("PreviewVideoMsg","startMeNoFile=4");
                    CustomNotificationManager.Holder.INSTANCE.addCallback(fileName, token, fileCacheCallback);
                }else {
                    Logger.log("PreviewVideoMsg","startMeNoFile=5");
                    // The callback is registered before the download starts, so a quick completion
                    // is not missed.
                    CustomNotificationManager.Holder.INSTANCE.addCallback(fileName, token, fileCacheCallback);
                    CustomNotificationManager.Holder.INSTANCE.download(url, fileName);
                }
            }
        }
    }

    @Override
    public final void onLoadFailed() {

    }
}
