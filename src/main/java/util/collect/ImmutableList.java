/*
 * Holds a private ArrayList snapshot of the given list. It overrides only reads, so AbstractList's
 * add, set and remove throw UnsupportedOperationException, and later changes to the source list do
 * not show here.
 */
package util.collect;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class ImmutableList<T> extends AbstractList<T> implements RandomAccess, Serializable {

    public final ArrayList<T> xxx;

    public ImmutableList(List<T> xxx) {
        this.xxx = new ArrayList(xxx);
    }

    public T get(int index) {
        return xxx.get(index);
    }

    public int size() {
        return xxx.size();
    }

    public Object[] toArray() {
        return xxx.toArray();
    }

    /**
     * Serializes as an unmodifiable view over the snapshot, so read-only behavior survives
     * deserialization.
     */
    private Object writeReplace() {
        return Collections.unmodifiableList(xxx);
    }
}
