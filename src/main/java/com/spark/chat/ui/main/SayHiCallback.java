/*
 * HTTP listener for a say-hi request on a video item; it reports the outcome through
 * VideoViewModel LiveData. Success posts a SayHiBack that bundles the video, the HelloRe response
 * and the item position; failure posts an ErrorData carrying that position. postValue lets both be
 * called from a background thread.
 */
package com.spark.chat.ui.main;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.vmbean.SayHiBack;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class SayHiCallback extends HttpResponeListenerImpl {

    public final VideoViewModel viewModel;
    public final VideoBean video;
    public final int position;

    public SayHiCallback(VideoViewModel viewModel, VideoBean video, int position) {
        this.viewModel = viewModel;
        this.video = video;
        this.position = position;
    }

    @Override
    public void onFailure(String tag, int code, Throwable t) {

        super.onFailure(tag, code, t);

        ErrorData error = new ErrorData<>(code, t.getMessage(), tag);
        // The item position is stored in the error, so observers know which list row failed.
        error.data = this.position;
        this.viewModel.errorCodeState.postValue(error);
    }

    @Override
    public void onSuccess(String tag, Object object) {

        super.onSuccess(tag, object);
        // The response object is cast unchecked to HelloRe.
        final SayHiBack hiBack = new SayHiBack(this.video, (HelloRe) object, this.position);
        this.viewModel.sayHiState.postValue(hiBack);
    }
}
