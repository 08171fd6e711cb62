package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

import java.util.List;

/**
 * Sync settings: a support flag, a list of tracker names and a version. Every field stays null
 * until set, which differs from FALSE or empty.
 */
public class DashboardConfigSync {
    @c_2("is_support")
    private Boolean mIsSupport;
    @c_2("tracker_list")
    private List<String> mTrackerList;
    @c_2("version")
    private Integer mVersion;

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
