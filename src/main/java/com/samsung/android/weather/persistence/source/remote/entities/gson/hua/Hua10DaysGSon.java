/*
 * Holds a multi-day forecast payload as a plain data object: a list of per-day forecast entries
 * plus one headline, each read and written through a getter and setter with no logic between them.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.hua;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub.HuaDailyForecastGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub.HuaHeadlineGSon;

import java.util.List;

public class Hua10DaysGSon extends GSonBase {
    /**
     * Null until set; the getter hands back this same list, so changes a caller makes to it show
     * up here as well.
     */
    List<HuaDailyForecastGSon> DailyForecasts;

    public List<HuaDailyForecastGSon> getDailyForecasts() {
        return DailyForecasts;
    }

    public HuaHeadlineGSon getHeadline() {
        return Headline;
    }

    HuaHeadlineGSon Headline;

    public void setDailyForecasts(List<HuaDailyForecastGSon> dailyForecasts) {
        DailyForecasts = dailyForecasts;
    }

    public void setHeadline(HuaHeadlineGSon headline) {
        Headline = headline;
    }
}
