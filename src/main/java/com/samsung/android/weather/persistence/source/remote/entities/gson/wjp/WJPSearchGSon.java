/*
 * Holds search results as a cities list of WJPCityGSon entries, null when the key is absent; its
 * setter returns this, so calls can be chained.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wjp;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

import java.util.List;

public class WJPSearchGSon extends GSonBase {

    List<WJPCityGSon> cities;

    public List<WJPCityGSon> getCities() {
        return cities;
    }

    public WJPSearchGSon setCities(List<WJPCityGSon> cities) {
        this.cities = cities;
        return this;
    }
}
