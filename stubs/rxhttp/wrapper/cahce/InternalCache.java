// Stand-in for RxHttp (not served): the response cache that the cache interceptor reads and
// writes.
package rxhttp.wrapper.cahce;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public interface InternalCache {
    /** The cached response for the key (the request URL when the key is null), or null. */
    Response get(Request request, String key) throws IOException;

    /** Stores the response and returns one whose body can still be read. */
    Response put(Response response, String key) throws IOException;
}
