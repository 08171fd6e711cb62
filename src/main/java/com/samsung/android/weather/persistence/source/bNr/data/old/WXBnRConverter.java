/*
 * Converts a list of Weather to and from a flat JSON backup layout: one JSON object per location
 * inside an array under the WeatherInfoList key, with one COL_WEATHER_* column per field.
 * injectToJson writes location, time, condition, URL and order columns, plus sixteen precipitation
 * columns built by setPrecipitation. extractFromJson reads back only the location, time,
 * condition, URL and order columns and appends the rebuilt Weather objects to the caller's list.
 * The _ENG, theme-code, forecast-text and precipitation columns are written but never read. Both
 * directions log and swallow their errors, so callers see only what was produced before a failure.
 */
package com.samsung.android.weather.persistence.source.bNr.data.old;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.condition.WXCondition;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.entity.location.WXTime;
import com.samsung.android.weather.domain.entity.observation.WXCurrentObservation;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.source.bNr.WXBnRConstants;
import com.samsung.android.weather.persistence.source.bNr.data.IWXBnRConverter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WXBnRConverter for Weather
 */
public class WXBnRConverter implements IWXBnRConverter<List<Weather>> {
    /**
     * Created on the first getInstance call and shared after that. The converter keeps no
     * per-conversion state, so one instance serves every caller.
     */
    private static IWXBnRConverter<List<Weather>> sInstance;

    public static IWXBnRConverter<List<Weather>> getInstance() {
        if (sInstance == null)
            sInstance = new WXBnRConverter();

        return sInstance;
    }

    /**
     * A private constructor forces all access through getInstance.
     */
    private WXBnRConverter() {
    }

