// Stand-in for EasyFloat (com.lzf.easyfloat, not served): the app-wide float windows by tag. The app
// only dismisses the call's float window; this keeps the tags that are showing and drops one on dismiss.
package com.lzf.easyfloat;

import java.util.HashSet;
import java.util.Set;

public final class EasyFloat {
    /** Tags of the float windows showing. */
    public static final Set<String> showing = new HashSet<>();

    private EasyFloat() {
    }

    public static void dismissAppFloat(String tag) {
        showing.remove(tag);
    }
}
