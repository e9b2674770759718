/*
 * Fills the retention popup from a BlissRetentionRsp and then shows it centred on the activity.
 * Each update first sets firstBackPress and stores the response on MainActivity, even when the
 * response is null. Text, nickname and level fields are written only when the response carries
 * them, so older values stay otherwise. The show step needs an attached window, an existing popup
 * that is not yet showing and a live activity.
 */
package com.spark.chat.ui.main;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;

import app.dialog.RetentionPopup;

import com.spark.chat.R;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.BlissRetentionRsp;
import com.lannelio.woodata.entities.response.LevelData;

import app.imageload.ImageLoader;
import com.bumptech.glide.Glide;

public final class BlissRetentionObserver implements Observer {

    public final MainActivity activity;
    public final RetentionPopup dialog;

    public BlissRetentionObserver(MainActivity activity, RetentionPopup dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Object object) {

        // The LiveData value is cast unchecked, so anything posted to this observer must be a
        // BlissRetentionRsp or null.
        final BlissRetentionRsp rsp = (BlissRetentionRsp) object;

        this.activity.firstBackPress = true;
        this.activity.retentionRsp = rsp;

        if (rsp != null) {

            // An empty or null retentionText leaves the popup's current text in place instead of
            // blanking it.
            if (!TextUtils.isEmpty(rsp.retentionText)) {
                this.dialog.contentView.setText(rsp.retentionText);
            }

            final UserBean userDetail = rsp.userDetail;
            if (userDetail != null) {
                if (!TextUtils.isEmpty(userDetail.nickname)) {
                    this.dialog.nameView.setText(userDetail.nickname);
                }

                // The same placeholder resource is passed for both image slots, so a missing or
                // failed avatar shows the default circle portrait.
                ImageLoader.load(Glide.with(this.dialog.activity).load(userDetail.smallIcon),
                        this.dialog.avatarView, -1, -1,
                        R.mipmap.ic_default_circle_portriat, R.mipmap.ic_default_circle_portriat);
                ImageLoader.load(Glide.with(this.dialog.activity).load(userDetail.nationalFlagUrl),
                        this.dialog.flagView, 0, 0,
                        R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);

                final LevelData levelData = userDetail.levelData;
                // The level badge appears only for a positive level; a missing LevelData or a
                // level of 0 or below hides it with GONE, so it takes no space.
                if (levelData != null && levelData.level > 0) {
                    this.dialog.levelView.setVisibility(View.VISIBLE);
                    ImageLoader.loadIcon(Glide.with(this.dialog.activity).load(levelData.smallIcon),
                            this.dialog.levelView, -1, -1,
                            R.mipmap.level_small_icon_place_holder, R.mipmap.level_small_icon_place_holder);
                } else {
                    this.dialog.levelView.setVisibility(View.GONE);
                }
            }
        }

        // PopupWindow.showAtLocation needs a window token, so the popup is shown only once the
        // decor view is attached to a window; a null response still reaches this step.
        if (this.dialog.activity.getWindow().getDecorView().getRootView().getWindowToken() != null) {
            PopupWindow popupWindow = this.dialog.popupWindow;
            if (popupWindow != null && !popupWindow.isShowing() && !this.dialog.activity.isDestroyed()) {
                this.dialog.popupWindow.update();
                this.dialog.popupWindow.showAtLocation(this.dialog.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }
    }
}
