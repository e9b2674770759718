/*
 * Builds the absolute path of the RTC log file, creating its directory if needed, and returns an
 * empty string when that directory cannot be made.
 */
package app.call2;

import android.app.Application;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public final class AgoraLogPaths {
    public static String getLogFilePath(Application context) {
        File targetDir;

        // From Android 10 the file goes under the app's external documents folder; below that,
        // mkdir creates only the last level, so the package folder must already exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            targetDir =
                    new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),"log");
        } else {
            //below Android 10
            String logPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator + context.getPackageName() + File.separator + "agora-rtm.log";
            targetDir = new File(logPath);
            if (!targetDir.exists()) {
                boolean result = targetDir.mkdir();
                if (!result) {
                    return "";
                }
            }
        }

        if (targetDir != null && !targetDir.exists()) {
            if (!targetDir.mkdir()) {
                return "";
            }
        }

        return new File(targetDir, "agora-rtc.log").getAbsolutePath();
    }
}
