/*
 * Picks a background color resource for an internal weather icon number, with separate tables for
 * day and night. Both tables are filled once in the static initializer with the same keys, -1
 * through 23. getWeatherBGColor selects a table by isDay, then falls back to that table's entry
 * for 0 when the number has no usable entry.
 */
package com.samsung.android.weather.ui.common.content.resource;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.R;

import java.util.HashMap;

public class WXBGColorProvider {
    /**
     * Keys -1 and 0 both map to the sunny color. final fixes only the field; the map contents stay
     * mutable.
     */
    public static final HashMap<Integer, Integer> BG_DAY;
    public static final HashMap<Integer, Integer> BG_NIGHT;

    static {
        BG_DAY = new HashMap<>();
        BG_DAY.put(-1, R.color.sunny_day_bg);
        BG_DAY.put(0, R.color.sunny_day_bg);
        BG_DAY.put(1, R.color.partly_cloudy_day_bg);
        BG_DAY.put(2, R.color.partly_cloudy_day_bg);
        BG_DAY.put(3, R.color.fog_day_bg);
        BG_DAY.put(4, R.color.rain_day_bg);
        BG_DAY.put(5, R.color.rain_day_bg);
        BG_DAY.put(6, R.color.rain_day_bg);
        BG_DAY.put(7, R.color.rain_day_bg);
        BG_DAY.put(8, R.color.thunderstorm_day_bg);
        BG_DAY.put(9, R.color.thunderstorm_day_bg);
        BG_DAY.put(10, R.color.snow_day_bg);
        BG_DAY.put(11, R.color.snow_day_bg);
        BG_DAY.put(12, R.color.snow_day_bg);
        BG_DAY.put(13, R.color.snow_day_bg);
        BG_DAY.put(14, R.color.snow_day_bg);
        BG_DAY.put(15, R.color.snow_day_bg);
        BG_DAY.put(16, R.color.snow_day_bg);
        BG_DAY.put(17, R.color.hot_day_bg);
        BG_DAY.put(18, R.color.cold_day_bg);
        BG_DAY.put(19, R.color.partly_cloudy_day_bg);
        BG_DAY.put(20, R.color.thunderstorm_day_bg);
        BG_DAY.put(21, R.color.rain_day_bg);
        BG_DAY.put(22, R.color.partly_cloudy_day_bg);
        BG_DAY.put(23, R.color.partly_cloudy_day_bg);

        // Uses the same keys and the same grouping as BG_DAY, so a number found in one table is
        // also found in the other.
        BG_NIGHT = new HashMap<>();
        BG_NIGHT.put(-1, R.color.sunny_night_bg);
        BG_NIGHT.put(0, R.color.sunny_night_bg);
        BG_NIGHT.put(1, R.color.partly_cloudy_night_bg);
        BG_NIGHT.put(2, R.color.partly_cloudy_night_bg);
        BG_NIGHT.put(3, R.color.fog_night_bg);
        BG_NIGHT.put(4, R.color.rain_night_bg);
        BG_NIGHT.put(5, R.color.rain_night_bg);
        BG_NIGHT.put(6, R.color.rain_night_bg);
        BG_NIGHT.put(7, R.color.rain_night_bg);
        BG_NIGHT.put(8, R.color.thunderstorm_night_bg);
        BG_NIGHT.put(9, R.color.thunderstorm_night_bg);
        BG_NIGHT.put(10, R.color.snow_night_bg);
        BG_NIGHT.put(11, R.color.snow_night_bg);
        BG_NIGHT.put(12, R.color.snow_night_bg);
        BG_NIGHT.put(13, R.color.snow_night_bg);
        BG_NIGHT.put(14, R.color.snow_night_bg);
        BG_NIGHT.put(15, R.color.snow_night_bg);
        BG_NIGHT.put(16, R.color.snow_night_bg);
        BG_NIGHT.put(17, R.color.hot_night_bg);
        BG_NIGHT.put(18, R.color.cold_night_bg);
        BG_NIGHT.put(19, R.color.partly_cloudy_night_bg);
        BG_NIGHT.put(20, R.color.thunderstorm_night_bg);
        BG_NIGHT.put(21, R.color.rain_night_bg);
        BG_NIGHT.put(22, R.color.partly_cloudy_night_bg);
        BG_NIGHT.put(23, R.color.partly_cloudy_night_bg);
    }

    public int getWeatherBGColor(int internalIconNum, boolean isDay) {
        final HashMap<Integer, Integer> bgTable;
        SLog.d("", "getBGColorIndex] InternalIconNum = " + internalIconNum + ", isDay :" + isDay);

        if (isDay) {
            bgTable = BG_DAY;
        } else {
            bgTable = BG_NIGHT;
        }

        try {
            // A missing key makes get return null, and unboxing null into int throws
            // NullPointerException, which the catch below turns into the fallback. For example,
            // internalIconNum 30 at night yields the entry for 0, the sunny night color.
            int bgColor = bgTable.get(internalIconNum);

            // A stored 0 also falls back to the entry for 0.
            if (bgColor == 0) {
                return bgTable.get(0);
            } else {
                return bgColor;
            }

        } catch (NullPointerException e) {
            return bgTable.get(0);
        } catch (IndexOutOfBoundsException e) {
            return bgTable.get(0);
        }
    }
}
