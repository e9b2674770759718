package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelio.wooui.views.VoiceProgress;

import j1.BaseBinding;

/**
 * Views of a voice message row (woo_im_msg_item_audio).
 */
public final class AudioBinding implements BaseBinding {
    public final LinearLayout root;
    public final FrameLayout audioContainer;
    public final TextView durationText;
    public final ImageView playingAnimation;
    public final ImageView unreadIndicator;
    public final VoiceProgress voiceProgress;

    public AudioBinding(LinearLayout root, FrameLayout audioContainer, TextView durationText, ImageView playingAnimation,
                        ImageView unreadIndicator, VoiceProgress voiceProgress) {
        this.root = root;
        this.audioContainer = audioContainer;
        this.durationText = durationText;
        this.playingAnimation = playingAnimation;
        this.unreadIndicator = unreadIndicator;
        this.voiceProgress = voiceProgress;
    }
}
