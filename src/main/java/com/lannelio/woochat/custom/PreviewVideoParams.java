/*
 * Holds the data for launching a preview video call from an incoming IM message. It keeps the IM
 * id, the message, the application context, the launch intent, the notification title and text, an
 * image URL and the preview attachment. It is passed as the CallStarter to PreviewLaunchCallback,
 * and PreviewNotifyTask and PreviewNotifyTask2 post its message.
 */
package com.lannelio.woochat.custom;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.agora.activities.PreviewVideoStrategyActivity;
import com.lannelio.woochat.chat.atcholder.CustomPreviewNERTCMsgAttachment;

public final class PreviewVideoParams implements PreviewVideoStrategyActivity.CallStarter {
    public final String imId;

    /**
     * Set from an Application, so it lives as long as the process, not one screen.
     */
    public final Context context;

    public final Intent intent;

    public final String title;

    public final String content;

    public final String imageUrl;

    public final CustomPreviewNERTCMsgAttachment attachment;

    public final IMMessage message;

    public PreviewVideoParams( String imId,
                                IMMessage message,
                                  Application context,
                                  Intent intent,
                                  String title,
                                  String content,
                                  String matchId,
                                  String imageUrl,
                                  CustomPreviewNERTCMsgAttachment attachment) {
        this.imId = imId;
        this.message = message;
        this.context = context;
        this.intent = intent;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.attachment = attachment;
    }


}
