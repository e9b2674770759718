// Stand-in for RxLife's RxConverter (library not served): binds streams to a scope.
package com.rxjava.rxlife;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;

public final class RxConverter<T> implements ObservableConverter<T, ObservableLife<T>> {
    public final LifecycleScope scope;

    public RxConverter(LifecycleScope scope) {
        this.scope = scope;
    }

    @Override
    public ObservableLife<T> apply(Observable<T> upstream) {
        return new ObservableLife<>(upstream, scope);
    }
}
