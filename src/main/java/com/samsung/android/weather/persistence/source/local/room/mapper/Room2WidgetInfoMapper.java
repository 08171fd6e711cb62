/*
 * Maps stored widget rows to domain widget info, either one at a time or as a list, and replaces a
 * null row with a placeholder instead of failing.
 */
package com.samsung.android.weather.persistence.source.local.room.mapper;

import com.samsung.android.weather.domain.entity.widget.WXWidgetInfo;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.source.local.room.entities.WXWidgetRoomEntity;

import java.util.ArrayList;
import java.util.List;

public class Room2WidgetInfoMapper {
    public static WXWidgetInfo convert(WXWidgetRoomEntity widEntity) {
         // A null entity is logged and becomes a placeholder: widget ID, dark setting and launcher
         // flag of -1, colour, transparency and restore mode of 0, and no weather key. Callers
         // therefore always receive a non-null object.
         if(widEntity == null) {
             SLog.d("","WXWidgetRoomEntity is null");
             return new WXWidgetInfo.Builder()
                     .setWidgetId(-1)
                     .setWeatherKey(null)
                     .setWidgetBGColor(0)
                     .setWidgetBGTransparency(0)
                     .setGoDark(-1)
                     .setRestoreMode(0)
                     .setAddedInDCMLauncher(-1)
                     .build();
         }
        return new WXWidgetInfo.Builder()
                .setWidgetId(widEntity.widgetId)
                .setWeatherKey(widEntity.key)
                .setWidgetBGColor(widEntity.widgetBGColor)
                .setWidgetBGTransparency(widEntity.widgetBGTransprency)
                .setGoDark(widEntity.nightMode)
                .setRestoreMode(widEntity.restoreMode)
                .setAddedInDCMLauncher(widEntity.addedInDCMLauncher)
                .build();
    }

    /**
     * widRoomEntity must be non-null. Null elements inside it become placeholders, so the output
     * keeps the input's size and order.
     */
    public static List<WXWidgetInfo> convert(List<WXWidgetRoomEntity> widRoomEntity) {
        List<WXWidgetInfo> wxWidgetInfoList = new ArrayList<>();
        for(WXWidgetRoomEntity widget : widRoomEntity){
            wxWidgetInfoList.add(convert(widget));
        }
        return wxWidgetInfoList;
    }
}
