/*
 * Shows a voice message bubble whose width grows with the clip length, with a progress bar,
 * duration text, play animation and unread dot. inflateContentView fetches the shared
 * AudioControlManager. bindContentView then styles the item by direction, refreshes the send and
 * unread status, sizes the bubble and reconnects the item to any playback already running. During
 * bind the message UUID is stored as a tag on the duration text. Playback callbacks act only while
 * the message UUID is non-empty and equals that tag. A tap on an incoming clip that is not yet
 * downloaded starts a download. Otherwise the tap starts playback, downloading first if the file
 * is missing, and records the message on the shared manager.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import app.ui.binding.AppConfig;

import databinding.AudioBinding;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.spark.chat.R;
import com.lannelio.wooui.views.VoiceProgress;

import app.util.ViewFinder;

import java.io.File;
import java.math.BigDecimal;

import app.call2.AppStateHolder;

import u7.AudioMessageItem;
import u7.AudioController;
import u7.DownloadCallback;
import u7.AudioControlManager;
import u7.PlayableItem;

import app.AppConstants;

/**
 * 语音消息项
 */
public class MsgViewHolderAudio extends MsgViewHolderBase {

    /**
     * Null until getContentView succeeds; every bind step dereferences it.
     */
    public AudioBinding binding;

    public static final int CLICK_TO_PLAY_AUDIO_DELAY = 500;

    /**
     * Set in inflateContentView; onItemClick returns early while it is still null.
     */
    private AudioControlManager audioControl;

    /**
     * With a screen width of 1080 px this gives 648.
     */
    public static int getAudioMaxEdge() {
        // 使用当前手机屏幕宽的60%来作为最大长度
        return (int) (AppConstants.screenWidth * 0.6);
    }

    /**
     * With a screen width of 1080 px this gives 202 (202.5 truncated by the int cast).
     */
    public static int getAudioMinEdge() {
        // 使用当前手机屏幕宽的18.75%来作为最小长度
        return (int) (AppConstants.screenWidth * 0.1875);
    }

