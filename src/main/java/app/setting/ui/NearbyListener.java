/*
 * Handles the reply to a hello sent from one row of the nearby list. Both outcomes are tagged with
 * that row's position so observers of GetNearbyViewModel can update the right row. Success goes to
 * helloResult and failure goes to helloError.
 */
package app.setting.ui;

import com.spark.chat.ui.setting.GetNearbyViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class NearbyListener extends HttpResponeListenerImpl {
    public final GetNearbyViewModel nearbyViewModel;
    public final int position;

    public NearbyListener(GetNearbyViewModel viewModel, int position) {
        this.nearbyViewModel = viewModel;
        this.position = position;
    }

    @Override
    public void onSuccess(String url, Object data) {
        HelloRe helloInfo = (HelloRe) data;
        super.onSuccess(url, helloInfo);
        // The position is set after the base class has handled the reply and before the value is
        // published, so observers see it filled in.
        helloInfo.position = position;
        nearbyViewModel.helloResult.setValue(helloInfo);
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable e) {
        super.onFailure(url, errorCode, e);
        ErrorData<Object> bean = new ErrorData<>(errorCode, e.getMessage(), url);
        // On failure, the row position travels in the data field of ErrorData.
        bean.data = position;
        nearbyViewModel.helloError.setValue(bean);
    }
}
