/*
 * Full-screen incoming video preview that rings, plays a muted clip and finishes on hang-up
 * events. fetchAndLaunch loads the caller through UserCache. UserLoadCallback and
 * FileDownloadCallback then resolve a local or remote video path and call launchPreview, which
 * decides whether to start the screen and posts the follow-up tasks. onCreate sets the shared
 * AppState calling flag and onDestroy clears it, and launchPreview reads that flag to defer
 * previews that arrive during a call.
 */
package com.lannelio.woochat.agora.activities;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.netease.nimlib.app.AppForegroundWatcherCompat;
import com.spark.chat.R;
import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;
import com.lannelio.woochat.custom.CallNotifier;
import com.lannelio.woochat.custom.PreviewNotifyTask;
import com.lannelio.woochat.custom.PreviewNotifyTask2;
import com.lannelio.woochat.custom.PreviewVideoParams;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.event.HangUpNertcEvent;
import com.lannelio.woodata.event.HangupEvent;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.views.videoplayer.WooVideoStrategyPlayer;

import j8.BaseViewModelActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.call.IncomingCallHandler;
import app.lannelio.data.UserCache;
import app.imageload.ImageLoader;
import app.call2.AppStateHolder;
import ui.PreviewVideoBinding;
import app.util.Logger;
import app.util.ResourceStrings;
import model.BaseViewModel;
import app.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;

public class PreviewVideoStrategyActivity extends BaseViewModelActivity<BaseViewModel, PreviewVideoBinding> {

    public static final int DEFAULT_FLAG = 0;

    public UserBean callUser;
    public String videoUrl ="";

