/*
 * Handles the outcome of caching a preview video before the preview call screen opens. Both
 * outcomes first drop the cache task for this key and video id. On failure it hands the remote
 * video URL, id and duration to PreviewVideoStrategyActivity.fetchAndLaunch. On success it uses
 * the cached file's absolute path and loads the user named by tag through UserCache;
 * StrategyUserCallback receives the intent, path, duration and launcher.
 */
package com.lannelio.woochat.custom;

import android.content.Intent;

import com.lannelio.woochat.agora.activities.PreviewVideoStrategyActivity;
import com.lannelio.woochat.agora.activities.StrategyUserCallback;
import com.lannelio.woochat.chat.atcholder.CustomPreviewNERTCMsgAttachment;

import u7.CustomNotificationManager;
import app.util.Logger;
import app.lannelio.data.UserCache;

import java.io.File;
import java.util.ArrayList;

public final class PreviewLaunchCallback implements CustomNotificationManager.FileCacheCallback {
    public final CustomPreviewNERTCMsgAttachment attachment;
    /**
     * Cache key passed back to removeTask together with the video id.
     */
    public final Object  key;
    /**
     * Account id, used as the fetchAndLaunch tag and as the single user fetched on success.
     */
    public final String tag;
    public final File videoFile;
    public final Intent intent;
    /**
     * Passed in as PreviewVideoParams but stored through its CallStarter interface.
     */
    public final PreviewVideoStrategyActivity.CallStarter launchParams;

    public PreviewLaunchCallback(CustomPreviewNERTCMsgAttachment attachment,
                                 Object key,
                                 String tag,
                                 File videoFile,
                                 Intent intent,
                                 PreviewVideoParams launchParams) {
        this.attachment = attachment;
        this.key = key;
        this.tag = tag;
        this.videoFile = videoFile;
        this.intent = intent;
        this.launchParams = launchParams;
    }

    @Override
    public final void onFail() {
        CustomNotificationManager cacheManager =  CustomNotificationManager.FileCacheHolder.instance;
        cacheManager.removeTask(this.key, this.attachment.getVideoID());
        Logger.info("PreviewVideoMsg", "launchPreviewNERTC-2-onFail");
        String url = this.attachment.getVideoUrl();
        String idx = this.attachment.getVideoID();
        PreviewVideoStrategyActivity.fetchAndLaunch(this.tag, url, idx, this.attachment.getDuration(), this.intent, this.launchParams);
    }

    @Override
    public final void onSuccess() {
        CustomNotificationManager cacheManager =  CustomNotificationManager.FileCacheHolder.instance;
        cacheManager.removeTask(this.key, this.attachment.getVideoID());
        Logger.info("PreviewVideoMsg", "launchPreviewNERTC-2-onSuccess");
        String accountId = this.tag;
        String filePath = this.videoFile.getAbsolutePath();
        int duration = this.attachment.getDuration();
        Intent intent = this.intent;
        PreviewVideoStrategyActivity.CallStarter launch = this.launchParams;
        int defaultFlag = PreviewVideoStrategyActivity.DEFAULT_FLAG;
        ArrayList<String> list = new ArrayList<>();
        list.add(accountId);
        Object callback = new Object();
        UserCache userCache = UserCache.UserCacheHolder.INSTANCE;
        // The user list holds only the tag's account id; the launch continues in
        // StrategyUserCallback once the user is loaded.
        userCache.fetchUsers(callback, list, new StrategyUserCallback(intent, filePath, duration, launch));

    }
}
