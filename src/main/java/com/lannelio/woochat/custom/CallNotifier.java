/*
 * Decides how an incoming custom call message is shown. launchCall retries later if a call is
 * already in progress. Messages whose attachment has a video URL go to VideoStrategyActivity,
 * after fetching the caller's user data when the channel is video. Other messages open the audio
 * or video call screen, and on API 29+ in the background a full-screen notification from
 * buildCallNotification is also posted. Those paths then arm a timeout with scheduleDismiss. The
 * notification reuses the launch intent for tap and full-screen actions. Clearing it broadcasts
 * the same request, channel and caller IDs to CallNotifitionBroadcastReceiver.
 */
package com.lannelio.woochat.custom;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.netease.nimlib.app.AppForegroundWatcherCompat;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.spark.chat.R;
import com.lannelio.woochat.agora.activities.RtcAudioCallActivity;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woochat.agora.activities.VideoStrategyActivity;
import com.lannelio.woochat.agora.activities.VideoStrategyUserCallback;
import com.lannelio.woochat.agora.calling.CallNotifitionBroadcastReceiver;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;

import app.call.IncomingCallHandler;
import app.lannelio.data.UserCache;
import app.call2.AppStateHolder;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

public final class CallNotifier {

    // seconds 秒后执行超时任务
    public static void scheduleDismiss(int seconds, String channelId) {
        // Each call creates its own Timer and hands HangUpTask only the channel ID; for example,
        // seconds = 30 gives a delay of 30000 ms.
        new Timer().schedule(new HangUpTask(channelId), (long) (seconds * 1000));
    }

