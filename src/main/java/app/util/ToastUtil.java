package app.util;

import android.widget.Toast;

import com.spark.chat.app.WooApplication;

/**
 * Shows a toast with the application context, given a string resource or a text.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(int resId, int duration) {
        Toast.makeText(WooApplication.appContext, resId, duration).show();
    }

    public static void show(CharSequence text) {
        Toast.makeText(WooApplication.appContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void showRes(int resId, int duration) {
        show(resId, duration);
    }

    public static void showTextRes(int resId, int duration) {
        show(resId, duration);
    }

    public static void showText(CharSequence text) {
        show(text);
    }
}
