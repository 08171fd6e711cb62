package com.samsung.android.weather.persistence.source.remote.service.forecast.util;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.condition.WXCondition;

/**
 * Revisions that every provider's reviser applies to a mapped Weather.
 */
public class WXReviserUtil {
    /** The mappers' value for a temperature the provider did not give. */
    static final float NO_TEMP = 999.0f;

    /**
     * Yesterday's range shows only as a pair: when one end is missing both are marked missing, and
     * a range given upside down is put the right way round.
     */
    public static Weather reviseYesterday(Weather weather) {
        if (weather == null || weather.getCurrentObservation() == null
                || weather.getCurrentObservation().getCondition() == null) {
            return weather;
        }
        WXCondition condition = weather.getCurrentObservation().getCondition();
        float max = condition.getYesterdayMaxTemp();
        float min = condition.getYesterdayMinTemp();
        if (max >= NO_TEMP || min >= NO_TEMP) {
            condition.setYesterdayMaxTemp(NO_TEMP);
            condition.setYesterdayMinTemp(NO_TEMP);
        } else if (max < min) {
            condition.setYesterdayMaxTemp(min);
            condition.setYesterdayMinTemp(max);
        }
        return weather;
    }
}
