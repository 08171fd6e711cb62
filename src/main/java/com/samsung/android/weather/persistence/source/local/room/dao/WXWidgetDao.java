/*
 * Declares the widget table operations: whole-row reads and inserts, deleting one or all widgets,
 * and per-column getters and updaters keyed by widget id.
 */
package com.samsung.android.weather.persistence.source.local.room.dao;

import com.samsung.android.weather.persistence.source.local.room.entities.WXWidgetRoomEntity;

import java.util.List;

public interface WXWidgetDao {

    List<WXWidgetRoomEntity> getAll();

    void insert(WXWidgetRoomEntity wxWidgetRoomEntity);

    int delete();

    /**
     * This overload takes a widget id and removes only that widget's row; delete() takes no key.
     */
    int delete(int widget_id);

    int updateWidgetRestoreMode(int widget_id, int value);

    int updateWeatherKey(int widget_id, String weather_key);

    int updateWidgetAddedInDCMLauncher(int widget_id, int value);

    int updateWidgetNightMode(int widget_id, int value);

    int updateWidgetBGColor(int widget_id, int value);

    /**
     * Transparency is written as a float, and getWidgetBGTransparency reads it as a float.
     */
    int updateWidgetBGTransparency(int widget_id, float value);

    /**
     * Returns an int that WXWidgetRoomDataSource treats as present when it is above zero.
     */
    int isExist(int widget_id);

    WXWidgetRoomEntity getByWidgetId(int widget_id);

    int getCount();

    String getWeatherKey(int widget_id);

    int getWidgetNightMode(int widget_id);

    int getWidgetBGColor(int widget_id);

    float getWidgetBGTransparency(int widget_id);

}
