package app.follow;

import android.view.View;
import android.widget.Toast;

import com.spark.chat.R;
import com.lannelio.woodata.entities.UserBean;

import app.util.helper.ListenerRegistry;

import app.util.ToastUtil;

/**
 * The user at the tapped row is kept at request time; onSuccess marks that user and refreshes the
 * row where it sits when the reply arrives.
 */
public final class UnfollowCallback implements ListenerRegistry.SecondaryResultListener {
    public final FollowFragment fragment;
    private final UserBean user;

    public UnfollowCallback(FollowFragment context, int context_position) {
        this.fragment = context;
        this.user = (UserBean) context.adapter.getItem(context_position);
    }

    @Override
    public final void onFailure() {
        // The container is hidden on both outcomes.
        fragment.binding.filterHolder.container.setVisibility(View.GONE);
        ToastUtil.show(R.string.unfollow_error, Toast.LENGTH_SHORT);
    }

    @Override
    public final void onSuccess() {
        ToastUtil.show(R.string.unfollow_suc, Toast.LENGTH_SHORT);
        fragment.binding.filterHolder.container.setVisibility(View.GONE);
        user.followed = false;
        int index = fragment.adapter.getData().indexOf(user);
        if (index >= 0) {
            fragment.adapter.notifyItemChanged(index);
        }
    }
}
