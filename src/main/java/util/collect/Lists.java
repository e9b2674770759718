/*
 * Helpers for null-safe equality and for copying lists with ImmutableList and CopyOnWriteList.
 * immutableCopy returns a read-only snapshot that rejects nulls. copyOf gives a writable list,
 * copying ordinary lists at once and deferring the copy of empty or immutable ones until the first
 * write.
 */
package util.collect;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Lists {

    public static boolean equal(Serializable serializable, Serializable serializable2) {
        // Same reference, including both null, counts as equal; otherwise a null first argument is
        // unequal and the rest is decided by equals.
        if (serializable == serializable2) {
            return true;
        }
        if (serializable == null) {
            return false;
        }
        return serializable.equals(serializable2);
    }

    public static <T> List<T> immutableCopy(String idk, List<T> xxx) {
        if (xxx == null) {
            throw new NullPointerException(idk + " == null");
        }
        if (xxx instanceof CopyOnWriteList) {
            // Unwraps to the current working list, which is still the wrapped list itself if
            // nothing has been written yet.
            xxx = ((CopyOnWriteList) xxx).working;
        }
        // The identity check matches only the shared Collections.emptyList() instance; it and
        // ImmutableList values are returned without copying.
        if (xxx != Collections.emptyList() && !(xxx instanceof ImmutableList)) {
            ImmutableList immutableList = new ImmutableList(xxx);
            if (!immutableList.contains(null)) {
                return immutableList;
            }
            // For example, immutableCopy("tags", list) with a null element throws
            // "tags.contains(null)".
            throw new IllegalArgumentException(idk + ".contains(null)");
        }
        return xxx;
    }

    public static AbstractList copyOf(String str, List list) {
        if (list == null) {
            throw new NullPointerException(str + " == null");
        } else if (list != Collections.emptyList() && !(list instanceof ImmutableList)) {
            return new ArrayList(list);
        } else {
            // Empty and immutable inputs are wrapped rather than copied, and the copy is made on
            // the first write.
            return new CopyOnWriteList(list);
        }
    }

}
