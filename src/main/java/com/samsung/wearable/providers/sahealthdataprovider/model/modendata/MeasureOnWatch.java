/*
 * Holds a support flag, a list of tracker names and a version, mapped by Gson from is_support,
 * tracker_list and version.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeasureOnWatch {

    @SerializedName("is_support")
    private Boolean mIsSupport;

    @SerializedName("tracker_list")
    private List<String> mTrackerList;

    @SerializedName("version")
    private Integer mVersion;

    /**
     * The is_support flag is exposed as getSupport and setSupport, and it may be null when the key
     * is missing.
     */
    public Boolean getSupport() {
        return mIsSupport;
    }

    public List<String> getTrackerList() {
        return mTrackerList;
    }

    public Integer getVersion() {
        return mVersion;
    }

    public void setSupport(Boolean mIsSupport) {
        this.mIsSupport = mIsSupport;
    }

    public void setTrackerList(List<String> mTrackerList) {
        this.mTrackerList = mTrackerList;
    }

    public void setVersion(Integer mVersion) {
        this.mVersion = mVersion;
    }

}
