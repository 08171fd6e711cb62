/*
 * Holds one suggested city as English and Japanese name pairs for city, state and country, plus a
 * loc string, each written and read unchanged through its accessor. The fields have no
 * initializers, so an absent key reads as null; the _en and _ja values are independent, and
 * nothing falls back from one to the other.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

public class WJPRecommendCityGSon extends GSonBase {
    String city_en;
    String city_ja;
    String country_en;
    String country_ja;
    /**
     * loc is kept as one string; any splitting or parsing is left to the caller.
     */
    String loc;
    String state_en;
    String state_ja;

    public String getCity_en() {
        return this.city_en;
    }

    public String getCity_ja() {
        return this.city_ja;
    }

    public String getCountry_en() {
        return this.country_en;
    }

    public String getCountry_ja() {
        return this.country_ja;
    }

    public String getLoc() {
        return this.loc;
    }

    public String getState_en() {
        return this.state_en;
    }

    public String getState_ja() {
        return this.state_ja;
    }

    public void setCity_en(String city_en) {
        this.city_en = city_en;
    }

    public void setCity_ja(String city_ja) {
        this.city_ja = city_ja;
    }

    public void setCountry_en(String country_en) {
        this.country_en = country_en;
    }

    public void setCountry_ja(String country_ja) {
        this.country_ja = country_ja;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setState_en(String state_en) {
        this.state_en = state_en;
    }

    public void setState_ja(String state_ja) {
        this.state_ja = state_ja;
    }
}