    /**
     * Main-looper handler whose pending messages are all removed in onDestroy, so nothing posted
     * through it runs after the screen is gone.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static interface CallStarter {}

    /**
     * The caller goes into the intent as a serializable extra, along with the video path and
     * duration that onCreate reads back. The starter must be a PreviewVideoParams or the cast
     * throws. Nothing is started unless params.imId matches the logged-in user's imId.
     */
    public static void launchPreview(UserBean user, Intent intent, String path, int duration, CallStarter starter) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_key_user", user);
        intent.putExtras(bundle);
        intent.putExtra("intent_key_video_url", path);
        intent.putExtra("intent_key_video_duration", duration);
        PreviewVideoParams params = (PreviewVideoParams) starter;
        UserBean loginUser = KeyValueData.getInstance().getLoginUser();
        // 只处理发给当前登录用户的预览
        if (loginUser != null && TextUtils.equals(params.imId, loginUser.imId)) {
            // If a call screen is already marked active, the activity is not started, and a
            // PreviewNotifyTask runs after one second.
            if (AppStateHolder.AppState.instance.calling) {
                CallNotifier.mainHandler.postDelayed(new PreviewNotifyTask(params), 1000L);
            } else {
                // 应用在后台时先发通知再启动界面
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppForegroundWatcherCompat.isBackground()) {
                    IncomingCallHandler callHandler = IncomingCallHandler.Holder.INSTANCE;
                    // A muted handler skips the notification, but the activity is still started.
                    if (!callHandler.active) {
                        Notification notification = CallNotifier.buildCallNotification(params.context, params.intent, params.title, params.content, params.imageUrl);
                        NotificationManager notificationManager = callHandler.notificationManager;
                        if (notificationManager != null) {
                            // The notification uses id 1025, and onCreate and onDestroy clear it
                            // through cancelNotification.
                            notificationManager.notify(1025, notification);
                        }
                    }
                    params.context.startActivity(params.intent);
                } else {
                    params.context.startActivity(params.intent);
                }
                // Both start paths lead here: a PreviewNotifyTask2 runs after two seconds.
                new Timer().schedule(new PreviewNotifyTask2(params), 2000L);
                int videoDuration = params.attachment.getDuration();
                // The timeout is twice the clip length, or 30 when the length is zero or negative.
                // A 12-second clip gives 24, and an unknown length of 0 gives 30.
                CallNotifier.scheduleDismiss(videoDuration <= 0 ? 30 : videoDuration * 2, params.imageUrl);
            }
        }
    }

    /**
     * The user is looked up by account id alone. UserLoadCallback receives the result and carries
     * the video details on to the download step and launchPreview.
     */
    public static void fetchAndLaunch(String accountId, String url, String fileName, int duration, Intent intent, CallStarter starter) {
        ArrayList<String> accounts = new ArrayList<>();
        accounts.add(accountId);
        Logger.log("PreviewVideoMsg","startMeNoFile=1");
        UserCache.UserCacheHolder.INSTANCE.fetchUsers(new Object(), accounts, new UserLoadCallback(duration, intent, starter, fileName, url));
    }

    @Override
    public final void finish() {
        // Every exit funnels through finish, including the back-dialog confirm and both hang-up
        // events, so the ring always stops here before the activity closes.
        AVChatSoundPlayer.getInstance().stop();
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        // Back does not leave directly; it asks for confirmation, and only the positive button
        // calls finish.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(ResourceStrings.getString(R.string.tips))
                .setMessage(ResourceStrings.getString(R.string.sure_hung_up))
                .setPositiveButton(ResourceStrings.getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(ResourceStrings.getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the preview show over the lock screen and wake the display for an
        // incoming call.
        getWindow().addFlags(DEFAULT_FLAG
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Cutout mode exists only from API 28, so it is set only on P and above.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // Clears the incoming-call notification that launchPreview may have posted while the app
        // was in the background.
        IncomingCallHandler.Holder.INSTANCE.cancelNotification();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The views are bound by hand. Each required id is checked and missingView names the
        // missing resource, so a layout change fails at once instead of later with a null view.
        View root = getLayoutInflater().inflate(R.layout.activity_preview_video_strategy, null, false);
        ImageView ivAccept = (ImageView) ViewFinder.findChildViewById(R.id.iv_accept, root);
        if (ivAccept == null) {
            throw missingView(root, R.id.iv_accept);
        }
        ImageView ivReject = (ImageView) ViewFinder.findChildViewById(R.id.iv_reject, root);
        if (ivReject == null) {
            throw missingView(root, R.id.iv_reject);
        }
        WooVideoStrategyPlayer player = (WooVideoStrategyPlayer) ViewFinder.findChildViewById(R.id.player, root);
        if (player == null) {
            throw missingView(root, R.id.player);
        }
        // tv_call_comment must exist, but it is not kept in the binding.
        if ((TextView) ViewFinder.findChildViewById(R.id.tv_call_comment, root) == null) {
            throw missingView(root, R.id.tv_call_comment);
        }
        TextView tvCallUser = (TextView) ViewFinder.findChildViewById(R.id.tv_call_user, root);
        if (tvCallUser == null) {
            throw missingView(root, R.id.tv_call_user);
        }
        RelativeLayout layout = (RelativeLayout) root;
        binding = new PreviewVideoBinding(layout, ivAccept, ivReject, player, tvCallUser);
        setContentView(layout);

        // Reset on every create so a hang-up event can still close this instance.
        hungUp = false;
        callUser = (UserBean) getIntent().getSerializableExtra("intent_key_user");
        videoUrl = getIntent().getStringExtra("intent_key_video_url");
        // The channel id extra uses the key "invent_channelId", and a HangUpNertcEvent must match
        // it to close this screen.
        channelId = getIntent().getStringExtra("invent_channelId");

        // From here until onDestroy, launchPreview defers new previews instead of opening another
        // screen.
        AppStateHolder.AppState.instance.calling = true;

        // The clip plays without sound and only once, while AVChatSoundPlayer supplies the ring.
        binding.player.setMute(true);
        binding.player.setLooping(false);//不循环播放
        binding.ivAccept.setOnClickListener(new com.luck.picture.lib.adapter.a_2(this, 19));
        binding.ivReject.setOnClickListener(new com.luck.picture.lib.adapter.e_2(this, 11));
        binding.player.setGSYStateUiListener(new PreviewVideoStrategyListener(this));//设置播放状态监听


        String url = videoUrl;
        ImageView imageView = binding.player.coverImage;
        // The cover image is loaded with an empty source.
        ImageLoader.loadImageFromView(imageView, "", imageView);
        binding.player.setUp(url, true, "");
        binding.player.startPlayLogic();//开始播放

        AVChatSoundPlayer.getInstance().play(AVChatSoundPlayer.RingerTypeEnum.RING);


        UserBean user = callUser;
        if (user != null) {
            binding.tvCallUser.setText(user.nickname);
        }

        // Registered last, after the binding and fields are ready, because event handlers call
        // finish and read channelId. onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * This builds the exception but does not throw it. Callers throw the result, which reports the
     * resource name of the missing id.
     */
    private static NullPointerException missingView(View root, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public final boolean isNotLoginActivity() {
        return false;
    }

    public boolean hungUp = false;
    public String channelId;

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Undoes everything onCreate set up: clears the notification and the calling flag, stops the
     * ring, removes this instance's session by its toString key, drops pending handler work and
     * unregisters from the bus.
     */
    @Override
    public final void onDestroy() {
        IncomingCallHandler.Holder.INSTANCE.cancelNotification();
        AppStateHolder.AppState.instance.calling = false;
        AVChatSoundPlayer.getInstance().stop();
        UserCache.UserCacheHolder.INSTANCE.clearCallbacks(this.toString());
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUpEvent(HangupEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUpNertcEvent(HangUpNertcEvent event) {
        if (!hungUp) {
            if (channelId != null && channelId.equalsIgnoreCase(event.chatId))
                finish();
        }
    }
}