    @Override
    public View getContentView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.woo_im_msg_item_audio, null, false);
        // id tracks the lookup in progress so the exception names the first missing view.
        int id = R.id.msg_audio_container;

        FrameLayout msgAudioContainer = (FrameLayout) ViewFinder.findChildView(R.id.msg_audio_container, rootView);
        if (msgAudioContainer != null) {
            id = R.id.msg_audio_duration;

            TextView msgAudioDuration = (TextView) ViewFinder.findChildView(R.id.msg_audio_duration, rootView);
            if (msgAudioDuration != null) {
                id = R.id.msg_audio_playing_animation;

                ImageView msgAudioPlayingAnimation = (ImageView) ViewFinder.findChildView(R.id.msg_audio_playing_animation, rootView);
                if (msgAudioPlayingAnimation != null) {
                    id = R.id.msg_audio_unr_indicator;

                    ImageView msgAudioUnrIndicator = (ImageView) ViewFinder.findChildView(R.id.msg_audio_unr_indicator, rootView);
                    if (msgAudioUnrIndicator != null) {
                        id = R.id.voiceProgress;

                        VoiceProgress voiceProgress = (VoiceProgress) ViewFinder.findChildView(R.id.voiceProgress, rootView);
                        if (voiceProgress != null) {
                            LinearLayout root = (LinearLayout) rootView;
                            binding = new AudioBinding(root,
                                    msgAudioContainer,
                                    msgAudioDuration,
                                    msgAudioPlayingAnimation,
                                    msgAudioUnrIndicator,
                                    voiceProgress);
                            return root;
                        }

                    }

                }

            }

        }

        String str = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + str);
    }

    @Override
    public void inflateContentView() {
        // Clears the animation view's background; play() and stop() act only when that background
        // is an AnimationDrawable.
        binding.playingAnimation.setBackgroundResource(0);
        audioControl = AudioControlManager.getInstance();
    }

    @Override
    public void bindContentView() {
        // controlPlaying runs last because it sets the UUID tags that the play listener's checks
        // read.
        layoutByDirection();
        refreshStatus();
        controlPlaying();
    }

    /**
     * 根据方向布局图标和气泡背景等
     */
    private void layoutByDirection() {
        if (isReceivedMessage()) { // 左侧
            // Received clips put the animation on the left and the duration on the right, with
            // dark text and progress.
            setGravity(binding.playingAnimation, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            // 调整时长view位置
            setGravity(binding.durationText, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            binding.voiceProgress.setPregressColor(Color.BLACK);
            // 0x80 alpha gives a half-transparent track behind the progress.
            binding.voiceProgress.setPregressBgColor(Color.parseColor("#80000000"));

            binding.audioContainer.setBackgroundResource(R.drawable.bg_chat_left);
            // 15 dp on the left and 10 dp on the right; sent clips mirror this.
            binding.audioContainer.setPadding(
                    AppConstants.dpToPx(15),
                    AppConstants.dpToPx(8),
                    AppConstants.dpToPx(10),
                    AppConstants.dpToPx(8));

            binding.durationText.setTextColor(Color.BLACK);
        } else { // 右侧
            binding.voiceProgress.setPregressColor(Color.WHITE);
            binding.voiceProgress.setPregressBgColor(Color.parseColor("#80ffffff"));
            // 调整时长view位置
            setGravity(binding.playingAnimation, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            setGravity(binding.durationText, Gravity.CENTER_VERTICAL | Gravity.LEFT);

            // 发送的语音没有未读标签
            binding.unreadIndicator.setVisibility(View.GONE);

            binding.audioContainer.setBackgroundResource(R.drawable.bg_chat_right);
            binding.audioContainer.setPadding(
                    AppConstants.dpToPx(10),
                    AppConstants.dpToPx(8),
                    AppConstants.dpToPx(15),
                    AppConstants.dpToPx(8));

            binding.durationText.setTextColor(Color.WHITE);
        }

    }

    // 根据语音长度决定语音长度
    private void setAudioBubbleWidth(long time) {
        // Milliseconds are rounded half-up to whole seconds, so 2500 ms becomes 3.
        int audioRealTime = new BigDecimal(time / 1000.0f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        int bubbleWidth = calculateBubbleWidth(audioRealTime, AppConfig.bubbleThreshold);
        ViewGroup.LayoutParams layoutParams = binding.voiceProgress.getLayoutParams();
        layoutParams.width = bubbleWidth;
        // Only the width varies with length; the height is fixed at 18 dp.
        layoutParams.height = AppConstants.dpToPx(18);
        binding.voiceProgress.setLayoutParams(layoutParams);
    }

    /**
     * Zero or negative duration gives the minimum width, anything above the threshold gives the
     * maximum, and in between the width rises along an arctangent curve; the result is then
     * clamped to [min, max].
     */
    private int calculateBubbleWidth(long duration, int bubbleThreshold) {
        int bubbleMaxEdge = getAudioMaxEdge();
        int bubbleMinEdge = getAudioMinEdge();
        int w = 0;
        if (duration <= 0) { // 默认长度
            w = bubbleMinEdge;
        } else if (duration > 0 && duration <= bubbleThreshold) {
            // Worked example with min 202 and max 648: for 10 s, atan(1) = π/4, so 446 × (2/π) ×
            // (π/4) = 223, and the width is 202 + 223 = 425.
            w = (int) (Math.atan(duration / 10.0) * ((bubbleMaxEdge - bubbleMinEdge) * (2 / Math.PI)) + bubbleMinEdge);

        } else if (duration > bubbleThreshold) { // 长度大于限制长度，使用最大长度
            w = bubbleMaxEdge;
        }

        // Clamp so that rounding or an unusual threshold cannot leave the range.
        if (w < bubbleMinEdge) {
            w = bubbleMinEdge;
        } else if (w > bubbleMaxEdge) {
            w = bubbleMaxEdge;
        }
        return w;
    }

    // 显示语音时长
    private void updateTime(long currPos, long duration) {
        // The position is rounded half-up to seconds, so 1499 ms shows as 1".
        long currTime = new BigDecimal(currPos / 1000.0f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // Float division, so a zero duration yields NaN or infinity instead of throwing.
        binding.voiceProgress.setProgress(1.0f * currPos / duration);
        if (currTime >= 0) {
            binding.durationText.setText(currTime + "\"");
        } else {
            binding.durationText.setText("");
        }
    }

    private void initPlayAnim() {
    }

    /**
     * 刷新发送状态和未读标签
     */
    private void refreshStatus() {
        AudioAttachment attachment = (AudioAttachment) message.getAttachment();
        MsgStatusEnum status = message.getStatus();
        AttachStatusEnum attachStatus = message.getAttachStatus();

        View alertButton = findViewById(R.id.msg_item_alert);
        View progressBar = findViewById(R.id.msg_item_progress);

// 更新status部分
        if (TextUtils.isEmpty(attachment.getPath())) {
            if (attachStatus == AttachStatusEnum.fail || status == MsgStatusEnum.fail) {
                alertButton.setVisibility(View.VISIBLE);
            } else {
                alertButton.setVisibility(View.GONE);
            }
        }

        // The spinner shows while the message is sending or its attachment is transferring.
        if (status == MsgStatusEnum.sending || attachStatus == AttachStatusEnum.transferring) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

// 更新未读标签
        if (isReceivedMessage()) {
            // The dot shows on a received clip once it has downloaded and until the message status
            // is read.
            if (attachStatus == AttachStatusEnum.transferred && status != MsgStatusEnum.read) {
                binding.unreadIndicator.setVisibility(View.VISIBLE);
            } else {
                binding.unreadIndicator.setVisibility(View.GONE);
            }
        } else {
            binding.unreadIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick() {
        if (audioControl == null) {
            return;
        }

        // 判空和状态检查
        if (message.getDirect() == MsgDirectionEnum.In
                && message.getAttachStatus() != AttachStatusEnum.transferred) {
            if (message.getAttachStatus() == AttachStatusEnum.fail
                    || message.getAttachStatus() == AttachStatusEnum.def) {
                NIMClient.getService(MsgService.class).downloadAttachment(message, false);
            }
            return;
        }

        // 已经在前台，不播放声音
        AppStateHolder state = AppStateHolder.AppState.instance;
        if (state.isAppInForeground()) {
            return;
        }

        if (message.getStatus() != MsgStatusEnum.read) {
            // Hides the dot on screen only; the message status is not changed here.
            binding.unreadIndicator.setVisibility(View.GONE);
        }

        initPlayAnim();

        boolean earpiece = audioControl.earpieceMode;
        // Earpiece mode plays on the voice-call stream; otherwise the clip plays on the music
        // stream.
        int streamType = earpiece ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
        AudioAttachment attachment = (AudioAttachment) message.getAttachment();
        // 文件不存在时先下载再播放
        if (!new File(attachment.getPathForSave()).exists()) {
            // DownloadCallback receives the manager, listener and stream so that playback can
            // begin once the file arrives.
            NIMClient.getService(MsgService.class).downloadAttachment(message, false)
                    .setCallback(new DownloadCallback(audioControl, message, onPlayListener, streamType));
        } else {
            audioControl.startPlay(message, onPlayListener, streamType, true, 500L);
        }

        // These are set on the shared manager after playback is requested; controlPlaying reads
        // playingAudio back on later binds.
        audioControl.userTriggered = true;
        audioControl.messageAdapter = adapter;
        audioControl.playingMessage = message;
    }

    /**
     * 语音播放处理
     */
    private final AudioController.AudioPlayListener onPlayListener =
            new AudioController.AudioPlayListener() {
                @Override
                public void onAudioControllerReady(PlayableItem audio) {
                    // Each callback first checks isTheSame, so it updates the view only while the
                    // message UUID matches the tag.
                    if (!isTheSame(message.getUuid())) {
                        return;
                    }
                    play();
                }

                @Override
                public void updatePlayingProgress(PlayableItem audio, long currPos) {
                    if (!isTheSame(message.getUuid())) {
                        return;
                    }

// 如果在更新的时候已经播完了，就不要再更新Progress了。
                    if (currPos > ((AudioAttachment) ((AudioMessageItem) audio).message.getAttachment()).getDuration()) {
                        return;
                    }

                    updateTime(currPos, ((AudioAttachment) ((AudioMessageItem) audio).message.getAttachment()).getDuration());
                }

                @Override
                public void onEndPlay(PlayableItem audio) {
                    if (!isTheSame(message.getUuid())) {
                        return;
                    }
                    // At the end the progress resets to zero and the text shows 0" before the
                    // animation stops.
                    updateTime(0, ((AudioAttachment) ((AudioMessageItem) audio).message.getAttachment()).getDuration());
                    stop();
                }
            };

    private boolean isTheSame(String uuid) {
        // getTag() is null until controlPlaying has set it, so this must only run after a bind.
        String key = binding.durationText.getTag().toString();
        return !TextUtils.isEmpty(uuid) && uuid.equals(key);
    }

    private void controlPlaying() {
        AudioAttachment attachment = (AudioAttachment) message.getAttachment();
        long duration = attachment.getDuration();
        setAudioBubbleWidth(duration);
// 如果这个语音消息是播放状态，则需要更新分配借口。
        binding.durationText.setTag(message.getUuid());
        binding.voiceProgress.setTag(message.getUuid());

        // If the manager is playing this message, the manager and the player's
        // ProgressPlayListener are pointed at this holder's listener so progress reaches this
        // item.
        if (isMessagePlaying(audioControl, message)) {
            audioControl.playListener = onPlayListener;
            if (audioControl.isPlaying()) {
                OnPlayListener playerListener = audioControl.player.getOnPlayListener();
                if (playerListener != null) {
                    ((AudioController.ProgressPlayListener) playerListener).targetListener = audioControl.playListener;
                }
            }

// 如果正在播放，则需要更新状态
            play();
        } else {
// 更新成默认状态
            if (audioControl.playListener != null && audioControl.playListener.equals(onPlayListener)) {
                audioControl.playListener = null;
                if (audioControl.isPlaying()) {
                    OnPlayListener playerListener = audioControl.player.getOnPlayListener();
                    if (playerListener != null) {
                        ((AudioController.ProgressPlayListener) playerListener).targetListener = null;
                    }
                }
            }
            updateTime(0, duration);
            stop();
        }
    }

    public boolean isMessagePlaying(AudioControlManager controller, IMMessage message) {
        // The playing message is taken only when the controller is playing and playingAudio is an
        // AudioMessageItem, else null; the result is true only when it is non-null and
        // isTheSame(message).
        return (controller.isPlaying() && AudioMessageItem.class.isInstance(controller.playingAudio)
                ? ((AudioMessageItem) controller.playingAudio).message : null) != null
                && (controller.isPlaying() && AudioMessageItem.class.isInstance(controller.playingAudio)
                ? ((AudioMessageItem) controller.playingAudio).message : null).isTheSame(message);
    }

    private void play() {
        // Both play() and stop() do nothing unless the background is an AnimationDrawable.
        if (binding.playingAnimation.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) binding.playingAnimation.getBackground()).start();
        }
    }

    private void stop() {
        if (binding.playingAnimation.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) binding.playingAnimation.getBackground()).stop();
            endPlayAnim();
        }
    }
    private void endPlayAnim() {
    }

}
