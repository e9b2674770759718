/*
 * Shows an incoming strategy video call screen. The static launch method decides whether and how
 * to start it, and the activity then rings, shows the caller and counts down, tearing everything
 * down when it closes. launch only acts for the logged-in user's own imId, and it retries later
 * while AppStateHolder reports another call. onCreate sets that calling flag and onDestroy clears
 * it. onCreate binds the views, reads the intent extras, wires the click listeners and registers
 * with EventBus. Hang-up events, the reject button, the back dialog and the countdown reaching
 * zero all end in finish(), after which onDestroy stops the sound, the timers and any posted
 * callbacks.
 */
package com.lannelio.woochat.agora.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.netease.nimlib.app.AppForegroundWatcherCompat;
import com.spark.chat.R;
import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;
import com.lannelio.woochat.custom.CallNotifier;
import com.lannelio.woochat.custom.StrategyNotifyTask;
import com.lannelio.woochat.custom.StrategyNotifyTask2;
import com.lannelio.woochat.custom.VideoStrategyParams;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.event.HangUpNertcEvent;
import com.lannelio.woodata.event.HangupEvent;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.views.videoplayer.WooVideoStrategyPlayer;

import j8.BaseViewModelActivity;
import app.call.IncomingCallHandler;
import app.callback.CallbackAdapter;
import app.callback.SurfaceCallback;
import app.callback.TaskRunnable;
import app.http.request.HttpHelper;
import com.lannelio.woodata.entities.response.UserVideoStrategyRe;
import app.AppConstants;
import app.ui.binding.AppConfig;
import databinding.VideoStrategyBinding;
import app.imageload.ImageLoader;
import permission.ChatPermissions;
import session.ChatSessionManager;
import app.call2.AppStateHolder;
import io.reactivex.internal.functions.Functions;
import app.util.ViewFinder;
import app.util.Logger;
import app.util.ResourceStrings;
import model.BaseViewModel;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoStrategyActivity extends BaseViewModelActivity<BaseViewModel, VideoStrategyBinding> {

    /**
     * Only VoiceOrExitClickListener flips this flag, and it changes the flag and the button icon
     * together.
     */
    public boolean voiceOn = true;
    /**
     * Set to this in onCreate; it is the dialog context in onBackPressed and the argument the
     * countdown passes to AppConfig.openVip.
     */
    public VideoStrategyActivity context;
    public String videoUrl = "";
    /**
     * Holds the countdown task currently scheduled, if any; onDestroy cancels it and sets it back
     * to null.
     */
    public CountdownTask timerTask;
    /**
     * Counts the seconds left. onCreate sets it from the intent extra, capped at 15, and each
     * CountdownTask run decrements it by one.
     */
    public int maxDuration = 15;
    /**
     * CountdownTask posts its UI updates to this main-thread handler; onDestroy removes every
     * pending callback so none runs after the screen is gone.
     */
    public final Handler handler2 = new Handler(Looper.getMainLooper());
    public SurfaceHolder surfaceHolder;
    public Camera camera;
    // 1 = front camera, 2 = back camera
    public int cameraFacing = 1;
    /** The camera the preview opens (front). */
    public int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /** Set while the accept check runs. */
    public boolean flag;
    public boolean started = false;

    /**
     * Both surface creation and surface destruction first request camera and storage permissions
     * again, then continue with a follow-up callback on the main executor. Size changes are
     * ignored.
     */
    public final SurfaceHolder.Callback surfaceCallback = new PreviewSurfaceCallback() {
        @SuppressLint("CheckResult")
        @Override
        public final void surfaceCreated(@NonNull final SurfaceHolder holder) {
            // The follow-up receives the holder, so it works on the surface that was just created.
            new ChatPermissions(VideoStrategyActivity.this)
                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new SurfaceCallback(3, this, holder), Functions.ON_ERROR_MISSING);
        }

        @Override
        @SuppressLint("CheckResult")
        public final void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        @SuppressLint("CheckResult")
        public final void surfaceDestroyed(SurfaceHolder holder) {
            new ChatPermissions(VideoStrategyActivity.this)
                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new CallbackAdapter(this, 14), Functions.ON_ERROR_MISSING);
        }
    };

    public UserBean user;
    public static final int DEFAULT_TYPE = 0;
    /**
     * Read from the "invent_channelId" extra. Hang-up events are matched against this value, and
     * while it is null onHangUpNertcEvent never finishes the screen.
     */
    public String channelId;

    /**
     * Puts the user, video URL and duration into the given intent as extras. It then starts
     * params.intent only when the logged-in user's imId equals params.imId; for any other user, or
     * with no login, nothing starts. The callback must be a VideoStrategyParams, or the cast
     * throws ClassCastException.
     */
    public static void launch(UserBean user, Intent intent, String videoUrl, int duration, LaunchCallback callback) {
        Bundle extras = new Bundle();
        extras.putSerializable("intent_key_user", user);
        intent.putExtras(extras);
        intent.putExtra("intent_key_video_url", videoUrl);
        intent.putExtra("intent_key_video_duration", duration);
        VideoStrategyParams params = (VideoStrategyParams) callback;
        UserBean loginUser = KeyValueData.getInstance().getLoginUser();
        if (loginUser != null && TextUtils.equals(params.imId, loginUser.imId)) {
            // The calling flag is set while another strategy screen is open. In that case the
            // launch is handed to StrategyNotifyTask one second later instead of starting now.
            if (AppStateHolder.AppState.instance.calling) {
                // another call is running, retry later
                CallNotifier.mainHandler.postDelayed(new StrategyNotifyTask(params), 1000L);
            } else {
                // On API 29 and later, with the app in the background, a notification is posted
                // first unless NertcPermissionResult has set permissionGranted. The activity is
                // started in both cases.
                if (Build.VERSION.SDK_INT >= 29 && AppForegroundWatcherCompat.isBackground()) {
                    IncomingCallHandler callHandler = IncomingCallHandler.Holder.INSTANCE;
                    if (!callHandler.permissionGranted) {
                        Notification notification = CallNotifier.buildCallNotification(params.context, params.intent,
                                params.title, params.content, params.imageUrl);
                        NotificationManager notificationManager = callHandler.notificationManager;
                        // If the manager is null, the notification is built but never shown.
                        if (notificationManager != null) {
                            notificationManager.notify(1025, notification);
                        }
                    }
                    params.context.startActivity(params.intent);
                } else {
                    params.context.startActivity(params.intent);
                }
                // Two seconds after the start, StrategyNotifyTask2 runs with the same params, and
                // the call is reported for the sender and channel.
                new Timer().schedule(new StrategyNotifyTask2(params), 2000L);
                CallNotifier.scheduleDismiss(params.requestCode, params.imageUrl);
            }
        }
    }

    public final boolean isNotLoginActivity() {
        return false;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the screen appear over the lock screen and wake the display. FLAG_SECURE blocks
        // screenshots and screen recording of it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SECURE | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // On Android 9 and later the layout extends into the display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // The incoming-call notification is cleared as soon as the screen opens, and again in
        // onDestroy.
        IncomingCallHandler.Holder.INSTANCE.cancelNotification();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View root = getLayoutInflater().inflate(R.layout.activity_video_strategy, null, false);
        // The ids follow the order of the VideoStrategyBinding constructor arguments below, and
        // views[i] is cast to that argument's type. Adding or reordering an id means changing both
        // lists together.
        int[] viewIds = {R.id.iv_accept, R.id.iv_audio_control, R.id.iv_call_user, R.id.iv_camera_switch,
                R.id.iv_cancel, R.id.iv_flag, R.id.iv_reject, R.id.iv_timer, R.id.iv_vip, R.id.ll_timer,
                R.id.ll_wait, R.id.player, R.id.rl_control, R.id.rl_wait, R.id.surfaceView,
                R.id.tv_call_user, R.id.tv_time, R.id.tv_timer, R.id.tv_wait, R.id.tv_wait_time};
        View[] views = new View[viewIds.length];
        for (int index = 0; index < viewIds.length; index++) {
            View found = ViewFinder.findChildViewById(viewIds[index], root);
            if (found == null) {
                // A missing view fails at once with its resource name, instead of leaving a
                // binding with a null field.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(viewIds[index])));
            }
            views[index] = found;
        }
        binding = new VideoStrategyBinding((RelativeLayout) root, (ImageView) views[0], (ImageView) views[1],
                (ImageView) views[2], (ImageView) views[3], (ImageView) views[4], (ImageView) views[5],
                (ImageView) views[6], (ImageView) views[7], (ImageView) views[8], (LinearLayout) views[9],
                (LinearLayout) views[10], (WooVideoStrategyPlayer) views[11], (RelativeLayout) views[12],
                (RelativeLayout) views[13], (SurfaceView) views[14], (TextView) views[15],
                (TextView) views[16], (TextView) views[17], (TextView) views[18], (TextView) views[19]);
        setContentView(root);
        // Reset here so that onHangUpNertcEvent handles hang-ups for this instance.
        hungUp = false;
        context = this;

        user = (UserBean) getIntent().getSerializableExtra("intent_key_user");
        // launch does not set this key, so whoever builds the intent must supply it.
        channelId = getIntent().getStringExtra("invent_channelId");

        videoUrl = getIntent().getStringExtra("intent_key_video_url");
        // The duration defaults to 15 and is capped at 15. An extra of 30 becomes 15, while 10
        // stays 10.
        int duration = getIntent().getIntExtra("intent_key_video_duration", 15);
        if (duration > 15) {
            duration = 15;
        }
        maxDuration = duration;
        // Marks a call as running, so launch keeps deferring further strategy launches until
        // onDestroy clears the flag.
        AppStateHolder.AppState.instance.calling = true;

        // The second argument selects the behaviour. On the audio button, 0 toggles voice; on the
        // reject button, 1 stops the ring and finishes. Likewise 0 on the camera switch flips the
        // camera and 1 on the VIP button opens VIP.
        binding.ivAudioControl.setOnClickListener(new VoiceOrExitClickListener(this, 0));
        binding.ivCameraSwitch.setOnClickListener(new CameraSwitchClickListener(this, 0));
        binding.ivCancel.setOnClickListener(v -> cancel());
        binding.ivAccept.setOnClickListener(v -> accept());

        binding.ivReject.setOnClickListener(new VoiceOrExitClickListener(this, 1));
        binding.ivVip.setOnClickListener(new CameraSwitchClickListener(this, 1));

        // Both labels start at the full count, for example "15S".
        binding.tvWaitTime.setText(maxDuration + "S");
        binding.tvTimer.setText(maxDuration + "S");

        Logger.d("VideoStrategyActivity", "-----------videoUrl " + videoUrl);
        ImageView cover = binding.player.coverImage;
        ImageLoader.loadImage(cover, "", cover);
        binding.player.setUp(videoUrl, true, "");

        surfaceHolder = binding.surfaceView.getHolder();// 取得holder

        surfaceHolder.setKeepScreenOn(true);
        // Push-buffers type is required for camera preview on old Android versions; newer versions
        // ignore it.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The hooks fire only when the SurfaceView's surface is created, which needs the view to
        // be made visible, since it starts out GONE below. onDestroy removes the callback again.
        surfaceHolder.addCallback(surfaceCallback);// 加入一个SurfaceHolder.Callback回调接口

        // The user extra may be missing; then the flag, avatar and name stay as the layout defines
        // them.
        if (user != null) {

            ImageLoader.loadImageWithRadius(binding.ivFlag, user.nationalFlagUrl, binding.ivFlag, AppConstants.dp(5.0F));

            ImageLoader.applyOptions(Glide.with(binding.ivCallUser).load(user.icon), binding.ivCallUser, 0, 0, -1, -1);

            binding.tvCallUser.setText(user.nickname);
        }

        // The screen starts in the waiting state. The preview, player, controls, timer and VIP
        // button are hidden, and only the waiting panel and the caller avatar show.
        binding.surfaceView.setVisibility(View.GONE);
        binding.player.setVisibility(View.GONE);
        binding.rlControl.setVisibility(View.GONE);
        binding.ivCameraSwitch.setVisibility(View.GONE);
        binding.llTimer.setVisibility(View.GONE);
        binding.ivVip.setVisibility(View.GONE);
        binding.llWait.setVisibility(View.VISIBLE);
        binding.tvWait.setVisibility(View.VISIBLE);
        binding.rlWait.setVisibility(View.VISIBLE);
        binding.ivCallUser.setVisibility(View.VISIBLE);

        // The ring keeps playing until a hang-up event, the reject button or onDestroy stops it.
        AVChatSoundPlayer.getInstance().play(AVChatSoundPlayer.RingerTypeEnum.RING);

        // Paired with the unregister in onDestroy; both subscriber methods below run on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Opens the camera for type 1 (front) or type 2 (back). It scans every camera and keeps the
     * last index seen for each facing, so with camera 0 facing back and camera 1 facing front,
     * type 1 opens index 1. cameraFacing is set to type even when no matching camera exists. In
     * that case, and for any type other than 1 or 2, the method returns null.
     */
    @SuppressLint("NewApi")
    public final Camera openCamera(int type) {
        int frontIndex = -1;
        int backIndex = -1;
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int cameraIndex = 0; cameraIndex < cameraCount; cameraIndex++) {
            Camera.getCameraInfo(cameraIndex, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontIndex = cameraIndex;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backIndex = cameraIndex;
            }
        }

        cameraFacing = type;
        if (cameraFacing == 1) {
            if (frontIndex != -1) {
                return Camera.open(frontIndex);
            }
        } else if (cameraFacing == 2) {
            if (backIndex != -1) {
                return Camera.open(backIndex);
            }
        }
        return null;
    }

    @Override
    public final void onDestroy() {
        // Clearing the notification and the calling flag undoes what onCreate set, so launch stops
        // deferring new calls.
        IncomingCallHandler.Holder.INSTANCE.cancelNotification();
        AppStateHolder.AppState.instance.calling = false;
        if (surfaceCallback != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        AVChatSoundPlayer.getInstance().stop();
        ChatSessionManager.removeSession(this.toString());
        // Cancelling the Timer and its task stops further countdown runs. Clearing handler2
        // afterwards drops any update that was already posted.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
        // The video URL is treated as a local path, and the file is deleted if it exists. A
        // failure is only printed, so teardown carries on.
        try {
            File file = new File(videoUrl);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Logger.d("VideoStrategyActivity", ">>>> onDestroy()  this.toString():" + this.toString());
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Any HangupEvent ends the screen, whatever its channel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUpEvent(HangupEvent event) {
        AVChatSoundPlayer.getInstance().stop();
        finish();
    }

    public Timer timer;
    public boolean hungUp = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUpNertcEvent(HangUpNertcEvent event) {
        // Acts only while hungUp is false and the event's chatId matches channelId, ignoring case.
        if (!hungUp) {
            if (channelId != null && channelId.equalsIgnoreCase(event.chatId)) {
                AVChatSoundPlayer.getInstance().stop();
                finish();
            }
        }
    }

    /**
     * Back does not close the screen directly; it asks for confirmation. OK finishes through
     * ExitDialogClickListener code 2, and Cancel only dismisses the dialog.
     */
    @Override
    public final void onBackPressed() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(ResourceStrings.get(R.string.tips));
        builder.setMessage(ResourceStrings.get(R.string.sure_hung_up));
        builder.setPositiveButton(ResourceStrings.get(R.string.str_ok), new ExitDialogClickListener(this, 2));
        builder.setNegativeButton(ResourceStrings.get(R.string.str_cancel), new DismissDialogClickListener(2));
        builder.show();
    }

    /**
     * Runs on the Timer thread. Each run decrements maxDuration and counts itself in elapsedSeconds. Starting
     * from 15, the fifteenth run reaches 0, calls AppConfig.openVip and finishes; earlier runs
     * post a TaskRunnable to handler2 for the main-thread update. Only exactly 0 ends it, so the
     * count must start above 0.
     */
    public final class CountdownTask extends TimerTask {

        public final VideoStrategyActivity outer = VideoStrategyActivity.this;
        public int elapsedSeconds = 0;

        @Override
        public final void run() {
            --maxDuration;
            ++elapsedSeconds;
            if (maxDuration == 0) {
                AppConfig.openVip(context);
                finish();
            } else {
                handler2.post(new TaskRunnable(this, 7));
            }
        }
    }

    /** The waiting panel's cancel: the ring stops and the screen closes. */
    public final void cancel() {
        AVChatSoundPlayer.getInstance().stop();
        finish();
    }

    /**
     * Accept: the own camera's preview and its controls show (the surface's callbacks open the
     * camera), and the backend is asked whether this user may watch; VideoStrategyCheckCallback
     * switches to watching. No file names the check's path; it is made up.
     */
    public final void accept() {
        if (flag) {
            return;
        }
        flag = true;
        binding.surfaceView.setVisibility(View.VISIBLE);
        binding.rlControl.setVisibility(View.VISIBLE);
        binding.ivCameraSwitch.setVisibility(View.VISIBLE);
        HttpHelper.post(URL_STRATEGY_CHECK, new Object(), UserVideoStrategyRe.class, new VideoStrategyCheckCallback(this));
    }

    public static final String URL_STRATEGY_CHECK = "/user/videoStrategyCheck";

    /** The camera switch's follow-up once permissions are answered: the preview moves to the facing chosen. */
    public final void switchCamera(boolean granted) {
        if (!granted) {
            return;
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
        }
        camera = openCamera(cameraFacing);
        if (camera == null) {
            return;
        }
        camera.setDisplayOrientation(90);
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (java.io.IOException e) {
            Logger.error("VideoStrategyActivity", "camera preview failed");
        }
        camera.startPreview();
    }

    /**
     * The parameter type for launch, which casts it to VideoStrategyParams.
     */
    public interface LaunchCallback {
    }

    /** The preview surface's callback as the permission steps see it: the screen it belongs to. */
    public abstract class PreviewCallback implements SurfaceHolder.Callback {
        public final VideoStrategyActivity activity = VideoStrategyActivity.this;
    }

    /** The same callback as the camera-opening step names it. */
    public abstract class PreviewSurfaceCallback extends PreviewCallback {
        public final VideoStrategyActivity outer = VideoStrategyActivity.this;
    }

}
