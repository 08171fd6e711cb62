package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

import java.util.List;

/**
 * StressHistogramHistogram Model class
 *
 */


public class StressHistogramHistogram {
    @c_2("values")
    private List<Integer> values;

    @c_2("version")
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

    /**
     * Stores the given list itself, so changes made through the caller's reference show through
     * getValues.
     */
    public void setValues(List<Integer> values) {
        this.values = values;
    }
}
