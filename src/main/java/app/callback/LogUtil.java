/*
 * Shortens a log tag to its first 23 characters on API levels below 24; for example, a
 * 30-character tag on API 23 keeps 23 characters.
 */
package app.callback;

import android.os.Build;

public final class LogUtil {
    public static String truncateTag(String str) {
        return 23 >= str.length() || Build.VERSION.SDK_INT >= 24
                ? str
                : str.substring(0, 23);

    }
}
