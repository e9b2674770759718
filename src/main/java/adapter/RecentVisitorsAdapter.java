/*
 * Binds recent visitors into rows showing name, age, avatar, country flag and an online marker.
 * The avatar is loaded through one of two ImageLoader paths, chosen by circleAvatar. Online or
 * busy users get the online ring behind the avatar and the online label, and other users get a
 * transparent background with the label hidden.
 */
package adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;
import com.lannelio.woodata.entities.UserBean;

import app.imageload.ImageLoader;

public final class RecentVisitorsAdapter extends BaseQuickAdapter {

    /**
     * Chooses the avatar loader on each bind: true uses ImageLoader.load with the placeholder for
     * loading and error, and false uses a drawable Glide request sized to the view.
     */
    public boolean circleAvatar;

    public RecentVisitorsAdapter() {
        super(R.layout.item_recent_visitors, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        UserBean item = (UserBean) o;
        baseViewHolder.setText(R.id.tv_name, item.nickname);
        // Age is concatenated with "" so setText receives a String and not an int resource id.
        baseViewHolder.setText(R.id.tv_age, item.age + "");
        ImageView ivAvatar = (ImageView) baseViewHolder.getView(R.id.iv_avatar);
        if (circleAvatar) {
            ImageLoader.load(getContext(), item.smallIcon, ivAvatar, ivAvatar.getWidth(), ivAvatar.getHeight(), R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
        } else {
            Context context = getContext();
            String url = item.smallIcon;
            int width = ivAvatar.getWidth();
            int height = ivAvatar.getHeight();
            // Width and height come from the view's current size and are passed along with the
            // placeholder.
            ImageLoader.loadRequestSized(com.bumptech.glide.Glide.with(context)
                    .asDrawable()
                    .load(url), ivAvatar, width, height, R.mipmap.icon_placeholder);
        }

        ImageView ivFlag = (ImageView) baseViewHolder.getView(R.id.iv_flag);
        ImageLoader.loadFlag(getContext(), item.nationalFlagUrl, ivFlag);

        // A busy user counts as online here, so either flag shows the ring and the label.
        if (item.online || item.busy) {
            baseViewHolder.setBackgroundResource(R.id.iv_avatar, R.drawable.bg_circle_online);
            baseViewHolder.setGone(R.id.tv_online, false);
        } else {
            baseViewHolder.setBackgroundResource(R.id.iv_avatar, R.color.transparent);
            baseViewHolder.setGone(R.id.tv_online, true);
        }
    }
}
