// Stand-in for RxLife's LifecycleScope (library not served): a scope that ends when the given
// lifecycle reaches the given event.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;

public final class LifecycleScope {
    public final Lifecycle lifecycle;
    public final Lifecycle.Event event;

    public LifecycleScope(Lifecycle lifecycle, Lifecycle.Event event) {
        this.lifecycle = lifecycle;
        this.event = event;
    }
}
