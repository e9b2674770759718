/*
 * Holds the data for launching a video strategy screen from an IM message. It keeps the IM id, the
 * message, the application context, the launch intent, the notification title and text, an image
 * URL and a request code. It serves as the LaunchCallback of VideoStrategyActivity, and
 * StrategyNotifyTask and StrategyNotifyTask2 post its message.
 */
package com.lannelio.woochat.custom;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.agora.activities.VideoStrategyActivity;

public final class VideoStrategyParams implements VideoStrategyActivity.LaunchCallback {
    public final String imId;

    public final Context context;

    public final Intent intent;

    public final String title;

    public final String content;

    public final String imageUrl;

    public final int requestCode;

    public final IMMessage message;


    public VideoStrategyParams( String imId,
                                IMMessage message,
                                  Application context,
                                  Intent intent,
                                  String title,
                                  String content,
                                  String matchId,
                                  String imageUrl,
                               int requestCode) {
        this.imId = imId;
        this.message = message;
        this.context = context;
        this.intent = intent;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.requestCode = requestCode;
    }


}
