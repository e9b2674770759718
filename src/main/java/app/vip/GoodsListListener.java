/*
 * Feeds a VipViewModel from a goods-list request: start is reported to the view model, a
 * successful list goes to goodsList, and a failure is wrapped as ErrorData in goodsError.
 */
package app.vip;

import com.spark.chat.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.GoodsRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public final class GoodsListListener implements HttpResponeListener {

    public final VipViewModel viewModel;

    public GoodsListListener(VipViewModel vipViewModel) {
        this.viewModel = vipViewModel;
    }

    @Override
    public void onStart(String url) {
        this.viewModel.onRequestStart(url);
    }

    @Override
    public void onSuccess(String url, Object object) {
        List<GoodsRe> list = (List<GoodsRe>) object;
        // LiveData.setValue must be called on the main thread, so this callback has to be
        // delivered there.
        this.viewModel.goodsList.setValue(list);
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable th) {
        // The error keeps the code, the throwable's message and the requested url.
        this.viewModel.goodsError.setValue(new ErrorData(errorCode, th.getMessage(), url));
    }

    @Override
    public void onFinished() {
    }

}
