/*
 * Two helpers used by WXSA. One maps an integer version code to the version string passed into the
 * Tracker Configuration. The other checks a provider code against WXSA.ProviderName.
 */
package com.samsung.android.weather.infrastructure.analytics;

public class WXSAUtil {
    /**
     * Codes are checked top to bottom. For example, 2400 gives "8.0", 2650 gives "9.0" and 2900
     * gives "10.1". A code that falls between the listed ranges, such as 2404 or 2550, reaches the
     * final else and gives "8.5".
     */
    public static String getSEPVersion(int version) {
        String responseSEPLevel;
        if (version <= 2402) {
            responseSEPLevel = "8.0";
        } else if (version == 2403) {
            responseSEPLevel = "8.1";
        } else if (version == 2501) {
            responseSEPLevel = "8.2";
        } else if (version == 2502) {
            responseSEPLevel = "8.5";
        } else if ((version < 2701) && (version >= 2601)) {
            responseSEPLevel = "9.0";
        } else if ((version < 2801) && (version >= 2701)) {
            responseSEPLevel = "9.5";
        } else if (version >= 2801) {
            responseSEPLevel = "10.1";
        } else {
            responseSEPLevel = "8.5";
        }
        return responseSEPLevel;
    }

    public static boolean isAvailableCP(String cp) {
        // A null or empty string is rejected before any comparison, so equals is never called on
        // null.
        if(cp == null || cp.isEmpty() || "".equals(cp)) {
            return false;
        }

        // The match is exact and case-sensitive, so "twc" is rejected while "TWC" passes.
        if( cp.equals(WXSA.ProviderName.TheWeatherChannel) ||
                cp.equals(WXSA.ProviderName.AccuWeather) ||
                cp.equals(WXSA.ProviderName.WeatherNewsKorea) ||
                cp.equals(WXSA.ProviderName.WeatherNewsJapanV3)||
                cp.equals(WXSA.ProviderName.ChinaMeteoAdmin)||
                cp.equals(WXSA.ProviderName.WeatherNewsChina)||
                cp.equals(WXSA.ProviderName.HuafengAccu)||
                cp.equals(WXSA.ProviderName.WeatherNewsJapan)) {
            return true;
        }

        return false;
    }
}
