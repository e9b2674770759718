/*
 * Shows a location message whose content depends on isVip. getContentView requires a head image, a
 * non-VIP layout and a VIP layout and throws naming the first one missing. On bind, exactly one of
 * the two layouts is shown, and for VIP viewers the peer's small icon is loaded into the head
 * image. A tap opens WomanLocationActivity with the user bean and message for VIP viewers, or
 * fires the vip intent action otherwise. The item background is transparent in both directions.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import databinding.LocationBinding;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.spark.chat.R;
import com.lannelio.woochat.chat.activitys.WomanLocationActivity;

import app.util.ViewFinder;

import app.imageload.ImageLoader;

public class MsgViewHolderLocation extends MsgViewHolderBase {
    private LocationBinding binding;

    @Override
    public void bindContentView() {

        binding.vipLayout.setVisibility(isVip ? View.VISIBLE : View.GONE);
        binding.noVipLayout.setVisibility(isVip ? View.GONE : View.VISIBLE);
        if (isVip) {
            // The placeholder image is passed in both of the last two image slots.
            ImageLoader.loadImage(context, sheUserBean.smallIcon, binding.headImage, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
        }
    }

    @Override
    public View getContentView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.woo_im_msg_item_location, null, false);
        // id tracks the lookup in progress so the exception names the first missing view.
        int id = R.id.iv_head_location;
        ImageView ivHeadLocation = (ImageView) ViewFinder.findChildView(R.id.iv_head_location, rootView);
        if (ivHeadLocation != null) {
            id = R.id.rl_location_novip;
            RelativeLayout rlLocationNovip = (RelativeLayout) ViewFinder.findChildView(R.id.rl_location_novip, rootView);
            if (rlLocationNovip != null) {
                id = R.id.rl_location_vip;
                RelativeLayout rlLocationVip = (RelativeLayout) ViewFinder.findChildView(R.id.rl_location_vip, rootView);
                if (rlLocationVip != null) {
                    LinearLayout root = (LinearLayout) rootView;
                    binding = new LocationBinding(root, ivHeadLocation, rlLocationNovip, rlLocationVip);
                    return root;
                }

            }

        }
        String str = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + str);
    }

    @Override
    public void inflateContentView() {

    }

    @Override
    public int leftBackground() {
        return R.color.transparent;
    }

    @Override
    public int rightBackground() {
        return R.color.transparent;
    }

    @Override
    public void onItemClick() {
        if (isVip) {
            Intent intent = new Intent(context, WomanLocationActivity.class);
            // The activity reads these extras under the keys userBean and msg.
            intent.putExtra("userBean", sheUserBean);
            intent.putExtra("msg", message);
            context.startActivity(intent);
        } else {
            // Non-VIP viewers get an implicit intent by action string in place of the location
            // screen.
            context.startActivity(new Intent("com.spark.chat.vip"));
        }
    }

}
