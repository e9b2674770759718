/*
 * A Runnable that defers one of two calls, chosen by the kind code a: 0 hands b and c to
 * ComponentRuntime.c as a LazySet and a Provider, and any other value hands them to EventBus.a as
 * a map entry and an event.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class g_2 implements Runnable {

    // Selects which action run() performs with b and c.
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * The parameters named a and b land in fields b and c, and the kind comes first here, unlike
     * d, which takes it last.
     */
    public g_2(int k, Object a, Object b) {
        this.a = k;
        this.b = a;
        this.c = b;
    }

    @Override
    public final void run() {
        // b and c are cast only here, so a mismatched pair given to the constructor fails with
        // ClassCastException when run() executes, not when the object is built.
        switch (a) {
            case 0:
                ComponentRuntime.c((LazySet) b, (Provider) c);
                break;
            default:
                EventBus.a((Map.Entry) b, (Event) c);
                break;
        }
    }
}
