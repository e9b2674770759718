package app.http.request;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

/**
 * Shares one client and one main-thread handler; httpClient must be set before any request uses
 * it.
 */
public final class HttpClientHolder {
    public OkHttpClient httpClient;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class Instance {
        public static volatile HttpClientHolder instance = new HttpClientHolder();
    }
}
