package com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One day of the daily forecast: date, sun times, temperature range, day and night halves.
 */
public class HuaDailyForecastGSon extends GSonBase {
    long EpochDate;
    HuaSunnMoonGSon Sun;
    HuaUnitGSon Temperature;
    HuaDaynNightGSon Day;
    HuaDaynNightGSon Night;
    String MobileLink;

    public long getEpochDate() {
        return EpochDate;
    }

    public HuaSunnMoonGSon getSun() {
        return Sun;
    }

    public HuaUnitGSon getTemperature() {
        return Temperature;
    }

    public HuaDaynNightGSon getDay() {
        return Day;
    }

    public HuaDaynNightGSon getNight() {
        return Night;
    }

    public String getMobileLink() {
        return MobileLink;
    }
}
