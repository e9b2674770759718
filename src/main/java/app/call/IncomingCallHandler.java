/*
 * Opens the audio or video call screen for each incoming call invitation. When the app is in the
 * background on API 29 or later, it also posts a high-priority full-screen notification and tries
 * to bring the app's task to the front. The resumed activity is tracked through the activity
 * lifecycle callbacks, so an invite is ignored while an activity registered with
 * addSuppressedActivity is in front. The call intent is built from the invite's JSON custom info.
 * A peer cancel or a timeout removes the notification by its fixed id 1025, and most other signal
 * callbacks do nothing.
 */
package app.call;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.netease.nimlib.app.AppForegroundWatcherCompat;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.spark.chat.R;
import com.lannelio.woochat.agora.activities.RtcAudioCallActivity;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woochat.agora.bean.rtm_event.InviteTalkInfo;
import com.lannelio.woochat.agora.calling.CallNotifitionBroadcastReceiver;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.call2.JsonUtils;

import app.call.invite.InviteSignalListener;

public final class IncomingCallHandler implements InviteSignalListener, Application.ActivityLifecycleCallbacks {

    /**
     * Holds Class objects that are compared by identity with the front activity's class, so
     * subclasses are not matched; adding the same class twice has no extra effect.
     */
    public ArrayList suppressedActivities;
    public boolean active;
    /**
     * Holds the last resumed activity; nothing here ever clears it.
     */
    public Activity currentActivity;
    /**
     * Must be assigned before an invite arrives, because both branches of onInvited use it to
     * build and start the call intent.
     */
    public Application application;
    /**
     * Must be assigned before a background invite arrives; notify and cancel use it without a null
     * check.
     */
    public NotificationManager notificationManager;
    /**
     * Holds the last posted notification; cancelNotification uses it only as a sign that one was
     * posted, and it is never reset.
     */
    public Notification notification;
    /** Set once the small permission screen got the float-window permission. */
    public boolean permissionGranted;

    /**
     * Holder is not loaded until INSTANCE is first read, so the shared handler is created lazily
     * and once by the JVM's class initialization.
     */
    public static final class Holder {
        public static final IncomingCallHandler INSTANCE = new IncomingCallHandler();
    }

    public IncomingCallHandler() {
        final Handler mMainHandler = new Handler(Looper.getMainLooper());
        this.suppressedActivities = new ArrayList();
    }

    @Override
    public void onInviteCancelled(InviteParamBuilder builder) {

    }

    @Override
    public void onAcceptSuccess() {

    }

    @Override
    public void onUserJoined(int newState, int errorInfo) {

    }

    @Override
    public void onUserOffline(int first, int second) {

    }

    @Override
    public void onRejected() {

    }

    @Override
    public void onInviteAccepted(InviteAckEvent event) {

    }

    @Override
    public void onInviteRejected(InviteAckEvent event) {

    }

    @Override
    public void onCallError() {

    }

    @Override
    public void onJoinChannelSuccess(String account, int event, int extra) {

    }

    @Override
    public void onAfterInvite(InviteParamBuilder builder) {

    }

