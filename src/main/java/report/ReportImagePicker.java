package report;

import android.net.Uri;

import app.lannelio.data.MediaFileHelper;

import com.luck.picture.lib.entity.LocalMedia;
import com.spark.chat.ui.report.ReportActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes the picker result and stores only the first chosen file as the report image, then previews
 * it by its file path.
 */
public final class ReportImagePicker implements MediaFileHelper.OnMediaResultListener {
    public final ReportActivity activity;

    public ReportImagePicker(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(List<LocalMedia> localMediaList) {
        ArrayList<File> files = MediaFileHelper.toFiles(
                localMediaList,
                activity.getContentResolver());
        // Throws if the conversion returns no files; only one image is kept per pick.
        activity.selectedImage = files.get(0);
        activity.binding.clearIcon.setImageURI(Uri.parse(activity.selectedImage.getPath()));
    }
}
