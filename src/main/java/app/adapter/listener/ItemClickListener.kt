/*
 * Forwards a click on a whole list row to the adapter's item-click listener, passing the row's
 * data-list index instead of its adapter position.
 */
package app.adapter.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ItemClickListener(val mAdapter: BaseQuickAdapter<*, *>, val mViewHolder: BaseViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val position = mViewHolder.adapterPosition
        // Clicks on a row that has no bound position are dropped.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val listPosition = position - if (mAdapter.hasHeaderLayout()) 1 else 0
        if (mAdapter.getOnItemClickListener() != null) {
            mAdapter.getOnItemClickListener()?.onItemClick(mAdapter, v, listPosition)
        }
    }
}
