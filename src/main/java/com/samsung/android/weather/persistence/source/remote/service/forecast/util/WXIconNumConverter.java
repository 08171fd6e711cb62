package com.samsung.android.weather.persistence.source.remote.service.forecast.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a provider's weather icon code (external) into the app's own condition code (internal).
 * Internal codes: 0 sunny, 1 clear (night), 2 partly sunny, 3 mostly clear (night), 4 cloudy,
 * 5 fog, 6 rain, 7 shower, 8 partly sunny with shower, 9 thunderstorm, 10 partly sunny with
 * thunder shower, 11 flurries, 12 partly sunny with flurries, 13 snow, 14 rain and snow mixed,
 * 15 ice, 16 hot, 17 cold, 18 windy, 19 hail, 20 heavy rain, 21 sandstorm, 22 hurricane.
 */
public class WXIconNumConverter {
    /** The code of a condition the provider does not report, or an unknown provider. */
    public static final int NOT_AVAILABLE = -1;

    private static final Map<String, int[]> TABLES = new HashMap<>();

    static {
        // index = the provider's code, value = the internal code
        TABLES.put("TWC", new int[]{
                22, 22, 22, 9, 9, 14, 14, 14, 15, 6,        // 0-9
                15, 7, 6, 11, 13, 13, 13, 19, 14, 21,       // 10-19
                5, 5, 5, 18, 18, 17, 4, 4, 4, 3,            // 20-29
                2, 1, 0, 3, 2, 19, 16, 10, 10, 8,           // 30-39
                20, 12, 13, 13, NOT_AVAILABLE, 7, 11, 9});  // 40-47
        int[] accu = new int[]{
                NOT_AVAILABLE, 0, 0, 2, 2, 5, 4, 4, 4, NOT_AVAILABLE,     // 0-9
                NOT_AVAILABLE, 5, 7, 8, 8, 9, 9, 10, 6, 11,               // 10-19
                11, 12, 13, 13, 15, 14, 15, NOT_AVAILABLE, NOT_AVAILABLE, 14, // 20-29
                16, 17, 18, 1, 1, 3, 3, 3, 4, 7,                          // 30-39
                7, 9, 9, 11, 13};                                         // 40-44
        TABLES.put("ACC", accu);
        TABLES.put("HUA", accu);
        int[] china = new int[]{
                0, 2, 4, 7, 9, 19, 14, 6, 6, 20,            // 0-9
                20, 20, 20, 11, 13, 13, 13, 13, 5, 15,      // 10-19
                21, 6, 20, 20, 20, 20, 13, 13, 13, 21,      // 20-29
                21, 21};                                    // 30-31
        TABLES.put("CMA", china);
        TABLES.put("WCN", china);
    }

    /** The internal code of the provider's code; NOT_AVAILABLE when either is unknown. */
    public static int getCode(String provider, int externalCode) {
        int[] table = TABLES.get(provider);
        if (table == null) {
            return NOT_AVAILABLE;
        }
        if (externalCode == 53 && ("CMA".equals(provider) || "WCN".equals(provider))) {
            return 5; // haze
        }
        if (externalCode < 0 || externalCode >= table.length) {
            return NOT_AVAILABLE;
        }
        return table[externalCode];
    }
}
