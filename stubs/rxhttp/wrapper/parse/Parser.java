// Stand-in for RxHttp (not served): the parser interface, turning an OkHttp response into T.
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

public interface Parser<T> {
    T onParse(Response response) throws IOException;
}
