/*
 * Fills a JSON object with current-condition index values from a Weather: UV, geo and life
 * indices, precipitation and wind. For each field, the provider flags in WeatherContext decide
 * whether the real value is written or a placeholder (-999, "-999" or the error-state constant).
 * transform writes into the given object in place and returns that same object. setGeoLifeIndex
 * runs only for the two WeatherNews providers, and getWindValue may block while it reads the
 * TEMP_SCALE setting. A JSONException stops the remaining puts and is logged, and the partly
 * filled object is still returned.
 */
package com.samsung.android.weather.gear.provider.content.publish.converter.jsonobj.filter;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.content.WeatherContext;

import org.json.JSONException;
import org.json.JSONObject;

public class WXGIndexJsonFilter implements WXGJsonFilter<Weather> {

    public WXGIndexJsonFilter() {
    }

    @Override
    public JSONObject transform(Weather weather, JSONObject jsonObj) {
        try {
            // UV Index
            WXIndex todyUvIndex = weather.getCurrentObservation().getCondition().getIndex(1);
            // A missing index and the China provider both give -999; every other provider gets the
            // raw UV value.
            jsonObj.put(WXGJsonFilterKey.TODAY_UV_INDEX, todyUvIndex == null ? -999.0 :
                    (WeatherContext.isChinaProvider() ? -999.0f : todyUvIndex.getValue()));
            // Only The Weather Channel, AccuWeather and HuafengAccu publish the UV text; other
            // providers get the string "-999".
            jsonObj.put(WXGJsonFilterKey.TODAY_UV_INDEX_TEXT, todyUvIndex == null ? "-999" :
                    ((WeatherContext.isTheWeatherChannel() || WeatherContext.isAccuWeather() || WeatherContext.isHuafengAccu())
                            ? todyUvIndex.getText() : "-999"));
            // The UV level is published only for the Korea and Japan providers.
            jsonObj.put(WXGJsonFilterKey.TODAY_UV_INDEX_LEVEL, todyUvIndex == null ? -999 :
                    ((WeatherContext.isKoreaProvider() || WeatherContext.isJapanProvider())
                            ? todyUvIndex.getLevel() : -999));

            // GEO Information
            if (WeatherContext.isWeatherNewsKorea() || WeatherContext.isWeatherNewsJapan()) {
                setGeoLifeIndex(jsonObj, weather);
            } else {
                if (WeatherContext.isChinaProvider()) {
                    // Puts the index value. When the index is null, GEO_PM10_INDEX is written as -999.
                    WXIndex pm10Index = weather.getCurrentObservation().getCondition().getIndex(26);
                    jsonObj.put(WXGJsonFilterKey.GEO_PM10_INDEX,
                            pm10Index == null ? -999.0 : pm10Index.getValue());
                }
            }

            // City Precipitation
            WXIndex precipitationIndex = weather.getCurrentObservation().getCondition().getIndex(0);

            if (WeatherContext.isAccuWeather() || WeatherContext.isTheWeatherChannel() || WeatherContext.isWeatherNewsChina()) {
                // The type is shifted up by one so that 0 stays free for a missing index; for
                // example, getType() returning 2 is written as 3.
                jsonObj.put(WXGJsonFilterKey.CITY_PRECIPITATION_TYPE, precipitationIndex == null ? 0 :
                        precipitationIndex.getType() + 1);
                // The int cast truncates the probability, so 45.7 is written as 45.
                jsonObj.put(WXGJsonFilterKey.CITY_PROBABILITY_OF_PRECIPITATION, precipitationIndex == null ? 0 : (int) precipitationIndex.getValue());
            } else {
                // Providers outside the three above get the error-state constant for both
                // precipitation keys.
                jsonObj.put(WXGJsonFilterKey.CITY_PRECIPITATION_TYPE, WXGJsonFilterKey.JSON_ERROR_STATE_INTEGER);
                jsonObj.put(WXGJsonFilterKey.CITY_PROBABILITY_OF_PRECIPITATION, WXGJsonFilterKey.JSON_ERROR_STATE_INTEGER);
            }

            // Wind
            WXIndex windIndex = weather.getCurrentObservation().getCondition().getIndex(18);

            jsonObj.put(WXGJsonFilterKey.CITY_TODAY_WINDSPEED, windIndex == null ? -999.0 : windIndex.getValue());
            // The raw speed goes under CITY_TODAY_WINDSPEED, while this key holds the value after
            // getWindValue has possibly converted it.
            jsonObj.put(WXGJsonFilterKey.CITY_TODAY_WIND, windIndex == null ? -999.0 : getWindValue(windIndex));
            jsonObj.put(WXGJsonFilterKey.CITY_TODAY_WIND_TEXT, windIndex == null ? "-999" : windIndex.getText());
        } catch (JSONException e) {
            SLog.e("", e.getLocalizedMessage());
        }
        return jsonObj;
    }
    /**
     * Returns the wind index value unchanged unless the provider is The Weather Channel and
     * TEMP_SCALE is 0, in which case it divides by 1.609344 (16.09344 becomes 10.0).
     */
    private float getWindValue(WXIndex windIndex) {
        float value = windIndex.getValue();
        if (WeatherContext.isTheWeatherChannel()) {
            // blockingGet holds the calling thread until the setting observable emits.
            Integer tempScale = (Integer) WXUSetting.get().getRxValue("TEMP_SCALE").blockingGet();
            // convert to miles when the temperature scale setting is 0
            value = (tempScale == 0) ? (float) (value / 1.609344) : value;
        }
        return value;
    }
    /**
     * Throws JSONException up to the catch in transform. It repeats the UV value under
     * GEO_UV_INDEX, sets eight life indices to the error-state constant, and fills PM10 and pollen
     * from the condition's indices.
     */
    private void setGeoLifeIndex(JSONObject gear, Weather weather) throws JSONException {
        WXIndex uvIndex = weather.getCurrentObservation().getCondition().getIndex(1);
        gear.put(WXGJsonFilterKey.GEO_UV_INDEX, uvIndex == null ? -999.0 : uvIndex.getValue());
        gear.put(WXGJsonFilterKey.GEO_FOOD_POISONING_INDEX, WXGJsonFilterKey.JSON_ERROR_STATE_INTEGER);
        gear.put(WXGJsonFilterKey.GEO_APPARENT_TEMPERATURE, WXGJsonFilterKey.JSON_ERROR_STATE_INTEGER);
        gear.put(WXGJsonFilterKey.GEO_DETERIORATION_INDEX, WXGJsonFilterKey.JSON_ERROR_STATE_INTEGER);
        gear.put(WXGJsonFilterKey.GEO_DISCOMFORT_INDEX, WXGJsonFilterKey.JSON_ERROR_STATE_INTEGER);
        gear.put(WXGJsonFilterKey.GEO_SENSIBLE_TEMPERATURE, WXGJsonFilterKey.JSON_ERROR_STATE_INTEGER);
        gear.put(WXGJsonFilterKey.GEO_FREEZING_BURST_INDEX, WXGJsonFilterKey.JSON_ERROR_STATE_INTEGER);
        gear.put(WXGJsonFilterKey.GEO_FROSTBITE_INDEX, WXGJsonFilterKey.JSON_ERROR_STATE_INTEGER);
        gear.put(WXGJsonFilterKey.GEO_COLD_INDEX, WXGJsonFilterKey.JSON_ERROR_STATE_INTEGER);

        // This runs only inside the WeatherNews Korea or Japan branch, so the Japan provider reads
        // PM10 from index 17 and every other caller reads index 16.
        if(WeatherContext.isJapanProvider()) {
            WXIndex haze = weather.getCurrentObservation().getCondition().getIndex(17);
            gear.put(WXGJsonFilterKey.GEO_PM10_INDEX, haze == null ? -999.0 : haze.getValue());
        } else {
            WXIndex finedust =
                    weather.getCurrentObservation().getCondition().getIndex(16);
            gear.put(WXGJsonFilterKey.GEO_PM10_INDEX, finedust == null ? -999.0 : finedust.getValue());
        }
        WXIndex pollen = weather.getCurrentObservation().getCondition().getIndex(10);
        gear.put(WXGJsonFilterKey.GEO_POLLEN_INDEX, pollen == null ? -999.0 : pollen.getValue());
    }
}
