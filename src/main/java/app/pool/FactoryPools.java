/*
 * Wraps an androidx SimplePool so that acquire never comes back empty: when the pool holds
 * nothing, a Factory builds a fresh instance. Objects that implement Poolable get their release
 * flag cleared on acquire and set on release. The Resetter runs before an instance goes back to
 * the underlying pool. createPool puts this together with a bounded SimplePool and a resetter that
 * does nothing.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

public final class FactoryPools {
    /**
     * Shared resetter that leaves released instances unchanged; createPool always uses it.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object instance) {
        }
    };

    // Pool that creates instances on demand and tracks their released state
    public static final class SynchronizedPool<T extends Object> implements Pool<T> {
        public final Pool<T> delegate;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public SynchronizedPool(SimplePool pool, Factory factory, Resetter resetter) {
            this.delegate = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // The delegate returns null when it holds no instance, which triggers creation below.
            T instance = this.delegate.acquire();
            if (instance == null) {
                instance = this.factory.create();
                // Level 2 is Log.VERBOSE, so creation is logged only when verbose logging is
                // enabled for the "FactoryPools" tag.
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + instance.getClass());
                }
            }
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().released = false;
            }
            return instance;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().released = true;
            }
            // Reset runs before the instance is offered back to the delegate, even when the
            // delegate then refuses it.
            resetter.reset(instance);
            // SimplePool returns false when it already holds maxSize instances, and the instance
            // is dropped while still flagged as released. It throws IllegalStateException if the
            // same instance is already in the pool.
            return this.delegate.release(instance);
        }
    }

    /**
     * maxSize caps how many released instances are kept; SimplePool rejects a maxSize of zero or
     * less with IllegalArgumentException.
     */
    public static SynchronizedPool createPool(int maxSize, Factory factory) {
        SimplePool pool = new SimplePool(maxSize);
        Resetter resetter = NO_OP_RESETTER;
        return new SynchronizedPool(pool, factory, resetter);
    }

    public interface Factory<T extends Object> {
        T create();
    }

    public interface Poolable {
        PoolState.ReleaseFlag getPoolState();
    }

    public interface Resetter<T extends Object> {
        void reset(T instance);
    }
}
