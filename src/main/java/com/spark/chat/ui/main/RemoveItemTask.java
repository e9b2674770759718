/*
 * Runnable that removes one row from a VideoFragment's adapter and tells the RecyclerView which
 * row went.
 */
package com.spark.chat.ui.main;


public final class RemoveItemTask implements Runnable {

    public final VideoFragment fragment;
    public final int position;

    public RemoveItemTask(VideoFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {

        // The position must still be within the data, or the remove throws
        // IndexOutOfBoundsException.
        this.fragment.adapter.getData().remove(this.position);
        // notifyItemRemoved updates and animates only that row rather than rebinding the whole
        // list.
        this.fragment.adapter.notifyItemRemoved(this.position);
    }
}
