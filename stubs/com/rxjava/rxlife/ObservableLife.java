// Stand-in for RxLife's ObservableLife (library not served): a stream whose subscription is
// disposed when its scope's lifecycle reaches the scope's event.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleScope scope;

    ObservableLife(Observable<T> upstream, LifecycleScope scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Disposable disposable = upstream.subscribe(onNext, onError);
        scope.lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == scope.event) {
                    source.getLifecycle().removeObserver(this);
                    disposable.dispose();
                }
            }
        });
        return disposable;
    }
}
