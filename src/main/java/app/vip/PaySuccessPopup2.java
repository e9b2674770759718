/*
 * Builds the diamond payment-success popup from the pop_diamonds_pay_suc layout. The constructor
 * looks up four required text views: balance, gained amount, tv_ok and timer. It wraps them with
 * the root in a ValueHolder and sets the root as content. Countdown text is then written into the
 * holder's fifth slot.
 */
package app.vip;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.spark.chat.R;
import com.spark.chat.ui.vip.DiamondActivity;
import com.lannelio.woodata.event.PayFinishEvent;
import app.ui.binding.ValueHolder;
import app.util.ViewFinder;

/**
 * Popup shown after a successful diamond payment; when its countdown ends it posts a
 * PayFinishEvent.
 */
public final class PaySuccessPopup2 extends BasePopup {

    public final ValueHolder binding;

    public PaySuccessPopup2(DiamondActivity diamondActivity) {
        super(diamondActivity);
        View viewInflate = LayoutInflater.from(diamondActivity).inflate(R.layout.pop_diamonds_pay_suc, null, false);
        // i is updated before each lookup, so the final throw names the id that failed; a missing
        // tv_ok, for example, yields tv_ok's resource name.
        int i = R.id.tv_diamonds_balance;
        TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tv_diamonds_balance, viewInflate);
        if (textView != null) {
            i = R.id.tv_get_diamonds_num;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tv_get_diamonds_num, viewInflate);
            if (textView2 != null) {
                i = R.id.tv_ok;
                TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.tv_ok, viewInflate);
                if (textView3 != null) {
                    i = R.id.tv_timer;
                    TextView textView4 = (TextView) ViewFinder.findChildViewById(R.id.tv_timer, viewInflate);
                    if (textView4 != null) {
                        // The holder receives the root first, followed by the four views in lookup
                        // order.
                        ValueHolder popDiamondsPaySucBinding = new ValueHolder((RelativeLayout) viewInflate, textView, textView2, textView3, textView4);
                        this.binding = popDiamondsPaySucBinding;
                        setContentView((RelativeLayout) viewInflate);
                        ((TextView) popDiamondsPaySucBinding.fourth).setOnClickListener(new PayPopupCloseListener(this));
                        // This return is the only successful exit; any failed lookup falls through
                        // to the throw below.
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override // app.vip.BasePopup
    public void onCountdownFinished() {
        // Ending the countdown is what posts PayFinishEvent (the screens waiting for the payment listen to it).
        org.greenrobot.eventbus.EventBus.getDefault().post(new PayFinishEvent());
    }

    @Override // app.vip.BasePopup
    public void setCountdownText(String str) {
        ((TextView) this.binding.fifth).setText(str);
    }
}
