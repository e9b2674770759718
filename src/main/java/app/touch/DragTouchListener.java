/*
 * Lets the user drag a video player view inside a FrameLayout by rewriting its left and top
 * margins. ACTION_DOWN records the touch point and the gap between the finger and the view's
 * current margins. Each ACTION_MOVE places the view at the finger position minus that gap, clamped
 * to 0 through maxLeft and maxTop. ACTION_UP tells a tap from a drag.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public final class DragTouchListener implements View.OnTouchListener {
    /**
     * Gap between the finger and the view's margin corner at touch down; keeping it stops the view
     * from jumping under the finger.
     */
    public int offsetX;
    public int offsetY;
    public int downX;
    public int downY;
    public GSYBaseVideoPlayer player;
    /**
     * Upper bounds for leftMargin and topMargin; the lower bound for both is 0.
     */
    public int maxLeft;
    public int maxTop;

    public DragTouchListener(GSYBaseVideoPlayer player, int maxLeft, int maxTop) {
        this.maxLeft = maxLeft;
        this.maxTop = maxTop;
        this.player = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int curX = (int) event.getRawX();
        int curY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                // The cast requires the player's layout params to be FrameLayout.LayoutParams; any
                // other type throws ClassCastException.
                FrameLayout.LayoutParams lptd = (FrameLayout.LayoutParams) player.getLayoutParams();
                // For example, a finger at raw x 300 with leftMargin 100 gives offsetX 200; moving
                // to 350 then sets leftMargin to 150.
                offsetX = curX - lptd.leftMargin;
                offsetY = curY - lptd.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) player.getLayoutParams();
                lp.leftMargin = curX - offsetX;
                lp.topMargin = curY - offsetY;
                // The upper clamp runs before the clamp to 0, so a negative maxLeft or maxTop
                // still leaves the margin at 0.
                if (lp.leftMargin >= maxLeft) {
                    lp.leftMargin = maxLeft;
                }
                if (lp.topMargin >= maxTop) {
                    lp.topMargin = maxTop;
                }
                if (lp.leftMargin <= 0) {
                    lp.leftMargin = 0;
                }
                if (lp.topMargin <= 0) {
                    lp.topMargin = 0;
                }
                player.setLayoutParams(lp);
                break;
            case MotionEvent.ACTION_UP:
                // A move of less than 5 pixels counts as a click, not a drag
                if (Math.abs(downY - curY) < 5 && Math.abs(downX - curX) < 5) {
                    // Returning false leaves a tap's up event unconsumed, so the view's own click
                    // handling still receives it; a drag returns true and consumes it.
                    return false;
                }
                return true;
            default:
                break;
        }
        // Down and move events are never consumed, so the view's own touch handling still sees
        // them.
        return false;
    }
}
