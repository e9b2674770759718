package calls;

import android.content.Context;

import java.io.File;

/**
 * Where the RTC engine writes its log: a file in the app's external files folder, or in the
 * internal files folder when there is no external storage.
 */
public final class LogFileHelper {
    private LogFileHelper() {
    }

    public static String getLogFile(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, "agora-rtc.log").getAbsolutePath();
    }
}
