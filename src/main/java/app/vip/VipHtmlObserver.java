/*
 * Observer that opens a delivered URL string in HtmlActivity from the VIP activity's context, then
 * posts a StartCodaEvent. These are the same two steps DiamondHtmlObserver takes for the diamond
 * screen.
 */
package app.vip;

import androidx.lifecycle.Observer;

import com.spark.chat.ui.vip.VipActivity;
import com.spark.chat.ui.webview.HtmlActivity;
import com.lannelio.woodata.event.StartCodaEvent;

public final class VipHtmlObserver implements Observer {
    public final VipActivity activity;

    public VipHtmlObserver(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        final String str = (String) obj;
        final VipActivity vipActivity = this.activity;
        HtmlActivity.start(vipActivity.activity, str);
        org.greenrobot.eventbus.EventBus.getDefault().post(new StartCodaEvent());
    }
}
