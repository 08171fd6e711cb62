/*
 * Converts per-widget settings between a list of WXWidgetInfo and the "WidgetSettingInfos" JSON
 * array, with one object for each widget. extractFromJson merges the backup into the existing list
 * by widget id, replacing widgets with a matching id and appending the rest. injectToJson writes
 * one object for each widget in list order. One lazily created instance is shared through
 * getInstance.
 */
package com.samsung.android.weather.persistence.source.bNr.data.v1;

import com.samsung.android.weather.domain.entity.widget.WXWidgetInfo;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.source.bNr.data.IWXBnRConverter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WXWidgetSettingBnRConverter
 */

public class WXWidgetSettingBnRConverter_v1 implements IWXBnRConverter<List<WXWidgetInfo>> {

    private static IWXBnRConverter<List<WXWidgetInfo>> sInstance;

    private WXWidgetSettingBnRConverter_v1() {
    }

    public static IWXBnRConverter<List<WXWidgetInfo>> getInstance() {
        if (sInstance == null) {
            sInstance = new WXWidgetSettingBnRConverter_v1();
        }
        return sInstance;
    }

    @Override
    public void extractFromJson(JSONObject in, List<WXWidgetInfo> out) {
        try {
            // getJSONArray throws when the key is absent; the catch logs it and the list is left
            // unchanged.
            JSONArray widgetSettingJsonArray = in.getJSONArray("WidgetSettingInfos");

            if (widgetSettingJsonArray == null || widgetSettingJsonArray.length() <= 0) {
                return;
            }

            for (int i = 0; i < widgetSettingJsonArray.length(); i++) {
                JSONObject widgetSetting = widgetSettingJsonArray.getJSONObject(i);

                // A missing id reads as 0, so such an entry matches, or is added as, widget id 0.
                int id = widgetSetting.optInt("COL_WIDGET_ID");
                // The for-each loop has no index, so idx counts along with it to find the slot for
                // out.set.
                int idx = 0;
                boolean found = false;

                // Replace the widget with the same id, otherwise append it below
                for (WXWidgetInfo widget : out) {

                    if (id == widget.getWidgetId()) {
                        WXWidgetInfo updatedWidget = new WXWidgetInfo.Builder()
                                .setWidgetId(widgetSetting.optInt("COL_WIDGET_ID"))
                                .setWidgetBGColor(widgetSetting.optInt("COL_WIDGET_BACKGROUND_COLOR"))
                                .setWidgetBGTransparency((float) widgetSetting.optDouble("COL_WIDGET_BACKGROUND_TRANSPARENCY"))
                                .setWeatherKey(widgetSetting.optString("COL_WEATHER_KEY"))
                                .setGoDark(widgetSetting.optInt("COL_WIDGET_NIGHT_MODE"))
                                .build();

                        // set does not change the list's size, so the iteration is not disturbed,
                        // and the break means only the first widget with this id is replaced.
                        out.set(idx, updatedWidget);
                        found = true;
                        break;
                    }
                    idx++;
                }

                // For example, a list holding ids [5, 7] and a backup holding ids 7 and 9 gives
                // [5, 7 from backup, 9]. If the backup holds id 9 twice, the second entry replaces
                // the one the first appended.
                if (!found) {
                    WXWidgetInfo temp = new WXWidgetInfo.Builder()
                            .setWidgetId(widgetSetting.optInt("COL_WIDGET_ID"))
                            .setWidgetBGColor(widgetSetting.optInt("COL_WIDGET_BACKGROUND_COLOR"))
                            .setWidgetBGTransparency((float) widgetSetting.optDouble("COL_WIDGET_BACKGROUND_TRANSPARENCY"))
                            .setWeatherKey(widgetSetting.optString("COL_WEATHER_KEY"))
                            .setGoDark(widgetSetting.optInt("COL_WIDGET_NIGHT_MODE"))
                            .build();
                    out.add(temp);
                }
            }
        } catch (final JSONException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
    }

    @Override
    public void injectToJson(List<WXWidgetInfo> in, JSONObject out) {
        try {
            JSONArray widgetSettingJsonArray = new JSONArray();

            // Objects are written in list order; extractFromJson matches by id, so that order only
            // matters for widgets it appends.
            for (WXWidgetInfo widgetSetting : in) {
                JSONObject widgetSettingJson = new JSONObject();

                widgetSettingJson.put("COL_WIDGET_ID", widgetSetting.getWidgetId());
                widgetSettingJson.put("COL_WIDGET_BACKGROUND_COLOR",
                        widgetSetting.getWidgetBGColor());
                widgetSettingJson.put("COL_WIDGET_BACKGROUND_TRANSPARENCY",
                        widgetSetting.getWidgetBGTransparency());
                // A null weather key removes the field, and on restore optString turns it into "".
                widgetSettingJson.put("COL_WEATHER_KEY", widgetSetting.getWeatherKey());
                widgetSettingJson.put("COL_WIDGET_NIGHT_MODE",
                        widgetSetting.getWidgetNightMode());
                widgetSettingJsonArray.put(widgetSettingJson);
            }

            // The array is put only after every widget is written, so an exception on any widget
            // leaves the key unset for all of them.
            out.put("WidgetSettingInfos", widgetSettingJsonArray);
        } catch (JSONException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
    }
}
