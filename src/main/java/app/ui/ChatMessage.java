package app.ui;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** A message the user sent, as the sender hands it back to the screen that shows it. */
public final class ChatMessage {
    public final IMMessage message;

    public ChatMessage(IMMessage message) {
        this.message = message;
    }
}
