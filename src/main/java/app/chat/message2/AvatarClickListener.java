/*
 * Starts an activity for a fixed intent action when a received message's avatar is clicked,
 * putting the chat panel's user string id under the "idStr" extra. The panel is reached through
 * the adapter's event listener, which must be a MessageListPanelEx.ResendListener or the cast
 * throws ClassCastException.
 */
package app.chat.message2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.input.MessageListPanelEx;

public final class AvatarClickListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final IMMessage message;

    @Override
    public void onClick(View view) {
        MessageListPanelEx fragment = ((MessageListPanelEx.ResendListener) this.adapter.eventListener).fragment;
        Activity activity = fragment.session.activity;
        String userStringId = fragment.user.userStringId;
        Intent intent = new Intent("com.spark.chat.itInfo");
        intent.putExtra("idStr", userStringId);
        activity.startActivity(intent);
    }

    public AvatarClickListener(MessageAdapter adapter, IMMessage iMMessage) {
        this.adapter = adapter;
        this.message = iMMessage;
    }
}
