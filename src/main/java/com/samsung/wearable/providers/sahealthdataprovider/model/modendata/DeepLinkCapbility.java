/*
 * Gson-mapped holder for the single "is_support" flag; the Boolean stays null when the key is
 * absent, so callers see three states rather than two.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class DeepLinkCapbility {
    @SerializedName("is_support")
    private Boolean mIsSupport;

    public Boolean getSupport() {
        return this.mIsSupport;
    }

    public void setSupport(Boolean bool) {
        this.mIsSupport = bool;
    }
}