    // 构建通知
    public static Notification buildCallNotification(Context context, Intent intent, String requestId, String fromAccountId, String channelId) {
        PendingIntent activity;
        // The flag value depends on the API level: one set is used from 23 up and another below
        // it. Request code 1025 is the same for every call.
        if (Build.VERSION.SDK_INT >= 23) {
            activity = PendingIntent.getActivity(context, 1025, intent, 201326592);
        } else {
            activity = PendingIntent.getActivity(context, 1025, intent, 134217728);
        }
        String title = context.getResources().getString(R.string.you_has_call);
        // With requestId "1042custom_call" this gives "1042custom_call:" followed by the net_call
        // string. The same text is used again in the custom layout below.
        String contentText = new StringBuilder().append(requestId).append(":").append(context.getResources().getString(R.string.net_call)).toString();
        String tickerText = requestId + " " + title;
        NotificationChannel notificationChannel;
        // Channels exist only from API 26. The ID here must match the one passed to the Builder
        // below, or the notification is not tied to this channel.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationChannel = new NotificationChannel("incoming_call_notification_channel_id_02", "incall_call_channel", 4);
            notificationChannel.setDescription("Channel description");
            // The notification manager comes from the IncomingCallHandler singleton. If it is
            // null, channel registration is skipped.
            NotificationManager notificationManager = IncomingCallHandler.Holder.INSTANCE.notificationManager;
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "incoming_call_notification_channel_id_02");
        builder.setContentTitle(title);
        builder.setContentText(contentText);
        builder.setAutoCancel(true);
        builder.setContentIntent(activity);
        builder.setTicker(tickerText);
        builder.setSmallIcon(R.mipmap.icon_logo);
        builder.setDefaults(7);
        builder.setPriority(2);
        builder.setCategory("call");
        // The full-screen action and the tap action use the same PendingIntent, so both open the
        // call activity built by launchCall.
        builder.setFullScreenIntent(activity, true);
        builder.setAutoCancel(true);
        // The extra keys match the ones launchCall puts on the launch intent, so the receiver can
        // tell which call's notification was cleared.
        Intent cancelIntent = new Intent(context, CallNotifitionBroadcastReceiver.class);
        cancelIntent.setAction("notification_cancelled");
        cancelIntent.putExtra("invent_requestId", requestId);
        cancelIntent.putExtra("invent_channelId", channelId);
        cancelIntent.putExtra("invent_fromAccountId", fromAccountId);
        if (Build.VERSION.SDK_INT >= 23) {
            // The activity variable is reused for the broadcast. The builder already holds the tap
            // PendingIntent, so overwriting the variable does not change it.
            activity = PendingIntent.getBroadcast(context, 0, cancelIntent, 1275068416);
        } else {
            activity = PendingIntent.getBroadcast(context, 0, cancelIntent, 1207959552);
        }
        builder.setDeleteIntent(activity);
        // The custom RemoteViews layout shows the same title and text as the standard fields set
        // above.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_call);
        remoteViews.setTextViewText(R.id.tv_call_title, title);
        remoteViews.setTextViewText(R.id.tv_call_content, contentText);
        builder.setContent(remoteViews);
        Notification notification = builder.build();
        // FLAG_INSISTENT makes the notification sound repeat until the notification is cancelled
        // or the notification shade is opened.
        notification.flags |= Notification.FLAG_INSISTENT;
        return notification;
    }

    /**
     * Main-thread Handler shared by the class. Here it only schedules retries of messages that
     * arrive during a call.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void launchCall(Application application, IMMessage imMessage, String fromAccountId, String channelType, String channelId, int timeoutSeconds) {
        // While a call is active the message is not shown. It is reposted after 1000 ms through
        // ResendMessageTask, which receives only the message.
        if (AppStateHolder.AppState.instance.calling) {
            mainHandler.postDelayed(new ResendMessageTask(imMessage), 1000L);
            return;
        }
        Intent intent = new Intent();
        // The current millis and a random 0–999 are added as longs before the suffix is appended.
        // For example, 1000 + 42 gives "1042custom_call".
        String requestId = System.currentTimeMillis() + new Random().nextInt(1000) + "custom_call";
        intent.putExtra("invent_requestId", requestId);
        intent.putExtra("invent_channelId", channelId);
        intent.putExtra("invent_fromAccountId", fromAccountId);
        intent.putExtra("strategy", true);
        intent.setFlags(805306368);
        MsgAttachment attachment = imMessage.getAttachment();
        // Precondition: the attachment must be a CustomNERTCMsgAttachment, because any other type
        // throws ClassCastException here. A non-empty video URL selects the strategy path.
        boolean isEmpty = TextUtils.isEmpty(((CustomNERTCMsgAttachment) attachment).getVideoUrl());
        // A video URL takes priority. After that, only a channelType equal to the string form of
        // AUDIO's value opens the audio screen, and any other value opens the video screen.
        if (!isEmpty) {
            intent.setClass(application, VideoStrategyActivity.class);
        } else if (TextUtils.equals(String.valueOf(ChannelType.AUDIO.getValue()), channelType)) {
            intent.setClass(application, RtcAudioCallActivity.class);
        } else {
            intent.setClass(application, RtcVideoCallActivity.class);
        }
        intent.putExtra("invent_call_received", true);
        // For video-URL messages, only the VIDEO channel type continues. Any other type returns
        // without starting an activity or scheduling the timeout.
        if (!isEmpty) {
            if (TextUtils.equals(String.valueOf(ChannelType.VIDEO.getValue()), channelType)) {
                UserBean loginUser = KeyValueData.getInstance().getLoginUser();
                // If no user is logged in, the empty string is passed on as the user's IM ID.
                String myImId = "";
                if (loginUser != null) {
                    myImId = loginUser.imId;
                }
                String videoUrl = ((CustomNERTCMsgAttachment) attachment).getVideoUrl();
                int contentDuration = ((CustomNERTCMsgAttachment) attachment).getContentDuration();
                VideoStrategyParams params = new VideoStrategyParams(myImId, imMessage, application, intent, requestId, fromAccountId, channelType, channelId, timeoutSeconds);
                int defaultType = VideoStrategyActivity.DEFAULT_TYPE;
                ArrayList<String> accountIds = new ArrayList<>();
                accountIds.add(fromAccountId);
                // Only the caller's account is fetched. The result goes to
                // VideoStrategyUserCallback together with the URL, intent, duration and params,
                // and this path returns without calling scheduleDismiss.
                UserCache.UserCacheHolder.INSTANCE.fetchUsers(new Object(), accountIds, new VideoStrategyUserCallback(videoUrl, intent, contentDuration, params));
            }
            return;
        }

        // 如果版本ge 10 & 处于后台 则展示通知
        if (Build.VERSION.SDK_INT >= 29 && AppForegroundWatcherCompat.isBackground()) {
            IncomingCallHandler handler = IncomingCallHandler.Holder.INSTANCE;
            // The notification is posted only while the handler is not active, but the activity is
            // started either way.
            if (!handler.active) {
                Notification notification = buildCallNotification(application, intent, requestId, fromAccountId, channelId);
                NotificationManager notificationManager = handler.notificationManager;
                if (notificationManager != null) {
                    // The fixed ID 1025 means a later call's notification replaces an earlier one.
                    notificationManager.notify(1025, notification);
                }
            }
            application.startActivity(intent);
        } else {
            application.startActivity(intent);
        }
        // Reached only by the audio and video call paths; the video-strategy path returns earlier.
        scheduleDismiss(timeoutSeconds, channelId);
    }
}
