/*
 * Adds incoming text messages from the chat partner to the in-call chat list. After each added
 * message, the whole list is re-sorted with MESSAGE_COMPARATOR, so display order does not depend
 * on arrival order. The adapter is then refreshed and the list scrolls to the bottom.
 */
package com.lannelio.woochat.agora.activities;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.message.MessageHub;

import java.util.Collections;
import java.util.List;

public final class RtcVideoMessageListener implements MessageHub.MessageObserver {
    public final RtcVideoCallActivity activity;

    public RtcVideoMessageListener(RtcVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMessage(IMMessage message) {
        if (message == null) {
            return;
        }
        // Until activity.session is set, matching messages are dropped, not queued for later.
        if (activity.session != null && message.getMsgType().getValue() == MsgTypeEnum.text.getValue()) {
            // Only text messages of the current chat partner are shown
            boolean isFront = message.getSessionId() != null && message.getSessionId().equals(activity.accountId);
            if (isFront) {
                activity.adapter.messages.add(message);
                List messages = activity.adapter.messages;
                if (messages.size() != 0) {
                    Collections.sort(messages, RtcVideoCallActivity.MESSAGE_COMPARATOR);
                }
                activity.adapter.notifyDataSetChanged();
                activity.scrollToBottom();
            }
        }
    }
}
