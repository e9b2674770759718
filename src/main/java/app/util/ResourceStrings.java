package app.util;

import android.content.Context;

import com.spark.chat.app.WooApplication;

/**
 * Reads the app's strings outside an Activity, through the application context.
 */
public final class ResourceStrings {

    public static final class Holder {
        public static final ResourceStrings INSTANCE = new ResourceStrings();
    }

    public Context getContext() {
        return WooApplication.appContext;
    }

    public static String get(int resId) {
        return Holder.INSTANCE.getContext().getString(resId);
    }

    public static String getString(int resId) {
        return get(resId);
    }
}
