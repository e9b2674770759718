/*
 * Connects the VipPayDialog to the DiamondActivity's view model. Choosing a pay method sends a
 * create-order request, handled by a CreateOrderCallback. Finishing a Play purchase passes the
 * payload and purchase token to the view model's createOrder.
 */
package app.vip;

import com.spark.chat.ui.vip.DiamondActivity;
import com.spark.chat.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.request.CreateOrderV2Req;
import com.lannelio.woodata.entities.response.CreateOrderV2Re;
import com.lannelio.woodata.entities.response.PayListRe;

import app.billing.VipPayDialog;
import app.http.request.ApiRequests;
import app.util.ViewFinder;

public final class PayCallback implements VipPayDialog.VipPayDialogCallback {

    public final DiamondActivity activity;

    public PayCallback(DiamondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayMethodSelected(String orderId, PayListRe re, String price) {
        VipViewModel viewModel = activity.viewModel;
        // Pairs the order id with the chosen method's id and a signature from ViewFinder.
        CreateOrderV2Req req = new CreateOrderV2Req(orderId, re.id, ViewFinder.getSign());
        ApiRequests helper = ApiRequests.Instance.instance;
        // The callback keeps the method's openWith value, the order id and the price for handling
        // the response.
        CreateOrderCallback listener = new CreateOrderCallback(viewModel, re.openWith, orderId, price);
        helper.api.request("/x3L6n_NEc4iuPsPGQilT1g==/0ioQsDGfIuIbpIZsId8KAmpry5KDmI3mH5GFldoUB9g=", req,
                CreateOrderV2Re.class, listener);
    }

    @Override
    public void onPay(String playLoad, String purchaseToken) {
        activity.viewModel.createOrder(playLoad, purchaseToken);
    }
}
