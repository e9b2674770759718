/*
 * Click handler that dismisses the payment-failure popup it was built with; PayFailPopup attaches
 * it to its tv_ok view.
 */
package app.vip;

import android.view.View;

public final class PayFailCloseListener implements View.OnClickListener {
    public final PayFailPopup popup;

    public PayFailCloseListener(PayFailPopup payFailPopup) {
        this.popup = payFailPopup;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.popup.dismiss();
    }
}
