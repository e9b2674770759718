package refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * A pull-to-refresh listener that needs no layout argument: the refresh layout's answer calls
 * onRefresh().
 */
public interface RefreshCallback extends OnRefreshListener {
    void onRefresh();

    @Override
    default void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onRefresh();
    }
}
