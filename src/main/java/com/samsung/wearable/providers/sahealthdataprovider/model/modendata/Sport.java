/*
 * Holds sport capability data for Gson: nested objects for max heart-rate auto update, route guide
 * and exercising status, two version numbers, and the list of supported types. The accessors store
 * and return references with no copying. A missing key leaves its field null, including the
 * supported_types list.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
* Sport Model class
*
* */


public class Sport {

    @SerializedName("max_hr_auto_update")
    private MaxHrAutoUpdate maxHrAutoUpdate;
    @SerializedName("route_guide")
    private RouteGuide routeGuide;

    /**
     * Integer version numbers: null means the key was absent, which a caller must not read as
     * version 0.
     */
    @SerializedName("remote_control_version")
    private Integer mRemoteControlVersion;

    @SerializedName("exercising_status_version")
    private Integer mExercisingStatusVersion;

    /**
     * Kept under the plural JSON key supported_types, though the field and accessors use the
     * singular name.
     */
    @SerializedName("supported_types")
    private List<Integer> supportedType;

    @SerializedName("exercising_status")
    private ExercisingStatus exercisingStatus;


    public MaxHrAutoUpdate getMaxHrAutoUpdate() {
        return maxHrAutoUpdate;
    }

    public void setMaxHrAutoUpdate(MaxHrAutoUpdate maxHrAutoUpdate) {
        this.maxHrAutoUpdate = maxHrAutoUpdate;
    }

    public RouteGuide getRouteGuide() {
        return routeGuide;
    }

    public void setRouteGuide(RouteGuide routeGuide) {
        this.routeGuide = routeGuide;
    }

    public Integer getRemoteControlVersion() {
        return mRemoteControlVersion;
    }

    public void setRemoteControlVersion(Integer mRemoteControlVersion) {
        this.mRemoteControlVersion = mRemoteControlVersion;
    }

    public Integer getExercisingStatusVersion() {
        return mExercisingStatusVersion;
    }

    public void setExercisingStatusVersion(Integer mExercisingStatusVersion) {
        this.mExercisingStatusVersion = mExercisingStatusVersion;
    }

    public List<Integer> getSupportedType() {
        return supportedType;
    }

    public void setSupportedType(List<Integer> supportedType) {
        this.supportedType = supportedType;
    }

    public void setExercisingStatus(ExercisingStatus exercisingStatus) {
        this.exercisingStatus = exercisingStatus;
    }

}
