/*
 * Maps the provider flags in WeatherContext to a search profile whose three booleans say whether
 * theme, notice and recommend are supported. Both lookups test the providers in the same order,
 * and the first match wins. The Gear lookup differs only for the three WeatherNews regions: it
 * returns WXG_ entries, whose flags are all false. It shares WX_HUA and WX_GLOBAL with the phone
 * lookup.
 */
package com.samsung.android.weather.app.search;

import com.samsung.android.weather.ui.common.content.WeatherContext;

public enum WXSearchProvider {
    /**
     * Constructor order is theme, notice, recommend. For example, WX_WNI (true, false, true)
     * supports theme and recommend but not notice.
     */
    WX_GLOBAL(false, true, false),
    WX_WNI(true, false, true),
    WX_WCN(false, false, true),
    WX_WJP(false, false, true),
    WX_HUA(false, true, false),
    WXG_WNI(false, false, false),
    WXG_WCN(false, false, false),
    WXG_WJP(false, false, false);

    private boolean supportTheme;
    private boolean supportNotice;
    private boolean supportRecommend;

    WXSearchProvider(boolean supportTheme, boolean supportNotice, boolean supportRecommend) {
        this.supportTheme = supportTheme;
        this.supportNotice = supportNotice;
        this.supportRecommend = supportRecommend;
    }

    public boolean isSupportTheme() {
        return supportTheme;
    }

    public boolean isSupportNotice() {
        return supportNotice;
    }

    public boolean isSupportRecommend() {
        return supportRecommend;
    }

    public static WXSearchProvider getGearProvider() {
        // The Weather Channel or AccuWeather returns WX_GLOBAL even if a WeatherNews check below
        // would also be true. A provider matching none of the checks also falls back to WX_GLOBAL.
        if (!WeatherContext.isTheWeatherChannel() && !WeatherContext.isAccuWeather()) {
            if (WeatherContext.isWeatherNewsKorea()) {
                return WXG_WNI;
            } else if (WeatherContext.isWeatherNewsJapan()) {
                return WXG_WJP;
            } else if (WeatherContext.isWeatherNewsChina()) {
                return WXG_WCN;
            } else if (WeatherContext.isHuafengAccu()) {
                return WX_HUA;
            } else {
                return WX_GLOBAL;
            }
        } else {
            return WX_GLOBAL;
        }
    }

    public static WXSearchProvider getProvider() {
        if (!WeatherContext.isTheWeatherChannel() && !WeatherContext.isAccuWeather()) {
            if (WeatherContext.isWeatherNewsKorea()) {
                return WX_WNI;
            } else if (WeatherContext.isWeatherNewsJapan()) {
                return WX_WJP;
            } else if (WeatherContext.isWeatherNewsChina()) {
                return WX_WCN;
            } else if (WeatherContext.isHuafengAccu()) {
                return WX_HUA;
            } else {
                return WX_GLOBAL;
            }
        } else {
            return WX_GLOBAL;
        }
    }
}
