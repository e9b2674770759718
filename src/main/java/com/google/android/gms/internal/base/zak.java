/*
 * An LruCache of Drawables keyed by any object, holding at most 10 entries because the default
 * entry size counts each entry as one.
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import androidx.collection.LruCache;

public final class zak extends LruCache<Object, Drawable> {
    public zak() {
        super(10);
    }
}
