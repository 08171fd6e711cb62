/*
 * Adds a DAY array to the caller's object with one entry per daily observation, in list order.
 * Each entry uses that day's day-time condition for temperature, icons and precipitation, plus the
 * night-time icon code. DAY_INFO_SIZE follows the array, and DAY_INFO_TEMP_SCALE is added only
 * when the list is non-empty. A JSONException ends the loop before DAY is put, so no DAY key is
 * added.
 */
package com.samsung.android.weather.gear.provider.content.publish.converter.jsonobj.filter;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.domain.entity.observation.WXDailyObservation;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.gear.provider.util.WXGUtils;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.content.WeatherContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WXGDailyJsonFilter implements WXGJsonFilter<Weather> {
    @Override
    public JSONObject transform(Weather weather, JSONObject jsonObject) {
        JSONArray dayArray = new JSONArray();
        try {
            JSONObject dayObject;
            int tempScale = WXUSetting.get().getRxValue("TEMP_SCALE").cast(Integer.class).blockingGet().intValue();
            for (WXDailyObservation item : weather.getDailyObservations()) {
                dayObject = new JSONObject();
                dayObject.put("DAY_INFO_TIME", item.getTime().getEpochTime());
                // When isChinaMeteoAdmin is true, the temperature is fixed at 999.0.
                float temp = WeatherContext.isChinaMeteoAdmin() ? 999.0f : item.getCondition(true).getTemp();
                dayObject.put("DAY_INFO_DATE", WXGUtils.getFormatTime("yyyyMMdd", item.getTime().getEpochTime(), weather.getCurrentObservation().getTime().getTimeZone()));
                float maxTemp = item.getCondition(true).getMaxTemp();
                float minTemp = item.getCondition(true).getMinTemp();
                // China providers get the temperature unconverted as a double; all other providers
                // get it converted to the configured scale.
                dayObject.put("DAY_INFO_TEMP", WeatherContext.isChinaProvider() ? (double) temp : WXGUtils.convertTempScaleRound(1, tempScale, temp));
                dayObject.put("DAY_INFO_ICON_NUM", item.getCondition(true).getExternalCode());
                dayObject.put("DAY_INFO_ICON_NUM_CONVERTED", item.getCondition(true).getInternalCode());
                dayObject.put("DAY_INFO_HIGH_TEMP", WXGUtils.convertTempScaleRound(1, tempScale, maxTemp));
                dayObject.put("DAY_INFO_LOW_TEMP", WXGUtils.convertTempScaleRound(1, tempScale, minTemp));
                // The day internal code repeats DAY_INFO_ICON_NUM_CONVERTED, while the night code
                // comes from getCondition(false).
                dayObject.put("DAY_INFO_DAY_ICON_NUM_CONVERTED", item.getCondition(true).getInternalCode());
                dayObject.put("DAY_INFO_NIGHT_ICON_NUM_CONVERTED", item.getCondition(false).getInternalCode());
                WXIndex index = item.getCondition(true).getIndex(0);
                // -999.0 marks a day that has no index 0.
                dayObject.put("DAY_INFO_PROBABILITY_OF_PRECIPITATION", index != null ? index.getValue() : -999.0);
                dayArray.put(dayObject);
            }
            jsonObject.put("DAY", dayArray);
            jsonObject.put("DAY_INFO_SIZE", weather.getDailyObservations().size());
            // An empty list still gets DAY and DAY_INFO_SIZE = 0, but no scale key.
            if (weather.getDailyObservations().size() > 0) {
                jsonObject.put("DAY_INFO_TEMP_SCALE", tempScale);
                SLog.d("", "Hour scale=" + tempScale);
            }
        } catch (JSONException e) {
            SLog.e("", e.getLocalizedMessage());
        }
        return jsonObject;
    }
}
