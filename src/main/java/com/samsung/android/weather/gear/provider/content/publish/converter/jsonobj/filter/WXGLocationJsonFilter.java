/*
 * Copies a Weather's location fields into the given JSON object under the city keys and returns
 * that same object. A JSONException is logged and ends the copying, and whatever was put before it
 * is kept.
 */
package com.samsung.android.weather.gear.provider.content.publish.converter.jsonobj.filter;

import android.text.TextUtils;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.infrastructure.debug.SLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WXGLocationJsonFilter implements WXGJsonFilter<Weather> {
    @Override
    public JSONObject transform(Weather weather, JSONObject jsonObj) {
        try {
            jsonObj.put(WXGJsonFilterKey.CITY_NAME, weather.getLocation().getCityName());
            // The English-name keys receive the same city and state names as the plain keys.
            jsonObj.put(WXGJsonFilterKey.CITY_NAME_ENG, weather.getLocation().getCityName());
            jsonObj.put(WXGJsonFilterKey.CITY_STATE, weather.getLocation().getStateName());
            jsonObj.put(WXGJsonFilterKey.CITY_STATE_ENG, weather.getLocation().getStateName());
            // TextUtils.isEmpty treats null and "" alike, so either case is written as a single
            // space.
            jsonObj.put(WXGJsonFilterKey.CITY_LOC, !TextUtils.isEmpty(weather.getLocation().getKey()) ? weather.getLocation().getKey() : " ");
            jsonObj.put(WXGJsonFilterKey.CITY_REAL_LOCATION, weather.getLocation().getId());
            jsonObj.put(WXGJsonFilterKey.CITY_ORDER_NUMBER, weather.getLocation().getPriority());
            jsonObj.put(WXGJsonFilterKey.CITY_COUNTRY, weather.getLocation().getCountryName());
            // The theme code is always a single space.
            jsonObj.put(WXGJsonFilterKey.CITY_THEMECODE, " ");
            jsonObj.put(WXGJsonFilterKey.SETTING_CHECK_CURRENT_CITY_LOCATION, weather.getLocation().isCurrentLocation());

        } catch (JSONException e) {
            SLog.e("", e.getLocalizedMessage());
        }
        return jsonObj;
    }
}
