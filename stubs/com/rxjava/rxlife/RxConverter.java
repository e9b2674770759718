// Stand-in for RxLife's RxConverter (library not served): binds streams to a scope.
package com.rxjava.rxlife;

public final class RxConverter<T> {
    public final LifecycleScope scope;

    public RxConverter(LifecycleScope scope) {
        this.scope = scope;
    }
}
