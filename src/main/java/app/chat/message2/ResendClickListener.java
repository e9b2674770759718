/*
 * Decides, when the failure icon is clicked, whether to hand the message to the adapter's event
 * listener for resending; incoming messages are ignored.
 */
package app.chat.message2;

import android.view.View;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.input.MessageListPanelEx;

public final class ResendClickListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final IMMessage message;

    @Override
    public void onClick(View view) {
        // Read at click time, so it must be non-null by then for an outgoing message.
        MessageAdapter.MessageEventListener handler = this.adapter.eventListener;
        IMMessage message = this.message;
        // Only outgoing messages are resent: failed ones, or any that carry no file attachment
        if (message.getDirect() == MsgDirectionEnum.Out) {
            if (message.getStatus() == MsgStatusEnum.fail) {
                handler.resendMessage(message);
            } else if (!(message.getAttachment() instanceof FileAttachment)) {
                handler.resendMessage(message);
            }
        }
    }

    public ResendClickListener(MessageAdapter adapter, IMMessage iMMessage) {
        this.adapter = adapter;
        this.message = iMMessage;
    }
}
