/*
 * Gson entity for a search response, holding a list of AccuLocationGSon cities that is null when
 * the key is absent.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.accu;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub.AccuLocationGSon;

import java.util.List;

public class AccuSearchGSon extends GSonBase {
    List<AccuLocationGSon> cities;

    public List<AccuLocationGSon> getCities() {
        return cities;
    }

    /**
     * Returns this so calls can be chained; the list is stored as given, not copied.
     */
    public AccuSearchGSon setCities(List<AccuLocationGSon> cities) {
        this.cities = cities;

        return this;
    }
}
