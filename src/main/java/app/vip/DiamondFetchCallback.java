/*
 * Callback for the diamond goods request. Start goes to the view model's shared notifyStart, and
 * success publishes the DiamondRe on diamondData. Failure publishes an ErrorData on diamondError,
 * so the screen observes goods and goods errors separately.
 */
package app.vip;

import com.spark.chat.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class DiamondFetchCallback implements HttpResponeListener {

    public final VipViewModel viewModel;

    public DiamondFetchCallback(VipViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListener
    public void onFailure(String str, int i, Throwable th) {
        // Builds the ErrorData from the failure code, the throwable's message and the string
        // argument. Unlike CreateOrderCallback, this does not go through notifyFailure.
        this.viewModel.diamondError.setValue(new ErrorData(i, th.getMessage(), str));
    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListener
    public void onFinished() {

    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListener
    public void onStart(String str) {
        this.viewModel.notifyStart(str);
    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListener
    public void onSuccess(String str, Object obj) {
        this.viewModel.diamondData.setValue((DiamondRe) obj);
    }
}
