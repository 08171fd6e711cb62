/*
 * Keyed object store contract; get returns the stored value as the requested Class type, inside a
 * Maybe.
 */
package com.samsung.android.weather.domain.source.local;

import io.reactivex.rxjava3.core.Maybe;

public interface WXJsonLocalDataSource {
    <T>Maybe<T> get(String key, Class<T> classOfT);
    void update(String key, Object src);
    int clear();
    int remove(String key);
    boolean isExist(String key);
}
