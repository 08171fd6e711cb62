/*
 * Carries the list of supported types read from the JSON key "supported_types". The getter returns
 * the stored list itself, so callers share it, and it is null when the key is absent.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouteGuide {


    @SerializedName("supported_types")
    private List<Integer> supportedType;

    /**
     * @return The supported_types
     */
    public List<Integer> getSupportedType() {
        return supportedType;
    }

    /**
     * @param supportedType The supported_types
     */
    public void setSupportedType(List<Integer> supportedType) {
        this.supportedType = supportedType;
    }
}
