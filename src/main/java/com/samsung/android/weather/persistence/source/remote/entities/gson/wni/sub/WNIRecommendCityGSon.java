package com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One recommended city: location code, English and Korean names.
 */
public class WNIRecommendCityGSon extends GSonBase {
    String loc;
    String city_en;
    String city_ko;
    String state_en;
    String state_ko;
    String country_en;
    String country_ko;

    public String getLoc() {
        return loc;
    }

    public String getCity_en() {
        return city_en;
    }

    public String getCity_ko() {
        return city_ko;
    }

    public String getState_en() {
        return state_en;
    }

    public String getState_ko() {
        return state_ko;
    }

    public String getCountry_en() {
        return country_en;
    }

    public String getCountry_ko() {
        return country_ko;
    }
}
