/*
 * Holds a Gson-mapped capability message with a support flag, a list of tracker names and a
 * version number, all boxed types that stay null when their key is absent from the JSON.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardConfigSync {
    @SerializedName("is_support")
    private Boolean mIsSupport;
    @SerializedName("tracker_list")
    private List<String> mTrackerList;
    @SerializedName("version")
    private Integer mVersion;

    /**
     * May return null; unboxing the result in a boolean test then throws a NullPointerException.
     */
    public Boolean getSupport() {
        return this.mIsSupport;
    }

    public List<String> getTrackerList() {
        return this.mTrackerList;
    }

    public Integer getVersion() {
        return this.mVersion;
    }

    public void setSupport(Boolean bool) {
        this.mIsSupport = bool;
    }

    public void setTrackerList(List<String> list) {
        this.mTrackerList = list;
    }

    public void setVersion(Integer num) {
        this.mVersion = num;
    }
}
