/*
 * Observer that opens a delivered URL string in HtmlActivity from the diamond activity's context,
 * then posts a StartCodaEvent on the default EventBus.
 */
package app.vip;

import androidx.lifecycle.Observer;

import com.spark.chat.ui.vip.DiamondActivity;
import com.spark.chat.ui.webview.HtmlActivity;
import com.lannelio.woodata.event.StartCodaEvent;

public final class DiamondHtmlObserver implements Observer {
    public final DiamondActivity activity;

    public DiamondHtmlObserver(DiamondActivity diamondActivity) {
        this.activity = diamondActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        final String str = (String) obj;
        final DiamondActivity diamondActivity = this.activity;
        HtmlActivity.start(diamondActivity.activity, str);
        org.greenrobot.eventbus.EventBus.getDefault().post(new StartCodaEvent());
    }
}
