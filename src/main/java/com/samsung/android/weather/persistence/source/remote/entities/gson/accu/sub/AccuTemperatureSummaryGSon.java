package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

/**
 * The temperature range of the past 24 hours, with a minimum and a maximum.
 */
public class AccuTemperatureSummaryGSon {
    AccuUnitGSon Past24HourRange;

    public AccuUnitGSon getPast24HourRange() {
        return Past24HourRange;
    }
}
