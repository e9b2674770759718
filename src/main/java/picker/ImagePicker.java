package picker;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What the picture selector hands back: the picked media, and the files to upload them from.
 */
public final class ImagePicker {

    /** The picked media; a cancelled pick tells nothing. */
    public interface OnResultCallback extends OnResultCallbackListener<LocalMedia> {
        @Override
        default void onCancel() {
        }
    }

    /**
     * One file for each picked item: its real path, or, for a content address (Android Q and
     * later), a copy of what the resolver reads from it; an item that cannot be read is skipped.
     */
    public static List<File> resolvePaths(List<LocalMedia> list, ContentResolver resolver) {
        List<File> files = new ArrayList<>();
        for (LocalMedia media : list) {
            String path = !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
            if (path == null) {
                continue;
            }
            if (!path.startsWith("content://")) {
                files.add(new File(path));
                continue;
            }
            try (InputStream in = resolver.openInputStream(Uri.parse(path))) {
                File copy = File.createTempFile("pick", ".jpg");
                try (OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                files.add(copy);
            } catch (IOException | NullPointerException e) {
                // unreadable: left out
            }
        }
        return files;
    }
}
