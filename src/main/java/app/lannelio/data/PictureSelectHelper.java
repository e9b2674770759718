package app.lannelio.data;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import app.imageload.GlideImageEngine;

/** Picks pictures from the gallery with PictureSelector; the pick reaches the listener (PictureSelectCallback). */
public final class PictureSelectHelper {

    public interface ResultListener {
        void onResult(List<LocalMedia> result);
    }

    /** A listener that also hears of a cancelled pick. */
    public interface CancelableResultListener extends ResultListener {
        void onCancel();
    }

    public static void pickImages(Activity activity, int max, ResultListener listener) {
        if (GlideImageEngine.INSTANCE == null) {
            GlideImageEngine.INSTANCE = new GlideImageEngine();
        }
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.INSTANCE)
                .maxSelectNum(max)
                .isCamera(false)
                .forResult(new PictureSelectCallback(listener));
    }
}
