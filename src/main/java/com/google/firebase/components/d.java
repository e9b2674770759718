/*
 * A Provider whose get() picks one of two lookups by the kind code a: 0 passes b as a String to
 * ComponentDiscovery.a, and any other value passes b as a Context to DefaultHeartBeatInfo.c.
 */
package com.google.firebase.components;

import android.content.Context;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;
import com.google.firebase.inject.Provider;

public final class d implements Provider {

    // Selects which value get() produces from b.
    public final int a;
    public final Object b;

    public d(Object p, int k) {
        this.a = k;
        this.b = p;
    }

    @Override
    public final Object get() {
        switch (a) {
            case 0:
                // The value is computed again on every get() call; nothing in this class caches
                // it.
                return ComponentDiscovery.a((String) b);
            default:
                return DefaultHeartBeatInfo.c((Context) b);
        }
    }
}
