/*
 * Forwards a click on a child view of a list row to the adapter's item-child-click listener,
 * passing the row's index in the data list.
 */
package app.adapter.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ItemChildClickListener(val mAdapter: BaseQuickAdapter<*, *>, val mViewHolder: BaseViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val position = mViewHolder.adapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // A header takes adapter position 0, so with a header, position 3 becomes data index 2.
        val listPosition = position - if (mAdapter.hasHeaderLayout()) 1 else 0
        if (mAdapter.getOnItemChildClickListener() != null) {
            mAdapter.getOnItemChildClickListener()?.onItemChildClick(mAdapter, v, listPosition)
        }
    }
}
