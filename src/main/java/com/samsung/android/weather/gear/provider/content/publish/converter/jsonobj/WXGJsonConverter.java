/*
 * Builds the single JSON payload for a list of Weather entries. produce runs each entry through
 * five filters in a fixed order (location, daily, hourly, index, current), each adding keys to one
 * shared per-entry object, and stores the results in a JSONArray by list position. It then adds a
 * SETTING_INFO object from the setting filter, which is told whether any entry was a current
 * location. The array is added as WEATHER_INFO unless the notification type is 2. convert just
 * delegates to produce.
 */
package com.samsung.android.weather.gear.provider.content.publish.converter.jsonobj;

import android.content.Context;

import com.samsung.android.weather.domain.content.publish.WXContentConverter;
import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.gear.provider.app.notification.WXGNotiManager;
import com.samsung.android.weather.gear.provider.content.publish.converter.jsonobj.filter.WXGCurrentJsonFilter;
import com.samsung.android.weather.gear.provider.content.publish.converter.jsonobj.filter.WXGDailyJsonFilter;
import com.samsung.android.weather.gear.provider.content.publish.converter.jsonobj.filter.WXGHourlyJsonFilter;
import com.samsung.android.weather.gear.provider.content.publish.converter.jsonobj.filter.WXGIndexJsonFilter;
import com.samsung.android.weather.gear.provider.content.publish.converter.jsonobj.filter.WXGLocationJsonFilter;
import com.samsung.android.weather.gear.provider.content.publish.converter.jsonobj.filter.WXGSettingJsonFilter;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WXGJsonConverter implements WXContentConverter<JSONObject, List<Weather>>, WXGJsonProducer<List<Weather>> {
    private static final String TAG;
    /**
     * Flag passed to the setting filter as 0 or 1; it starts at 0 and produce only ever sets it to
     * 1, so the value carries over between calls on the same instance.
     */
    private int isCurrentLocation = 0;
    private Context mContext;

    static {
        TAG = "SAWeather:" + WXGJsonConverter.class.getSimpleName();
    }

    public WXGJsonConverter(Context context) {
        this.mContext = context;
    }

    @Override
    public JSONObject convert(List<Weather> contents) {
        return produce(contents);
    }

    /**
     * Ignores errorType and returns an object holding only the ERROR_STATE marker, or null if the
     * put fails.
     */
    @Override
    public JSONObject getError(int errorType) {
        JSONObject object = new JSONObject();
        try {
            object.put("ERROR_STATE", "ERROR_STATE");
        } catch (JSONException e) {
            SLog.e("", new StringBuilder("").append(e.getLocalizedMessage()).toString());
            return null;
        }
        return object;
    }

    @Override
    public JSONObject produce(List<Weather> contents) {
        JSONObject result = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (Weather weather : contents) {
                try {
                    // Position of the first element equal to weather; for distinct entries this
                    // keeps the array in list order, because JSONArray.put(int, ...) writes
                    // exactly that slot.
                    int index = contents.indexOf(weather);
                    JSONObject locationInfo;
                    locationInfo = new JSONObject();

                    locationInfo = new WXGLocationJsonFilter().transform(weather, locationInfo);
                    locationInfo = new WXGDailyJsonFilter().transform(weather, locationInfo);
                    locationInfo = new WXGHourlyJsonFilter().transform(weather, locationInfo);
                    locationInfo = new WXGIndexJsonFilter().transform(weather, locationInfo);
                    locationInfo = new WXGCurrentJsonFilter().transform(weather, locationInfo);

                    jsonArray.put(index, locationInfo);
                    if (weather.getLocation().isCurrentLocation()) {
                        this.isCurrentLocation = 1;
                    }
                } catch (JSONException e) {
                    // A failure for one entry is logged and the loop moves on to the next, so that
                    // entry's slot may stay null.
                    SLog.e("", new StringBuilder("").append(e.getLocalizedMessage()).toString());
                }
            }
            WXGSettingJsonFilter filter = new WXGSettingJsonFilter(this.mContext);
            filter.setIsCurrentLocation(this.isCurrentLocation);
            // The setting filter is called with a null Weather and a fresh object, after the flag
            // has been set from every entry.
            result.put("SETTING_INFO", filter.transform(null, new JSONObject()));
            // Notification type 2 leaves out WEATHER_INFO, so the result then carries only
            // SETTING_INFO.
            if (WXGNotiManager.getType(this.mContext) != 2) {
                result.put("WEATHER_INFO", jsonArray);
            }
        } catch (JSONException e) {
            SLog.e("", new StringBuilder("").append(e.getLocalizedMessage()).toString());
        }
        SLog.d(TAG, "onServiceConnectionResponse] jsonObject = " + result.toString());
        return result;
    }
}
