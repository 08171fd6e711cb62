/*
 * Carries the supported type ids under the supported_types JSON key; the list is null when the key
 * is absent, and the setter keeps the caller's list rather than a copy.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OngoingPing {

    @SerializedName("supported_types")
    private List<Integer> supportedType;

    public List<Integer> getSupportedType() {
        return supportedType;
    }

    public void setSupportedType(List<Integer> supportedType) {
        this.supportedType = supportedType;
    }
}
