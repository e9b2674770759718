/*
 * Callback that reports an adapter together with a new item position.
 */
package adapter.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ItemChildClickListener {
    void onPositionChanged(BaseQuickAdapter adapter, int position);
}
