package com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One daily forecast slot; values are kept as the raw strings.
 */
public class WNIDayGSon extends GSonBase {
    String mon;
    String day;
    String sunrise;
    String sunset;
    String maxt;
    String mint;
    String wx_day;
    String wx_night;
    String pm10;
    String pm10Level;
    String pm25;
    String pm25Level;
    String pop;

    public String getMon() {
        return mon;
    }

    public String getDay() {
        return day;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public String getMaxt() {
        return maxt;
    }

    public String getMint() {
        return mint;
    }

    public String getWx_day() {
        return wx_day;
    }

    public String getWx_night() {
        return wx_night;
    }

    public String getPm10() {
        return pm10;
    }

    public String getPm10Level() {
        return pm10Level;
    }

    public String getPm25() {
        return pm25;
    }

    public String getPm25Level() {
        return pm25Level;
    }

    public String getPop() {
        return pop;
    }
}
