/*
 * Backs up and restores the list of Weather entities as the "WeatherInfoList_v1" JSON array. Gson
 * turns each element into a Weather object and back, so the JSON fields follow the entity's own
 * field layout. One lazily created instance is shared through getInstance.
 */
package com.samsung.android.weather.persistence.source.bNr.data.v1;

import com.google.gson.Gson;
import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.source.bNr.data.IWXBnRConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WXBnRConverter
 */

public class WXBnRConverter_v1 implements IWXBnRConverter<List<Weather>> {

    private static IWXBnRConverter<List<Weather>> sInstance;

    private WXBnRConverter_v1() {
    }

    public static IWXBnRConverter<List<Weather>> getInstance() {
        if (sInstance == null) {
            sInstance = new WXBnRConverter_v1();
        }
        return sInstance;
    }

    @Override
    public void extractFromJson(JSONObject in, List<Weather> out) {
        try {
            JSONArray weatherJsonArray = in.getJSONArray("WeatherInfoList_v1");

            if (weatherJsonArray == null) {
                return;
            }

            Gson gson = new Gson();
            // Gson parses the array text into a Weather[], and the copy is appended, so entries
            // already in the list are kept and duplicates are not checked.
            ArrayList<Weather> temp = new ArrayList<>(Arrays.asList(
                    gson.fromJson(weatherJsonArray.toString(), Weather[].class)));

            out.addAll(temp);
            SLog.d("", "RestoreChecker:readJson = " + out.size());

        } catch (final JSONException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
    }

    @Override
    public void injectToJson(List<Weather> in, JSONObject out) {
        try {
            Gson gson = new Gson();
            // The Gson text is parsed back into a JSONArray so it nests in the backup as an array,
            // not as a quoted string.
            out.put("WeatherInfoList_v1", new JSONArray(gson.toJson(in)));
        } catch (Exception e) {
            // This catch takes any exception, so a serialization failure is logged and the key is
            // simply not written.
            SLog.e("", "" + e.getLocalizedMessage());
        }
    }
}
