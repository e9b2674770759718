/*
 * Makes a scheduled Runnable disposable by holding its Future in an AtomicReference, where
 * FINISHED and DISPOSED are terminal values. If dispose runs before setFuture, the reference
 * already holds DISPOSED, and setFuture cancels the incoming Future instead of storing it.
 * Cancellation interrupts only when the caller is not the runner thread, so a task disposing
 * itself is not interrupted.
 */
package app.rx.disposable;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

public abstract class FutureDisposable extends AtomicReference<Future<?>> implements Disposable {

    private static final long serialVersionUID = 1811839108042568751L;

    // 标记任务已结束或已取消的哨兵值
    public static final FutureTask<Void> FINISHED = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);
    public static final FutureTask<Void> DISPOSED = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);

    public final Runnable runnable;

    public Thread runner;

    public FutureDisposable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        Future<?> future = get();
        // A terminal value is left untouched. A null reference is still swapped to DISPOSED, with
        // no Future to cancel yet.
        if (future != FINISHED && future != DISPOSED && compareAndSet(future, DISPOSED) && future != null) {
            future.cancel(runner != Thread.currentThread());
        }
    }

    public Runnable getWrappedRunnable() {
        return this.runnable;
    }

    @Override
    public final boolean isDisposed() {
        Future<?> future = get();
        // A task that reached FINISHED also counts as disposed.
        return future == FINISHED || future == DISPOSED;
    }

    public final void setFuture(Future<?> future) {
        Future<?> current;
        do {
            current = get();
            // Once FINISHED, a late Future is neither stored nor cancelled.
            if (current == FINISHED) {
                return;
            }
            if (current == DISPOSED) {
                future.cancel(runner != Thread.currentThread());
                return;
            }
        } while (!compareAndSet(current, future));
    }

}