    /**
     * Appends to the list it is given instead of replacing its contents, so restoring into a
     * non-empty list keeps the existing entries. Absent columns take the opt* defaults: empty
     * string, 0, false, or NaN for doubles.
     */
    @Override
    public void extractFromJson(JSONObject jsonObject, List<Weather> list) {
        // These key strings must match the ones injectToJson writes exactly. Renaming one on
        // either side silently turns that field into its default on restore.
        final String WEATHER_KEY = "COL_WEATHER_KEY";
        final String WEATHER_NAME = "COL_WEATHER_NAME";
        final String WEATHER_STATE = "COL_WEATHER_STATE";
        final String WEATHER_COUNTRY = "COL_WEATHER_COUNTRY";
        final String WEATHER_LOCATION = "COL_WEATHER_LOCATION";
        final String WEATHER_LATITUDE = "COL_WEATHER_LATITUDE";
        final String WEATHER_LONGITUDE = "COL_WEATHER_LONGITUDE";
        final String WEATHER_TIMEZONE = "COL_WEATHER_TIMEZONE";

        final String WEATHER_TIME = "COL_WEATHER_TIME";
        final String WEATHER_IS_DAYLIGHT_SAVING = "COL_WEATHER_IS_DAYLIGHT_SAVING";
        final String WEATHER_UPDATE_TIME = "COL_WEATHER_UPDATE_TIME";
        final String WEATHER_SUNRISE_TIME = "COL_WEATHER_SUNRISE_TIME";
        final String WEATHER_SUNSET_TIME = "COL_WEATHER_SUNSET_TIME";
        final String WEATHER_IS_DAY_OR_NIGHT = "COL_WEATHER_IS_DAY_OR_NIGHT";

        final String WEATHER_CURRENT_TEMP = "COL_WEATHER_CURRENT_TEMP";
        final String WEATHER_HIGH_TEMP = "COL_WEATHER_HIGH_TEMP";
        final String WEATHER_LOW_TEMP = "COL_WEATHER_LOW_TEMP";
        final String WEATHER_YESTERDAY_HIGH_TEMP = "COL_WEATHER_YESTERDAY_HIGH_TEMP";
        final String WEATHER_YESTERDAY_LOW_TEMP = "COL_WEATHER_YESTERDAY_LOW_TEMP";

        final String WEATHER_ICON_NUM = "COL_WEATHER_ICON_NUM";// external
        final String WEATHER_CONVERTED_ICON_NUM = "COL_WEATHER_CONVERTED_ICON_NUM";
        final String WEATHER_TEXT = "COL_WEATHER_WEATHER_TEXT";
        final String WEATHER_URL = "COL_WEATHER_URL";
        final String WEATHER_ORDER = "COL_WEATHER_ORDER";
        final String WEATHER_INFO_LIST = WXBnRConstants.WEATHER_INFO;

        try {
            // getJSONArray throws JSONException when the key is missing or holds a non-array. That
            // exception is caught below, so nothing is appended.
            JSONArray jsonArray = jsonObject.getJSONArray(WEATHER_INFO_LIST);
            if (jsonArray == null)
                return;

            // The catch sits outside the loop. If element 3 is not a JSON object, the Weather
            // objects from elements 0 to 2 stay in the list and the rest are skipped.
            int listSize = jsonArray.length();
            for (int i = 0; i < listSize; i++) {
                JSONObject jObj = jsonArray.getJSONObject(i);
                Weather.Builder weatherBuilder = new Weather.Builder();
                // The priority comes from COL_WEATHER_ORDER and defaults to 0 when that column is
                // absent.
                weatherBuilder.setLocation(new WXLocation.Builder()
                        .setKey(jObj.optString(WEATHER_KEY))
                        .setCityName(jObj.optString(WEATHER_NAME))
                        .setStateName(jObj.optString(WEATHER_STATE))
                        .setCountryName(jObj.optString(WEATHER_COUNTRY))
                        .setId(jObj.optString(WEATHER_LOCATION))
                        .setLatitude(jObj.optString(WEATHER_LATITUDE))
                        .setLongitude(jObj.optString(WEATHER_LONGITUDE))
                        .setPriority(jObj.optInt(WEATHER_ORDER))
                        .build());

                // The day/night value is restored as stored. injectToJson computed it for the
                // moment the backup ran, and it is not recomputed here for the restore time.
                WXCurrentObservation.Builder observationBuilder = new WXCurrentObservation.Builder();
                // An integer 1 or a boolean true counts as daylight saving. Temperatures pass through text:
                // 21.5 becomes "21.5" and then 21.5f, while a missing one becomes "NaN" and so
                // Float.NaN.
                weatherBuilder.setCurrentObservation(observationBuilder.setTime(
                        new WXTime.Builder()
                                .setEpochTime(jObj.optLong(WEATHER_TIME))
                                .setTimeZone(jObj.optString(WEATHER_TIMEZONE))
                                .setDST(jObj.optInt(WEATHER_IS_DAYLIGHT_SAVING) == 1 || jObj.optBoolean(WEATHER_IS_DAYLIGHT_SAVING))
                                .setUpdateTime(jObj.optLong(WEATHER_UPDATE_TIME))
                                .setSunRiseTime(jObj.optLong(WEATHER_SUNRISE_TIME))
                                .setSunSetTime(jObj.optLong(WEATHER_SUNSET_TIME))
                                .setDayOrNight(jObj.optInt(WEATHER_IS_DAY_OR_NIGHT))
                                .build())
                        .setCondition(new WXCondition.Builder()
                                .setTemp(Float.valueOf(String.valueOf(jObj.optDouble(WEATHER_CURRENT_TEMP))))
                                .setMaxTemp(Float.valueOf(String.valueOf(jObj.optDouble(WEATHER_HIGH_TEMP))))
                                .setMinTemp(Float.valueOf(String.valueOf(jObj.optDouble(WEATHER_LOW_TEMP))))
                                .setYesterdayMaxTemp(Float.valueOf(String.valueOf(jObj.optDouble(WEATHER_YESTERDAY_HIGH_TEMP))))
                                .setYesterdayMinTemp(Float.valueOf(String.valueOf(jObj.optDouble(WEATHER_YESTERDAY_LOW_TEMP))))
                                .setExternalCode(jObj.optInt(WEATHER_ICON_NUM))
                                .setInternalCode(jObj.optInt(WEATHER_CONVERTED_ICON_NUM))
                                .setWeatherText(jObj.optString(WEATHER_TEXT))
                                .build())
                        .setWebUrl(jObj.optString(WEATHER_URL))
                        .build());

                // The flat layout has no menu columns, so each restored Weather starts with an
                // empty ArrayList of web menus.
                weatherBuilder.setWebMenus(new ArrayList<>());
                list.add(weatherBuilder.build());
            }
            // This logs the list's total size, which includes any entries the list held before the
            // call.
            SLog.d("", "RestoreChecker:readJson = " + list.size());
        } catch (JSONException e) {
            // JSON errors are logged and swallowed. The caller gets the list as filled up to the
            // failing element.
            SLog.e("", "" + e.getLocalizedMessage());
        }
    }

