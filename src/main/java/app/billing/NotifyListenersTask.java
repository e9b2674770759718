/*
 * Runnable that calls onFailure on every PayListener in the manager's listener list, in list
 * order, on whichever thread runs it.
 */
package app.billing;

import java.util.ArrayList;

public final class NotifyListenersTask implements Runnable {
    public final GooglePayManager manager;

    public NotifyListenersTask(GooglePayManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        for (GooglePayManager.PayListener listener : (ArrayList<GooglePayManager.PayListener>) this.manager.listeners) {
            listener.onFailure();
        }
    }
}
