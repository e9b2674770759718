package app.pool;

/**
 * Pool bookkeeping of a pooled object: FactoryPools sets released on release and clears it on
 * acquire.
 */
public final class PoolState {
    public static final class ReleaseFlag {
        public volatile boolean released;
    }
}
