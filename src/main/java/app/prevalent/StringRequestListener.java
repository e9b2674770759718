/*
 * Reports a batch say-hi request's outcome to PrevalentViewModel by posting the key it was created
 * with: to batchSayHiData on success and to batchSayHiErrorData on failure. The response body, the
 * error details and the base-class handling are not used.
 */
package app.prevalent;

import com.spark.chat.ui.prevalent.PrevalentViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class StringRequestListener extends HttpResponeListenerImpl<Object> {
    public final String key;
    public final PrevalentViewModel viewModel;

    public StringRequestListener(PrevalentViewModel prevalentViewModel, String str) {
        this.viewModel = prevalentViewModel;
        this.key = str;
    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListenerImpl
    public final void onFailure(String tag, int code, Throwable t) {
        this.viewModel.batchSayHiErrorData.setValue(this.key);
    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListenerImpl
    public final void onSuccess(String tag, Object response) {
        this.viewModel.batchSayHiData.setValue(this.key);
    }
}
