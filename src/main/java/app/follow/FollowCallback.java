package app.follow;

import android.view.View;
import android.widget.Toast;

import com.spark.chat.R;
import com.lannelio.woodata.entities.UserBean;

import app.util.helper.ListenerRegistry;

import app.util.ToastUtil;

/**
 * position is fixed at request time. A list reload or filter before the reply shifts which item
 * gets marked as followed.
 */
public final class FollowCallback implements ListenerRegistry.PrimaryResultListener {
    public final FollowFragment fragment;
    public final int position;

    public FollowCallback(FollowFragment fragment, int context_position) {
        this.fragment = fragment;
        this.position = context_position;
    }

    @Override
    public final void onFailure() {
        // Hides the container on failure as well as on success.
        fragment.binding.filterHolder.container.setVisibility(View.GONE);
        ToastUtil.show(R.string.follow_error, Toast.LENGTH_SHORT);
    }

    @Override
    public final void onSuccess() {
        ToastUtil.show(R.string.follow_suc, Toast.LENGTH_SHORT);
        fragment.binding.filterHolder.container.setVisibility(View.GONE);
        ((UserBean) fragment.adapter.getItem(position)).followed = true;
        // Redraws only this row.
        fragment.adapter.notifyItemChanged(position);
    }
}
