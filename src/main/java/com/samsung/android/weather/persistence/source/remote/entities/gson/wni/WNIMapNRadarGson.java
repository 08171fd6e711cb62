/*
 * Wraps a map-and-radar response whose single field, radar, is read from the key radar into a
 * WNIRadarGSon and exposed through a getter and setter.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wni;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIRadarGSon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WNIMapNRadarGson extends GSonBase {

    /**
     * Stays null when the key is absent, so callers check before use.
     */
    @Expose
    @SerializedName("radar")
    private WNIRadarGSon radar;

    public WNIRadarGSon getRadar() {
        return radar;
    }

    public void setRadar(WNIRadarGSon radar) {
        this.radar = radar;
    }
}
