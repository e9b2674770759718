/*
 * Builds and shows a tap-to-open notification for an IM message through one shared helper.
 * showNotification first picks what the tap will carry: for an attachment whose jump target is
 * chat, an empty, read P2P message for the buddy's IM id, and otherwise the original message. It
 * wraps that list in an intent for targetActivity and makes sure the notification channel exists
 * on Android O and later. It then posts the notification under the next notificationId.
 */
package com.lannelio.woochat.custom;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.spark.chat.R;
import androidx.core.app.NotificationCompat;
import com.lannelio.woochat.chat.atcholder.SystemMsgAttachment;

import java.util.ArrayList;

public final class NotificationHelper {
    /**
     * Incremented before each notify, so the first notification gets id 1; the pending intent uses
     * the same value as its request code.
     */
    public int notificationId;

    /**
     * app, targetActivity and notificationManager are read without setup checks, so they must be
     * assigned before showNotification runs.
     */
    public Application app;

    public Class<?> targetActivity;

    public NotificationManager notificationManager;


    public static final class HelperHolder {
        public static final NotificationHelper instance = new NotificationHelper();

    }

    public static void showNotification(NotificationHelper helper, IMMessage message, String title, String content,
            Bitmap icon) {
        String notifyTitle = title != null ? title : "";
        String notifyContent = content != null ? content : "";
        Intent intent = new Intent();
        // The message's attachment must be a SystemMsgAttachment, or this cast throws.
        SystemMsgAttachment attachment = (SystemMsgAttachment) message.getAttachment();
        ArrayList message2notify = new ArrayList<>();
        if ("chat".equals(attachment.getJumpTo())) {
            IMMessage message1 =
                    MessageBuilder.createEmptyMessage(attachment.getBuddyImId(), SessionTypeEnum.P2P, System.currentTimeMillis());
            message1.setStatus(MsgStatusEnum.read);
            message2notify.add(message1);
            intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message2notify);
        } else {
            message2notify.add(message);
            intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message2notify);
        }
        intent.setClass(helper.app, helper.targetActivity);
        // SINGLE_TOP hands the intent to an instance already on top instead of creating another.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Every notification uses the id it is shown under as request code, so with
            // FLAG_UPDATE_CURRENT a new one does not replace the extras of earlier ones.
            pendingIntent =
                    PendingIntent.getActivity(helper.app, helper.notificationId + 1, intent,PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent =
                    PendingIntent.getActivity(helper.app, helper.notificationId + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        String id = "bliess_channel_system";
        String name = "bliess_channel_system";

        // Creating a channel that already exists keeps its importance and other settings, so the
        // call can be repeated each time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(id);
            NotificationManager notificationManager = helper.notificationManager;
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(helper.app, id);
        builder.setContentTitle(notifyTitle);
        builder.setContentText(notifyContent);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        builder.setTicker(notifyTitle);
        builder.setSmallIcon(R.mipmap.icon_logo);
        // 7 is DEFAULT_ALL (sound 1, vibrate 2, lights 4) and priority 2 is PRIORITY_MAX, which
        // ask for a heads-up alert on versions without channels.
        builder.setDefaults(7);
        builder.setPriority(2);
        builder.setCategory("msg");
        builder.setAutoCancel(true);
        builder.setLargeIcon(icon);
        Notification notification = builder.build();
        // Pre-increment keeps the id in step with the request code notificationId + 1 used above:
        // with notificationId 4, both become 5.
        int uniqueId = ++helper.notificationId;
        helper.notificationManager.notify(uniqueId, notification);
    }

}
