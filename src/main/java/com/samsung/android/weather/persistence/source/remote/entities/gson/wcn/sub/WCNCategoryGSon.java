package com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * A group of index entries, each bound to the JSON object of its name.
 */
public class WCNCategoryGSon extends GSonBase {
    WCNSubDataGSon sunrise;
    WCNSubDataGSon sunset;
    WCNSubDataGSon pm25;
    WCNSubDataGSon pm10;
    WCNSubDataGSon aqi;
    WCNSubDataGSon uvi;
    WCNSubDataGSon humi;

    public WCNSubDataGSon getSunrise() {
        return sunrise;
    }

    public WCNSubDataGSon getSunset() {
        return sunset;
    }

    public WCNSubDataGSon getPm25() {
        return pm25;
    }

    public WCNSubDataGSon getPm10() {
        return pm10;
    }

    public WCNSubDataGSon getAqi() {
        return aqi;
    }

    public WCNSubDataGSon getUvi() {
        return uvi;
    }

    public WCNSubDataGSon getHumi() {
        return humi;
    }
}
