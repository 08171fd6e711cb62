/*
 * Copies one widget's settings from a WXWidgetInfo into a new Room row built with that widget's
 * id.
 */
package com.samsung.android.weather.persistence.source.local.room.mapper;

import android.text.TextUtils;

import com.samsung.android.weather.domain.entity.widget.WXWidgetInfo;
import com.samsung.android.weather.persistence.source.local.room.entities.WXWidgetRoomEntity;

public class WidgetInfo2RoomMapper {

    public static WXWidgetRoomEntity convert(WXWidgetInfo widgetInfo) {
        WXWidgetRoomEntity entity = new WXWidgetRoomEntity(widgetInfo.getWidgetId());
        // TextUtils.isEmpty is true both for null and for a zero-length string, so either case is
        // stored as a null key rather than an empty one.
        entity.key = TextUtils.isEmpty(widgetInfo.getWeatherKey()) ? null : widgetInfo.getWeatherKey();
        entity.widgetBGColor = widgetInfo.getWidgetBGColor();
        entity.widgetBGTransprency = widgetInfo.getWidgetBGTransparency();
        entity.nightMode = widgetInfo.getWidgetNightMode();
        entity.restoreMode = widgetInfo.getWidgetRestoreMode();
        entity.addedInDCMLauncher = widgetInfo.getWidgetAddedInDCMLauncher();

        return entity;
    }
}
