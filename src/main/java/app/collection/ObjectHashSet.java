/*
 * Keeps a set of distinct, non-null objects in one power-of-two table. add places a value at its
 * mixed-hash slot or the next free slot, and rebuilds a larger table once size reaches threshold.
 * shiftAfterRemove repairs probe chains after a removal and shares size with add.
 */
package app.collection;

/**
 *
 * @param <T>
 * 类似于java中的hashMap, 但是只有key没有value, 相当于HashSet
 * 可以扩容, 容量为2的幂, 扩容时翻倍
 * 哈希值用乘数 -1640531527(0x9e3779b9, 2654435769)
 * 解决冲突用线性探索
 */
public final class ObjectHashSet<T> {
    public T[] table;
    public int size;
    public int mask;
    public int threshold;

    public ObjectHashSet() {
        // numberOfLeadingZeros(15) is 28, so capacity is 1 << 4 = 16, which gives mask 15 and
        // threshold 12.
        int nextSize = 1 << 32 - Integer.numberOfLeadingZeros(15);
        mask = nextSize - 1;
        threshold = (int) ((float) nextSize * 0.75f);
        table = (T[])new Object[nextSize];
    }

    public final void add(Object value) {
        T[] table = this.table;
        int mask = this.mask;
        int hash = value.hashCode() * 0x9E3779B9;

        int index = mask & (hash ^ hash >>> 16);
        T occupied = table[index];
        // A null value has already thrown at hashCode above. Probing stops at the first empty
        // slot, and an equal entry means the value is present, so nothing changes.
        if (occupied != null) {
            if (occupied.equals(value)) {
                return;
            }
            while (true) {
                index = (index + 1) & mask;
                occupied = table[index];
                if (occupied == null) {
                    break;
                }
                if (occupied.equals(value)) {
                    return;
                }
            }
        }

        table[index] = (T) value;
        int size = this.size + 1;
        this.size = size;
        // Example: the 12th distinct add into 16 slots reaches threshold 12, and the table grows
        // to 32 slots with threshold 24.
        if (size >= this.threshold) {
            // double the capacity and reinsert every element
            T[] oldTable = this.table;
            int oldCapacity = oldTable.length;
            int newCapacity = oldCapacity << 1;
            int newMask = newCapacity - 1;
            Object[] newTable = new Object[newCapacity];
            int remaining = size;
            while (remaining-- != 0) {
                Object entry;
                // Walks old slots from the top down, skipping empties, and takes exactly size
                // entries, so size must equal the number of occupied slots.
                do {
                    oldCapacity--;
                    entry = oldTable[oldCapacity];
                } while (entry == null);
                int entryHash = entry.hashCode() * 0x9E3779B9;
                int slot = newMask & (entryHash ^ entryHash >>> 16);
                if (newTable[slot] != null) {
                    do {
                        slot = (slot + 1) & newMask;
                    } while (newTable[slot] != null);
                }
                newTable[slot] = oldTable[oldCapacity];
            }
            this.mask = newMask;
            this.threshold = (int) ((float) newCapacity * 0.75f);
            this.table = (T[]) newTable;
        }
    }

    /**
     * previousIndex is the vacated slot, and the caller passes the current mask and table. Each
     * later entry moves into the gap unless its home slot lies cyclically in (gap, index]; the
     * moved entry's slot becomes the new gap. The scan ends at the first null, which clears the
     * last gap. Example with mask 15: the gap is at 5 and slot 6 holds an entry whose home is 5,
     * so that entry moves to 5 and the gap becomes 6.
     */
    public final void shiftAfterRemove(int previousIndex, int mask, Object[] tab) {
        size--;
        int index = previousIndex + 1;
        while (true) {
            index &= mask;
            Object occupied = tab[index];
            if (occupied == null) {
                tab[previousIndex] = null;
                return;
            }
            int hash = occupied.hashCode() * 0x9E3779B9;
            int slot = (hash ^ hash >>> 16) & mask;

            if (previousIndex <= index ?
                    previousIndex >= slot || slot > index :
                    previousIndex >= slot && slot > index
            ) {
                tab[previousIndex] = occupied;
                previousIndex = index;
            }
            index++;
        }
    }
}
