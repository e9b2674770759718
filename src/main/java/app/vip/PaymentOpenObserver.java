/*
 * Opens the payment page for a newly created order on the DiamondActivity. It hides the loading
 * indicator. For openWith 2 it tries to open the URL in Chrome and falls back to the in-app
 * HtmlActivity if that start fails; any other value goes straight to HtmlActivity. Afterwards a
 * StartCodaEvent is posted on the default EventBus.
 */
package app.vip;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.spark.chat.ui.vip.DiamondActivity;
import com.spark.chat.ui.webview.HtmlActivity;
import com.lannelio.woodata.entities.response.CreateOrderV2Re;
import com.lannelio.woodata.event.StartCodaEvent;

import org.greenrobot.eventbus.EventBus;

public final class PaymentOpenObserver implements Observer {
    public final DiamondActivity activity;

    public PaymentOpenObserver(DiamondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        var createOrderRe = (CreateOrderV2Re) t;
        activity.dismissLoading();
        if (createOrderRe.openWith == 2) {
            // Prefer Chrome for the payment page, fall back to the in-app web view
            Uri uri = Uri.parse(createOrderRe.paymentUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                // Naming Chrome's dispatcher class makes startActivity throw when Chrome is not
                // installed, which leads to the fallback.
                intent.setClassName("com.android.chrome", "com.google.android.apps.chrome.IntentDispatcher");
                activity.startActivity(intent);
            } catch (Exception e) {
                // HtmlActivity.start receives activity.activity rather than the DiamondActivity
                // itself.
                HtmlActivity.start(activity.activity, createOrderRe.paymentUrl);
            }
        } else {
            HtmlActivity.start(activity.activity, createOrderRe.paymentUrl);
        }
        // The event is posted whichever page was opened.
        EventBus.getDefault().post(new StartCodaEvent());
    }
}
