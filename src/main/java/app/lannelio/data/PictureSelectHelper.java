package app.lannelio.data;

import android.app.Activity;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import helper.ImagePickHelper;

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
        ImagePickHelper.gallery(activity).maxSelectNum(max).forResult(new PictureSelectCallback(listener));
    }
}
