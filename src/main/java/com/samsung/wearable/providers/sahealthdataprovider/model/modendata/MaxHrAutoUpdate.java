/*
 * Holds a support flag and a version number, mapped by Gson from support and version. Either one
 * stays null when its key is missing.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class MaxHrAutoUpdate {

    @SerializedName("support")
    private Boolean isSupport;

    @SerializedName("version")
    private Integer mVersion;

    /**
     * Returns a Boolean that may be null, so test it with Boolean.TRUE.equals rather than
     * unboxing.
     */
    public Boolean getIsSupport() {
        return isSupport;
    }

    public Integer getVersion() {
        return mVersion;
    }

    public void setIsSupport(Boolean isSupport) {
        this.isSupport = isSupport;
    }

    public void setVersion(Integer mVersion) {
        this.mVersion = mVersion;
    }


}
