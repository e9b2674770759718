/*
 * Relays the other-videos request into ItInfoViewModel. Each successful list goes into a new
 * OtherVideoWrapBean published on otherVideos. Each failure becomes an ErrorData on
 * otherVideosError. The start and finish callbacks are empty, so nothing is published when this
 * request begins.
 */
package userinfo.callbacks;

import com.spark.chat.ui.userinfo.ItInfoViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.OtherVideoRe;
import com.lannelio.woodata.entities.vmbean.OtherVideoWrapBean;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public final class ItInfoOtherVideosListener implements HttpResponeListener<List<OtherVideoRe>> {
    public final ItInfoViewModel viewModel;

    public ItInfoOtherVideosListener(ItInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(String url, int errorNo, Throwable strMsg) {
        viewModel.otherVideosError.setValue(new ErrorData(errorNo, strMsg.getMessage(), url));
    }

    @Override
    public final void onStart(String s) {

    }

    @Override
    public final void onSuccess(String url, List<OtherVideoRe> list) {
        OtherVideoWrapBean otherVideoWrapBean = new OtherVideoWrapBean();
        // A null or empty list is stored as received, and ItInfoVideosObserver then leaves the
        // video section unchanged.
        otherVideoWrapBean.list = list;
        viewModel.otherVideos.setValue(otherVideoWrapBean);
    }

    @Override
    public final void onFinished() {

    }
}