    /**
     * Builds a new array and stores it under WeatherInfoList only after every Weather has been
     * written. Any exception, including a NullPointerException from a Weather with a null location
     * or observation, therefore leaves the key in jsonObject untouched.
     */
    @Override
    public void injectToJson(List<Weather> list, JSONObject jsonObject) {
        final String WEATHER_KEY = "COL_WEATHER_KEY";
        final String WEATHER_NAME = "COL_WEATHER_NAME";
        final String WEATHER_NAME_ENG = "COL_WEATHER_NAME_ENG";
        final String WEATHER_STATE = "COL_WEATHER_STATE";
        final String WEATHER_STATE_ENG = "COL_WEATHER_STATE_ENG";
        final String WEATHER_COUNTRY = "COL_WEATHER_COUNTRY";
        final String WEATHER_COUNTRY_ENG = "COL_WEATHER_COUNTRY_ENG";
        final String WEATHER_LOCATION = "COL_WEATHER_LOCATION";
        final String WEATHER_LATITUDE = "COL_WEATHER_LATITUDE";
        final String WEATHER_LONGITUDE = "COL_WEATHER_LONGITUDE";
        final String WEATHER_TIMEZONE = "COL_WEATHER_TIMEZONE";
        final String WEATHER_THEMECODE = "COL_WEATHER_THEME_CODE";

        final String WEATHER_TIME = "COL_WEATHER_TIME";
        final String WEATHER_IS_DAYLIGHT_SAVING = "COL_WEATHER_IS_DAYLIGHT_SAVING";
        final String WEATHER_UPDATE_TIME = "COL_WEATHER_UPDATE_TIME";
        final String WEATHER_SUNRISE_TIME = "COL_WEATHER_SUNRISE_TIME";
        final String WEATHER_SUNSET_TIME = "COL_WEATHER_SUNSET_TIME";
        final String WEATHER_IS_DAY_OR_NIGHT = "COL_WEATHER_IS_DAY_OR_NIGHT";

        final String WEATHER_CURRENT_TEMP = "COL_WEATHER_CURRENT_TEMP";
        final String WEATHER_HIGH_TEMP = "COL_WEATHER_HIGH_TEMP";
        final String WEATHER_LOW_TEMP = "COL_WEATHER_LOW_TEMP";
        final String WEATHER_YESTERDAY_HIGH_TEMP = "COL_WEATHER_YESTERDAY_HIGH_TEMP";
        final String WEATHER_YESTERDAY_LOW_TEMP = "COL_WEATHER_YESTERDAY_LOW_TEMP";

        final String WEATHER_ICON_NUM = "COL_WEATHER_ICON_NUM";// external
        final String WEATHER_CONVERTED_ICON_NUM = "COL_WEATHER_CONVERTED_ICON_NUM";// internal

        final String WEATHER_TEXT = "COL_WEATHER_WEATHER_TEXT";
        final String WEATHER_FORECAST_TEXT = "COL_WEATHER_FORECAST_TEXT";

        final String WEATHER_URL = "COL_WEATHER_URL";
        final String WEATHER_ORDER = "COL_WEATHER_ORDER";
        final String WEATHER_INFO_LIST = WXBnRConstants.WEATHER_INFO;

        try {
            JSONArray jsonArray = new JSONArray();
            for (Weather weather : list) {
                JSONObject jObj = new JSONObject();
                jObj.put(WEATHER_KEY, weather.getLocation().getKey());

                jObj.put(WEATHER_NAME, weather.getLocation().getCityName());
                // Each _ENG column receives the same value as its localized counterpart, and
                // extractFromJson never reads it.
                jObj.put(WEATHER_NAME_ENG, weather.getLocation().getCityName());

                jObj.put(WEATHER_STATE, weather.getLocation().getStateName());
                jObj.put(WEATHER_STATE_ENG, weather.getLocation().getStateName());

                jObj.put(WEATHER_COUNTRY, weather.getLocation().getCountryName());
                jObj.put(WEATHER_COUNTRY_ENG, weather.getLocation().getCountryName());

                jObj.put(WEATHER_LOCATION, weather.getLocation().getId());
                jObj.put(WEATHER_LATITUDE, weather.getLocation().getLatitude());
                jObj.put(WEATHER_LONGITUDE, weather.getLocation().getLongitude());

                // The theme-code column is filled from the location id, the same value that
                // COL_WEATHER_LOCATION gets.
                jObj.put(WEATHER_THEMECODE, weather.getLocation().getId());

                jObj.put(WEATHER_TIME, weather.getCurrentObservation().getTime().getEpochTime());
                jObj.put(WEATHER_TIMEZONE, weather.getCurrentObservation().getTime().getTimeZone());
                // DST is written as a JSON boolean. The optBoolean branch in extractFromJson reads
                // it, while that method's optInt == 1 check covers data holding an integer
                // instead.
                jObj.put(WEATHER_IS_DAYLIGHT_SAVING, weather.getCurrentObservation().getTime().isDST());
                jObj.put(WEATHER_UPDATE_TIME, weather.getCurrentObservation().getTime().getUpdateTime());
                jObj.put(WEATHER_SUNRISE_TIME, weather.getCurrentObservation().getTime().getSunRiseTime());
                jObj.put(WEATHER_SUNSET_TIME, weather.getCurrentObservation().getTime().getSunSetTime());
                // This is evaluated for the current clock when the backup runs, not for the
                // observation time stored in COL_WEATHER_TIME.
                jObj.put(WEATHER_IS_DAY_OR_NIGHT, weather.getCurrentObservation().getTime().isDayOrNight(System.currentTimeMillis()));

                // Android's JSONObject rejects NaN and infinite numbers with a JSONException. A
                // NaN temperature on any entry therefore ends the whole conversion through the
                // catch below, and no array is stored.
                jObj.put(WEATHER_CURRENT_TEMP, weather.getCurrentObservation().getCondition().getTemp());
                jObj.put(WEATHER_HIGH_TEMP, weather.getCurrentObservation().getCondition().getMaxTemp());
                jObj.put(WEATHER_LOW_TEMP, weather.getCurrentObservation().getCondition().getMinTemp());
                jObj.put(WEATHER_YESTERDAY_HIGH_TEMP, weather.getCurrentObservation().getCondition().getYesterdayMaxTemp());
                jObj.put(WEATHER_YESTERDAY_LOW_TEMP, weather.getCurrentObservation().getCondition().getYesterdayMinTemp());

                jObj.put(WEATHER_ICON_NUM, weather.getCurrentObservation().getCondition().getExternalCode());
                jObj.put(WEATHER_CONVERTED_ICON_NUM, weather.getCurrentObservation().getCondition().getInternalCode());
                jObj.put(WEATHER_TEXT, weather.getCurrentObservation().getCondition().getWeatherText());
                // The forecast-text column repeats the current weather text, and extractFromJson
                // does not read it back.
                jObj.put(WEATHER_FORECAST_TEXT, weather.getCurrentObservation().getCondition().getWeatherText());

                // Adds the sixteen precipitation columns to this entry. A JSONException thrown
                // there reaches the same catch as the other puts.
                setPrecipitation(jObj, weather);

                jObj.put(WEATHER_URL, weather.getCurrentObservation().getWebUrl());
                // The priority is stored as the order column, which extractFromJson feeds back
                // into setPriority.
                jObj.put(WEATHER_ORDER, weather.getLocation().getPriority());

                jsonArray.put(jObj);
            }
            // This runs only after the loop finishes, so a failure inside the loop never stores a
            // partial array.
            jsonObject.put(WEATHER_INFO_LIST, jsonArray);
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so the caller cannot tell a failed conversion
            // from a successful one except by the missing key.
            SLog.e("", "" + e.getLocalizedMessage());
        }
    }

