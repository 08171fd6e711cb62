package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * A single support flag; it stays null until set, which is distinct from FALSE.
 */
public class DeepLinkCapbility {
    @c_2("is_support")
    private Boolean mIsSupport;

    public Boolean getSupport() {
        return this.mIsSupport;
    }

    public void setSupport(Boolean bool) {
        this.mIsSupport = bool;
    }
}
