/*
 * OkHttp interceptor that applies one CacheStrategy's mode to each request, choosing between the
 * RxHttp cache and the network. Cache-first modes read the cache before any network call. Every
 * mode except ONLY_NETWORK stores the network response. REQUEST_NETWORK_FAILED_READ_CACHE falls
 * back to the cache on a network error. getCachedResponse rejects entries older than the
 * strategy's valid time.
 */
package app.cache.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.cahce.CacheStrategy
import rxhttp.wrapper.cahce.InternalCache
import rxhttp.wrapper.exception.CacheReadFailedException

class CacheInterceptor(private val cacheStrategy: CacheStrategy) : Interceptor {

    /**
     * The cache is fetched from RxHttpPlugins on first use and then reused.
     */
    private val cacheLazy = lazy { RxHttpPlugins.getCache() }

    override fun intercept(chain: Interceptor.Chain): Response {
        var cacheResponse: Response? = null
        val request = chain.request()

        if (matchesCacheMode(CacheMode.ONLY_CACHE, CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)) {
            cacheResponse = getCachedResponse(request, cacheStrategy.cacheValidTime)
            // ONLY_CACHE never reaches the network, so a missing or expired entry fails the call.
            if (cacheResponse == null && matchesCacheMode(CacheMode.ONLY_CACHE)) {
                throw CacheReadFailedException("Cache read failed")
            }
        }

        if (cacheResponse != null) {
            return cacheResponse
        }

        try {
            val networkResponse: Response = chain.proceed(request)
            return if (!matchesCacheMode(CacheMode.ONLY_NETWORK)) {
                val provider = cacheLazy.value as InternalCache
                // The caller receives what put returns, not networkResponse itself.
                provider.put(networkResponse, cacheStrategy.cacheKey)
            } else {
                networkResponse
            }
        } catch (t: Throwable) {
            if (matchesCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)) {
                cacheResponse = getCachedResponse(request, cacheStrategy.cacheValidTime)
            }
            // In other modes, or on a cache miss, the original network error is rethrown.
            if (cacheResponse == null) {
                throw t
            } else {
                return cacheResponse
            }
        }
    }

    fun matchesCacheMode(vararg modes: CacheMode): Boolean {
        return modes.any { it == cacheStrategy.cacheMode }
    }

    fun getCachedResponse(request: Request, maxAge: Long): Response? {
        val provider = cacheLazy.value as InternalCache
        val cacheKey = cacheStrategy.cacheKey
        val item = provider.get(request, cacheKey)
        item?.let {
            val cacheTime = it.receivedResponseAtMillis
            // A max age of -1 means the cached response never expires
            return if (maxAge != -1L && System.currentTimeMillis() - cacheTime > maxAge) {
                // Times are in milliseconds: with maxAge 60000 and an entry received 90000 ms ago,
                // the entry is closed and treated as a miss.
                it.close()
                null
            } else {
                it
            }
        }
        return null
    }
}
