/*
 * Runnable that delivers one verified server response to every PayListener in the manager's list
 * through onSuccess; PurchaseVerifyCallback posts it to the manager's main-thread handler.
 */
package app.billing;

import com.lannelio.woodata.entities.response.GoogleRe;

import java.util.ArrayList;

/**
 * 通知支付成功
 */
public final class NotifySuccessTask implements Runnable {
    public final GooglePayManager manager;
    public final GoogleRe response;

    public NotifySuccessTask(GooglePayManager manager, GoogleRe response) {
        this.manager = manager;
        this.response = response;
    }

    @Override
    public final void run() {
        for (GooglePayManager.PayListener listener : (ArrayList<GooglePayManager.PayListener>) this.manager.listeners) {
            listener.onSuccess(this.response);
        }
    }
}
