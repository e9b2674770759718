/*
 * Shows a payment-success popup built on BasePopup. The constructor inflates its layout, looks up
 * the info, confirm and timer text views, and binds them. The confirm button dismisses the popup.
 * The inherited countdown writes each number through setCountdownText, and every close posts a
 * PayFinishEvent on the default EventBus.
 */
package app.vip;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.spark.chat.R;
import com.spark.chat.ui.vip.VipActivity;
import com.lannelio.woodata.event.PayFinishEvent;

import app.ui.binding.PanelBinding;
import org.greenrobot.eventbus.EventBus;
import app.util.ViewFinder;

public final class PaySuccessPopup extends BasePopup {

    public final PanelBinding binding;

    public PaySuccessPopup(VipActivity activity) {
        super(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_vip_pay_suc, null, false);
        // i tracks which id is being looked up, so the exception below can name the first missing
        // view.
        int i = R.id.tv_info;
        TextView tvInfo = (TextView)ViewFinder.findChildViewById(R.id.tv_info, contentView);
        if (tvInfo != null) {
            i = R.id.tv_sure;
            TextView tvSure = (TextView)ViewFinder.findChildViewById(R.id.tv_sure, contentView);
            if (tvSure != null) {
                i = R.id.tv_timer;
                TextView tvTimer = (TextView)ViewFinder.findChildViewById(R.id.tv_timer, contentView);
                if (tvTimer != null) {
                    // The cast requires the layout's root to be a RelativeLayout.
                    RelativeLayout rootView = (RelativeLayout) contentView;
                    binding = new PanelBinding(rootView, tvInfo, tvSure, tvTimer);
                    setContentView(rootView);
                    tvSure.setOnClickListener(new DismissClickListener(this));
                    return;
                }
            }
        }

        // Reached only when one of the three views is absent; for example, a missing tv_sure
        // yields a message ending in that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(contentView.getResources().getResourceName(i)));
    }

    @Override
    public void onCountdownFinished() {
        // Runs on every dismissal, because BasePopup sends all of them through
        // onCountdownFinished.
        EventBus.getDefault().post(new PayFinishEvent());
    }

    @Override
    public void setCountdownText(String text) {
        ((TextView) binding.listView).setText(text);
    }

}
