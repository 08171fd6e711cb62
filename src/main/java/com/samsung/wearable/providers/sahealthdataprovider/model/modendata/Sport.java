package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

import java.util.List;

/*
* Sport Model class
*
* */


public class Sport {

    /**
     * The nested objects and both versions are null when absent. Check before dereferencing or
     * unboxing them.
     */
    @c_2("max_hr_auto_update")
    private MaxHrAutoUpdate maxHrAutoUpdate;
    @c_2("route_guide")
    private RouteGuide routeGuide;

    @c_2("remote_control_version")
    private Integer mRemoteControlVersion;

    @c_2("exercising_status_version")
    private Integer mExercisingStatusVersion;

    /**
     * Stored by reference. On a List<Integer>, remove(3) removes the element at index 3; use
     * remove(Integer.valueOf(3)) to remove the value 3.
     */
    @c_2("supported_types")
    private List<Integer> supportedType;

    @c_2("exercising_status")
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
