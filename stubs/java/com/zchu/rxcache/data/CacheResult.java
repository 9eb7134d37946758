// Stand-in for RxCache (com.zchu.rxcache): a value together with whether it came from the cache.
package com.zchu.rxcache.data;

public class CacheResult<T> {

    private final boolean fromCache;
    private final T data;

    public CacheResult(boolean fromCache, T data) {
        this.fromCache = fromCache;
        this.data = data;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CacheResult{fromCache=" + fromCache + ", data=" + data + "}";
    }
}
