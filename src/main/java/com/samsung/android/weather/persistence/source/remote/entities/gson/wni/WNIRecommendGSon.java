/*
 * Holds a recommendation response as a list of WNIRecommendCityGSon entries in the unannotated
 * field cities.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wni;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIRecommendCityGSon;

import java.util.List;

public class WNIRecommendGSon extends GSonBase {

    /**
     * Stays null when the key is absent; the getter returns this same list, not a copy.
     */
    List<WNIRecommendCityGSon> cities;


    public List<WNIRecommendCityGSon> getCities() {
        return cities;
    }

    public void setCities(List<WNIRecommendCityGSon> cities) {
        this.cities = cities;
    }
}
