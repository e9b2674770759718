/*
 * Receives the images picked for an avatar, stores their resolved paths on the activity's
 * avatarFiles, and previews the first pick in the activity's icon view.
 */
package app.login.callback;

import app.ui.binding.HeaderBinding;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.spark.chat.ui.login.SetAvatarActivity;

import picker.ImagePicker;

import app.imageload.ImageLoader;

import java.util.List;

/**
 * 选择头像回调
 */
public final class AvatarPickCallback implements ImagePicker.OnResultCallback {

    public final SetAvatarActivity activity;

    public AvatarPickCallback(SetAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(List<LocalMedia> list) {
        activity.avatarFiles = ImagePicker.resolvePaths(list, activity.getContentResolver());
        // An empty list throws IndexOutOfBoundsException here. Only a non-null first entry is
        // previewed, by loading its path through Glide.
        if (list.get(0) != null) {
            String path = list.get(0).getPath();
            ImageView iconView = activity.binding.icon;
            ImageLoader.loadInto(Glide.with(activity).load(path), iconView, 0, 0, -1, -1);
        }
    }

}
