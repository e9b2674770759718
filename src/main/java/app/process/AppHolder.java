package app.process;

import android.app.Application;

import com.spark.chat.app.WooApplication;

/**
 * Hands out the running Application, which WooApplication records in its onCreate.
 */
public final class AppHolder {
    public static Application getApplication() {
        return WooApplication.instance;
    }
}
