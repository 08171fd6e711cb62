/*
 * Adds an HOUR array to the caller's object with one entry per hourly observation, in list order,
 * then HOUR_INFO_SIZE and, for a non-empty list, HOUR_INFO_TEMP_SCALE. Each entry carries the
 * epoch time, date and hour strings, the converted temperature, icon codes, rain and wind values,
 * the raw high and low, and a day flag. A JSONException stops the loop and is logged, and the HOUR
 * key is then not written.
 */
package com.samsung.android.weather.gear.provider.content.publish.converter.jsonobj.filter;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.domain.entity.observation.WXHourlyObservation;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.gear.provider.util.WXGUtils;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.content.WeatherContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WXGHourlyJsonFilter implements WXGJsonFilter<Weather> {
    @Override
    public JSONObject transform(Weather weather, JSONObject jsonObject) {
        JSONArray hourArray = new JSONArray();
        try {
            JSONObject hourObject;
            long epochTime;
            String formatTime;
            String hour;
            float temp;
            float maxTemp;
            float minTemp;
            boolean isDay;
            int tempScale = WXUSetting.get().getRxValue("TEMP_SCALE").cast(Integer.class).blockingGet().intValue();
            for (WXHourlyObservation item : weather.getHourlyObservations()) {
                hourObject = new JSONObject();
                epochTime = item.getTime().getEpochTime();
                // For every entry, date and hour are formatted in the current observation's time
                // zone.
                formatTime = WXGUtils.getFormatTime("yyyyMMdd", item.getTime().getEpochTime(), weather.getCurrentObservation().getTime().getTimeZone());
                hour = WXGUtils.getFormatTime("HH", item.getTime().getEpochTime(), weather.getCurrentObservation().getTime().getTimeZone());
                maxTemp = item.getCondition().getMaxTemp();
                minTemp = item.getCondition().getMinTemp();
                // When isChinaMeteoAdmin is true, the temperature is set to 999.0 and still passes
                // through the scale conversion below.
                temp = WeatherContext.isChinaMeteoAdmin() ? 999.0f : item.getCondition().getTemp();
                hourObject.put("HOUR_INFO_TIME", epochTime);
                hourObject.put("HOUR_INFO_DATE", formatTime);
                hourObject.put("HOUR_INFO_HOUR", hour);
                hourObject.put("HOUR_INFO_TEMP", WXGUtils.convertTempScaleRound(1, tempScale, temp));
                hourObject.put("HOUR_INFO_ICON_NUM", item.getCondition().getExternalCode());
                hourObject.put("HOUR_INFO_ICON_NUM_CONVERTED", item.getCondition().getInternalCode());
                WXIndex index = item.getCondition().getIndex(0);
                // Index 0 is truncated to an int and sent as 0 when absent, unlike the daily
                // filter's -999.0.
                hourObject.put("HOUR_INFO_RAIN_FORECAST", index != null ? (int) index.getValue() : 0);
                WXIndex index2 = item.getCondition().getIndex(18);
                // Index 18 is truncated to an int and sent as 0 when absent.
                hourObject.put("HOUR_INFO_WIND_SPEED", index2 != null ? (int) index2.getValue() : 0);
                // High and low are sent as raw floats, without scale conversion.
                hourObject.put("HOUR_INFO_HIGH_TEMP", maxTemp);
                hourObject.put("HOUR_INFO_LOW_TEMP", minTemp);
                // Only a value of 1 counts as day.
                if (item.getTime().getDayOrNight() == 1) {
                    isDay = true;
                } else {
                    isDay = false;
                }
                hourObject.put("HOUR_INFO_IS_DAY", isDay);
                hourArray.put(hourObject);
            }
            jsonObject.put("HOUR", hourArray);
            jsonObject.put("HOUR_INFO_SIZE", weather.getHourlyObservations().size());
            if (weather.getHourlyObservations().size() > 0) {
                jsonObject.put("HOUR_INFO_TEMP_SCALE", tempScale);
                SLog.d("", "Hour scale=" + tempScale);
            }
        } catch (JSONException e) {
            SLog.e("", e.getLocalizedMessage());
        }
        return jsonObject;
    }
}
