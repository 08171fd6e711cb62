/*
 * A data holder for one widget's display settings. It is identified by a numeric widgetId and also
 * carries a separate string key.
 */
package com.samsung.android.weather.persistence.source.local.room.entities;

public class WXWidgetRoomEntity {

    public Integer widgetId;

    public Integer widgetBGColor;

    public Float widgetBGTransprency;

    public String key;

    public Integer addedInDCMLauncher;

    public Integer restoreMode;

    public Integer nightMode;

    /**
     * The primitive argument is autoboxed into the Integer field. key, background, restore and
     * night-mode fields all start out null.
     */
    public WXWidgetRoomEntity(int widgetId) {
        this.widgetId = widgetId;
    }
}
