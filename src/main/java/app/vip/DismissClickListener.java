/*
 * Dismisses the given PaySuccessPopup on click, which in turn runs its dismiss listener.
 */
package app.vip;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final PaySuccessPopup popup;

    public DismissClickListener(PaySuccessPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
