package util.collect;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

/**
 * Wraps a list and reads straight from it until the first add, remove or set. That call copies the
 * list into a private ArrayList, and every later operation uses the copy, so this class never
 * changes the wrapped list. It serializes as a plain ArrayList of the current contents.
 */
public final class CopyOnWriteList<T> extends AbstractList<T> implements RandomAccess, Serializable {

    public final List<T> backing;
    public List<T> working;

    public CopyOnWriteList(List<T> list) {
        this.backing = list;
        this.working = this.backing;
    }

    public void add(int index, T zzz) {
        // The identity check means the copy is made once, on the first write only.
        if (this.working == this.backing) {
            this.working = new ArrayList(this.backing);
        }
        this.working.add(index, zzz);
    }

    public T get(int index) {
        return this.working.get(index);
    }

    public T remove(int index) {
        if (this.working == this.backing) {
            this.working = new ArrayList(this.backing);
        }
        return this.working.remove(index);
    }

    public T set(int index, T zzz) {
        if (this.working == this.backing) {
            this.working = new ArrayList(this.backing);
        }
        return this.working.set(index, zzz);
    }

    public int size() {
        return this.working.size();
    }

    /**
     * Deserializing gives back an ArrayList, not a CopyOnWriteList.
     */
    private Object writeReplace() {
        return new ArrayList(this.working);
    }
}
