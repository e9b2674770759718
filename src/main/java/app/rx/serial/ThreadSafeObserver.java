/*
 * Wraps an RxJava Observer so that onNext, onError and onComplete can be called from several
 * threads while downstream receives them one at a time. A thread that finds no emission in
 * progress sets emitting and delivers directly. Other threads add their events to queue under the
 * monitor, and after each onNext the emitting thread drains the queue until it is empty or a
 * terminal event is replayed. After the first terminal event, every later call is dropped, and
 * later errors go to RxJavaPlugins.
 */
package app.rx.serial;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.NotificationLite;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 线程安全注册的Observer
 */
public final class ThreadSafeObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;
    /**
     * Set by onSubscribe. dispose, isDisposed and the null check in onNext all require it to be
     * set.
     */
    public Disposable upstream;
    /**
     * True while one thread owns delivery to downstream. It is read and written only inside
     * synchronized blocks.
     */
    public boolean emitting;
    /**
     * Holds events from other threads during an emission. It is created on demand with chunk
     * capacity 4, and the drain takes it all at once.
     */
    public AppendOnlyLinkedArrayList<Object> queue;
    /**
     * Volatile so the checks before the lock can skip terminated streams without synchronizing.
     * The checks repeated inside the lock settle races.
     */
    public volatile boolean terminated;

    public ThreadSafeObserver(Observer<? super T> actual) {
        this.downstream = actual;
    }

    @Override
    public final void dispose() {
        this.upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final void onNext(T t) {
        if (this.terminated) {
            return;
        }
        // A null item cancels upstream and is reported as an error instead of being forwarded.
        if (t == null) {
            this.upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (this.terminated) {
                return;
            }
            // Another thread is delivering, so the item is queued as a NotificationLite entry for
            // that thread to replay.
            if (this.emitting) {
                AppendOnlyLinkedArrayList<Object> linkedQueue = this.queue;
                if (linkedQueue == null) {
                    linkedQueue = new AppendOnlyLinkedArrayList<>(4);
                    this.queue = linkedQueue;
                }
                linkedQueue.add(NotificationLite.next(t));
                return;
            }
            this.emitting = true;
        }
        this.downstream.onNext(t);
        // 依次发送排队的事件，遇到终止事件时停止
        int stopped;
        do {
            AppendOnlyLinkedArrayList<Object> linkedQueue2;
            // Each pass takes the whole queue and sets the field to null under the lock, so events
            // added during replay go into a new queue for the next pass. emitting is cleared only
            // when a pass finds nothing queued.
            synchronized (this) {
                linkedQueue2 = this.queue;
                stopped = 0;
                if (linkedQueue2 == null) {
                    this.emitting = false;
                    return;
                }
                this.queue = null;
            }
            Observer<? super T> observer = this.downstream;
            // The queue is made of chunks of four items, with slot 4 linking to the next chunk.
            // accept returns true for a terminal event, which stops the drain.
            if (linkedQueue2.accept(observer)) {
                stopped = 1;
            }
        } while (stopped == 0);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onError(Throwable e) {
        // A second terminal event is never delivered. It goes to the global RxJavaPlugins error
        // handler.
        if (this.terminated) {
            RxJavaPlugins.onError(e);
            return;
        }
        boolean alreadyTerminated;
        synchronized (this) {
            if (this.terminated) {
                alreadyTerminated = true;
            } else if (this.emitting) {
                this.terminated = true;
                AppendOnlyLinkedArrayList<Object> linkedQueue = this.queue;
                if (linkedQueue == null) {
                    linkedQueue = new AppendOnlyLinkedArrayList<>(4);
                    this.queue = linkedQueue;
                }
                // 错误事件放在队首
                linkedQueue.setFirst(NotificationLite.error(e));
                return;
            } else {
                // No emission is running, so this thread claims delivery and marks the stream
                // terminated, then delivers the error outside the lock.
                this.terminated = true;
                this.emitting = true;
                alreadyTerminated = false;
            }
        }
        if (alreadyTerminated) {
            RxJavaPlugins.onError(e);
        } else {
            this.downstream.onError(e);
        }
    }

    @Override
    public final void onComplete() {
        if (this.terminated) {
            return;
        }
        synchronized (this) {
            if (this.terminated) {
                return;
            }
            // Completion that arrives during another thread's emission is added behind the queued
            // items, so those items are delivered before it.
            if (this.emitting) {
                AppendOnlyLinkedArrayList<Object> linkedQueue = this.queue;
                if (linkedQueue == null) {
                    linkedQueue = new AppendOnlyLinkedArrayList<>(4);
                    this.queue = linkedQueue;
                }
                linkedQueue.add(NotificationLite.complete());
                return;
            }
            // emitting stays true after termination. Any later call is stopped by the terminated
            // checks before emitting is read.
            this.terminated = true;
            this.emitting = true;
        }
        this.downstream.onComplete();
    }
}
