/*
 * Holds a static lookup from integer keys 0 through 22 to drawable resource ids for weather icons.
 * The map is filled once, when the class loads, and callers read it directly through the public
 * field.
 */
package com.samsung.android.weather.gear.provider.content.resource.icon;

import com.samsung.android.weather.gear.provider.R;

import java.util.HashMap;

public class WXGIcon {
    /**
     * Key 0 gives the sunny drawable and key 22 the hurricane drawable. Any key outside 0 to 22
     * makes get return null, so callers must handle a missing icon.
     */
    public static final HashMap<Integer, Integer> ICONS = new HashMap<Integer, Integer>();

    static {
        // Keys run in sequence with no gaps, 23 entries in all. A new icon needs the next free
        // key, 23, together with its matching drawable.
        ICONS.put(0, R.drawable.weather_gear_ic_30_sunny_mtrl);
        ICONS.put(1, R.drawable.weather_gear_ic_30_clear_mtrl);
        ICONS.put(2, R.drawable.weather_gear_ic_30_partlysunny_mtrl);
        ICONS.put(3, R.drawable.weather_gear_ic_30_mostlyclear_mtrl);
        ICONS.put(4, R.drawable.weather_gear_ic_30_cloudy_mtrl);
        ICONS.put(5, R.drawable.weather_gear_ic_30_fog_mtrl);
        ICONS.put(6, R.drawable.weather_gear_ic_30_rain_mtrl);
        ICONS.put(7, R.drawable.weather_gear_ic_30_shower_mtrl);
        ICONS.put(8, R.drawable.weather_gear_ic_30_partlysunnywithshower_mtrl);
        ICONS.put(9, R.drawable.weather_gear_ic_30_thunderstorm_mtrl);
        ICONS.put(10, R.drawable.weather_gear_ic_30_partlysunnywiththundershower_mtrl);
        ICONS.put(11, R.drawable.weather_gear_ic_30_flurries_mtrl);
        ICONS.put(12, R.drawable.weather_gear_ic_30_partlysunnywithflurries_mtrl);
        ICONS.put(13, R.drawable.weather_gear_ic_30_snow_mtrl);
        ICONS.put(14, R.drawable.weather_gear_ic_30_rainandsnowmixed_mtrl);
        ICONS.put(15, R.drawable.weather_gear_ic_30_ice_mtrl);
        ICONS.put(16, R.drawable.weather_gear_ic_30_hot_mtrl);
        ICONS.put(17, R.drawable.weather_gear_ic_30_cold_mtrl);
        ICONS.put(18, R.drawable.weather_gear_ic_30_windy_mtrl);
        ICONS.put(19, R.drawable.weather_gear_ic_30_hail_mtrl);
        ICONS.put(20, R.drawable.weather_gear_ic_30_heavyrain_mtrl);
        ICONS.put(21, R.drawable.weather_gear_ic_30_sandstorm_mtrl);
        ICONS.put(22, R.drawable.weather_gear_ic_30_hurricane_mtrl);
    }
}
