// Stand-in for RxHttp (not served): holds the response cache, here one kept in memory for the
// process.
package rxhttp;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.cahce.InternalCache;

public final class RxHttpPlugins {

    private static final InternalCache CACHE = new InternalCache() {
        private final Map<String, Response> heads = new ConcurrentHashMap<>();
        private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();

        @Override
        public Response get(Request request, String key) {
            String k = key != null ? key : request.url().toString();
            Response head = heads.get(k);
            if (head == null) {
                return null;
            }
            return head.newBuilder().request(request)
                    .body(ResponseBody.create(bodies.get(k), head.body() == null ? null : head.body().contentType()))
                    .build();
        }

        @Override
        public Response put(Response response, String key) throws IOException {
            String k = key != null ? key : response.request().url().toString();
            ResponseBody body = response.body();
            byte[] bytes = body == null ? new byte[0] : body.bytes();
            ResponseBody stored = ResponseBody.create(bytes, body == null ? null : body.contentType());
            heads.put(k, response.newBuilder().body(stored).build());
            bodies.put(k, bytes);
            return response.newBuilder().body(ResponseBody.create(bytes, stored.contentType())).build();
        }
    };

    private RxHttpPlugins() {
    }

    public static InternalCache getCache() {
        return CACHE;
    }
}
