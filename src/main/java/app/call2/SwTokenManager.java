package app.call2;

import app.collection.ObjectHashSet;

public final class SwTokenManager {

    public static volatile SwTokenManager instance;

    public z8.a_2 disposables = null;

    /**
     * volatile together with the second null check under the lock keeps a single instance when
     * threads race.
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
        z8.a_2 current = this.disposables;
        releaseBlock:
        {
            // b is checked again under the lock because it may change between the first check and
            // taking the lock.
            if (current != null && !current.b) {
                // Detach the pending tasks under the lock and dispose them outside of it.
                ObjectHashSet<z8.b_2> resources;
                synchronized (current) {
                    if (current.b) {
                        break releaseBlock;
                    }
                    resources = current.a;
                    current.a = null;
                }
                z8.a_2.c(resources);
            }
        }
        // Cleared on every path, including the early break.
        this.disposables = null;
    }
}
