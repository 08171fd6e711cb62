/*
 * Holds static lookup tables that turn weather index data into Android resources: index type to
 * title and icon, level code to state text, level code to text and bar colors per country, alert
 * level to drawable, and wind direction code to drawable. The tables are built once in the static
 * initializer and only read by the instance methods. Most getters return 0, an empty string or a
 * default entry when a key is missing. The fine-dust methods take a country code of 0, 1 or 2,
 * which selects the _KOR, _JPN or _CHN color table.
 */
package com.samsung.android.weather.ui.common.content.resource;

import android.content.Context;

import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.R;
import com.samsung.android.weather.ui.common.content.resource.index.WXIndexColorItem;
import com.samsung.android.weather.ui.common.content.resource.index.WXIndexResourceItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class WXIndexProvider {
    /**
     * Keyed by WXIndex.getType(); types 0, 46, 47 and 48 all share the precipitation title and
     * icon.
     */
    public static final HashMap<Integer, WXIndexResourceItem> INDEX_RES_TABLE = new HashMap<Integer, WXIndexResourceItem>();
    protected static final String STR_NO_DATA = "--";
    public static final HashMap<Integer, Integer> INDEX_LEVEL_MAP;
    public static final HashMap<Integer, WXIndexColorItem> INDEX_LEVEL_COLOR_TABLE_KOR;
    public static final HashMap<Integer, WXIndexColorItem> INDEX_LEVEL_COLOR_TABLE_CHN;
    public static final HashMap<Integer, WXIndexColorItem> INDEX_LEVEL_COLOR_TABLE_JPN;
    public static final HashMap<Integer, Integer> ALERT;
    public static final HashMap<String, Integer> WIND;

    static {
        INDEX_RES_TABLE.put(0, new WXIndexResourceItem(0, R.string.precipitation, "precipitation", R.drawable.wx_precipitation_icons));
        INDEX_RES_TABLE.put(46, new WXIndexResourceItem(46, R.string.precipitation, "precipitation", R.drawable.wx_precipitation_icons));
        INDEX_RES_TABLE.put(47, new WXIndexResourceItem(47, R.string.precipitation, "precipitation", R.drawable.wx_precipitation_icons));
        INDEX_RES_TABLE.put(48, new WXIndexResourceItem(48, R.string.precipitation, "precipitation", R.drawable.wx_precipitation_icons));
        INDEX_RES_TABLE.put(1, new WXIndexResourceItem(1, R.string.life_index_uv, "life_index_uv", R.drawable.weather_detail_ic_uv_mtrl));
        INDEX_RES_TABLE.put(18, new WXIndexResourceItem(18, R.string.life_index_wind, "life_index_wind", R.drawable.weather_detail_ic_windy_mtrl));
        INDEX_RES_TABLE.put(24, new WXIndexResourceItem(24, R.string.life_index_visibility, "life_index_visibility", R.drawable.weather_detail_ic_visual_range_mtrl));
        INDEX_RES_TABLE.put(27, new WXIndexResourceItem(27, R.string.life_index_humidity, "life_index_humidity", R.drawable.weather_detail_ic_humidity_mtrl));
        INDEX_RES_TABLE.put(13, new WXIndexResourceItem(13, R.string.life_index_sunrise, "life_index_sunrise", R.drawable.weather_detail_ic_sunrise_mtrl));
        INDEX_RES_TABLE.put(14, new WXIndexResourceItem(14, R.string.life_index_senset, "life_index_senset", R.drawable.weather_detail_ic_sunset_mtrl));
        INDEX_RES_TABLE.put(44, new WXIndexResourceItem(44, R.string.life_index_golf, "life_index_golf", R.drawable.weather_detail_ic_golf_mtrl));
        INDEX_RES_TABLE.put(10, new WXIndexResourceItem(10, R.string.life_index_pollen, "life_index_pollen", R.drawable.weather_detail_ic_pollen_mtrl));
        INDEX_RES_TABLE.put(42, new WXIndexResourceItem(42, R.string.life_index_running, "life_index_running", R.drawable.weather_detail_ic_running_mtrl));
        INDEX_RES_TABLE.put(30, new WXIndexResourceItem(30, R.string.life_index_driving_difficulty, "life_index_driving_difficulty", R.drawable.weather_detail_ic_drive_mtrl));

        INDEX_RES_TABLE.put(16, new WXIndexResourceItem(16, R.string.life_index_fine_dust, "life_index_fine_dust", R.drawable.weather_detail_ic_fine_dust_mtrl));
        // Types 17 and 26 carry a title id of 0 and an empty name string, so only their icons are
        // set.
        INDEX_RES_TABLE.put(17, new WXIndexResourceItem(17, 0, "", R.drawable.weather_detail_ic_pm25_mtrl));
        INDEX_RES_TABLE.put(26, new WXIndexResourceItem(26, 0, "", R.drawable.weather_detail_ic_aqi_mtrl));

        INDEX_RES_TABLE.put(19, new WXIndexResourceItem(19, R.string.life_index_clothing, "life_index_clothing", R.drawable.weather_detail_ic_clothing_mtrl));
        INDEX_RES_TABLE.put(20, new WXIndexResourceItem(20, R.string.life_index_outdoor_exercise, "life_index_outdoor_exercise", R.drawable.weather_detail_ic_running_mtrl));
        INDEX_RES_TABLE.put(21, new WXIndexResourceItem(21, R.string.life_index_car_washing, "life_index_car_washing", R.drawable.weather_detail_ic_carwash_mtrl));
        INDEX_RES_TABLE.put(22, new WXIndexResourceItem(22, R.string.life_index_skincare, "life_index_skincare", R.drawable.weather_detail_ic_dryskin_mtrl));
        INDEX_RES_TABLE.put(23, new WXIndexResourceItem(23, R.string.life_index_comfort, "life_index_comfort", R.drawable.weather_detail_ic_discomfort_mtrl));

        // Level codes come in bands: 111 to 116, 121 to 126, 131 to 136 and 191 to 193, plus 0 for
        // no information. Codes 113, 124 and 132 share the same moderate string.
        INDEX_LEVEL_MAP = new HashMap<Integer, Integer>();
        INDEX_LEVEL_MAP.put(0, R.string.no_information);

        INDEX_LEVEL_MAP.put(111, R.string.index_state_very_low);
        INDEX_LEVEL_MAP.put(112, R.string.index_state_low);
        INDEX_LEVEL_MAP.put(113, R.string.index_state_chn__moderate);
        INDEX_LEVEL_MAP.put(114, R.string.index_state_high);
        INDEX_LEVEL_MAP.put(115, R.string.index_state_very_high);
        INDEX_LEVEL_MAP.put(116, R.string.index_state_extreme);

        INDEX_LEVEL_MAP.put(121, R.string.index_state_very_bad);
        INDEX_LEVEL_MAP.put(122, R.string.index_state_bad);
        INDEX_LEVEL_MAP.put(123, R.string.index_state_not_good);
        INDEX_LEVEL_MAP.put(124, R.string.index_state_chn__moderate);
        INDEX_LEVEL_MAP.put(125, R.string.index_state_good);
        INDEX_LEVEL_MAP.put(126, R.string.index_state_very_good);

        INDEX_LEVEL_MAP.put(131, R.string.index_state_chn_dust_good);
        INDEX_LEVEL_MAP.put(132, R.string.index_state_chn__moderate);
        INDEX_LEVEL_MAP.put(133, R.string.index_state_chn_unhealthy_for_sensitive_groups);
        INDEX_LEVEL_MAP.put(134, R.string.index_state_chn_unhealthy);
        INDEX_LEVEL_MAP.put(135, R.string.index_state_chn_very_unhealthy);
        INDEX_LEVEL_MAP.put(136, R.string.index_state_chn_hazardous);

        INDEX_LEVEL_MAP.put(191, R.string.index_state_little);
        INDEX_LEVEL_MAP.put(192, R.string.index_state_much);
        INDEX_LEVEL_MAP.put(193, R.string.index_state_very_much);

        // Has colors only for 121, 122, 124 and 125, so levels 123 and 126 get the 125 colors
        // through the fallback in the color getters. Every entry in all three tables uses one
        // color for both text and bar.
        INDEX_LEVEL_COLOR_TABLE_KOR = new HashMap<Integer, WXIndexColorItem>();
        INDEX_LEVEL_COLOR_TABLE_KOR.put(125, new WXIndexColorItem(R.color.col_2ab5e2, R.color.col_2ab5e2));
        INDEX_LEVEL_COLOR_TABLE_KOR.put(124, new WXIndexColorItem(R.color.col_77d850, R.color.col_77d850));
        INDEX_LEVEL_COLOR_TABLE_KOR.put(122, new WXIndexColorItem(R.color.col_feba18, R.color.col_feba18));
        INDEX_LEVEL_COLOR_TABLE_KOR.put(121, new WXIndexColorItem(R.color.col_e0585b, R.color.col_e0585b));

        INDEX_LEVEL_COLOR_TABLE_CHN = new HashMap<Integer, WXIndexColorItem>();
        INDEX_LEVEL_COLOR_TABLE_CHN.put(131, new WXIndexColorItem(R.color.col_5481e6, R.color.col_5481e6));
        INDEX_LEVEL_COLOR_TABLE_CHN.put(132, new WXIndexColorItem(R.color.col_2ab5e2, R.color.col_2ab5e2));
        INDEX_LEVEL_COLOR_TABLE_CHN.put(133, new WXIndexColorItem(R.color.col_77d850, R.color.col_77d850));
        INDEX_LEVEL_COLOR_TABLE_CHN.put(134, new WXIndexColorItem(R.color.col_fec518, R.color.col_fec518));
        INDEX_LEVEL_COLOR_TABLE_CHN.put(135, new WXIndexColorItem(R.color.col_f18f3b, R.color.col_f18f3b));
        INDEX_LEVEL_COLOR_TABLE_CHN.put(136, new WXIndexColorItem(R.color.col_e0585b, R.color.col_e0585b));

        INDEX_LEVEL_COLOR_TABLE_JPN = new HashMap<Integer, WXIndexColorItem>();
        INDEX_LEVEL_COLOR_TABLE_JPN.put(191, new WXIndexColorItem(R.color.col_2ab5e2, R.color.col_2ab5e2));
        INDEX_LEVEL_COLOR_TABLE_JPN.put(192, new WXIndexColorItem(R.color.col_feba18, R.color.col_feba18));
        INDEX_LEVEL_COLOR_TABLE_JPN.put(193, new WXIndexColorItem(R.color.col_e0585b, R.color.col_e0585b));

        // Levels 4 and 5 share the yellow drawable.
        ALERT = new HashMap<Integer, Integer>();
        ALERT.put(1, R.drawable.alert_purple);
        ALERT.put(2, R.drawable.alert_red);
        ALERT.put(3, R.drawable.alert_orange);
        ALERT.put(4, R.drawable.alert_yellow);
        ALERT.put(5, R.drawable.alert_yellow);

        // Keys are exact, case-sensitive direction codes, and "NO" also serves as the fallback in
        // getWindIcon.
        WIND = new HashMap<String, Integer>();
        WIND.put("NO", R.drawable.weather_detail_ic_wind_nowind_mtrl);
        WIND.put("NE", R.drawable.weather_detail_ic_wind_northeast_mtrl);
        WIND.put("E", R.drawable.weather_detail_ic_wind_east_mtrl);
        WIND.put("SE", R.drawable.weather_detail_ic_wind_southeast_mtrl);
        WIND.put("S", R.drawable.weather_detail_ic_wind_south_mtrl);
        WIND.put("SW", R.drawable.weather_detail_ic_wind_southwest_mtrl);
        WIND.put("W", R.drawable.weather_detail_ic_wind_west_mtrl);
        WIND.put("NW", R.drawable.weather_detail_ic_wind_northwest_mtrl);
        WIND.put("N", R.drawable.weather_detail_ic_wind_north_mtrl);
        WIND.put("WHIRL", R.drawable.weather_detail_ic_wind_whirlwind_mtrl);
    }

    /**
     * wxIndex must not be null, since getType is called on it; a type missing from INDEX_RES_TABLE
     * yields 0.
     */
    public int getIndexTitle(Context ctx, WXIndex wxIndex) {
        WXIndexResourceItem item = INDEX_RES_TABLE.get(wxIndex.getType());

        if (item != null) {
            return item.getTitleResId(ctx);
        } else {
            return 0;
        }
    }

    /**
     * Same lookup as getIndexTitle, but returns the resource name string, or "" for an unknown
     * type.
     */
    public String getIndexTitleResourceName(Context ctx, WXIndex wxIndex) {
        WXIndexResourceItem item = INDEX_RES_TABLE.get(wxIndex.getType());

        if (item != null) {
            return item.getTitleResIdStr(ctx);
        } else {
            return "";
        }
    }

    /**
     * Returns 0 for a type with no entry, so callers must treat 0 as no icon.
     */
    public int getIndexIcon(Context ctx, WXIndex wxIndex) {
        WXIndexResourceItem item = INDEX_RES_TABLE.get(wxIndex.getType());

        if (item != null) {
            return item.getIconResId(ctx);
        } else {
            return 0;
        }
    }

    /**
     * Takes an alert level as keyed in ALERT (1 to 5). Returns 0 for any other level.
     */
    public int getAlertIcon(int iconNum) {
        int iconResId;
        iconResId = ALERT.getOrDefault(iconNum, 0);

        if (iconResId != 0) {
            return iconResId;
        } else {
            return 0;
        }
    }

    /**
     * Country 0 reads the _KOR table, 1 the _JPN table and 2 the _CHN table. Any other country, or
     * a level absent from the chosen table, gives null.
     */
    private WXIndexColorItem getIndexColorItem(int country, int indexLevel) {
        WXIndexColorItem indexColorItem = null;

        switch (country) {
            case 0:
                indexColorItem = INDEX_LEVEL_COLOR_TABLE_KOR.get(indexLevel);
                break;

            case 1:
                indexColorItem = INDEX_LEVEL_COLOR_TABLE_JPN.get(indexLevel);
                break;

            case 2:
                indexColorItem = INDEX_LEVEL_COLOR_TABLE_CHN.get(indexLevel);
                break;
        }

        return indexColorItem;
    }

    /**
     * Falls back to the _KOR entry for 125 when no color is found. For example, country 2 with
     * level 121 finds nothing in the _CHN table and returns the 125 text color.
     */
    public int getFineDustTextColor(Context ctx, int country, int indexLevel) {
        WXIndexColorItem indexColorItem = getIndexColorItem(country, indexLevel);

        if (indexColorItem == null) {
            indexColorItem = INDEX_LEVEL_COLOR_TABLE_KOR.get(125);
        }

        return indexColorItem.getTextColor();
    }

    /**
     * Uses the same lookup and fallback as getFineDustTextColor. Because every entry's bar and
     * text colors match, it yields the same color id as that method for any inputs.
     */
    public int getFineDustBarColor(Context ctx, int country, int indexLevel) {
        WXIndexColorItem indexColorItem = getIndexColorItem(country, indexLevel);

        if (indexColorItem == null) {
            indexColorItem = INDEX_LEVEL_COLOR_TABLE_KOR.get(125);
        }

        return indexColorItem.getBarColor();
    }

    /**
     * Returns 4, 3 or 6 for countries 0, 1 and 2, and 0 for any other value.
     */
    public int getFineDustColorSize(int country) {
        int colorSize = 0;

        switch (country) {
            case 0:
                colorSize = INDEX_LEVEL_COLOR_TABLE_KOR.size();
                break;

            case 1:
                colorSize = INDEX_LEVEL_COLOR_TABLE_JPN.size();
                break;

            case 2:
                colorSize = INDEX_LEVEL_COLOR_TABLE_CHN.size();
                break;

            default:
                break;
        }

        return colorSize;
    }

    /**
     * The result is the level's position in the chosen table's key iteration order, reversed for
     * country 0. HashMap does not define that order, so adding keys or changing the map type can
     * move positions.
     */
    public int getFineDustIndexNum(int country, int indexLevel) {
        ArrayList<Integer> colorKeyList = null;

        switch (country) {
            case 0: {
                colorKeyList = new ArrayList<>(INDEX_LEVEL_COLOR_TABLE_KOR.keySet());
                Collections.reverse(colorKeyList);
                break;
            }

            case 1:
                colorKeyList = new ArrayList<>(INDEX_LEVEL_COLOR_TABLE_JPN.keySet());
                break;

            case 2:
                colorKeyList = new ArrayList<>(INDEX_LEVEL_COLOR_TABLE_CHN.keySet());
                break;

            default:
                break;
        }

        // An unknown country is logged and reported as position 0.
        if (colorKeyList == null) {
            SLog.e("", "Error in fine dust index, type=" + country + ", level=" + indexLevel);
            return 0;
        }

        // Returns -1 when the level is not a key of the chosen table.
        return colorKeyList.indexOf(indexLevel);
    }

    public int getWindIcon(String direction) {
        Integer iconResId;
        iconResId = WIND.get(direction);

        // A null or unknown direction, such as "ENE", finds no entry and gets the no-wind icon.
        if (iconResId != null && iconResId != 0) {
            return iconResId;
        } else {
            return WIND.get("NO");
        }
    }
}
