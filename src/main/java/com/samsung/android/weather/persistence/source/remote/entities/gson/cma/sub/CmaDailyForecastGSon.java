/*
 * Wraps a daily forecast block: f0 is a single string and f1 the list of CmaDailyForecastDataGSon
 * entries.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub;

import java.util.List;

// Field names are the JSON keys read by Gson.
public class CmaDailyForecastGSon {

    String f0;
    /**
     * Null when the key is missing and empty when the JSON array is empty, so callers must handle
     * both.
     */
    List<CmaDailyForecastDataGSon> f1;

    public String getF0() {
        return f0;
    }

    public List<CmaDailyForecastDataGSon> getF1() {
        return f1;
    }

    public void setF0(String f0) {
        this.f0 = f0;
    }

    public void setF1(List<CmaDailyForecastDataGSon> f1) {
        this.f1 = f1;
    }
}
