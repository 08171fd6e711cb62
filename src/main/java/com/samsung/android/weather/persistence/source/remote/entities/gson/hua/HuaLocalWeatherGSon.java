package com.samsung.android.weather.persistence.source.remote.entities.gson.hua;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

import java.util.List;

/**
 * The responses of one local weather request set, joined for the mapper; not parsed itself.
 */
public class HuaLocalWeatherGSon extends GSonBase {
    HuaCommonLocalGSon location;
    List<HuaCurrentConditionsGSon> currentConditions;
    Hua10DaysGSon days;
    List<HuaHourlyForecastGSon> hours;
    List<HuaLifeIndexGSon> lefeIndices;
    HuaAirQualityGSon airQuality;

    public HuaCommonLocalGSon getLocation() {
        return location;
    }

    public List<HuaCurrentConditionsGSon> getCurrentConditions() {
        return currentConditions;
    }

    public Hua10DaysGSon getDays() {
        return days;
    }

    public List<HuaHourlyForecastGSon> getHours() {
        return hours;
    }

    public HuaAirQualityGSon getAirQuality() {
        return airQuality;
    }

    public void setLocation(HuaCommonLocalGSon location) {
        this.location = location;
    }

    public void setCurrentConditions(List<HuaCurrentConditionsGSon> currentConditions) {
        this.currentConditions = currentConditions;
    }

    public void setDays(Hua10DaysGSon days) {
        this.days = days;
    }

    public void setHours(List<HuaHourlyForecastGSon> hours) {
        this.hours = hours;
    }

    public void setLefeIndices(List<HuaLifeIndexGSon> lefeIndices) {
        this.lefeIndices = lefeIndices;
    }

    public void setAirQuality(HuaAirQualityGSon airQuality) {
        this.airQuality = airQuality;
    }
}
