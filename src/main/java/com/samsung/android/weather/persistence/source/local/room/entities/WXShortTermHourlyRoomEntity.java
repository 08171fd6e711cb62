/*
 * A data holder for one short-term hourly forecast entry, identified by a string key. Its fields
 * match WXHourlyRoomEntity one for one, with the same names and types. The separate type lets
 * WXRoomWeather keep these entries apart from the regular hourly list.
 */
package com.samsung.android.weather.persistence.source.local.room.entities;

public class WXShortTermHourlyRoomEntity extends WXBaseRoomEntity {
    public String key;

    public Long time;

    public Integer rainProbability;

    public Integer humidity;

    public Integer AQI;

    public Float currentTemp;

    public Float highTemp;

    public Float lowTemp;

    public Integer rainPrecipitation;

    public Integer pm25f;

    public Integer pm25fLevel;

    public Integer iconNum;

    public Integer isDayOrNight;

    public String weatherText;

    public String url;

    public String windDirection;

    public Integer convertedIconNum;

    public Integer windSpeed;

    /**
     * Only the key is assigned, so every boxed or String field stays null until it is set.
     */
    public WXShortTermHourlyRoomEntity(String key) {
        this.key = key;
    }
}
