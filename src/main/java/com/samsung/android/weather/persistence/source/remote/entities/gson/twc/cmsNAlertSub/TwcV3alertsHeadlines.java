/*
 * Holds a parsed JSON reply made of a "metadata" object and an "alerts" array, filled by Gson from
 * the annotated fields. A missing "alerts" key leaves the initial empty list, while an explicit
 * JSON null sets it to null.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TwcV3alertsHeadlines {

    @Expose
    @SerializedName("metadata")
    private TwcMetadata metadata;
    @Expose
    @SerializedName("alerts")
    private List<TwcAlert> alerts = new ArrayList<>();

    public List<TwcAlert> getAlerts() {
        return alerts;
    }

    public TwcMetadata getMetadata() {
        return metadata;
    }

    public void setAlerts(List<TwcAlert> alerts) {
        this.alerts = alerts;
    }

    public void setMetadata(TwcMetadata metadata) {
        this.metadata = metadata;
    }

}
