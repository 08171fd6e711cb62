/*
 * Holds one day's entry as string fields read back through getters and written through void
 * setters, with no derived values and no shared state. It does not extend GSonBase, unlike most
 * sibling classes, and none of its fields has an initializer, so any key absent from the input
 * leaves null where WJPYesterdayGSon would hold the empty string.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub;

public class WJPDayGSon {
    String aqi;
    String day;
    /**
     * maxt, mint, pop and the aqi, pm10 and pm25 fields stay as received text, so comparing or
     * averaging them needs parsing by the caller, which must handle null and non-numeric text.
     */
    String maxt;
    String mint;
    String mon;
    String moonrise;
    String moonset;
    String pm10;
    String pm25;
    String pop;
    String sunrise;
    String sunset;
    String wday;
    /**
     * wx_day and wx_night are two independent strings; an entry may carry either, both or neither,
     * and each reads null when missing.
     */
    String wx_day;
    String wx_night;

    public String getAqi() {
        return this.aqi;
    }

    public String getDay() {
        return this.day;
    }

    public String getMaxt() {
        return this.maxt;
    }

    public String getMint() {
        return this.mint;
    }

    public String getMon() {
        return this.mon;
    }

    public String getMoonrise() {
        return this.moonrise;
    }

    public String getMoonset() {
        return this.moonset;
    }

    public String getPm10() {
        return this.pm10;
    }

    public String getPm25() {
        return this.pm25;
    }

    public String getPop() {
        return this.pop;
    }

    public String getSunrise() {
        return this.sunrise;
    }

    public String getSunset() {
        return this.sunset;
    }

    public String getWday() {
        return this.wday;
    }

    public String getWx_day() {
        return this.wx_day;
    }

    public String getWx_night() {
        return this.wx_night;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setMaxt(String maxt) {
        this.maxt = maxt;
    }

    public void setMint(String mint) {
        this.mint = mint;
    }

    public void setMon(String mon) {
        this.mon = mon;
    }

    public void setMoonrise(String moonrise) {
        this.moonrise = moonrise;
    }

    public void setMoonset(String moonset) {
        this.moonset = moonset;
    }

    public void setPm10(String pm10) {
        this.pm10 = pm10;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public void setPop(String pop) {
        this.pop = pop;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public void setWday(String wday) {
        this.wday = wday;
    }

    public void setWx_day(String wx_day) {
        this.wx_day = wx_day;
    }

    public void setWx_night(String wx_night) {
        this.wx_night = wx_night;
    }
}
