package com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One search result: code, English and Chinese names and coordinates.
 */
public class WCNCityGSon extends GSonBase {
    String code;
    String lat;
    String lon;
    String cityEn;
    String cityCn;
    String stateEn;
    String stateCn;
    String countryEn;
    String countryCn;

    public String getCode() {
        return code;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getCityEn() {
        return cityEn;
    }

    public String getCityCn() {
        return cityCn;
    }

    public String getStateEn() {
        return stateEn;
    }

    public String getStateCn() {
        return stateCn;
    }

    public String getCountryEn() {
        return countryEn;
    }

    public String getCountryCn() {
        return countryCn;
    }
}
