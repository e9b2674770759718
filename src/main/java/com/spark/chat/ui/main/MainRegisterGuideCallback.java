/*
 * Stores a successful response, read as a RegisterGuideRe, in the view model's registerGuide; the
 * start and failure callbacks do nothing, so a failed request leaves registerGuide unchanged.
 */
package com.spark.chat.ui.main;

import com.lannelio.woodata.entities.response.RegisterGuideRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

/**
 * 接口访问的回调
 */
public final class MainRegisterGuideCallback extends HttpResponeListenerImpl {
    public final MainViewModel viewModel;

    public MainRegisterGuideCallback(final MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onStart(String url) {

    }

    @Override
    public final void onFailure(String url, final int code, final Throwable t) {
    }

    @Override
    public final void onSuccess(String url, Object data) {
        // A payload of any other type makes this cast throw ClassCastException.
        RegisterGuideRe result = (RegisterGuideRe) data;
        viewModel.registerGuide.setValue(result);
    }

}
