package com.samsung.android.weather.persistence.source.remote.entities.gson.cma;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

import java.util.List;

/**
 * The responses of one local weather request set, joined for the mapper; not parsed itself.
 */
public class CmaLocalWeatherGSon extends GSonBase {
    String baseLatitude;
    String baseLongitude;
    List<CmaCommonLocalGSon> location;
    List<CmaCommonLocalGSon> days;
    List<CmaCommonLocalGSon> hours;
    List<CmaCommonLocalGSon> airQuality;
    List<CmaPastWeatherGSon> pastWeather;
    List<CmaTempInfoGSon> temp;
    List<CmaCommonLocalGSon> lifeIndex;
    List<CmaCommonLocalGSon> uvIndex;

    public String getBaseLatitude() {
        return baseLatitude;
    }

    public String getBaseLongitude() {
        return baseLongitude;
    }

    public List<CmaCommonLocalGSon> getLocation() {
        return location;
    }

    public List<CmaCommonLocalGSon> getDays() {
        return days;
    }

    public List<CmaCommonLocalGSon> getHours() {
        return hours;
    }

    public List<CmaCommonLocalGSon> getAirQuality() {
        return airQuality;
    }

    public List<CmaPastWeatherGSon> getPastWeather() {
        return pastWeather;
    }

    public List<CmaTempInfoGSon> getTemp() {
        return temp;
    }

    public List<CmaCommonLocalGSon> getLifeIndex() {
        return lifeIndex;
    }

    public List<CmaCommonLocalGSon> getUVIndex() {
        return uvIndex;
    }

    public void setBaseLatitude(String baseLatitude) {
        this.baseLatitude = baseLatitude;
    }

    public void setBaseLongitude(String baseLongitude) {
        this.baseLongitude = baseLongitude;
    }

    public void setLocation(List<CmaCommonLocalGSon> location) {
        this.location = location;
    }

    public void setDays(List<CmaCommonLocalGSon> days) {
        this.days = days;
    }

    public void setHours(List<CmaCommonLocalGSon> hours) {
        this.hours = hours;
    }

    public void setAirQuality(List<CmaCommonLocalGSon> airQuality) {
        this.airQuality = airQuality;
    }

    public void setPastWeather(List<CmaPastWeatherGSon> pastWeather) {
        this.pastWeather = pastWeather;
    }

    public void setTemp(List<CmaTempInfoGSon> temp) {
        this.temp = temp;
    }

    public void setLifeIndex(List<CmaCommonLocalGSon> lifeIndex) {
        this.lifeIndex = lifeIndex;
    }

    public void setUVIndex(List<CmaCommonLocalGSon> uvIndex) {
        this.uvIndex = uvIndex;
    }
}
