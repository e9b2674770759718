package app.http;

import com.lannelio.woodata.http.callback.HttpResponeListener;

import app.http.request.HttpHelper;

/** One per process (Holder.INSTANCE); its client posts list requests through HttpHelper. */
public final class HttpManager {
    public final Client client = new Client();

    public static final class Holder {
        public static final HttpManager INSTANCE = new HttpManager();
    }

    public static final class Client {
        /** Posts the request as JSON and hands the listener the answer's data as a list of itemClass. */
        public <T> void requestList(String url, Object request, Class<T> itemClass, HttpResponeListener listener) {
            HttpHelper.postForList(url, request, itemClass, listener);
        }
    }
}
