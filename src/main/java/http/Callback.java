package http;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Told of each response that arrives for a request.
 */
public interface Callback {
    void onResponseReceived(Request request, Response response);
}
