/*
 * Popup shown after a failed payment, built on BasePopup from the pop_pay_fail layout. The
 * constructor inflates the layout, requires the tv_ok and tv_timer children, wraps them in an
 * EmptyBinding and sets the root as content. It then wires tv_ok to dismiss the popup. Countdown
 * text goes into the binding, and the end of the countdown triggers nothing further.
 */
package app.vip;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import j8.BaseObservingActivity;
import com.spark.chat.R;
import app.ui.binding.EmptyBinding;
import app.util.ViewFinder;

public final class PayFailPopup extends BasePopup {

    public final EmptyBinding binding;

    public PayFailPopup(BaseObservingActivity baseObservingActivity) {
        super(baseObservingActivity);
        View viewInflate = LayoutInflater.from(baseObservingActivity).inflate(R.layout.pop_pay_fail, null, false);
        // i always holds the id currently being looked up, so each exception names the first view
        // that is missing from the layout.
        int i = R.id.tv_ok;
        TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tv_ok, viewInflate);
        if (textView != null) {
            i = R.id.tv_timer;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tv_timer, viewInflate);
            if (textView2 != null) {
                EmptyBinding emptyBinding = new EmptyBinding((RelativeLayout) viewInflate, textView, textView2);
                this.binding = emptyBinding;
                setContentView((RelativeLayout) viewInflate);
                textView.setOnClickListener(new PayFailCloseListener(this));
            } else {
                // A missing required view aborts construction, so a partly bound popup is never
                // returned.
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
        }
    }

    @Override // app.vip.BasePopup
    public void setCountdownText(String str) {
        ((TextView) this.binding.divider).setText(str);
    }

    @Override // app.vip.BasePopup
    public void onCountdownFinished() {

    }
}
