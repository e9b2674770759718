package layoutbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import j1.BaseBinding;

/**
 * Views of layout_play_loading: the touch area, the jump button, the ball and its shadow, the
 * "gold added" banner and the list of platforms.
 */
public final class PlayLoadingBinding implements BaseBinding {
    public final FrameLayout flTouch;
    public final ImageView ivClickJump;
    public final ImageView ivHead;
    public final ImageView ivHeadRound;
    public final LinearLayout llAddSuccess;
    public final RecyclerView recyclerView;

    public PlayLoadingBinding(FrameLayout flTouch, ImageView ivClickJump, ImageView ivHead, ImageView ivHeadRound, LinearLayout llAddSuccess, RecyclerView recyclerView) {
        this.flTouch = flTouch;
        this.ivClickJump = ivClickJump;
        this.ivHead = ivHead;
        this.ivHeadRound = ivHeadRound;
        this.llAddSuccess = llAddSuccess;
        this.recyclerView = recyclerView;
    }
}
