/*
 * Fills the incoming audio call screen with the caller's profile once the user cache returns it.
 * Only the first loaded user is used. It is stored in activity.callUser, and then its nickname,
 * the invite text, the voice-chat price, the avatar, the flag and the level icon are bound to the
 * views. A null or empty list, or a cache failure, only logs an event and leaves the views
 * untouched.
 */
package com.lannelio.woochat.agora.activities;

import com.spark.chat.R;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.CallPrice;

import app.AppConstants;
import app.imageload.ImageLoader;
import app.util.ResourceStrings;
import app.util.ViewFinder;
import app.lannelio.data.UserCache;

import java.util.List;

public final class RtcAudioUserBeanCallback implements UserCache.UserCacheCallback {

    public final RtcAudioCallActivity activity;

    public RtcAudioUserBeanCallback(RtcAudioCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUsersLoaded(List<UserBean> response) {
        // The cache may answer after the activity is destroyed, so the view binding is skipped in
        // that case.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (response != null && response.size() > 0) {
            activity.callUser = response.get(0);
            activity.binding.nicknameView.setText(activity.callUser.nickname);
            //邀请
            activity.binding.inviteText.setText(ResourceStrings.get(R.string.invite_you_chat_voice));
            //音频费
            for (CallPrice price : activity.callUser.priceItems) {
                // Only the first price item with type voiceChat is shown. For example, cost 30
                // fills x_diamonds_min with "30". If no item matches, the price view keeps its
                // earlier text.
                if ("voiceChat".equals(price.type)) {
                    activity.binding.priceView.setText(activity.getResources().getString(R.string.x_diamonds_min, price.cost + ""));
                    break;
                }
            }
            ImageLoader.loadImageFromViewSized(activity.binding.avatarView, activity.callUser.middleIcon, activity.binding.avatarView, -1, -1, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
            ImageLoader.loadImageWithRadius(activity.binding.flagView, activity.callUser.nationalFlagUrl, activity.binding.flagView, AppConstants.dp(5.0F));
            ImageLoader.loadImageWithRadius(activity.binding.levelView, activity.callUser.smallIcon, activity.binding.levelView, 1);
        } else {
            ViewFinder.logEvent("CallAudioActivity", "NERTCGetUserBeans", 5007, "response==null||response.size==0");
        }
    }

    @Override
    public final void onLoadFailed() {
        ViewFinder.logEvent("CallAudioActivity", "NERTCGetUserBeans", 5007, "getUserBeanFailed");
    }
}
