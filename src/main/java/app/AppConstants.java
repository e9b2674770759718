package app;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and dp to pixel conversion, from the display's metrics.
 */
public final class AppConstants {

    private static final DisplayMetrics METRICS = Resources.getSystem().getDisplayMetrics();

    public static int screenWidth = METRICS.widthPixels;

    public static int screenHeight = METRICS.heightPixels;

    private AppConstants() {
    }

    public static int dpToPx(float dp) {
        return (int) (dp * METRICS.density + 0.5f);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }
}
