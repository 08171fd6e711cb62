package com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One hourly forecast slot; values are kept as the raw strings.
 */
public class WJPHourGSon extends GSonBase {
    String date;
    String mon;
    String day;
    String hour;
    String wx;
    String temp;
    String wdir;
    String wspd;
    String pm25f;
    String hpop;
    String prec;

    public String getDate() {
        return date;
    }

    public String getMon() {
        return mon;
    }

    public String getDay() {
        return day;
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

    public String getWdir() {
        return wdir;
    }

    public String getWspd() {
        return wspd;
    }

    public String getPm25f() {
        return pm25f;
    }

    public String getHpop() {
        return hpop;
    }

    public String getPrec() {
        return prec;
    }
}
