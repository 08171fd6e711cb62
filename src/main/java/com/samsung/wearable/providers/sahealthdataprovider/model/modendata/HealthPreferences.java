/*
 * Holds one preference record as Gson maps it from JSON. The record has a service id, a package
 * name and one slot per value type: int, long, float, double, blob and text. Every slot is a boxed
 * type, so a key missing from the JSON leaves that field null, and callers must null-check before
 * unboxing. The nested DaysOfWeek type holds seven nullable flags, one per weekday, each mapped
 * from a three-letter key.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class HealthPreferences extends CommonTrackerData {

    @SerializedName("service_id")
    private String service_id;
    @SerializedName("int_value")
    private Integer int_value;
    @SerializedName("long_value")
    private Long long_value;
    @SerializedName("float_value")
    private Float float_value;
    @SerializedName("double_value")
    private Double double_value;
    /**
     * The blob slot is typed as String, so the JSON string is kept as text and nothing here
     * decodes it.
     */
    @SerializedName("blob_value")
    private String blob_value;
    @SerializedName("text_value")
    private String text_value;
    @SerializedName("pkg_name")
    private String pkg_name;

    public String getBlob_value() {
        return blob_value;
    }

    public Double getDouble_value() {
        return double_value;
    }

    public Float getFloat_value() {
        return float_value;
    }

    public Integer getInt_value() {
        return int_value;
    }

    public Long getLong_value() {
        return long_value;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public String getService_id() {
        return service_id;
    }

    public String getText_value() {
        return text_value;
    }

    public void setBlob_value(String blob_value) {
        this.blob_value = blob_value;
    }

    public void setDouble_value(Double double_value) {
        this.double_value = double_value;
    }

    public void setFloat_value(Float float_value) {
        this.float_value = float_value;
    }

    public void setInt_value(Integer int_value) {
        this.int_value = int_value;
    }

    public void setLong_value(Long long_value) {
        this.long_value = long_value;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setText_value(String text_value) {
        this.text_value = text_value;
    }

    /**
     * As a non-static inner class, each DaysOfWeek holds a reference to an enclosing
     * HealthPreferences, so creating one with new needs an outer instance, as in prefs.new
     * DaysOfWeek().
     */
    public class DaysOfWeek {

        @SerializedName("fri")
        private Boolean mFri;
        @SerializedName("mon")
        private Boolean mMon;
        @SerializedName("sat")
        private Boolean mSat;
        @SerializedName("sun")
        private Boolean mSun;
        @SerializedName("thu")
        private Boolean mThu;
        @SerializedName("tue")
        private Boolean mTue;
        @SerializedName("wed")
        private Boolean mWed;

        /**
         * A day flag may be null as well as true or false. Compare with
         * Boolean.TRUE.equals(getFri()) rather than unboxing, which throws NullPointerException
         * when the key was missing.
         */
        public Boolean getFri() {
            return mFri;
        }

        public Boolean getMon() {
            return mMon;
        }

        public Boolean getSat() {
            return mSat;
        }

        public Boolean getSun() {
            return mSun;
        }

        public Boolean getThu() {
            return mThu;
        }

        public Boolean getTue() {
            return mTue;
        }

        public Boolean getWed() {
            return mWed;
        }

        public void setFri(Boolean mFri) {
            this.mFri = mFri;
        }

        public void setMon(Boolean mMon) {
            this.mMon = mMon;
        }

        public void setSat(Boolean mSat) {
            this.mSat = mSat;
        }

        public void setSun(Boolean mSun) {
            this.mSun = mSun;
        }

        public void setThu(Boolean mThu) {
            this.mThu = mThu;
        }

        public void setTue(Boolean mTue) {
            this.mTue = mTue;
        }

        public void setWed(Boolean mWed) {
            this.mWed = mWed;
        }

    }
}
