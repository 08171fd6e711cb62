/*
 * Holds whether food data is supported and its version, as a boxed Boolean and Integer that stay
 * null when absent from the JSON and pass through their accessors unchanged.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class Food {
    @SerializedName("support")
    private Boolean mSupport;
    @SerializedName("version")
    private Integer mVersion;

    public Boolean getSupport() {
        return this.mSupport;
    }

    public Integer getVersion() {
        return this.mVersion;
    }

    public void setSupport(Boolean support) {
        this.mSupport = support;
    }

    public void setVersion(Integer version) {
        this.mVersion = version;
    }
}
