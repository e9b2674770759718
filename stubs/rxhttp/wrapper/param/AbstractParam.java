// Stand-in for RxHttp (not served): what every request param has: URL, method and headers, and
// the OkHttp request built from them.
package rxhttp.wrapper.param;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class AbstractParam {
    private String url;
    private final Method method;
    private final Headers.Builder headers = new Headers.Builder();

    protected AbstractParam(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addHeader(String name, String value) {
        headers.set(name, value == null ? "" : value);
    }

    protected abstract RequestBody getRequestBody();

    public Request buildRequest() {
        return new Request.Builder().url(url).headers(headers.build())
                .method(method.name(), method == Method.GET ? null : getRequestBody()).build();
    }
}
