package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import serialization.ConstructorTag;
import serialization.JsonName;

/**
 * Holds three plain strings, each null until set or received. Nothing here parses or checks them.
 */
public class TwcVideo {

    @ConstructorTag
    @JsonName("metrics")
    private String metrics;
    @ConstructorTag
    @JsonName("pagecode")
    private String pagecode;
    @ConstructorTag
    @JsonName("zone")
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
