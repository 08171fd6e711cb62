package com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One search result: region key, English and Korean names and coordinates.
 */
public class WNICityGSon extends GSonBase {
    String region_key;
    String ecity;
    String kcity;
    String estate;
    String kstate;
    String ecountry;
    String kcountry;
    String lat;
    String lon;

    public String getRegion_key() {
        return region_key;
    }

    public String getEcity() {
        return ecity;
    }

    public String getKcity() {
        return kcity;
    }

    public String getEstate() {
        return estate;
    }

    public String getKstate() {
        return kstate;
    }

    public String getEcountry() {
        return ecountry;
    }

    public String getKcountry() {
        return kcountry;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
