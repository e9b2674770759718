/*
 * Relays the other-images request into ItInfoViewModel. A successful list is wrapped in a new
 * OtherImageWrapBean and published on otherImages. A failure becomes an ErrorData on
 * otherImagesError. The start and finish callbacks are empty, so nothing is published when the
 * request begins.
 */
package userinfo.callbacks;

import com.spark.chat.ui.userinfo.ItInfoViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.OtherImageRe;
import com.lannelio.woodata.entities.vmbean.OtherImageWrapBean;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public final class ItInfoOtherImagesListener implements HttpResponeListener<List<OtherImageRe>> {
    public final ItInfoViewModel viewModel;

    public ItInfoOtherImagesListener(ItInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(String url, int errorNo, Throwable strMsg) {
        viewModel.otherImagesError.setValue(new ErrorData(errorNo, strMsg.getMessage(), url));
    }

    @Override
    public final void onStart(String s) {

    }

    @Override
    public final void onSuccess(String url, List<OtherImageRe> list) {
        OtherImageWrapBean otherImageWrapBean = new OtherImageWrapBean();
        // The list is stored as received, even when it is null. ItInfoImagesObserver skips null or
        // empty lists.
        otherImageWrapBean.list = list;
        viewModel.otherImages.setValue(otherImageWrapBean);
    }

    @Override
    public final void onFinished() {

    }
}
