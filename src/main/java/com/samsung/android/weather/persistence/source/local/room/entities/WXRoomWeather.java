/*
 * Groups everything held for one weather record: a single weatherEntity plus a list for each kind
 * of child entity.
 */
package com.samsung.android.weather.persistence.source.local.room.entities;

import java.util.List;

public class WXRoomWeather {
    /**
     * There is no constructor and no initializer, so this field and every list start out null
     * rather than empty, and readers must check for null.
     */
    public WXRoomEntity weatherEntity;

    public List<WXAlertRoomEntity> alertEntities;

    public List<WXDailyRoomEntity> dailyEntities;

    public List<WXHourlyRoomEntity> hourlyEntities;

    public List<WXShortTermHourlyRoomEntity> shortTermHourlyEntities;

    public List<WXLifeIndexRoomEntity> lifeIndexEntities;

    public List<WXWebMenuRoomEntity> webMenuEntities;
}
