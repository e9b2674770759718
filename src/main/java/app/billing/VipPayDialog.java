package app.billing;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannelio.woodata.entities.response.GoodsRe;
import com.lannelio.woodata.entities.response.PayListRe;

import java.util.List;

import app.imageload.ImageLoader;

/**
 * Pay method choice for one goods: Google Play, or one of the backend's web pay types (shown by
 * their icons). The choice goes to the callback and closes the popup.
 */
public final class VipPayDialog {
    public interface VipPayDialogCallback {
        /** A web pay type: the order is created for it and its page opened. */
        void onPayMethodSelected(String goodsId, PayListRe payListRe, String price);

        /** Google Play. */
        void onPay(String goodsId, String payType);
    }

    public final Activity activity;
    public final PopupWindow popup;

    public VipPayDialog(Activity activity, GoodsRe goods, List<PayListRe> payList, VipPayDialogCallback callback) {
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView google = new TextView(activity);
        google.setText("Google Play");
        google.setPadding(32, 32, 32, 32);
        root.addView(google);
        popup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        google.setOnClickListener(v -> {
            popup.dismiss();
            callback.onPay(goods.goodsId, "googlepay");
        });
        for (PayListRe re : payList) {
            ImageView icon = new ImageView(activity);
            icon.setPadding(32, 32, 32, 32);
            ImageLoader.load(activity, re.icon, icon);
            icon.setOnClickListener(v -> {
                popup.dismiss();
                callback.onPayMethodSelected(goods.goodsId, re, goods.price);
            });
            root.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
        }
    }

    public void show() {
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
