/*
 * Base for the per-message content holders that MessageAdapter creates by reflection and keeps one
 * per row. The adapter fills the public fields, adds the content view to the row, then calls
 * inflateContentView and bindContentView. The overridable flags and background methods tell the
 * adapter how to place, decorate or collapse the row.
 */
package app.chat.message2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.spark.chat.R;
import com.lannelio.woodata.entities.UserBean;

public abstract class MsgViewHolderBase {
    /**
     * Set by MessageAdapter on every bind, before inflateContentView runs.
     */
    public MessageAdapter adapter;
    public Context context;
    public boolean isVip;
    public IMMessage message;
    public int photoDiamonds;
    public UserBean sheUserBean;
    public View view;

    public boolean isMiddleItem() {
        return false;
    }

    public void onItemClick() {
    }

    public boolean isShowHead() {
        return true;
    }

    public boolean isShowBubble() {
        return true;
    }

    /**
     * Any value other than View.VISIBLE makes the adapter collapse the row to zero size.
     */
    public int getItemViewVisibility() {
        return View.VISIBLE;
    }

    /**
     * Starts a download only for file attachments; for other messages the callback is never
     * called.
     */
    public void downloadAttachment(RequestCallback<Void> requestCallback) {
        if (this.message.getAttachment() != null && (this.message.getAttachment() instanceof FileAttachment)) {
            NIMClient.getService(MsgService.class).downloadAttachment(this.message, true).setCallback(requestCallback);
        }
    }

    public boolean isReceivedMessage() {
        return this.message.getDirect() == MsgDirectionEnum.In;
    }

    public int leftBackground() {
        return R.drawable.bg_chat_left;
    }

    public int rightBackground() {
        return R.drawable.bg_chat_right;
    }

    /**
     * Searches the whole item view the adapter assigned, not just the content view.
     */
    public <T extends View> T findViewById(int i) {
        return this.view.findViewById(i);
    }

    /**
     * Requires the view's current params to be FrameLayout.LayoutParams.
     */
    public final void setGravity(View view, int gravity) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Changes each view's existing layout params in place, so every view must already have params.
     */
    public void setLayoutParams(int width, int height, View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }

    public abstract void bindContentView();

    public abstract View getContentView();

    public abstract void inflateContentView();
}
