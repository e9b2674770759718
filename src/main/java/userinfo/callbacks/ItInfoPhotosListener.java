/*
 * Relays the photos request into ItInfoViewModel. Start publishes the URL on photosStart, success
 * publishes the result on photos, and failure publishes an ErrorData on photosError.
 */
package userinfo.callbacks;

import com.spark.chat.ui.userinfo.ItInfoViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

/**
 * Implements HttpResponeListener as a raw type, so onSuccess receives a plain Object instead of a
 * typed list.
 */
public final class ItInfoPhotosListener implements HttpResponeListener {
    public final ItInfoViewModel viewModel;

    public ItInfoPhotosListener(ItInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(String url, int errorNo, Throwable strMsg) {
        ErrorData errorData = new ErrorData(errorNo, strMsg.getMessage(), url);
        viewModel.photosError.setValue(errorData);
    }

    @Override
    public final void onStart(String s) {
        viewModel.photosStart.setValue(new UrlData(s));
    }

    @Override
    public final void onSuccess(String url, Object o) {
        // Non-null data that is not a List throws ClassCastException here. Null passes through
        // unchanged.
        List list = (List) o;
        viewModel.photos.setValue(list);
    }

    @Override
    public final void onFinished() {

    }
}
