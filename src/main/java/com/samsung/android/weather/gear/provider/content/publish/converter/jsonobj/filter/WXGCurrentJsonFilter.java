/*
 * Writes the current-conditions fields of one Weather into the caller's JSONObject and returns
 * that same object. transform reads the temperature scale setting and decides day or night once
 * against the device clock. It then puts the time zone, DST flag, converted temperatures, icon
 * codes and sunrise and sunset times, followed by four precipitation groups, six day-prefixed
 * daily summaries and the air-quality and humidity fields. A JSONException stops the remaining
 * writes and is logged, leaving earlier keys in place. Other exceptions, such as one from too few
 * daily entries, are not caught by transform.
 */
package com.samsung.android.weather.gear.provider.content.publish.converter.jsonobj.filter;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.condition.WXCondition;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.domain.entity.observation.WXDailyObservation;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.gear.provider.util.WXGUtils;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.content.WeatherContext;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WXGCurrentJsonFilter
        implements WXGJsonFilter<Weather> {

    @Override
    public JSONObject transform(
            Weather weather,
            JSONObject jsonObject
    ) {
        boolean isDayTime = false;
        // blockingGet waits on the calling thread until the setting is read; the scale is then
        // passed to every temperature conversion below.
        int tempScale = WXUSetting.get()
                .getRxValue("TEMP_SCALE").cast(Integer.class).blockingGet()
                .intValue();

        try {
            int summerTime;

            // A result of 1 means day and every other value counts as night; this flag later
            // chooses the day or night condition of each daily entry.
            if (weather.getCurrentObservation().getTime().isDayOrNight(System.currentTimeMillis()) == 1) {
                isDayTime = true;
            }

            jsonObject.put("CITY_TIMEZONE", weather.getCurrentObservation().getTime().getTimeZone());
            // DST is sent as 1 or 0 rather than as a boolean.
            summerTime = weather.getCurrentObservation().getTime().isDST() ? 1 : 0;

            jsonObject.put("CITY_SUMMER_TIME", summerTime);
            jsonObject.put("CITY_TEMP_SCALE", tempScale);
            jsonObject.put("CITY_UPDATE_DATE", weather.getCurrentObservation().getTime().getUpdateTime());
            // The epoch time is sent as a string, while the update time goes in as returned.
            jsonObject.put("CITY_TODAY_DATE", String.valueOf(weather.getCurrentObservation().getTime().getEpochTime()));
            // Each current temperature goes through the same rounding conversion with the
            // configured scale and is stored as a double.
            jsonObject.put("CITY_TODAY_TEMP", (double) WXGUtils.convertTempScaleRound(1, tempScale, weather.getCurrentObservation().getCondition().getTemp()));
            jsonObject.put("CITY_TODAY_HIGH_TEMP", (double) WXGUtils.convertTempScaleRound(1, tempScale, weather.getCurrentObservation().getCondition().getMaxTemp()));
            jsonObject.put("CITY_TODAY_LOW_TEMP", (double) WXGUtils.convertTempScaleRound(1, tempScale, weather.getCurrentObservation().getCondition().getMinTemp()));
            jsonObject.put("CITY_TODAY_ICON_NUM", weather.getCurrentObservation().getCondition().getExternalCode());
            jsonObject.put("CITY_TODAY_ICON_NUM_CONVERTED", weather.getCurrentObservation().getCondition().getInternalCode());
            jsonObject.put("CITY_TODAY_WEATHER_TEXT", weather.getCurrentObservation().getCondition().getWeatherText());
            jsonObject.put("CITY_TODAY_REALFELL", (double) WXGUtils.convertTempScaleRound(1, tempScale, weather.getCurrentObservation().getCondition().getFeelsLikeTemp()));
            // Sunrise and sunset are formatted as 24-hour HH:mm in the city's time zone; the raw
            // values are also sent under the _LONG keys below.
            jsonObject.put("CITY_TODAY_SUNRISE_TIME", WXGUtils.getFormatTime("HH:mm", weather.getCurrentObservation().getTime().getSunRiseTime(), weather.getCurrentObservation().getTime().getTimeZone()));
            jsonObject.put("CITY_TODAY_SUNSET_TIME", WXGUtils.getFormatTime("HH:mm", weather.getCurrentObservation().getTime().getSunSetTime(), weather.getCurrentObservation().getTime().getTimeZone()));
            jsonObject.put("CITY_TODAY_IS_DAY", isDayTime);
            jsonObject.put("CITY_TODAY_SUNRISE_TIME_LONG", weather.getCurrentObservation().getTime().getSunRiseTime());
            jsonObject.put("CITY_TODAY_SUNSET_TIME_LONG", weather.getCurrentObservation().getTime().getSunSetTime());
            jsonObject.put("CITY_YESTERDAY_HIGH_TEMP", (double) WXGUtils.convertTempScaleRound(1, tempScale, weather.getCurrentObservation().getCondition().getYesterdayMaxTemp()));
            jsonObject.put("CITY_YESTERDAY_LOW_TEMP", (double) WXGUtils.convertTempScaleRound(1, tempScale, weather.getCurrentObservation().getCondition().getYesterdayMinTemp()));
            // The four calls fill separate key groups: codes 0 and 46 write probability keys, 47
            // and 48 write amount keys, and the boolean picks DAY or NIGHT keys. So 0 gives day
            // probability, 47 day amount, 46 night probability and 48 night amount, whatever
            // isDayTime is.
            setPrecipitation(jsonObject, weather, true, 0);
            setPrecipitation(jsonObject, weather, true, 47);
            setPrecipitation(jsonObject, weather, false, 46);
            setPrecipitation(jsonObject, weather, false, 48);
            setDayPrefix(jsonObject, weather, tempScale, isDayTime);
            setIndex(jsonObject, weather, isDayTime);
        } catch (JSONException e) {
            SLog.e("", e.getLocalizedMessage());
        }

        return jsonObject;
    }

    private int getConvertedPM10value(int priValue) {
        switch (priValue) {
            case 121:
                return 5;
            case 122:
                return 4;
            case 124:
                return 2;
            case 125:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Writes the first six daily entries under the CITY_ONEDAY_ through CITY_SIXDAY_ keys. The
     * list must hold at least six entries; with fewer, list.get throws IndexOutOfBoundsException,
     * which the JSONException handler in transform does not catch.
     */
    private void setDayPrefix(
            JSONObject jsonObject,
            Weather weather,
            int tempScale,
            boolean isDayTime
    ) throws JSONException {
        String[] prefix = new String[]{"CITY_ONEDAY_", "CITY_TWODAY_", "CITY_THREEDAY_", "CITY_FOURDAY_", "CITY_FIVEDAY_", "CITY_SIXDAY_"};
        List<WXDailyObservation> list = weather.getDailyObservations();

        for (int i = 0; i < 6; i++) {
            Object[] logArgs = new Object[5];
            WXDailyObservation dailyObservation = list.get(i);
            // Every day uses the day or night condition chosen by the current time, not by that
            // day's own time.
            WXCondition condition = dailyObservation.getCondition(isDayTime);

            // High and low go in as strings here, unlike the numeric current temperatures.
            String highTemp = String.valueOf(WXGUtils.convertTempScaleRound(1, tempScale, condition.getMaxTemp()));
            String lowTemp = String.valueOf(WXGUtils.convertTempScaleRound(1, tempScale, condition.getMinTemp()));
            int iconData = condition.getExternalCode();
            int iconNum = condition.getInternalCode();
            // Every day's date is formatted as yyyyMMdd in the current observation's time zone.
            String date = WXGUtils.getFormatTime("yyyyMMdd", dailyObservation.getTime().getEpochTime(), weather.getCurrentObservation().getTime().getTimeZone());

            logArgs[0] = Integer.valueOf(i);
            logArgs[1] = highTemp;
            logArgs[2] = lowTemp;
            logArgs[3] = Integer.valueOf(iconData);
            logArgs[4] = Integer.valueOf(iconNum);
            SLog.d("", String.format("DAILY_%d > h=%s, l=%s, i=%d, c=%d", logArgs));
            jsonObject.put(prefix[i] + "HIGH_TEMP", highTemp);
            jsonObject.put(prefix[i] + "LOW_TEMP", lowTemp);
            jsonObject.put(prefix[i] + "ICON_NUM", iconData);
            jsonObject.put(prefix[i] + "ICON_NUM_CONVERTED", iconNum);
            jsonObject.put(prefix[i] + "DATE", date);
        }

    }

    /**
     * Writes air-quality and humidity values, using -999 when the provider check excludes a field
     * or the index is missing. Index 16 is read for Korea or China providers, index 17 also for
     * Japan, index 26 only for China, and index 27 (humidity) for all providers.
     */
    private void setIndex(JSONObject jsonObject, Weather weather, boolean isDayTime) throws JSONException {
        WXIndex index;
        // Value sent when index 27 is absent.
        double humidity = -999.0;
        if (WeatherContext.isKoreaProvider() || WeatherContext.isChinaProvider()) {
            index = weather.getCurrentObservation().getCondition().getIndex(16);

            if (index == null) {
                jsonObject.put("CITY_TODAY_PM10", -999);
                jsonObject.put("CITY_TODAY_PM10_LEVEL", -999);
            } else {
                jsonObject.put("CITY_TODAY_PM10", index.getValue());
                jsonObject.put("CITY_TODAY_PM10_LEVEL", index.getLevel());
            }
        } else {
            jsonObject.put("CITY_TODAY_PM10", -999);
            jsonObject.put("CITY_TODAY_PM10_LEVEL", -999);
        }

        if ((WeatherContext.isKoreaProvider() || WeatherContext.isChinaProvider()) || WeatherContext.isJapanProvider()) {
            index = weather.getCurrentObservation().getCondition().getIndex(17);

            if (index == null) {
                jsonObject.put("CITY_TODAY_PM25", -999);
                jsonObject.put("CITY_TODAY_PM25_LEVEL", -999);
            } else {
                jsonObject.put("CITY_TODAY_PM25", index.getValue());
                jsonObject.put("CITY_TODAY_PM25_LEVEL", index.getLevel());
            }
        } else {
            jsonObject.put("CITY_TODAY_PM25", -999);
            jsonObject.put("CITY_TODAY_PM25_LEVEL", -999);
        }

        if (WeatherContext.isChinaProvider()) {
            index = weather.getCurrentObservation().getCondition().getIndex(26);

            if (index == null) {
                jsonObject.put("CITY_TODAY_AQI", -999);
                jsonObject.put("CITY_TODAY_AQI_LEVEL", -999);
            } else {
                jsonObject.put("CITY_TODAY_AQI", index.getValue());
                jsonObject.put("CITY_TODAY_AQI_LEVEL", index.getLevel());
            }
        } else {
            jsonObject.put("CITY_TODAY_AQI", -999);
            jsonObject.put("CITY_TODAY_AQI_LEVEL", -999);
        }

        // Humidity is read for every provider, not only for the regional ones above.
        index = weather.getCurrentObservation().getCondition().getIndex(27);

        if (index != null) {
            humidity = index.getValue();
        }

        jsonObject.put("CITY_TODAY_HUMIDITY", humidity);
    }

    /**
     * Writes one group of four keys (general, rain, snow, hail) for one index code. The index
     * level picks which key carries the value, and the rest get 0. Example: code 48 with isDayTime
     * false selects the NIGHT_*_AMOUNT keys, and a level-2 index with value 3.5 then sets
     * CITY_TODAY_NIGHT_SNOW_AMOUNT to 3.5 and the other three to 0.
     */
    private void setPrecipitation(JSONObject jsonObject, Weather weather, boolean isDayTime, int indexCode) throws JSONException {
        WXIndex index = weather.getCurrentObservation().getCondition().getIndex(indexCode);
        String rainKey = "CITY_TODAY_DAY_RAIN_PROBABILITY";
        String snowKey = "CITY_TODAY_DAY_SNOW_PROBABILITY";
        String hailKey = "CITY_TODAY_DAY_HAIL_PROBABILITY";
        String precipitationKey = "CITY_TODAY_DAY_PRECIPITATION_PROBABILITY";

        // Codes other than 0 and 46 select amount keys, while 0 and 46 select probability keys.
        if (!(indexCode == 0 || indexCode == 46)) {
            rainKey = isDayTime ? "CITY_TODAY_DAY_RAIN_AMOUNT" : "CITY_TODAY_NIGHT_RAIN_AMOUNT";
            snowKey = isDayTime ? "CITY_TODAY_DAY_SNOW_AMOUNT" : "CITY_TODAY_NIGHT_SNOW_AMOUNT";
            hailKey = isDayTime ? "CITY_TODAY_DAY_HAIL_AMOUNT" : "CITY_TODAY_NIGHT_HAIL_AMOUNT";
            precipitationKey = isDayTime ? "CITY_TODAY_DAY_PRECIPITATION_AMOUNT" : "CITY_TODAY_NIGHT_PRECIPITATION_AMOUNT";
        } else {
            rainKey = isDayTime ? "CITY_TODAY_DAY_RAIN_PROBABILITY" : "CITY_TODAY_NIGHT_RAIN_PROBABILITY";
            snowKey = isDayTime ? "CITY_TODAY_DAY_SNOW_PROBABILITY" : "CITY_TODAY_NIGHT_SNOW_PROBABILITY";
            hailKey = isDayTime ? "CITY_TODAY_DAY_HAIL_PROBABILITY" : "CITY_TODAY_NIGHT_HAIL_PROBABILITY";
            precipitationKey = isDayTime ? "CITY_TODAY_DAY_PRECIPITATION_PROBABILITY" : "CITY_TODAY_NIGHT_PRECIPITATION_PROBABILITY";
        }

        if (index != null) {
            // Level 0 fills the general precipitation key, 1 rain, 2 snow and 3 hail.
            switch (index.getLevel()) {
                case 0:
                    // When isChinaMeteoAdmin is true, the general value is replaced by 999.0.
                    jsonObject.put(precipitationKey, WeatherContext.isChinaMeteoAdmin() ? 999.0d : index.getValue());

                    jsonObject.put(rainKey, 0);

                    jsonObject.put(snowKey, 0);

                    jsonObject.put(hailKey, 0);
                    return;
                case 1:
                    jsonObject.put(precipitationKey, 0);
                    jsonObject.put(rainKey, index.getValue());
                    jsonObject.put(snowKey, 0);
                    jsonObject.put(hailKey, 0);
                    return;
                case 2:
                    jsonObject.put(precipitationKey, 0);
                    jsonObject.put(rainKey, 0);
                    jsonObject.put(snowKey, index.getValue());
                    jsonObject.put(hailKey, 0);
                    return;
                case 3:
                    jsonObject.put(precipitationKey, 0);
                    jsonObject.put(rainKey, 0);
                    jsonObject.put(snowKey, 0);
                    jsonObject.put(hailKey, index.getValue());
                    return;
                // Any other level returns without writing any of the four keys.
                default:
                    return;
            }
        }
        // With no index the four keys are still written: all are zero except the general key,
        // which is 999.0 when isChinaMeteoAdmin is true.
        jsonObject.put(precipitationKey, WeatherContext.isChinaMeteoAdmin() ? 999.0d : 0.0d);
        jsonObject.put(rainKey, 0);
        jsonObject.put(snowKey, 0);
        jsonObject.put(hailKey, 0);
    }

}
