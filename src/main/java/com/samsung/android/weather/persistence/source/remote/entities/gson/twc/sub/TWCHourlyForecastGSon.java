/*
 * Wraps an hourly forecast response: a metadata object and the list of TWCForecastHourGSon entries
 * read from the forecasts key. The list starts empty and stays empty if the key is missing.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TWCHourlyForecastGSon {

    @Expose
    @SerializedName("metadata")
    private TWCMetadataGSon metadata;
    @Expose
    @SerializedName("forecasts")
    private List<TWCForecastHourGSon> forecasts = new ArrayList<>();

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<TWCForecastHourGSon> getTWCForecastHourGSons() {
        return forecasts;
    }

    public TWCMetadataGSon getTWCMetadataGSon() {
        return metadata;
    }

    public void setTWCForecastHourGSons(List<TWCForecastHourGSon> forecasts) {
        this.forecasts = forecasts;
    }

    public void setTWCMetadataGSon(TWCMetadataGSon metadata) {
        this.metadata = metadata;
    }

}
