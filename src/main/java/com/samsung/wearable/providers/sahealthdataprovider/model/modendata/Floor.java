/*
 * Holds a support flag and a version for floors; the flag has a setter but no getter, so it can be
 * written and serialized by Gson as "support" but not read back through a method here.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class Floor {
    @SerializedName("support")
    private Boolean isValueFloorSupport;
    @SerializedName("version")
    private Integer mVersion;

    public Integer getVersion() {
        return this.mVersion;
    }

    public void setIsValueFloorSupport(Boolean isValueFloorSupport) {
        this.isValueFloorSupport = isValueFloorSupport;
    }

    public void setVersion(Integer version) {
        this.mVersion = version;
    }
}
