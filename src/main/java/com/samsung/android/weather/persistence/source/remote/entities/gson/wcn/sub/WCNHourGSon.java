package com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One hourly forecast slot; values are kept as the raw strings.
 */
public class WCNHourGSon extends GSonBase {
    String date;
    String hour;
    String wx;
    String temp;
    String pop;
    String wdir;
    String wndpow;
    String wspd;
    String aqi;

    public String getDate() {
        return date;
    }

    public String getHour() {
        return hour;
    }

    public String getWx() {
        return wx;
    }

    public String getTemp() {
        return temp;
    }

    public String getPop() {
        return pop;
    }

    public String getWdir() {
        return wdir;
    }

    public String getWndpow() {
        return wndpow;
    }

    public String getWspd() {
        return wspd;
    }

    public String getAqi() {
        return aqi;
    }
}
