/*
 * Wraps the city list of a search result. cities is null until set, and the getter returns the
 * stored list itself rather than a copy.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wcn;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub.WCNCityGSon;

import java.util.List;

public class WCNSearchGSon extends GSonBase{
    List<WCNCityGSon> cities;

    public List<WCNCityGSon> getCities() {
        return cities;
    }

    public void setCities(List<WCNCityGSon> cities) {
        this.cities = cities;
    }
}
