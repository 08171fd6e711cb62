/*
 * Restores per-widget appearance from the older backup layout, in which one "WidgetSettingInfo"
 * object holds a single theme and transparency for all widgets. extractFromJson rewrites each
 * widget already in the list with those shared values. injectToJson, marked deprecated, writes
 * only zeros. One lazily created instance is shared through getInstance.
 */
package com.samsung.android.weather.persistence.source.bNr.data.old;

import com.samsung.android.weather.domain.entity.widget.WXWidgetInfo;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.source.bNr.data.IWXBnRConverter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WXWidgetSettingBnRConverter
 */

public class WXWidgetSettingBnRConverter implements IWXBnRConverter<List<WXWidgetInfo>> {

    private static IWXBnRConverter<List<WXWidgetInfo>> sInstance;

    private WXWidgetSettingBnRConverter() {
    }

    public static IWXBnRConverter<List<WXWidgetInfo>> getInstance() {
        if (sInstance == null) {
            sInstance = new WXWidgetSettingBnRConverter();
        }
        return sInstance;
    }

    @Override
    public void extractFromJson(JSONObject in, List<WXWidgetInfo> out) {
        try {
            JSONObject settingWidgetObject = in.getJSONObject("WidgetSettingInfo");
            // The loop count comes from the widgets already in the list, not from the backup, so
            // an empty list restores nothing and no widgets are added.
            int widgetCount = out.size();

            for (int i = 0; i < widgetCount; i++) {
                // Only the widget id is kept from the existing entry. Each widget gets the same
                // colour and transparency, a missing transparency reads as NaN from optDouble, and
                // the weather key is cleared.
                WXWidgetInfo widget = new WXWidgetInfo.Builder()
                        .setWidgetId(out.get(i).getWidgetId())
                        .setWidgetBGColor(settingWidgetObject.optInt("WIDGET_SETTING_THEME"))
                        .setWidgetBGTransparency((float) settingWidgetObject.optDouble("WIDGET_SETTING_TRANSPARENCY"))
                        .setWeatherKey(null)
                        .build();

                // Replacing by index keeps the list's length and order.
                out.set(i, widget);
            }

        } catch (final JSONException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
    }

    /**
     * The list passed in is ignored; the four values are written as 0.
     */
    @Deprecated
    @Override
    public void injectToJson(List<WXWidgetInfo> in, JSONObject out) {
        try {
            JSONObject settingWidgetObject = new JSONObject();
            settingWidgetObject.put("WIDGET_SETTING_THEME",
                    0);
            settingWidgetObject.put("WIDGET_SETTING_TRANSPARENCY",
                    0);
            settingWidgetObject.put("WIDGET_SETTING_THEME_FOR_COVER",
                    0);
            settingWidgetObject.put("WIDGET_SETTING_TRANSPARENCY_FOR_COVER", 0);

            out.put("WidgetSettingInfo", settingWidgetObject);
        } catch (final JSONException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
    }
}
