/*
 * Relays an HTTP request's outcome into MainViewModel: failures go to errorState as an ErrorData,
 * and a successful result, read as a Boolean, goes to loadingState.
 */
package com.spark.chat.ui.main;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class MainBooleanCallback extends HttpResponeListenerImpl {
    public final MainViewModel viewModel;

    public MainBooleanCallback(final MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onStart(String url) {

    }

    @Override
    public final void onFailure(String url, final int code, final Throwable t) {
        viewModel.errorState.setValue(
                new ErrorData<>(code, t.getMessage(), url));
    }

    @Override
    public final void onSuccess(String url, Object data) {
        // The cast throws ClassCastException if the response data is not a Boolean.
        Boolean result = (Boolean) data;
        viewModel.loadingState.setValue(result);
    }

}