    /**
     * Writes four groups of four columns: day probability, day amount, night probability and night
     * amount, each split into rain, snow, hail and total. In each group all four columns are first
     * set to 0, and then at most one is overwritten with the value of one condition index, chosen
     * by that index's level. For example, if getIndex(0) has level 2 and value 40, the day snow
     * probability becomes 40 while the day rain, hail and total probabilities stay 0.
     */
    private void setPrecipitation(JSONObject jsonObject, Weather weather) throws JSONException {
        final String WEATHER_DAY_RAIN_PROBABILITY = "COL_WEATHER_DAY_RAIN_PROBABILITY";
        final String WEATHER_DAY_RAIN_AMOUNT = "COL_WEATHER_DAY_RAIN_AMOUNT";
        final String WEATHER_DAY_SNOW_PROBABILITY = "COL_WEATHER_DAY_SNOW_PROBABILITY";
        final String WEATHER_DAY_SNOW_AMOUNT = "COL_WEATHER_DAY_SNOW_AMOUNT";
        final String WEATHER_DAY_HAIL_PROBABILITY = "COL_WEATHER_DAY_HAIL_PROBABILITY";
        final String WEATHER_DAY_HAIL_AMOUNT = "COL_WEATHER_DAY_HAIL_AMOUNT";
        final String WEATHER_DAY_PRECIPITATION_AMOUNT = "COL_WEATHER_DAY_PRECIPITATION_AMOUNT";
        final String WEATHER_DAY_PRECIPITATION_PROBABILITY = "COL_WEATHER_DAY_PRECIPITATION_PROBABILITY";
        final String WEATHER_NIGHT_RAIN_PROBABILITY = "COL_WEATHER_NIGHT_RAIN_PROBABILITY";
        final String WEATHER_NIGHT_RAIN_AMOUNT = "COL_WEATHER_NIGHT_RAIN_AMOUNT";
        final String WEATHER_NIGHT_SNOW_PROBABILITY = "COL_WEATHER_NIGHT_SNOW_PROBABILITY";
        final String WEATHER_NIGHT_SNOW_AMOUNT = "COL_WEATHER_NIGHT_SNOW_AMOUNT";
        final String WEATHER_NIGHT_HAIL_PROBABILITY = "COL_WEATHER_NIGHT_HAIL_PROBABILITY";
        final String WEATHER_NIGHT_HAIL_AMOUNT = "COL_WEATHER_NIGHT_HAIL_AMOUNT";
        final String WEATHER_NIGHT_PRECIPITATION_AMOUNT = "COL_WEATHER_NIGHT_PRECIPITATION_AMOUNT";
        final String WEATHER_NIGHT_PRECIPITATION_PROBABILITY = "COL_WEATHER_NIGHT_PRECIPITATION_PROBABILITY";

        // index level: 0 total precipitation, 1 rain, 2 snow, 3 hail

        /*DAY*/
        jsonObject.put(WEATHER_DAY_RAIN_PROBABILITY, 0);
        // The zeros are written before the switch so that every key exists in the output even when
        // the index is null or its level falls outside 0 to 3; in those cases all four columns
        // stay 0.
        jsonObject.put(WEATHER_DAY_SNOW_PROBABILITY, 0);
        jsonObject.put(WEATHER_DAY_HAIL_PROBABILITY, 0);
        jsonObject.put(WEATHER_DAY_PRECIPITATION_PROBABILITY, 0);

        // The index fetched with id 0 fills the day probability group. A null result leaves all
        // four of its columns at 0.
        WXIndex probabilityOfPrecipitation = weather.getCurrentObservation().getCondition().getIndex(0);
        if (probabilityOfPrecipitation != null) {
            switch (probabilityOfPrecipitation.getLevel()) {
                case 1:
                    jsonObject.put(WEATHER_DAY_RAIN_PROBABILITY, probabilityOfPrecipitation.getValue());
                    break;
                case 2:
                    jsonObject.put(WEATHER_DAY_SNOW_PROBABILITY, probabilityOfPrecipitation.getValue());
                    break;
                case 3:
                    jsonObject.put(WEATHER_DAY_HAIL_PROBABILITY, probabilityOfPrecipitation.getValue());
                    break;
                // Case 0 is the last label in the switch, so its missing break has nothing left to
                // fall into.
                case 0:
                    jsonObject.put(WEATHER_DAY_PRECIPITATION_PROBABILITY, probabilityOfPrecipitation.getValue());
            }
        }

        // The day amount group follows the same zero-then-override rule.
        jsonObject.put(WEATHER_DAY_RAIN_AMOUNT, 0);
        jsonObject.put(WEATHER_DAY_SNOW_AMOUNT, 0);
        jsonObject.put(WEATHER_DAY_HAIL_AMOUNT, 0);
        jsonObject.put(WEATHER_DAY_PRECIPITATION_AMOUNT, 0);

        // The index fetched with id 47 fills the day amount group. Its level picks the column in
        // the same way as above.
        WXIndex probabilityOfPrecipitationForecastAmount = weather.getCurrentObservation().getCondition().getIndex(47);
        if (probabilityOfPrecipitationForecastAmount != null) {
            switch (probabilityOfPrecipitationForecastAmount.getLevel()) {
                case 1:
                    jsonObject.put(WEATHER_DAY_RAIN_AMOUNT, probabilityOfPrecipitationForecastAmount.getValue());
                    break;
                case 2:
                    jsonObject.put(WEATHER_DAY_SNOW_AMOUNT, probabilityOfPrecipitationForecastAmount.getValue());
                    break;
                case 3:
                    jsonObject.put(WEATHER_DAY_HAIL_AMOUNT, probabilityOfPrecipitationForecastAmount.getValue());
                    break;
                case 0:
                    jsonObject.put(WEATHER_DAY_PRECIPITATION_AMOUNT, probabilityOfPrecipitationForecastAmount.getValue());
            }
        }


        /*NIGHT*/
        jsonObject.put(WEATHER_NIGHT_RAIN_PROBABILITY, 0);
        // The night groups repeat the day pattern, with the zeros again set before the lookup.
        jsonObject.put(WEATHER_NIGHT_SNOW_PROBABILITY, 0);
        jsonObject.put(WEATHER_NIGHT_HAIL_PROBABILITY, 0);
        jsonObject.put(WEATHER_NIGHT_PRECIPITATION_PROBABILITY, 0);

        // The index fetched with id 46 fills the night probability group. A null result or an
        // out-of-range level keeps the zeros.
        WXIndex nightProbabilityOfPrecipitation = weather.getCurrentObservation().getCondition().getIndex(46);
        if (nightProbabilityOfPrecipitation != null) {
            switch (nightProbabilityOfPrecipitation.getLevel()) {
                case 1:
                    jsonObject.put(WEATHER_NIGHT_RAIN_PROBABILITY, nightProbabilityOfPrecipitation.getValue());
                    break;
                case 2:
                    jsonObject.put(WEATHER_NIGHT_SNOW_PROBABILITY, nightProbabilityOfPrecipitation.getValue());
                    break;
                case 3:
                    jsonObject.put(WEATHER_NIGHT_HAIL_PROBABILITY, nightProbabilityOfPrecipitation.getValue());
                    break;
                case 0:
                    jsonObject.put(WEATHER_NIGHT_PRECIPITATION_PROBABILITY, nightProbabilityOfPrecipitation.getValue());
            }
        }


        jsonObject.put(WEATHER_NIGHT_RAIN_AMOUNT, 0);
        jsonObject.put(WEATHER_NIGHT_SNOW_AMOUNT, 0);
        jsonObject.put(WEATHER_NIGHT_HAIL_AMOUNT, 0);
        jsonObject.put(WEATHER_NIGHT_PRECIPITATION_AMOUNT, 0);
        // The index fetched with id 48 fills the night amount group, which completes the sixteen
        // columns.
        WXIndex nightProbabilityOfPrecipitationForecastAmount = weather.getCurrentObservation().getCondition().getIndex(48);
        if (nightProbabilityOfPrecipitationForecastAmount != null) {
            switch (nightProbabilityOfPrecipitationForecastAmount.getLevel()) {
                case 1:
                    jsonObject.put(WEATHER_NIGHT_RAIN_AMOUNT, nightProbabilityOfPrecipitationForecastAmount.getValue());
                    break;
                case 2:
                    jsonObject.put(WEATHER_NIGHT_SNOW_AMOUNT, nightProbabilityOfPrecipitationForecastAmount.getValue());
                    break;
                case 3:
                    jsonObject.put(WEATHER_NIGHT_HAIL_AMOUNT, nightProbabilityOfPrecipitationForecastAmount.getValue());
                    break;
                case 0:
                    jsonObject.put(WEATHER_NIGHT_PRECIPITATION_AMOUNT, nightProbabilityOfPrecipitationForecastAmount.getValue());
            }
        }
    }
}
