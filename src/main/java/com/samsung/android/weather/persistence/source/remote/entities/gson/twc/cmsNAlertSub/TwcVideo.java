/*
 * Holds three string values from a JSON object under "metrics", "pagecode" and "zone", filled by
 * Gson by key name. Any absent key leaves its field null, and the setters store values without
 * checks.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwcVideo {

    @Expose
    @SerializedName("metrics")
    private String metrics;
    @Expose
    @SerializedName("pagecode")
    private String pagecode;
    @Expose
    @SerializedName("zone")
    private String zone;

    public String getMetrics() {
        return metrics;
    }

    public String getPagecode() {
        return pagecode;
    }

    public String getZone() {
        return zone;
    }

    public void setMetrics(String metrics) {
        this.metrics = metrics;
    }

    public void setPagecode(String pagecode) {
        this.pagecode = pagecode;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

}
