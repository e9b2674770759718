package sync;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;

/**
 * Ends the wait for the post-login data sync: every waiting observer is told the sync is over
 * and the list is cleared.
 */
public final class SyncTimeoutTask implements Runnable {
    public final UserSyncState state;

    public SyncTimeoutTask(UserSyncState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        ArrayList<Observer<Void>> waiting = new ArrayList<>(state.observers);
        state.observers.clear();
        for (Observer<Void> observer : waiting) {
            observer.onEvent(null);
        }
    }
}
