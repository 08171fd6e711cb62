/*
 * Declares the Room operations for a stored weather entry and its child lists: hourly, short-term
 * hourly, daily, life index, web menu and alert rows. Reads are returned as RxJava Maybe values.
 * Two concrete methods compose the abstract inserts into a whole-entry write. insert stores the
 * parent entity and then each child list; update does the same after first deleting the parent
 * entity.
 */
package com.samsung.android.weather.persistence.source.local.room.dao;

import com.samsung.android.weather.persistence.source.local.room.entities.WXAlertRoomEntity;
import com.samsung.android.weather.persistence.source.local.room.entities.WXDailyRoomEntity;
import com.samsung.android.weather.persistence.source.local.room.entities.WXHourlyRoomEntity;
import com.samsung.android.weather.persistence.source.local.room.entities.WXLifeIndexRoomEntity;
import com.samsung.android.weather.persistence.source.local.room.entities.WXRoomEntity;
import com.samsung.android.weather.persistence.source.local.room.entities.WXRoomWeather;
import com.samsung.android.weather.persistence.source.local.room.entities.WXShortTermHourlyRoomEntity;
import com.samsung.android.weather.persistence.source.local.room.entities.WXWebMenuRoomEntity;

import java.util.List;

import io.reactivex.rxjava3.core.Maybe;

public abstract class WXDao {

    public abstract Maybe<List<WXRoomWeather>> getAll();

    public abstract Maybe<WXRoomWeather> getByKey(String location_key);

    public abstract void insert(WXRoomEntity wxRoomEntity);

    public abstract void insertHourly(List<WXHourlyRoomEntity> hourlyRoomEntityList);

    public abstract void insertShortTermHourly(List<WXShortTermHourlyRoomEntity> shortTermHourlyRoomEntityList);

    public abstract void insertDaily(List<WXDailyRoomEntity> dailyRoomEntityList);

    public abstract void insertAlerts(List<WXAlertRoomEntity> alertRoomEntityList);

    public abstract void insertLifeindex(List<WXLifeIndexRoomEntity> lifeIndexRoomEntityList);

    public abstract void insertWebMenus(List<WXWebMenuRoomEntity> webMenuRoomEntityList);

    /**
     * The parent entity goes in before its child lists, and alerts come last. update uses the same
     * order, so changes to one sequence should be mirrored in the other.
     */
    public void insert(WXRoomWeather wxRoomWeather) {
        insert(wxRoomWeather.weatherEntity);
        insertHourly(wxRoomWeather.hourlyEntities);
        insertShortTermHourly(wxRoomWeather.shortTermHourlyEntities);
        insertDaily(wxRoomWeather.dailyEntities);
        insertLifeindex(wxRoomWeather.lifeIndexEntities);
        insertWebMenus(wxRoomWeather.webMenuEntities);
        insertAlerts(wxRoomWeather.alertEntities);
    }

    public abstract void updateOrder(String weather_key, int weather_order);

    public abstract void delete(WXRoomEntity wxRoomEntity);

    public abstract void delete(String location_key);

    public abstract void deleteAll();

    // Removes the stored weather entry first, then stores it again with all of its child rows
    public void update(WXRoomWeather wxRoomWeather) {
        // Deletion is by the entity object, not by location key, so it goes through the
        // delete(WXRoomEntity) overload.
        delete(wxRoomWeather.weatherEntity);
        insert(wxRoomWeather.weatherEntity);
        insertHourly(wxRoomWeather.hourlyEntities);
        insertShortTermHourly(wxRoomWeather.shortTermHourlyEntities);
        insertDaily(wxRoomWeather.dailyEntities);
        insertLifeindex(wxRoomWeather.lifeIndexEntities);
        insertWebMenus(wxRoomWeather.webMenuEntities);
        insertAlerts(wxRoomWeather.alertEntities);
    }

    public abstract int isExist(String location_key);

    public abstract int getCount(String location_key);
}
