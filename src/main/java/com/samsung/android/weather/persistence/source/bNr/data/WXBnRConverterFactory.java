/*
 * Maps a section type and a backup format version to the IWXBnRConverter singleton that reads and
 * writes that section, so callers pick a converter from two ints alone. The class is a static
 * helper with a private constructor. An unknown type yields null.
 */
package com.samsung.android.weather.persistence.source.bNr.data;

import com.samsung.android.weather.persistence.source.bNr.data.old.WXBnRConverter;
import com.samsung.android.weather.persistence.source.bNr.data.old.WXSettingBnRConverter;
import com.samsung.android.weather.persistence.source.bNr.data.old.WXWidgetSettingBnRConverter;
import com.samsung.android.weather.persistence.source.bNr.data.v1.WXBnRConverter_v1;
import com.samsung.android.weather.persistence.source.bNr.data.v1.WXWidgetSettingBnRConverter_v1;

/**
 * WXBnRConverter Factory
 */
public class WXBnRConverterFactory {
    /**
     * Section selectors for the type argument of getConverter.
     */
    public static final int WEATHER_CONVERTER = 0;
    public static final int SETTING_CONVERTER = 1;
    public static final int WIDGET_SETTING_CONVERTER = 2;

    /**
     * Format versions for the version argument of getConverter. The checks below use >=, so
     * versions above 2 are accepted too.
     */
    public static final int VERSION_0 = 0;
    public static final int VERSION_1 = 1;
    public static final int VERSION_2 = 2;

    private WXBnRConverterFactory() {
    }

    /**
     * Weather uses the old converter only for versions 0 and 1. Every other value, such as 2, 5 or
     * -1, reaches WXBnRConverter_v1, because both remaining branches return it. Widget settings
     * switch one version earlier: 0 gives the old converter and any other value gives the v1 one.
     * Settings ignore the version entirely.
     */
    public static IWXBnRConverter getConverter(int type, int version) {
        switch (type) {
            case WEATHER_CONVERTER:
                if (version == VERSION_0 || version == VERSION_1)
                    return WXBnRConverter.getInstance();
                else if (version >= VERSION_2)
                    return WXBnRConverter_v1.getInstance();
                else
                    return WXBnRConverter_v1.getInstance();// Default
            case SETTING_CONVERTER:
                return WXSettingBnRConverter.getInstance();
            case WIDGET_SETTING_CONVERTER:
                if (version == VERSION_0)
                    return WXWidgetSettingBnRConverter.getInstance();
                else if (version >= VERSION_1)
                    return WXWidgetSettingBnRConverter_v1.getInstance();
                else
                    return WXWidgetSettingBnRConverter_v1.getInstance();// Default
            default:
                // Any type other than 0, 1 or 2 returns null, which callers must check before use.
                return null;
        }
    }
}
