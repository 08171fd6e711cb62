package com.samsung.android.weather.persistence.source.local.room.entities;

/**
 * One row of TABLE_WEATHER_INFO: a saved location with its current weather. Fields follow the
 * table's columns in order; every value starts null.
 */
public class WXRoomEntity extends WXBaseRoomEntity {
    public Integer convertedIconNum;

    public Long time;

    public Float currentTemp;

    public String weatherText;

    public String name;

    public String nameEng;

    public String key;

    public Integer AQIIndex;

    public String state;

    public String stateEng;

    public String country;

    public String countryEng;

    public String location;

    public String latitude;

    public String longitude;

    public String themeCode;

    public String timeZone;

    public Integer isDaylightSaving;

    public Long updateTime;

    public Long sunRiseTime;

    public Long sunSetTime;

    public Integer isDayOrNight;

    public Float feelsLikeTemp;

    public Float highTemp;

    public Float lowTemp;

    public Float yesterdayHighTemp;

    public Float yesterdayLowTemp;

    public Integer iconNum;

    public String forecastText;

    public Integer dayRainProbability;

    public Integer daySnowProbability;

    public Integer dayHailProbability;

    public Integer dayPrecipitationProbability;

    public Double dayRainAmount;

    public Double daySnowAmount;

    public Double dayHailAmount;

    public Double dayPrecipitationAmount;

    public Integer nightRainProbability;

    public Integer nightSnowProbability;

    public Integer nightHailProbability;

    public Integer nightPrecipitationProbability;

    public Double nightRainAmount;

    public Double nightSnowAmount;

    public Double nightHailAmount;

    public Double nightPrecipitationAmount;

    public String url;

    public Integer order;

    public String hasidx;

    public String privacy;

    public String broadcastUrl;

    public String tenminUrl;

    public String providerName;

    public String insightJson;
}
