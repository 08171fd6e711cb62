package com.samsung.android.weather.domain.source.local;

import pk.SdkUtil;

public interface WXJsonLocalDataSource {
    <T>SdkUtil<T> get(String key, Class<T> classOfT);
    void update(String key, Object src);
    int clear();
    int remove(String key);
    boolean isExist(String key);
}
