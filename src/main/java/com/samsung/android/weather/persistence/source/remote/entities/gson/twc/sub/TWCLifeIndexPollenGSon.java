/*
 * Holds one parsed pollen response body. Gson binds the JSON object's "metadata" and
 * "pollenForecast12hour" members straight into the two fields, and the accessors only read or
 * replace those references. The class declares no constructor or defaults, so either field stays
 * null when its key is absent from the JSON.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCLifeIndexPollenGSon {

    @SerializedName("metadata")
    @Expose
    private TWCMetadataGSon metadata;

    @SerializedName("pollenForecast12hour")
    @Expose
    private TWCPollenForecast12HourGSon pollenForecast12hour;

    /**
     * Getter
     */
    public TWCMetadataGSon getTWCMetadataGSon() {
        return metadata;
    }

    /**
     * Returns the nested forecast object itself, not a copy, so changes made through it are seen
     * by every holder of this instance.
     */
    public TWCPollenForecast12HourGSon getTWCPollenForecast12HourGSon() {
        return pollenForecast12hour;
    }

    /**
     * Setter
     */
    public void setTWCMetadataGSon(TWCMetadataGSon metadata) {
        this.metadata = metadata;
    }

    public void setTWCPollenForecast12HourGSon(TWCPollenForecast12HourGSon pollenForecast12hour) {
        this.pollenForecast12hour = pollenForecast12hour;
    }

}
