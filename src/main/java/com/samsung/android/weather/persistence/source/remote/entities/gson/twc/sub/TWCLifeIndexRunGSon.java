/*
 * Holds one parsed run-weather response body. Gson binds the "metadata" and "runWeatherIndex1hour"
 * JSON members into the two fields, and the accessors just read or replace those references.
 * Nothing initialises the fields, so either is null when its key is absent.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCLifeIndexRunGSon {

    @SerializedName("metadata")
    @Expose
    private TWCMetadataGSon metadata;

    @SerializedName("runWeatherIndex1hour")
    @Expose
    private TWCRunWeatherIndex1HourGSon runWeatherIndex1hour;

    /**
     * Getter
     */
    public TWCMetadataGSon getTWCMetadataGSon() {
        return metadata;
    }

    /**
     * Returns the nested index object itself; callers must null-check it before reading its lists.
     */
    public TWCRunWeatherIndex1HourGSon getTWCRunWeatherIndex1HourGSon() {
        return runWeatherIndex1hour;
    }

    /**
     * Setter
     */
    public void setTWCMetadataGSon(TWCMetadataGSon metadata) {
        this.metadata = metadata;
    }

    public void setTWCRunWeatherIndex1HourGSon(TWCRunWeatherIndex1HourGSon runWeatherIndex1hour) {
        this.runWeatherIndex1hour = runWeatherIndex1hour;
    }
}
