// Stand-in for RxHttp (not served): a request's cache key, how long a cached answer stays valid
// (-1: forever) and its cache mode.
package rxhttp.wrapper.cahce;

public class CacheStrategy {
    private final String cacheKey;
    private final long cacheValidTime;
    private final CacheMode cacheMode;

    public CacheStrategy(CacheMode cacheMode, String cacheKey, long cacheValidTime) {
        this.cacheMode = cacheMode;
        this.cacheKey = cacheKey;
        this.cacheValidTime = cacheValidTime;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public long getCacheValidTime() {
        return cacheValidTime;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }
}
