// Stand-in for RxHttp (not served): runs a param's request on OkHttp and parses the answer into an
// Observable; per-request timeouts; the shared client; the default-domain helper.
package rxhttp.wrapper.param;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.wrapper.parse.Parser;

public abstract class RxHttp<P extends AbstractParam> {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final P param;
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;

    protected RxHttp(P param) {
        this.param = param;
    }

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    /** Puts the domain in front of a URL that has none. */
    public static String addDomainIfAbsent(String url, String domain) {
        if (url.startsWith("http")) {
            return url;
        }
        if (url.startsWith("/")) {
            return domain.endsWith("/") ? domain + url.substring(1) : domain + url;
        }
        return domain.endsWith("/") ? domain + url : domain + "/" + url;
    }

    public RxHttp<P> connectTimeout(long millis) {
        connectTimeout = millis;
        return this;
    }

    public RxHttp<P> readTimeout(long millis) {
        readTimeout = millis;
        return this;
    }

    public RxHttp<P> writeTimeout(long millis) {
        writeTimeout = millis;
        return this;
    }

    protected OkHttpClient client() {
        if (connectTimeout == 0 && readTimeout == 0 && writeTimeout == 0) {
            return CLIENT;
        }
        OkHttpClient.Builder builder = CLIENT.newBuilder();
        if (connectTimeout != 0) builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        if (readTimeout != 0) builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        if (writeTimeout != 0) builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        return builder.build();
    }

    protected Request buildRequest() {
        return param.buildRequest();
    }

    /** Sends the request on an io thread when subscribed and emits the parsed answer. */
    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.fromCallable(() -> {
            Response response = client().newCall(buildRequest()).execute();
            return parser.onParse(response);
        }).subscribeOn(Schedulers.io());
    }
}
