/*
 * Turns choices made in the VIP pay dialog into order requests. For a selected pay method, it
 * builds a CreateOrderV2Req from the method string, the pay entry id and a signature. It posts
 * that request with a CreateOrderCallback carrying the entry's openWith. The plain pay path goes
 * through the view model's createOrder instead.
 */
package app.vip;

import com.spark.chat.ui.vip.VipActivity;
import com.spark.chat.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.request.CreateOrderV2Req;
import com.lannelio.woodata.entities.response.CreateOrderV2Re;
import com.lannelio.woodata.entities.response.PayListRe;
import app.http.request.ApiRequests;
import app.billing.VipPayDialog;
import app.util.ViewFinder;

public final class VipPayListener implements VipPayDialog.VipPayDialogCallback {

    public final VipActivity activity;

    public VipPayListener(VipActivity activity) {
        this.activity = activity;
    }

    @Override // app.billing.VipPayDialog.VipPayDialogCallback
    public void onPayMethodSelected(String str, PayListRe payListRe, String str2) {
        VipViewModel viewModel = this.activity.viewModel;
        long j = payListRe.id;
        String signUsingApp = ViewFinder.getSign();
        int i = payListRe.openWith;
        CreateOrderV2Req createOrderV2Req = new CreateOrderV2Req(str, j, signUsingApp);
        ApiRequests api = ApiRequests.Instance.instance;
        // str becomes the order key and str2 the source tag that CreateOrderCallback logs on
        // success, and openWith later decides how the payment page opens.
        CreateOrderCallback createOrderCallback = new CreateOrderCallback(viewModel, i, str, str2);
        // 这里是创建付款支付
        api.api.post("/x3L6n_NEc4iuPsPGQilT1g==/0ioQsDGfIuIbpIZsId8KAmpry5KDmI3mH5GFldoUB9g=", createOrderV2Req, CreateOrderV2Re.class, createOrderCallback);
    }

    @Override // app.billing.VipPayDialog.VipPayDialogCallback
    public void onPay(String str, String str2) {
        this.activity.viewModel.createOrder(str, str2);
    }
}
