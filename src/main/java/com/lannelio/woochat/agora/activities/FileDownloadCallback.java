/*
 * Completion listener for the preview video download. On either outcome it unregisters itself by
 * its token and file name, then launches the preview. On success it uses the local file, and on
 * failure it falls back to the remote URL.
 */
package com.lannelio.woochat.agora.activities;

import com.lannelio.woodata.entities.UserBean;

import u7.CustomNotificationManager;
import app.util.Logger;

import java.io.File;

public final class FileDownloadCallback implements CustomNotificationManager.FileCacheCallback {
    public final UserLoadCallback owner;
    public final Object token;
    public final UserBean user;
    public final File file;

    public FileDownloadCallback(UserLoadCallback owner, Object token, UserBean user, File file) {
        this.owner = owner;
        this.token = token;
        this.user = user;
        this.file = file;
    }

    @Override
    public final void onFail() {
        CustomNotificationManager.Holder.INSTANCE.removeCallback(this.token, owner.fileName);
        Logger.log("PreviewVideoMsg","startMeNoFile=onFail");
        // If the download fails, the preview still launches and streams from the original URL
        // instead of the local file.
        PreviewVideoStrategyActivity.launchPreview(this.user, this.owner.intent, this.owner.url, this.owner.duration, this.owner.starter);
    }
    @Override
    public final void onSuccess() {
        CustomNotificationManager.Holder.INSTANCE.removeCallback(this.token, owner.fileName);
        Logger.log("PreviewVideoMsg","startMeNoFile=onSuccess");
        // After a successful download, the path of the file that UserLoadCallback resolved is
        // passed on as the video source.
        PreviewVideoStrategyActivity.launchPreview(this.user, this.owner.intent, this.file.getAbsolutePath(), this.owner.duration, this.owner.starter);
    }
}
