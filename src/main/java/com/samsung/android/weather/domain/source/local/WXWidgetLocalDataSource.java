/*
 * Contract for storing WXWidgetInfo records keyed by widget id; updateWidgetInfo changes one named
 * column per call and takes its value as Object.
 */
package com.samsung.android.weather.domain.source.local;

import com.samsung.android.weather.domain.entity.widget.WXWidgetInfo;

import java.util.List;

public interface WXWidgetLocalDataSource {

    int getWidgetInfoCount();

    WXWidgetInfo getWidgetInfo(int widgetId);

    List<WXWidgetInfo> getWidgetInfoList();

    void insertWidgetInfo(WXWidgetInfo widgetInfo);

    int updateWidgetInfo(int widgetId, String columnName, Object value);

    int deleteWidgetInfo(int widgetId);

    int deleteAllWidgetInfo();

    boolean isWidgetExist(int widgetId);

}
