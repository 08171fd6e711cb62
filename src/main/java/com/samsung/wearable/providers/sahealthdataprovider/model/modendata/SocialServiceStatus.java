/*
 * Pairs a numeric service type with a numeric status for Gson, beside CommonTrackerData's fields;
 * the accessors only store and return them.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * SocialServiceStatus Model class
 *
 */

public class SocialServiceStatus extends CommonTrackerData {
    @SerializedName("service_type")
    private Integer mServiceType;

    /**
     * Null when the key is absent, so unboxing it to int needs a null check first.
     */
    @SerializedName("status")
    private Integer mStatus;

    public Integer getServiceType() {
        return mServiceType;
    }

    public void setServiceType(Integer mServiceType) {
        this.mServiceType = mServiceType;
    }

    public Integer getStatus() {
        return mStatus;
    }

    public void setStatus(Integer mStatus) {
        this.mStatus = mStatus;
    }
}
