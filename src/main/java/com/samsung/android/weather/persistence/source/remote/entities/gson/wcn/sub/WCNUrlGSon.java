package com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * The web pages that the forecast, hourly, daily and index entries link to.
 */
public class WCNUrlGSon extends GSonBase {
    String forecast;
    String hourly;
    String daily;
    String index;

    public String getForecast() {
        return forecast;
    }

    public String getHourly() {
        return hourly;
    }

    public String getDaily() {
        return daily;
    }

    public String getIndex() {
        return index;
    }
}
