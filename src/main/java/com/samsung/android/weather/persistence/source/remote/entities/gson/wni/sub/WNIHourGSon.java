package com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One hourly forecast slot; values are kept as the raw strings.
 */
public class WNIHourGSon extends GSonBase {
    String date;
    String hour;
    String wx;
    String temp;
    String wdir_360;
    String wspd;
    String pm25f;
    String pm25Level;
    String humi;
    String pop;
    String prec;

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

    public String getWdir_360() {
        return wdir_360;
    }

    public String getWspd() {
        return wspd;
    }

    public String getPm25f() {
        return pm25f;
    }

    public String getPm25Level() {
        return pm25Level;
    }

    public String getHumi() {
        return humi;
    }

    public String getPop() {
        return pop;
    }

    public String getPrec() {
        return prec;
    }
}
