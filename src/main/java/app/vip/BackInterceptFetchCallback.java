/*
 * Receives the result of the back-intercept request and publishes the decoded BackInterceptRe on
 * the view model's backInterceptData, where observers pick it up. Start, finish and failure have
 * empty bodies, so a failed request leaves whatever value was there before.
 */
package app.vip;

import com.spark.chat.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.response.BackInterceptRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class BackInterceptFetchCallback implements HttpResponeListener {

    public final VipViewModel viewModel;

    public BackInterceptFetchCallback(VipViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListener
    public void onFailure(String str, int i, Throwable th) {

    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListener
    public void onFinished() {

    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListener
    public void onStart(String str) {

    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListener
    public void onSuccess(String str, Object obj) {
        // The cast assumes the request was issued with BackInterceptRe as its response type; any
        // other type throws ClassCastException.
        this.viewModel.backInterceptData.setValue((BackInterceptRe) obj);
    }
}
