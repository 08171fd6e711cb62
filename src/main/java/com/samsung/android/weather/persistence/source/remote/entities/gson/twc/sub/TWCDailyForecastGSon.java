/*
 * Holds a daily forecast response: Gson fills a metadata object and a list of per-day entries,
 * read through getters named differently from the JSON keys.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TWCDailyForecastGSon {
    @Expose
    @SerializedName("metadata")
    private TWCMetadataGSon metadata;
    /**
     * Starts empty, so an absent "forecasts" key leaves an empty list rather than null; the setter
     * stores whatever list it gets, null included.
     */
    @Expose
    @SerializedName("forecasts")
    private List<TWCForecastDayGSon> forecasts = new ArrayList<>();

    public List<TWCForecastDayGSon> getTWCForecastGSons() {
        return forecasts;
    }

    public TWCMetadataGSon getTWCMetadataGSon() {
        return metadata;
    }

    public void setTWCForecastGSons(List<TWCForecastDayGSon> forecasts) {
        this.forecasts = forecasts;
    }

    public void setTWCMetadataGSon(TWCMetadataGSon metadata) {
        this.metadata = metadata;
    }
}
