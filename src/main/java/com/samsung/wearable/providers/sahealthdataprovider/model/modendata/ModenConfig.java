package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * The config entry of the band's capability: the band's OS (RTOS, TIZEN, ...).
 */
public class ModenConfig {

    @SerializedName("os")
    private String os;

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
