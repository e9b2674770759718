/*
 * Builds a full-screen, transparent popup holding text views and a three-column grid of users,
 * each showing an avatar and a nickname. Tapping the root layout or the commit view only dismisses
 * the popup, and no result is reported. The grid's adapter is kept in a public field and is
 * constructed with a null list.
 */
package app.dialog;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.spark.chat.R;
import com.lannelio.woodata.entities.UserBean;

import app.imageload.ImageLoader;
import app.util.ViewFinder;

public final class RegisterGuidePopup {

    public final Activity activity;
    public PopupWindow popupWindow;
    public TextView titleView;
    public TextView contentView;
    public TextView commitView;
    public RecyclerView userRecycler;
    public UserAdapter adapter;
    public RelativeLayout rootLayout;

    public RegisterGuidePopup(Activity activity) {

        this.activity = activity;
        View customView = View.inflate(activity, R.layout.pop_register_guide, null);

        // These lookups expect the IDs to exist in pop_register_guide. userRecycler is used right
        // away, so a missing rv_user fails here in the constructor.
        rootLayout = customView.findViewById(R.id.rl_content);
        titleView = customView.findViewById(R.id.tv_title);
        contentView = customView.findViewById(R.id.tv_content);
        commitView = customView.findViewById(R.id.tv_commit);
        userRecycler = customView.findViewById(R.id.rv_user);

        userRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new UserAdapter();
        userRecycler.setAdapter(adapter);

        popupWindow = new PopupWindow(customView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        rootLayout.setOnClickListener(v -> {
            popupWindow.dismiss();

        });

        commitView.setOnClickListener(v -> popupWindow.dismiss());
    }

    /**
     * The adapter is a non-static inner class, so convert can reach the enclosing popup's activity
     * for image loading.
     */
    public final class UserAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
        public UserAdapter() {
            super(R.layout.item_guide_user, null);
        }

        /**
         * missingId records which lookup is in progress, the avatar first and then the name. If
         * either view is absent, the thrown NullPointerException names that resource.
         */
        @Override
        public final void convert(BaseViewHolder helper, UserBean item) {
            View itemView = helper.itemView;
            int missingId = R.id.iv_avatar;
            ImageView avatarView = (ImageView) ViewFinder.findChildViewById(R.id.iv_avatar, itemView);
            if (avatarView != null) {
                missingId = R.id.tv_name;
                TextView nameView = (TextView) ViewFinder.findChildViewById(R.id.tv_name, itemView);
                if (nameView != null) {
                    LinearLayout rootLayout = (LinearLayout) itemView;
                    // The avatar loads only while the activity is alive, using 8.5 dp converted to
                    // pixels and the same portrait placeholder for all three image slots. The
                    // nickname is set regardless.
                    if (activity != null && !activity.isDestroyed()) {
                        ImageLoader.loadImageWithOptions(activity, item.smallIcon, avatarView, ScreenUtils.dip2px(activity, 8.5f), 0, R.mipmap.register_guide_portrait_placeholder, R.mipmap.register_guide_portrait_placeholder, R.mipmap.register_guide_portrait_placeholder);
                    }
                    nameView.setText(item.nickname);
                    return;
                }
            }
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
