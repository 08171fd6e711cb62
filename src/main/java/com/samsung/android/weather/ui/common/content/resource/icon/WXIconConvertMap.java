package com.samsung.android.weather.ui.common.content.resource.icon;

import java.util.HashMap;

/**
 * The icon index of each internal condition code (WXIconNumConverter's codes): { day, night }, or
 * one index for both. The indexes are those of the icon and animation tables (0 sunny ...
 * 22 hurricane).
 */
public class WXIconConvertMap {
    public static final HashMap<Integer, int[]> MAP = new HashMap<>();

    static {
        MAP.put(0, new int[]{0, 1});
        MAP.put(1, new int[]{1});
        MAP.put(2, new int[]{2, 3});
        MAP.put(3, new int[]{3});
        MAP.put(8, new int[]{8, 7});
        MAP.put(10, new int[]{10, 9});
        MAP.put(12, new int[]{12, 11});
        for (int code : new int[]{4, 5, 6, 7, 9, 11, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22}) {
            MAP.put(code, new int[]{code});
        }
    }
}
