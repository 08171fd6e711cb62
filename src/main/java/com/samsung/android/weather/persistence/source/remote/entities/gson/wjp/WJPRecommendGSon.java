/*
 * Receives a cities array of recommended entries. Gson fills the list by field name, leaving it
 * null when the key is missing and keeping JSON order otherwise.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wjp;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPRecommendCityGSon;

import java.util.List;

public class WJPRecommendGSon extends GSonBase {

    List<WJPRecommendCityGSon> cities;

    public List<WJPRecommendCityGSon> getCities() {
        return cities;
    }

    public void setCities(List<WJPRecommendCityGSon> cities) {
        this.cities = cities;
    }
}
