/*
 * Observer that opens the payment page for a newly created v2 order. It hides the loading
 * indicator, then opens paymentUrl either through Chrome's intent dispatcher, when openWith is 2,
 * or in the in-app HtmlActivity. It finally posts a StartCodaEvent on the default EventBus.
 */
package app.vip;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.spark.chat.ui.vip.VipActivity;
import com.spark.chat.ui.webview.HtmlActivity;
import com.lannelio.woodata.entities.response.CreateOrderV2Re;
import com.lannelio.woodata.event.StartCodaEvent;

public final class CreateOrderV2Observer implements Observer {
    public final VipActivity activity;

    public CreateOrderV2Observer(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object o) {
        CreateOrderV2Re createOrderV2Re = (CreateOrderV2Re) o;
        VipActivity vipActivity = this.activity;
        vipActivity.dismissLoading();
        // openWith 2: open the payment page in Chrome, falling back to the in-app web page
        if (createOrderV2Re.openWith == 2) {
            Uri parse = Uri.parse(createOrderV2Re.paymentUrl);
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.addFlags(268435457);
            // Naming Chrome's component explicitly makes startActivity throw if Chrome is absent
            // or cannot take the intent. The catch turns that into the in-app fallback, so the
            // user still reaches the page.
            try {
                intent.setClassName("com.android.chrome", "com.google.android.apps.chrome.IntentDispatcher");
                vipActivity.startActivity(intent);
            } catch (Exception unused) {
                HtmlActivity.start(vipActivity.activity, createOrderV2Re.paymentUrl);
            }
        } else {
            HtmlActivity.start(vipActivity.activity, createOrderV2Re.paymentUrl);
        }
        // Posted after either branch, once the page launch has been attempted.
        org.greenrobot.eventbus.EventBus.getDefault().post(new StartCodaEvent());
    }
}
