package app.util.helper;

import android.app.Application;
import android.webkit.WebSettings;

/**
 * The device's web user agent, which web pages opened by the app receive as the "ua" parameter.
 */
public final class ProductDetails {
    public static String getUserAgent(Application application) {
        return WebSettings.getDefaultUserAgent(application);
    }
}
