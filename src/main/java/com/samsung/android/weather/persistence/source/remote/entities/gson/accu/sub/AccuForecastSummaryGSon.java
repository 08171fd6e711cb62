package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

import java.util.List;

/**
 * The daily forecast answer: its headline and the days.
 */
public class AccuForecastSummaryGSon {
    AccuHeadlineGSon Headline;
    List<AccuDailyForecastGSon> DailyForecasts;

    public AccuHeadlineGSon getHeadline() {
        return Headline;
    }

    public List<AccuDailyForecastGSon> getDailyForecasts() {
        return DailyForecasts;
    }
}
