/*
 * Maps band heart-rate and pace-setter settings for Gson; the JSON keys stay in snake_case while
 * the Java accessors use other names.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class BandSettings {
    @SerializedName("hrm_auto_measure_value")
    private Integer hrm_auto_measure_value;

    @SerializedName("hrm_low_hr_alerts_support")
    private Boolean hrm_low_hr_alerts_support;

    /**
     * The JSON key is hrm_period_set_support, while the field, getter and setter all say frequent,
     * so search by the key when tracing this value.
     */
    @SerializedName("hrm_period_set_support")
    private Boolean hrm_frequent_support;

    @SerializedName("target_pace_setter_support")
    private Boolean target_pace_setter_support;


    public Boolean getFrequentSupport() {
        return hrm_frequent_support;
    }

    public Integer getHRMAutoMeasureValue() {
        return hrm_auto_measure_value;
    }

    public Boolean getLowHrAlertsSupport() {
        return hrm_low_hr_alerts_support;
    }

    public Boolean getPaceSetterSupport() {
        return target_pace_setter_support;
    }
    /**
     * These setters take primitives that are autoboxed, so they can never store null; a getter
     * returns null only when the JSON key was absent.
     */
    public void setFrequentSupport(boolean frequent_support) {
        this.hrm_frequent_support = frequent_support;
    }

    public void setHRMAutoMeasureValue(int value) {
        this.hrm_auto_measure_value = value;
    }

    public void setLowHrAlertsSupport(boolean support) {
        this.hrm_low_hr_alerts_support = support;
    }

    public void setPaceSetterSupport(boolean support) {
        this.target_pace_setter_support = support;
    }
}
