/*
 * Holds one stress preference as a Gson record: a package name plus one slot per value type (text,
 * Integer, Float, Long or Double), beside CommonTrackerData's fields. The accessors only store and
 * return fields. Nothing here makes sure that just one slot is set, so a reader must know which
 * type a given preference uses.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * StressPreferences Model class
 *
 */

public class StressPreferences extends CommonTrackerData {

    /**
     * Field names match the JSON keys exactly, including the underscores that carry into the
     * accessor names.
     */
    @SerializedName("pkg_name")
    private String pkg_name;

    @SerializedName("blob_value")
    private String blob_value;

    @SerializedName("int_value")
    private Integer int_value;

    @SerializedName("float_value")
    private Float float_value;

    @SerializedName("long_value")
    private Long long_value;

    @SerializedName("double_value")
    private Double double_value;

    public String getPkg_name() {
        return pkg_name;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public String getBlob_value() {
        return blob_value;
    }

    public void setBlob_value(String blob_value) {
        this.blob_value = blob_value;
    }

    public Integer getInt_value() {
        return int_value;
    }

    public void setInt_value(Integer int_value) {
        this.int_value = int_value;
    }

    public Float getFloat_value() {
        return float_value;
    }

    public void setFloat_value(Float float_value) {
        this.float_value = float_value;
    }

    public Long getLong_value() {
        return long_value;
    }

    public void setLong_value(Long long_value) {
        this.long_value = long_value;
    }

    public Double getDouble_value() {
        return double_value;
    }

    public void setDouble_value(Double double_value) {
        this.double_value = double_value;
    }
}
