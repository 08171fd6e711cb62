package com.samsung.android.weather.persistence.source.remote.entities.gson.accu;

import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub.AccuCurrentConditionsGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub.AccuForecastSummaryGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub.AccuLocationGSon;

import java.util.List;

/**
 * One place's weather: the place, its current conditions, the daily forecast and (set after the
 * hourly call) the hours.
 */
public class AccuLocalWeatherGSon {
    AccuLocationGSon Location;
    AccuCurrentConditionsGSon CurrentConditions;
    AccuForecastSummaryGSon ForecastSummary;
    List<AccuHourlyForecastGSon> Hour;

    public AccuLocationGSon getLocation() {
        return Location;
    }

    public AccuCurrentConditionsGSon getCurrentConditions() {
        return CurrentConditions;
    }

    public AccuForecastSummaryGSon getForecastSummary() {
        return ForecastSummary;
    }

    public List<AccuHourlyForecastGSon> getHour() {
        return Hour;
    }

    public void setHour(List<AccuHourlyForecastGSon> hour) {
        Hour = hour;
    }
}
