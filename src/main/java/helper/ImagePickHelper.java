package helper;

import android.app.Activity;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import app.imageload.GlideImageEngine;

/**
 * Opens the picture selector for one image from the gallery; the pick reaches the given callback.
 */
public final class ImagePickHelper {

    private static final ImagePickHelper INSTANCE = new ImagePickHelper();

    public static ImagePickHelper getInstance() {
        return INSTANCE;
    }

    public static void pick(Activity activity, OnResultCallbackListener<LocalMedia> callback) {
        gallery(activity).selectionMode(PictureConfig.SINGLE).forResult(callback);
    }

    /** The gallery's images, through Glide, without the camera. */
    public static PictureSelectionModel gallery(Activity activity) {
        if (GlideImageEngine.INSTANCE == null) {
            GlideImageEngine.INSTANCE = new GlideImageEngine();
        }
        return PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.INSTANCE)
                .isCamera(false);
    }
}
