package app.lannelio.data;

import android.content.ContentResolver;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import picker.ImagePicker;

/** The files of media picked with the picture selector. */
public final class MediaFileHelper {

    /** The picked media; a cancelled pick tells nothing. */
    public interface OnMediaResultListener extends ImagePicker.OnResultCallback {
    }

    /** One readable file for each picked item (content addresses are copied). */
    public static ArrayList<File> toFiles(List<LocalMedia> list, ContentResolver resolver) {
        return new ArrayList<>(ImagePicker.resolvePaths(list, resolver));
    }
}
