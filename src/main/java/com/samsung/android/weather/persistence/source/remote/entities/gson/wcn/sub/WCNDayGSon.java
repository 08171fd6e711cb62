package com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One daily forecast slot; values are kept as the raw strings.
 */
public class WCNDayGSon extends GSonBase {
    String mon;
    String day;
    String sunrise;
    String sunset;
    String maxt;
    String mint;
    String wx_day;
    String wx_night;
    String pop;
    String pop_day;
    String pop_night;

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

    public String getPop() {
        return pop;
    }

    public String getPop_day() {
        return pop_day;
    }

    public String getPop_night() {
        return pop_night;
    }
}
