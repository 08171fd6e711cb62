package com.samsung.wearable.providers.sahealthdataprovider.model.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * The band's tag for each health setting key that is sent to it. mKey2ValueMapLite holds the settings
 * sent as one byte or a time of day (inactive alerts), mKey2ValueMap the exercise target and guide settings.
 */
public class WearableSettingConstants {

    public static final Map<String, Integer> mKey2ValueMapLite = new HashMap<>();
    public static final Map<String, Integer> mKey2ValueMap = new HashMap<>();

    static {
        mKey2ValueMapLite.put("inactive_alerts", 0x13);
        mKey2ValueMapLite.put("inactive_alerts_days", 0x14);
        mKey2ValueMapLite.put("inactive_alerts_start", 0x15);
        mKey2ValueMapLite.put("inactive_alerts_end", 0x16);

        mKey2ValueMap.put("exercise_type", 0x01);
        mKey2ValueMap.put("exercise_selected_type", 0x02);
        mKey2ValueMap.put("target_exercise_type", 0x03);
        mKey2ValueMap.put("target_distance", 0x04);
        mKey2ValueMap.put("target_duration", 0x05);
        mKey2ValueMap.put("target_calorie", 0x06);
        mKey2ValueMap.put("target_pace", 0x07);
        mKey2ValueMap.put("guide_freq_type", 0x08);
        mKey2ValueMap.put("guide_freq_distance", 0x09);
        mKey2ValueMap.put("guide_freq_time", 0x0A);
    }

    private WearableSettingConstants() {
    }
}
