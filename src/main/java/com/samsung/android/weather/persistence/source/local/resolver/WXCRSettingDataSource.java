/*
 * Reads and writes setting values through a ContentResolver by handing each key to static mapper
 * helpers, and is shared as one instance.
 */
package com.samsung.android.weather.persistence.source.local.resolver;

import android.content.ContentResolver;

import com.samsung.android.weather.domain.source.local.WXSettingLocalDataSource;
import com.samsung.android.weather.persistence.source.local.resolver.mapper.WXCursor2SettingMapper;
import com.samsung.android.weather.persistence.source.local.resolver.mapper.WXSettingToCVMapper;

public class WXCRSettingDataSource implements WXSettingLocalDataSource {
    private static volatile WXCRSettingDataSource INSTANCE;
    private ContentResolver cp;

    private WXCRSettingDataSource(ContentResolver cp) {
        this.cp = cp;
    }

    /**
     * The first call fixes the resolver; the argument of later calls is not used once the instance
     * exists.
     */
    public static WXSettingLocalDataSource getInstance(ContentResolver cp) {
        if (INSTANCE == null) {
            INSTANCE = new WXCRSettingDataSource(cp);
        }
        return INSTANCE;
    }

    @Override
    public Object getSettingInfo(String key) {
        return WXCursor2SettingMapper.getValue(cp, key);
    }

    @Override
    public int setSettingInfo(String key, Object info) {
        // Returns the mapper's int result unchanged.
        return WXSettingToCVMapper.setValue(cp, key, info);
    }
}
