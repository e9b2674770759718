/*
 * Netease NIM RequestCallback that ignores every outcome: success results, failure codes and
 * exceptions are all dropped.
 */
package com.spark.chat.ui.main;

import com.netease.nimlib.sdk.RequestCallback;

public final class EmptyRequestCallback implements RequestCallback {

    @Override
    public void onSuccess(Object object) {
    }

    @Override
    public void onFailed(int code) {
    }

    @Override
    public void onException(Throwable exception) {
    }
}
