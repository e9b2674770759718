/*
 * Appends items into linked fixed-size blocks, with no read or remove path here; size counts only
 * the tail block's filled slots, so it wraps from 4 back to 1.
 */
package app.collection;

/**
 * 由长度为5的数组块串成的链表
 * 每块前4格存放元素, 最后一格存放指向下一块的引用
 * 当前块写满4个元素时, 新建一个块并链接到当前块末尾
 */
public final class BlockList<T> {

    public final Object[] firstBlock = new Object[5];

    public Object[] tailBlock = firstBlock;

    public int size = 0;

    public final void add(T obj) {
        int size = this.size;
        if (size == 4) {
            Object[] arrayOfNulls = new Object[5];
            tailBlock[4] = arrayOfNulls;
            tailBlock = arrayOfNulls;
            size = 0;
        }

        tailBlock[size] = obj;
        this.size = size + 1;
    }
}
