/*
 * Receives the outcome of sending one greeting message and takes no action on success, failure or
 * exception.
 */
package app.prevalent;

import com.netease.nimlib.sdk.RequestCallback;

public final class GreetCallback implements RequestCallback {
    @Override
    public void onSuccess(Object param) {

    }

    @Override
    public void onFailed(int code) {

    }

    @Override
    public void onException(Throwable exception) {

    }
}
