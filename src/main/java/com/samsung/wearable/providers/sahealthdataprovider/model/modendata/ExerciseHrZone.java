/*
 * Heart-rate zone record on CommonTrackerData that maps five JSON integers: "ant", "at", automatic
 * and custom maximum rates, and a version. The fields are boxed Integers, so any key missing from
 * the JSON stays null and the matching getter returns null.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class ExerciseHrZone extends CommonTrackerData {
    /**
     * These fields start with a capital letter, unlike the m-prefixed fields elsewhere; the
     * SerializedName keys decide the JSON form, so renaming a field does not change its key.
     */
    @SerializedName("ant")
    private Integer Ant;
    @SerializedName("at")
    private Integer At;
    @SerializedName("max_hr_auto")
    private Integer MaxHrAuto;
    @SerializedName("max_hr_custom")
    private Integer MaxHrCustom;
    @SerializedName("version")
    private Integer Version;

    public Integer getAnt() {
        return this.Ant;
    }

    public Integer getAt() {
        return this.At;
    }

    public Integer getMaxHrAuto() {
        return this.MaxHrAuto;
    }

    public Integer getMaxHrCustom() {
        return this.MaxHrCustom;
    }

    public Integer getVersion() {
        return this.Version;
    }

    public void setAnt(Integer num) {
        this.Ant = num;
    }

    public void setAt(Integer num) {
        this.At = num;
    }

    public void setMaxHrAuto(Integer num) {
        this.MaxHrAuto = num;
    }

    public void setMaxHrCustom(Integer num) {
        this.MaxHrCustom = num;
    }

    public void setVersion(Integer num) {
        this.Version = num;
    }
}
