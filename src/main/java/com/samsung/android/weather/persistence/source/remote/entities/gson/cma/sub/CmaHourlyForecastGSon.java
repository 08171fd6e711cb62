/*
 * Wraps an hourly forecast block: j0 is a single string and j1 a list of CmaHourlyForecastDataGSon
 * entries.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub;

import java.util.List;

// Field names are the JSON keys read by Gson.
public class CmaHourlyForecastGSon {

    String j0;
    /**
     * Null when the key is missing and empty for an empty JSON array, so readers must check both.
     */
    List<CmaHourlyForecastDataGSon> j1;

    public String getJ0() {
        return j0;
    }

    public List<CmaHourlyForecastDataGSon> getJ1() {
        return j1;
    }

    public void setJ0(String j0) {
        this.j0 = j0;
    }

    public void setJ1(List<CmaHourlyForecastDataGSon> j1) {
        this.j1 = j1;
    }
}
