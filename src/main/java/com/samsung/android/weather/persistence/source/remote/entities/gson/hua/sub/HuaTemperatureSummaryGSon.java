/*
 * Groups temperature ranges over the past 6, 12 and 24 hours, each a maximum and minimum pair held
 * in HuaTemperatureUnitGSon. The fields are plain references and stay null until set. Nothing
 * checks that a longer window's range covers a shorter one's.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub;

public class HuaTemperatureSummaryGSon {
    /**
     * No default range object is created. A call such as getPast12HourRange().getMaximum() fails
     * if the range was never set, so check it for null first.
     */
    HuaTemperatureUnitGSon Past12HourRange;
    HuaTemperatureUnitGSon Past24HourRange;
    HuaTemperatureUnitGSon Past6HourRange;

    public HuaTemperatureUnitGSon getPast12HourRange() {
        return Past12HourRange;
    }

    public HuaTemperatureUnitGSon getPast24HourRange() {
        return Past24HourRange;
    }

    public HuaTemperatureUnitGSon getPast6HourRange() {
        return Past6HourRange;
    }

    public void setPast12HourRange(HuaTemperatureUnitGSon past12HourRange) {
        this.Past12HourRange = past12HourRange;
    }

    public void setPast24HourRange(HuaTemperatureUnitGSon past24HourRange) {
        this.Past24HourRange = past24HourRange;
    }

    public void setPast6HourRange(HuaTemperatureUnitGSon past6HourRange) {
        this.Past6HourRange = past6HourRange;
    }
}
