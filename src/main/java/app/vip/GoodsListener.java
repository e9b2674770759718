/*
 * Runs the first step of a two-step load. A successful goods response is not published here;
 * instead it triggers a request for the pay-type list, and GoodsPayListener carries the goods data
 * so both reach the VipViewModel together. Start and failure are forwarded to the view model.
 */
package app.vip;

import com.spark.chat.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.response.GoodReV2;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.http.request.ApiRequests;

public final class GoodsListener extends HttpResponeListenerImpl {
    public final VipViewModel viewModel;

    public GoodsListener(VipViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String url, Object object) {
        var re = (GoodReV2) object;
        // Load the pay types next, then deliver both together
        ApiRequests helper = ApiRequests.Instance.instance;
        GoodsPayListener listener = new GoodsPayListener(viewModel, re);
        // A bare Object is sent as the request body, and the response is parsed as a list of
        // PayListRe.
        helper.api.postForList("/x3L6n_NEc4iuPsPGQilT1g==/6t4euKLvI_dyAp8lMA0Gxg==", new Object(), PayListRe.class,
                listener);
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable th) {
        // On failure the pay-type request is never sent.
        viewModel.onRequestFailure(errorCode, th.getMessage(), url);
    }

    @Override
    public void onStart(String url) {
        viewModel.onRequestStart(url);
    }

    @Override
    public void onFinished() {
    }
}
