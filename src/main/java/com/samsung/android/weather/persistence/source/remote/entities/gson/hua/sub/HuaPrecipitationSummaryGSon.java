/*
 * Holds eight precipitation readings, each a unit, unit type and value held as strings: seven for
 * look-back windows from the past hour to the past 24 hours, and one separate Precipitation entry.
 * The getters and setters only read or replace a field reference. Nothing computes totals or
 * checks one window against another, so a 3-hour value is never compared with the 1-hour value.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub;

public class HuaPrecipitationSummaryGSon {
    /**
     * Each field stays null until its setter is called. Getters return that null as it is, so
     * callers must check before reading the unit or value.
     */
    HuaUnitValueGSon Past12Hours;
    HuaUnitValueGSon Past18Hours;
    HuaUnitValueGSon Past24Hours;
    HuaUnitValueGSon Past3Hours;
    HuaUnitValueGSon Past6Hours;
    HuaUnitValueGSon Past9Hours;
    HuaUnitValueGSon PastHour;
    /**
     * Precipitation has no window in its name and is stored apart from the past-window fields; no
     * code here relates it to them.
     */
    HuaUnitValueGSon Precipitation;

    public HuaUnitValueGSon getPast12Hours() {
        return Past12Hours;
    }

    public HuaUnitValueGSon getPast18Hours() {
        return Past18Hours;
    }

    public HuaUnitValueGSon getPast24Hours() {
        return Past24Hours;
    }

    public HuaUnitValueGSon getPast3Hours() {
        return Past3Hours;
    }

    public HuaUnitValueGSon getPast6Hours() {
        return Past6Hours;
    }

    public HuaUnitValueGSon getPast9Hours() {
        return Past9Hours;
    }

    public HuaUnitValueGSon getPastHour() {
        return PastHour;
    }

    public HuaUnitValueGSon getPrecipitation() {
        return Precipitation;
    }

    public void setPast12Hours(HuaUnitValueGSon past12Hours) {
        this.Past12Hours = past12Hours;
    }

    public void setPast18Hours(HuaUnitValueGSon past18Hours) {
        this.Past18Hours = past18Hours;
    }

    public void setPast24Hours(HuaUnitValueGSon past24Hours) {
        this.Past24Hours = past24Hours;
    }

    public void setPast3Hours(HuaUnitValueGSon past3Hours) {
        this.Past3Hours = past3Hours;
    }

    public void setPast6Hours(HuaUnitValueGSon past6Hours) {
        this.Past6Hours = past6Hours;
    }

    public void setPast9Hours(HuaUnitValueGSon past9Hours) {
        this.Past9Hours = past9Hours;
    }

    public void setPastHour(HuaUnitValueGSon pastHour) {
        this.PastHour = pastHour;
    }

    public void setPrecipitation(HuaUnitValueGSon precipitation) {
        this.Precipitation = precipitation;
    }
}
