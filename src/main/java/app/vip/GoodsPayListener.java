/*
 * Finishes the goods load that GoodsListener starts. It holds the goods response from the first
 * request and, when the pay-type list arrives, combines both into one GoodsAndPayTypeBean for the
 * VipViewModel. Failure goes to the view model's shared failure handler; start and finish do
 * nothing here.
 */
package app.vip;

import com.spark.chat.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.GoodsAndPayTypeBean;
import com.lannelio.woodata.entities.response.GoodReV2;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public final class GoodsPayListener implements HttpResponeListener {

    public final VipViewModel model;
    /**
     * Goods response captured from the first request.
     */
    public final GoodReV2 goodsData;

    public GoodsPayListener(VipViewModel model, GoodReV2 goodsData) {
        this.model = model;
        this.goodsData = goodsData;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onSuccess(String url, Object object) {
        List<PayListRe> payListRe = (List<PayListRe>) object;
        GoodsAndPayTypeBean bean = new GoodsAndPayTypeBean();
        bean.goodReV2 = goodsData;
        bean.payListReList = payListRe;
        // Goods and pay types reach the view model together in one bean.
        model.onGoodsAndPayTypeLoaded(bean);
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable th) {
        model.onRequestFailure(errorCode, th.getMessage(), url);
    }

    @Override
    public void onFinished() {

    }
}
