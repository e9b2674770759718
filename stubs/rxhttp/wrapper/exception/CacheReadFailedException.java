// Stand-in for RxHttp (not served): thrown when a cache-only request finds nothing cached.
package rxhttp.wrapper.exception;

import java.io.IOException;

public class CacheReadFailedException extends IOException {
    public CacheReadFailedException(String message) {
        super(message);
    }
}
