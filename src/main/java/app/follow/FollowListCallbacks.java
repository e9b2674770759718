/*
 * One object serves both as the observer of the fetched user list and as the row-tap handler.
 * onChanged stores the list as the fragment's full list, shows it, hides the retry and loading
 * views, and shows the toolbar.
 */
package app.follow;

import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.UserBean;

import java.util.List;

import adapter.listener.ItemChildClickListener;

public final class FollowListCallbacks implements Observer<List<UserBean>>, ItemChildClickListener {
    public final FollowFragment fragment;
    public FollowListCallbacks(FollowFragment context) {
        this.fragment = context;
    }

    @Override
    public final void onPositionChanged(BaseQuickAdapter baseQuickAdapter, int i) {
        // The position indexes the adapter's current data, which may be a filtered list.
        ItInfoActivity.start(fragment.getActivity(), ((UserBean) fragment.adapter.getItem(i)).userStringId);
    }

    @Override
    public final void onChanged(List<UserBean> response) {
        fragment.allUsers = response;
        fragment.adapter.setList(response);
        fragment.binding.pagerHolder.getRoot().setVisibility(View.GONE);
        fragment.binding.filterHolder.container.setVisibility(View.GONE);
        fragment.binding.toolbar.setVisibility(View.VISIBLE);
    }
}
