/*
 * Holds one keyed setting whose value sits in whichever typed slot the JSON fills, with Gson
 * mapping each field from its snake_case key. toString builds a readable line from the non-null
 * fields only, so its output shows which slots a given record actually carries.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class HealthSettingData extends CommonTrackerData {
    @SerializedName("key")
    private String mKey;

    @SerializedName("int_value")
    private Integer mIntValue;

    @SerializedName("blob_value")
    private String mBlobValue;

    @SerializedName("float_value")
    private Float mFloatValue;

    @SerializedName("long_value")
    private Long mLongValue;

    @SerializedName("double_value")
    private Double mDoubleValue;

    @SerializedName("text_value")
    private String mTextValue;

    public String getBlobValue() {
        return mBlobValue;
    }

    public Double getDoubleValue() {
        return mDoubleValue;
    }

    public Float getFloatValue() {
        return mFloatValue;
    }

    public Integer getIntValue() {
        return mIntValue;
    }

    public String getKey() {
        return mKey;
    }

    public Long getLongValue() {
        return mLongValue;
    }

    public String getTextValue() {
        return mTextValue;
    }

    public void setBlobValue(String mBlobValue) {
        this.mBlobValue = mBlobValue;
    }

    public void setDoubleValue(Double mDoubleValue) {
        this.mDoubleValue = mDoubleValue;
    }

    public void setFloatValue(Float mFloatValue) {
        this.mFloatValue = mFloatValue;
    }

    public void setIntValue(Integer mIntValue) {
        this.mIntValue = mIntValue;
    }

    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    public void setLongValue(Long mLongValue) {
        this.mLongValue = mLongValue;
    }

    public void setTextValue(String mTextValue) {
        this.mTextValue = mTextValue;
    }

    /**
     * Appends fields in a fixed order (key, text, blob, int, float, long, double), each with a
     * leading space and only when it is non-null. For key "steps" and int 100 the result is " key
     * : steps int_value : 100", and when every field is null nothing is appended.
     */
    @Override
    public String toString() {
        String result = "";
        if (mKey != null) {
            result += (" key : " + mKey);
        }
        if (mTextValue != null) {
            result += (" text_value : " + mTextValue);
        }
        if (mBlobValue != null) {
            result += (" blob_value : " + mBlobValue);
        }
        if (mIntValue != null) {
            result += (" int_value : " + mIntValue);
        }
        if (mFloatValue != null) {
            result += (" float_value : " + mFloatValue);
        }
        if (mLongValue != null) {
            result += (" long_value : " + mLongValue);
        }
        if (mDoubleValue != null) {
            result += (" double_value : " + mDoubleValue);
        }
        return result;
    }
}
