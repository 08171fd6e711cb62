/*
 * A data holder for one hourly forecast entry, identified by a string key. It has the same fields,
 * with the same names and types, as WXShortTermHourlyRoomEntity. Because the two types are
 * separate, WXRoomWeather keeps hourly entries and short-term hourly entries in different lists.
 */
package com.samsung.android.weather.persistence.source.local.room.entities;

public class WXHourlyRoomEntity extends WXBaseRoomEntity {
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
     * Only the key is assigned. All other fields are boxed or String and remain null until they
     * are set.
     */
    public WXHourlyRoomEntity(String key) {
        this.key = key;
    }
}
