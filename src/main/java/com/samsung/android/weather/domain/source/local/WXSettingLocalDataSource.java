/*
 * Key-value settings contract; values travel as Object, so callers cast what they read.
 */
package com.samsung.android.weather.domain.source.local;

public interface WXSettingLocalDataSource {
    int setSettingInfo(String key, Object val);
    Object getSettingInfo(String key);
}
