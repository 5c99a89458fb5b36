// Stand-in for OkGo 3.x (com.lzy.okgo.cache.CacheMode): the cache policies of a request.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** No own cache (HTTP caching headers are not followed either). */
    DEFAULT,
    NO_CACHE,
    /** Request; on failure hand the cached answer to onCacheSuccess, else onError. */
    REQUEST_FAILED_READ_CACHE,
    /** Cached answer to onCacheSuccess without a request; request only when nothing is cached. */
    IF_NONE_CACHE_REQUEST,
    /** Cached answer to onCacheSuccess first, then request and onSuccess. */
    FIRST_CACHE_THEN_REQUEST
}
