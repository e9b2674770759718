/*
 * Lazily creates one shared instance with double-checked locking, and holds a CompositeDisposable
 * that release disposes and then clears.
 */
package app.call2;

import io.reactivex.disposables.CompositeDisposable;

public final class SwTokenManager {

    public static volatile SwTokenManager instance;

    public CompositeDisposable disposables = null;

    /**
     * The volatile field lets the second null check inside the lock see an instance published by
     * another thread.
     */
    public static SwTokenManager getInstance() {
        if (instance == null) {
            synchronized (SwTokenManager.class) {
                if (instance == null) {
                    instance = new SwTokenManager();
                }
            }
        }
        return instance;
    }

    public void release() {
        CompositeDisposable current = this.disposables;
        releaseBlock:
        {
            if (current != null && !current.isDisposed()) {
                // Disposes the pending tasks (the container detaches them under its lock).
                current.dispose();
            }
        }
        // The field is cleared in every case, so a later release finds null and does nothing.
        this.disposables = null;
    }
}
