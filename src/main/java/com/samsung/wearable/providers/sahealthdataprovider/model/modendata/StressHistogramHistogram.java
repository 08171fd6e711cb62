/*
 * Holds a list of integer values and a version number that Gson fills from the values and version
 * keys. The getter returns the stored list itself, so changes to it show through, and an absent
 * key leaves the list null.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * StressHistogramHistogram Model class
 *
 */


public class StressHistogramHistogram {
    @SerializedName("values")
    private List<Integer> values;

    @SerializedName("version")
    private Integer version;

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public List<Integer> getValues() {
        return values;
    }

    public void setValues(List<Integer> values) {
        this.values = values;
    }
}
