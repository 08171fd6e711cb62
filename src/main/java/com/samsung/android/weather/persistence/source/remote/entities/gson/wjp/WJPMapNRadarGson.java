/*
 * Carries only the radar object of a map response; Gson fills it from the radar key, and it stays
 * null when that key is absent.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wjp;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPRadarGSon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WJPMapNRadarGson extends GSonBase {
    @Expose
    @SerializedName("radar")
    private WJPRadarGSon radar;

    public WJPRadarGSon getRadar() {
        return radar;
    }

    public void setRadar(WJPRadarGSon radar) {
        this.radar = radar;
    }
}
