/*
 * Fills the call screen with the peer's profile once the user cache returns it. The first loaded
 * user becomes the activity's peerUser. From it the nickname, invite tip, avatars, flag, level and
 * price label are set, and a gift panel is built around that user. The gift button is shown only
 * if the call is already connected. An empty or failed load is only logged and leaves the screen
 * unchanged.
 */
package com.lannelio.woochat.agora.activities;

import android.view.View;

import com.spark.chat.R;
import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.CallPrice;
import com.lannelio.woodata.local.KeyValueData;

import app.AppConstants;
import app.imageload.ImageLoader;
import app.util.ViewFinder;
import app.lannelio.data.UserCache;
import app.util.ResourceStrings;

import java.util.List;

public final class RtcUserBeanListener implements UserCache.UserCacheCallback {

    public final RtcVideoCallActivity activity;

    public RtcUserBeanListener(RtcVideoCallActivity rtcVideoCallActivity) {
        activity = rtcVideoCallActivity;
    }

    @Override
    public final void onUsersLoaded(List<UserBean> response) {
        // Null and empty lists are treated alike: nothing is set, and peerUser keeps whatever it
        // held.
        if (response == null || response.size() <= 0) {
            ViewFinder.logEvent("CallVideoActivity", "NERTCGetUserBeans", 5007, "response==null||response.size==0");
            return;
        }

        // Only the first element is used, and any further users in the list are ignored.
        activity.peerUser = response.get(0);
        activity.binding.tvNickname.setText(activity.peerUser.nickname);
        activity.binding.tvInviteTip.setText(ResourceStrings.getString(R.string.invite_you_chat_video));

        ImageLoader.loadImageFromViewSized(activity.binding.ivSmallAvatar, activity.peerUser.smallIcon, activity.binding.ivSmallAvatar, -1, -1, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
        ImageLoader.loadImageFromView(activity.binding.ivAvatar, activity.peerUser.icon, activity.binding.ivAvatar);
        ImageLoader.loadImageWithRadius(activity.binding.ivNationalFlag, activity.peerUser.nationalFlagUrl, activity.binding.ivNationalFlag, AppConstants.dpToPx(5.0F));
        activity.binding.tvLevel.setText("Lv" + activity.peerUser.levelData.level);
        activity.binding.tvLevel.setVisibility(View.VISIBLE);

        // Match calls show a price of 0 diamonds per minute, whatever the peer's price items say.
        if (activity.isMatchCall) {
            activity.binding.tvPrice.setText(activity.getResources().getString(R.string.x_diamonds_min, "0"));
        } else {
            // only the first video chat price is shown
            for (CallPrice priceItem : activity.peerUser.priceItems) {
                // If no item has type videoChat, tvPrice keeps the text it had before.
                if ("videoChat".equals(priceItem.type)) {
                    activity.binding.tvPrice.setText(activity.getResources().getString(R.string.x_diamonds_min, priceItem.cost + ""));
                    break;
                }
            }
        }

        // For match calls both small avatars are shown, with the own one taken from the logged-in
        // user in KeyValueData.
        if (activity.isMatchCall) {
            ImageLoader.loadImageFromViewSized(activity.binding.ivPeerAvatar, activity.peerUser.smallIcon, activity.binding.ivPeerAvatar, -1, -1, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
            ImageLoader.loadImageFromViewSized(activity.binding.ivSelfAvatar, KeyValueData.getInstance().getLoginUser().smallIcon, activity.binding.ivSelfAvatar, -1, -1, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
        }
        boolean isFollowed = activity.peerUser.followed;

        // The gift panel is rebuilt on each load, receiving the peer, the gift container and the
        // activity's giftListener.
        activity.giftPanel = new GiftPanel(activity.peerUser, activity.binding.giftContainer, activity.giftListener, activity, 2);

        // If the call is not yet connected, the gift button's visibility is left untouched here.
        if (activity.peerUser != null && activity.callConnected) {
            activity.binding.ivGift.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public final void onLoadFailed() {
        ViewFinder.logEvent("CallVideoActivity", "NERTCGetUserBeans", 5007, "getUserBeanFailed");
    }
}
