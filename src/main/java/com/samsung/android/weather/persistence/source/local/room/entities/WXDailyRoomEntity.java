/*
 * A data holder for one day's forecast entry, identified by a string key. It carries temperatures,
 * a time, a probability, raw and converted icon numbers for day and night, particulate readings
 * with their levels, day and night text, and a URL.
 */
package com.samsung.android.weather.persistence.source.local.room.entities;

public class WXDailyRoomEntity extends WXBaseRoomEntity {
    public String key;

    public Float currentTemp;

    public Float highTemp;

    public Float lowTemp;

    public Long time;

    public Integer probability;

    public Integer iconNum;

    public Integer iconNightNum;

    public Integer iconDayNum;

    public Integer convertedIconNum;

    public Integer convertedIconDayNum;

    public Integer convertedIconNightNum;

    public Float pm25;

    public Float pm10;

    public Integer pm25Level;

    public Integer pm10Level;

    public String weatherText;

    public String weatherTextNight;

    public String url;

    /**
     * Only the key is set here. Every other field is a boxed type or a String, so it stays null
     * until the caller fills it in.
     */
    public WXDailyRoomEntity(String key) {
        this.key = key;
    }
}
