/*
 * Receives the result of sending a chat message and ignores success, failure codes and exceptions
 * alike.
 */
package com.spark.chat.ui.main;

import com.netease.nimlib.sdk.RequestCallback;

public final class MessageSendCallback implements RequestCallback<Void> {
    public void onSuccess(Void result) {

    }

    public void onFailed(int code) {

    }

    public void onException(Throwable exception) {

    }
}
