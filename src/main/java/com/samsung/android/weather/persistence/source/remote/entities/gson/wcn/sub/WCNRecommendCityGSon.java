package com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One recommended city: code, English and Chinese names.
 */
public class WCNRecommendCityGSon extends GSonBase {
    String code;
    String city_en;
    String city_cn;
    String state_en;
    String state_cn;
    String country_en;
    String country_cn;

    public String getCode() {
        return code;
    }

    public String getCity_en() {
        return city_en;
    }

    public String getCity_cn() {
        return city_cn;
    }

    public String getState_en() {
        return state_en;
    }

    public String getState_cn() {
        return state_cn;
    }

    public String getCountry_en() {
        return country_en;
    }

    public String getCountry_cn() {
        return country_cn;
    }
}
