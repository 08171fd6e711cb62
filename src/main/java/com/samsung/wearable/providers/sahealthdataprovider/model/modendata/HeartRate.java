/*
 * Carries the alert support mode strings read from the alert_support_mode JSON key. The getter
 * returns the stored list itself, which is null if the key was missing.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HeartRate {

    @SerializedName("alert_support_mode")
    private List<String> alertSupportMode;

    public List<String> getAlertSupportMode() {
        return alertSupportMode;
    }

    public void setAlertSupportMode(List<String> alertSupportMode) {
        this.alertSupportMode = alertSupportMode;
    }
}
