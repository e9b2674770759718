/*
 * Redeclares the library's item-child click callback, taking a raw BaseQuickAdapter, the clicked
 * child view and the item position.
 */
package adapter.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ItemChildClickAdapter extends com.chad.library.adapter.base.listener.OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
