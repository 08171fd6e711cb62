/*
 * Holds one public-challenge record for Gson: a sync time, a raw body string and a package name,
 * beside the fields inherited from CommonTrackerData. The accessors only store and return the
 * values.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * SocialPublicChallenge Model class
 *
 */

public class SocialPublicChallenge extends CommonTrackerData {

    @SerializedName("last_sync_time")
    private Long mLastSyncTime;

    /**
     * Stored as text and not parsed; turning it into a structured object is left to the caller.
     */
    @SerializedName("body")
    private String mBody;

    @SerializedName("pkg_name")
    private String mPackageName;

    public Long getLastSyncTime() {
        return mLastSyncTime;
    }

    public void setLastSyncTime(Long mLastSyncTime) {
        this.mLastSyncTime = mLastSyncTime;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String mBody) {
        this.mBody = mBody;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }
}
