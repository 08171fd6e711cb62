/*
 * Carries only a version number for Gson under the version key; it is null when the JSON omits
 * that key.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * SoundRelay Model class
 *
 */


public class SoundRelay {
    @SerializedName("version")
    private Integer mVersion;

    public Integer getVersion() {
        return mVersion;
    }

    public void setVersion(Integer version) {
        this.mVersion = version;
    }
}
