package com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * A group of index entries, each bound to the JSON object of its name.
 */
public class WNICategoryGSon extends GSonBase {
    WNISubDataGSon sunrise;
    WNISubDataGSon sunset;
    WNISubDataGSon uvi;
    WNISubDataGSon humi;
    WNISubDataGSon wspd;
    WNISubDataGSon wdir;
    WNISubDataGSon visi;
    WNISubDataGSon pm10;
    WNISubDataGSon pm25;
    WNISubDataGSon khai;

    public WNISubDataGSon getSunrise() {
        return sunrise;
    }

    public WNISubDataGSon getSunset() {
        return sunset;
    }

    public WNISubDataGSon getUvi() {
        return uvi;
    }

    public WNISubDataGSon getHumi() {
        return humi;
    }

    public WNISubDataGSon getWspd() {
        return wspd;
    }

    public WNISubDataGSon getWdir() {
        return wdir;
    }

    public WNISubDataGSon getVisi() {
        return visi;
    }

    public WNISubDataGSon getPm10() {
        return pm10;
    }

    public WNISubDataGSon getPm25() {
        return pm25;
    }

    public WNISubDataGSon getKhai() {
        return khai;
    }
}
