/*
 * Carries a back-sync support flag and a default target as read by Gson.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class BackSyncData {
    /**
     * A primitive boolean, so it reads as false when the key is missing, while the boxed
     * mDefaultTarget stays null.
     */
    @SerializedName("back_sync_support")
    private boolean mBackSyncSupport;

    @SerializedName("default_target")
    private Integer mDefaultTarget;

    public Integer getDefaultTarget() {
        return mDefaultTarget;
    }

    public boolean ismBackSyncSupport() {
        return mBackSyncSupport;
    }

    public void setBackSyncSupport(boolean mBackSyncSupport) {
        this.mBackSyncSupport = mBackSyncSupport;
    }

    public void setmDefaultTarget(Integer mDefaultTarget) {
        this.mDefaultTarget = mDefaultTarget;
    }
}
