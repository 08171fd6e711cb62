/*
 * Holds a search response with two independent lists, cities of WNICityGSon and themes of
 * WNIThemeCityGSon, each read and written through a plain getter and setter.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wni;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNICityGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIThemeCityGSon;

import java.util.List;

public class WNISearchGSon extends GSonBase {

    /**
     * Neither list is annotated, so a field-name mapping reads them from the keys cities and
     * themes; either may be null while the other is filled.
     */
    List<WNICityGSon> cities;
    List<WNIThemeCityGSon> themes;

    public List<WNICityGSon> getCities() {
        return cities;
    }

    public List<WNIThemeCityGSon> getThemes() {
        return themes;
    }

    public void setCities(List<WNICityGSon> cities) {
        this.cities = cities;
    }

    public void setThemes(List<WNIThemeCityGSon> themes) {
        this.themes = themes;
    }
}
