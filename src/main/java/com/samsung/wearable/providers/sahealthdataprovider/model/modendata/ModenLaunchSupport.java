/*
 * Holds a launch-support setting read from JSON: a target_list string and a support flag. Because
 * support is a primitive boolean, a missing key leaves it false rather than null, unlike the boxed
 * flags in the neighbouring models.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class ModenLaunchSupport {
    @SerializedName("target_list")
    private String targetList;
    @SerializedName("support")
    private boolean support;

    public void setTargetList(String targetList) {
        this.targetList = targetList;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public String getTargetList() {
        return targetList;
    }

    public boolean isSupport() {
        return support;
    }
}
