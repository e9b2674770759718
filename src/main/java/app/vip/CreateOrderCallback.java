/*
 * Callback for the create-order-v2 request. Start and failure are forwarded to the view model's
 * shared notify methods. On success, the response is tagged with the openWith value captured when
 * the order was made and published through createOrderV2Data, and then a purchase is logged with
 * the order key and source tag.
 */
package app.vip;

import analytics.AnalyticsLogger;
import com.spark.chat.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.response.CreateOrderV2Re;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class CreateOrderCallback extends HttpResponeListenerImpl {

    public final VipViewModel viewModel;

    /**
     * Written onto the response in onSuccess, where CreateOrderV2Observer reads it to choose how
     * to open the payment page.
     */
    public final int openWith;

    public final String orderKey;

    public final String sourceTag;

    public CreateOrderCallback(VipViewModel viewModel, int i, String str, String str2) {
        this.viewModel = viewModel;
        this.openWith = i;
        this.orderKey = str;
        this.sourceTag = str2;
    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListenerImpl
    public void onFailure(String str, int i, Throwable th) {
        // Assumes a non-null throwable, because its message is read directly.
        this.viewModel.notifyFailure(i, th.getMessage(), str);
    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListenerImpl
    public void onStart(String str) {
        this.viewModel.notifyStart(str);
    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListenerImpl
    public void onSuccess(String str, Object obj) {
        CreateOrderV2Re createOrderV2Re = (CreateOrderV2Re) obj;
        createOrderV2Re.openWith = this.openWith;
        this.viewModel.createOrderV2Data.setValue(createOrderV2Re);
        AnalyticsLogger.AnalyticsTracker.INSTANCE.logPurchase(this.orderKey, this.sourceTag);
    }
}
