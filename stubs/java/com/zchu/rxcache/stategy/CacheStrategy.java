// Stand-in for RxCache (com.zchu.rxcache; package spelt "stategy" as the callers spell it): the
// strategies the app uses.
package com.zchu.rxcache.stategy;

import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.data.CacheResult;

import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class CacheStrategy {

    private CacheStrategy() {
    }

    /**
     * Answers from the cache while the entry is younger than timeoutMillis; otherwise from source,
     * storing what it gives.
     */
    public static IObservableStrategy cacheTimeOutAndRemoteStrategy(final long timeoutMillis) {
        return new IObservableStrategy() {
            @Override
            public <T> Observable<CacheResult<T>> execute(final RxCache rxCache, final String key,
                                                          final Observable<T> source, final Type type) {
                return Observable.defer(new Callable<ObservableSource<CacheResult<T>>>() {
                    @Override
                    public ObservableSource<CacheResult<T>> call() {
                        T cached = rxCache.<T>load(key, type, timeoutMillis);
                        if (cached != null) {
                            return Observable.just(new CacheResult<>(true, cached));
                        }
                        return source.map(new Function<T, CacheResult<T>>() {
                            @Override
                            public CacheResult<T> apply(T value) {
                                rxCache.save(key, value);
                                return new CacheResult<>(false, value);
                            }
                        });
                    }
                });
            }
        };
    }
}
