/*
 * Wraps a list of recommended-city entries. The list starts null, and getCities hands back the
 * same reference setCities stored, without copying.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wcn;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub.WCNRecommendCityGSon;

import java.util.List;

public class WCNRecommendGSon extends GSonBase{
    List<WCNRecommendCityGSon> cities;

    public List<WCNRecommendCityGSon> getCities() {
        return cities;
    }

    public void setCities(List<WCNRecommendCityGSon> cities) {
        this.cities = cities;
    }
}
