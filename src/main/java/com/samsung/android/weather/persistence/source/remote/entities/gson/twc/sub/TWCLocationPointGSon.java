/*
 * Wraps a single "location" JSON member so Gson can bind it into a TWCLocationGSon. The wrapper
 * adds no logic, and getLocation() returns null when the key is absent.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCLocationPointGSon {

    @SerializedName("location")
    @Expose
    private TWCLocationGSon location;

    /**
     * Getter
     */
    public TWCLocationGSon getLocation() {
        return location;
    }

    /**
     * Setter
     */
    public void setLocation(TWCLocationGSon location) {
        this.location = location;
    }

}
