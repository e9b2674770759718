/*
 * Feeds a MsgBoxViewModel from one HTTP request: the URL is handed over when the request starts,
 * and a successful result, read as an Integer, becomes unreadCount; finishing and failure do
 * nothing.
 */
package com.spark.chat.ui.main;

import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class MsgBoxStartCallback implements HttpResponeListener {

    public final MsgBoxViewModel viewModel;

    public MsgBoxStartCallback(final MsgBoxViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onStart(String url) {
        viewModel.postUrl(url);
    }

    @Override
    public final void onFinished() {

    }

    @Override
    public final void onSuccess(String url, Object data) {
        Integer result = (Integer) data;
        viewModel.unreadCount.postValue(result);
    }

    @Override
    public final void onFailure(String url, final int code, final Throwable t) {

    }
}
