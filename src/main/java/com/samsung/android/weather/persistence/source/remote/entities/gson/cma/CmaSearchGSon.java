package com.samsung.android.weather.persistence.source.remote.entities.gson.cma;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

import java.util.List;

/**
 * The city list of a search, in the response order.
 */
public class CmaSearchGSon extends GSonBase {
    List<CmaCommonLocalGSon> cities;

    public List<CmaCommonLocalGSon> getCities() {
        return cities;
    }

    public void setCities(List<CmaCommonLocalGSon> cities) {
        this.cities = cities;
    }
}
