/*
 * Wraps a single IM message in a public mutable field for passing along.
 */
package app.chat.message;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class ImMessageHolder {
    public IMMessage message;

    public ImMessageHolder(IMMessage iMMessage) {
        this.message = iMMessage;
    }
}
