package com.samsung.android.weather.persistence.source.remote.entities.gson.hua;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

import java.util.List;

/**
 * The city list of a search, in the response order.
 */
public class HuaSearchGSon extends GSonBase {
    List<HuaCommonLocalGSon> cities;

    public List<HuaCommonLocalGSon> getCities() {
        return cities;
    }

    public void setCities(List<HuaCommonLocalGSon> cities) {
        this.cities = cities;
    }
}
