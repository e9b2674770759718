/*
 * Click handler that dismisses the payment-success popup it holds; PaySuccessPopup2 registers it
 * on one of its views.
 */
package app.vip;

import android.view.View;

public final class PayPopupCloseListener implements View.OnClickListener {
    public final PaySuccessPopup2 popup;

    public PayPopupCloseListener(PaySuccessPopup2 paySuccessPopup2) {
        this.popup = paySuccessPopup2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.popup.dismiss();
    }
}
