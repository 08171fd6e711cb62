package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

/**
 * The temperature ranges of the past hours; each range has a minimum and a maximum.
 */
public class AccuTemperatureSummaryGSon {
    AccuUnitGSon Past6HourRange;
    AccuUnitGSon Past12HourRange;
    AccuUnitGSon Past24HourRange;

    public AccuUnitGSon getPast6HourRange() {
        return Past6HourRange;
    }

    public AccuUnitGSon getPast12HourRange() {
        return Past12HourRange;
    }

    public AccuUnitGSon getPast24HourRange() {
        return Past24HourRange;
    }
}
