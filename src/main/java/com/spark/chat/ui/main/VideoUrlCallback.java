/*
 * HTTP listener for a URL request that reports each stage through VideoViewModel LiveData. Start
 * posts UrlData with the tag, success posts the stored url to messageTextState and ignores the
 * response body, and failure posts an ErrorData with the code, message and tag.
 */
package com.spark.chat.ui.main;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class VideoUrlCallback implements HttpResponeListener<Object> {

    public final VideoViewModel viewModel;
    /**
     * Sent back as the message text on success, in place of anything from the response.
     */
    public final String url;

    public VideoUrlCallback(VideoViewModel viewModel, String url) {
        this.viewModel = viewModel;
        this.url = url;
    }

    @Override
    public void onStart(String tag) {
        this.viewModel.urlInfoState.postValue(new UrlData(tag));
    }

    @Override
    public void onSuccess(String tag, Object object) {
        this.viewModel.messageTextState.postValue(this.url);
    }

    @Override
    public void onFailure(String tag, int code, Throwable t) {
        final ErrorData errorData = new ErrorData<>(code, t.getMessage(), tag);
        this.viewModel.errorInfoState.postValue(errorData);
    }

    @Override
    public void onFinished() {
    }
}