    @Override
    public void onInvited(InvitedEvent event) {
        // The suppression check runs only while the app is in the foreground and an activity has
        // been recorded.
        if (currentActivity != null && !AppForegroundWatcherCompat.isBackground()) {
            Iterator iterator = this.suppressedActivities.iterator();
            while (iterator.hasNext()) {
                Class item = (Class) iterator.next();
                if (item == this.currentActivity.getClass()) {
                    // the activity in front handles incoming calls by itself
                    return;
                }
            }
        }

        // Android 10 restricts starting activities from the background, so this path posts a
        // full-screen-intent notification in addition to starting the activity.
        if (Build.VERSION.SDK_INT >= 29 && AppForegroundWatcherCompat.isBackground()) {
            String requestId = event.getRequestId();
            Intent intent = this.buildCallIntent(event);
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= 23) {
                // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent,
                // so the content intent always carries the latest invite's data.
                pendingIntent = PendingIntent.getActivity(this.application, 1025, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this.application, 1025, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            String from = this.application.getString(R.string.you_has_call);
            // The content reads as the request id, a colon and the localized "net call" text.
            String conversationContent = new StringBuilder().append(requestId).append(":").append(this.application.getString(R.string.net_call)).toString();
            String ticker = requestId + " " + from;
            int incoming_notify_id = 1025;
            NotificationChannel mNotificationChannel;
            // Notification channels exist only from API 26; creating one with an existing id
            // leaves its importance unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotificationChannel = new NotificationChannel("incoming_call_notification_channel_id_02", "incall_call_channel", NotificationManager.IMPORTANCE_HIGH);
                mNotificationChannel.setDescription("Channel description");
                if (this.notificationManager != null) {
                    this.notificationManager.createNotificationChannel(mNotificationChannel);
                }
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.application, "incoming_call_notification_channel_id_02");
            builder.setContentTitle(from);
            builder.setContentText(conversationContent);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(ticker);
            builder.setSmallIcon(R.mipmap.icon_logo);
            builder.setDefaults(7);
            builder.setPriority(2);
            builder.setCategory("call");
            // With the high-priority flag set, the system may launch the call screen directly
            // instead of only showing a heads-up notification.
            builder.setFullScreenIntent(pendingIntent, true);
            builder.setAutoCancel(true);
            // The custom info is parsed here as well as in buildCallIntent; when it cannot be
            // parsed, no delete intent is attached.
            InviteTalkInfo inviteTalkInfo = JsonUtils.fromJson(event.getCustomInfo(), InviteTalkInfo.class);

            PendingIntent deleteIntent = null;
            if (inviteTalkInfo != null) {

                // When the user dismisses the notification, this broadcast tells
                // CallNotifitionBroadcastReceiver which invite was dropped, including the caller's
                // rAccId.
                Intent canclednotifiIntent = new Intent(application, CallNotifitionBroadcastReceiver.class);
                canclednotifiIntent.setAction("notification_cancelled");
                canclednotifiIntent.putExtra("invent_requestId", event.getRequestId());
                canclednotifiIntent.putExtra("invent_channelId", event.getChannelBaseInfo().getChannelId());
                canclednotifiIntent.putExtra("invent_fromAccountId", event.getFromAccountId());
                canclednotifiIntent.putExtra("invent_from_raccid", inviteTalkInfo.rAccId);

                // FLAG_ONE_SHOT lets the dismissal broadcast fire at most once.
                deleteIntent = PendingIntent.getBroadcast(application, 0, canclednotifiIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            }


            builder.setDeleteIntent(deleteIntent);

            // The custom layout shows the same title and text as the standard fields and is set
            // through both the legacy and the current API.
            RemoteViews mremoteViews = new RemoteViews(application.getPackageName(), R.layout.layout_call);
            mremoteViews.setTextViewText(R.id.tv_call_title, from);
            mremoteViews.setTextViewText(R.id.tv_call_content, conversationContent);

            builder.setContent(mremoteViews);
            builder.setCustomContentView(mremoteViews);

            this.notification = builder.build();
            // The fixed id 1025 means a new invite replaces the previous notification, and
            // cancelNotification removes it by the same id.
            this.notificationManager.notify(incoming_notify_id, this.notification);


            // Since API 21, getRunningTasks returns at least the caller's own tasks; the first
            // task whose base activity belongs to this package is moved to the front, and the loop
            // stops there.
            if (AppForegroundWatcherCompat.isBackground()) {
                ActivityManager activityManager = (ActivityManager) this.application.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(Integer.MAX_VALUE);
                    if (runningTaskInfoList != null && !runningTaskInfoList.isEmpty()) {
                        Iterator taskIterator = runningTaskInfoList.iterator();

                        while (taskIterator.hasNext()) {
                            ActivityManager.RunningTaskInfo runningTaskInfo = (ActivityManager.RunningTaskInfo) taskIterator.next();
                            if (runningTaskInfo.baseActivity != null && TextUtils.equals(this.application.getPackageName(), runningTaskInfo.baseActivity.getPackageName())) {
                                activityManager.moveTaskToFront(runningTaskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
                                break;
                            }
                        }
                    }
                }
            }

            // The intent is null when the custom info cannot be parsed or the channel is neither
            // audio nor video; in that case only the notification is left.
            if (intent != null) {
                this.application.startActivity(intent);
            }
        } else {
            // In the foreground, or below API 29, the call screen is started directly without a
            // notification.
            Intent intent = this.buildCallIntent(event);
            if (intent != null) {
                this.application.startActivity(intent);
            }

        }

    }

    @Override
    public void onInviteCanceledByPeer(CanceledInviteEvent event) {
        this.cancelNotification();

    }

    @Override
    public void onTimeout() {
        this.cancelNotification();
    }

    @Override
    public void onFailed(int code) {

    }


    /**
     * Cancelling an id that is no longer shown has no effect, so repeated calls are harmless.
     */
    public void cancelNotification() {
        if (this.notification != null) {
            this.notificationManager.cancel(1025);
        }
    }

    /**
     * Returns null when the custom info cannot be parsed or the channel type is neither VIDEO nor
     * AUDIO; otherwise it returns an intent for the matching call activity, carrying the invite
     * ids and the caller's data.
     */
    public Intent buildCallIntent(InvitedEvent event) {
        Intent intent = null;
        InviteTalkInfo inviteTalkInfo = JsonUtils.fromJson(event.getCustomInfo(), InviteTalkInfo.class);
        if (inviteTalkInfo != null) {
            intent = new Intent();
            intent.putExtra("rtc_channel_name", inviteTalkInfo.channelName);
            intent.putExtra("key-calling-peer-userid", inviteTalkInfo.callerUserId);
            intent.putExtra("key-calling-role", 1);
            intent.putExtra("my_call_custom_info", inviteTalkInfo.myCallCustomInfo);
            // NEW_TASK is required to start an activity from the Application context, and
            // CLEAR_TASK clears the target task before the call screen opens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("invent_requestId", event.getRequestId());
            intent.putExtra("invent_channelId", event.getChannelBaseInfo().getChannelId());
            intent.putExtra("invent_fromAccountId", event.getFromAccountId());
            intent.putExtra("invent_from_raccid", inviteTalkInfo.rAccId);
            if (event.getChannelBaseInfo().getType() == ChannelType.VIDEO) {
                intent.setClass(this.application, RtcVideoCallActivity.class);
            } else if (event.getChannelBaseInfo().getType() == ChannelType.AUDIO) {
                intent.setClass(this.application, RtcAudioCallActivity.class);
            } else {
                intent = null;
            }
        }


        return intent;
    }

    /**
     * Registered classes only take effect in the foreground branch of onInvited.
     */
    public void addSuppressedActivity(Class cls) {
        this.suppressedActivities.add(cls);

    }


    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    /**
     * This is the only lifecycle callback here that updates state.
     */
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;

    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }
}
