package app.http.request;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

/**
 * Shares one client (RxHttp's, which the other requests use) and one main-thread handler; httpClient may be replaced before any request uses
 * it.
 */
public final class HttpClientHolder {
    public OkHttpClient httpClient = rxhttp.wrapper.param.RxHttp.getOkHttpClient();
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class Instance {
        public static volatile HttpClientHolder instance = new HttpClientHolder();
    }
}
