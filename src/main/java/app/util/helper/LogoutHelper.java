/*
 * Logs the user out: logout2 clears the stored login, unregisters the chat SDK's message and
 * custom-notification observers, logs out of the SDK, posts a HangupEvent, stops the heartbeat
 * executor and logs out of Branch. It then resets the local session state, finishes every activity
 * on the ActivityStack and opens LoginActivity with KICK_OUT set. That last part runs either at
 * once or 1500 ms later on the main thread.
 */
package app.util.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.spark.chat.ui.login.LoginActivity;
import com.lannelio.woodata.event.HangupEvent;
import com.lannelio.woodata.local.KeyValueData;

import io.branch.referral.Branch;

import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import app.nim.user.UserInfoCache;
import app.ui.binding.AppConfig;
import app.lannelio.data.ActionGuard;
import app.lannelio.data.ActivityStack;
import org.greenrobot.eventbus.EventBus;
import u7.CustomNotificationManager;
import u7.NotificationHelper;
import u7.IncomingMessageObserver;
import sync.UserSyncState;

public final class LogoutHelper {

    /**
     * Bound to the main looper, so the delayed reset and the activity calls in it run on the UI
     * thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * delay true defers only the reset and relaunch by 1500 ms; the SDK and network teardown
     * before it always runs at once. activity must stay usable as a Context until the relaunch.
     */
    public static void logout2(final Activity activity, boolean delay) {
        // -1 clears the last action id kept in ActionGuard's shared instance.
        ActionGuard.Holder.instance.lastActionId = -1;
        KeyValueData.getInstance().loginOut();
        //取消监听sdk消息和自定义通知
        NotificationHelper notificationHelper = NotificationHelper.SingletonHolder.INSTANCE;
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        IncomingMessageObserver incomingMessageObserver = notificationHelper.messageObserver;
        // false unregisters the observer; the same instance that was registered must be passed for
        // the SDK to find and remove it.
        service.observeReceiveMessage(incomingMessageObserver, false);
        CustomNotificationManager notificationManager = CustomNotificationManager.FileCacheHolder.instance;
        NIMClient.getService(MsgServiceObserve.class)
                .observeCustomNotification(notificationManager.customNotificationObserver, false);
        NIMClient.getService(AuthService.class).logout();
        EventBus.getDefault().post(new HangupEvent(true));
        HeartbeatManager heartbeatManager = HeartbeatManager.HeartbeatHolder.instance;
        ScheduledThreadPoolExecutor executor = heartbeatManager.executor;
        if (executor != null) {
            // shutdownNow interrupts a running heartbeat and drops queued ones; nulling the field
            // records that no executor is active.
            executor.shutdownNow();
            heartbeatManager.executor = null;
        }
        Branch branch = Branch.getInstance();
        branch.logout();
        if (delay) {
            // Removing every pending message first means repeated delayed logouts end in a single
            // relaunch, 1500 ms after the latest call; it also drops any other callback posted on
            // this handler.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The user info cache is cleared only while a current user id is set.
                    if (AppConfig.currentUserId != null) {
                        UserInfoCache.InstanceHolder.INSTANCE.userInfoMap.clear();
                    }
                    UserSyncState syncState = UserSyncState.Holder.INSTANCE;
                    syncState.syncStatus = LoginSyncStatus.NO_BEGIN;
                    syncState.observers.clear();
                    AppConfig.account = null;
                    Activity next;
                    // finish only schedules each activity to close, so the passed activity can
                    // still start LoginActivity afterwards.
                    for (Iterator<Activity> iter = ActivityStack.getInstance().activities.iterator();
                         iter.hasNext(); ) {
                        next = iter.next();
                        next.finish();
                    }
                    Context context = activity;
                    Intent intent = new Intent(context, LoginActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already at the top of the
                    // task instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Extras read by LoginActivity: KICK_OUT is true and KICK_OUT_DESC is empty on
                    // both paths.
                    intent.putExtra("KICK_OUT", true);
                    intent.putExtra("KICK_OUT_DESC", "");
                    context.startActivity(intent);
                }
            }, 1500);
        } else {
            // The same reset and relaunch as the delayed branch, run at once on the caller's
            // thread.
            if (AppConfig.currentUserId != null) {
                UserInfoCache.InstanceHolder.INSTANCE.userInfoMap.clear();
            }
            UserSyncState syncState = UserSyncState.Holder.INSTANCE;
            syncState.syncStatus = LoginSyncStatus.NO_BEGIN;
            syncState.observers.clear();
            AppConfig.account = null;
            Activity next;
            for (Iterator<Activity> iter = ActivityStack.getInstance().activities.iterator();
                 iter.hasNext(); ) {
                next = iter.next();
                next.finish();
            }
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("KICK_OUT", true);
            intent.putExtra("KICK_OUT_DESC", "");
            activity.startActivity(intent);
        }
    }
}
