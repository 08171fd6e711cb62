/*
 * Serializes as a one-flag object whose support value defaults to true.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class AppCapaConnectivity {
    @SerializedName("support")
    private boolean support = true;

}
