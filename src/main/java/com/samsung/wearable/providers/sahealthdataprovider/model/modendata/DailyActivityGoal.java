/*
 * Carries one daily activity goal for Gson: a set time, an integer goal type and an integer value,
 * plus the inherited record fields.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class DailyActivityGoal extends CommonTrackerData {

    @SerializedName("set_time")
    private Long mSetTime;

    @SerializedName("type")
    private Integer mType;

    @SerializedName("value")
    private Integer mValue;

    /**
     * Has no accessor, so code sees it only through JSON. Objects built with new are serialized
     * with this default under pkg_name, and Gson overwrites it when the parsed JSON has that key.
     */
    @SerializedName("pkg_name")
    private String packageName = "com.sec.android.app.shealth";

    public Long getSetTime() {
        return mSetTime;
    }

    public Integer getType() {
        return mType;
    }

    public Integer getValue() {
        return mValue;
    }

    public void setSetTime(Long mSetTime) {
        this.mSetTime = mSetTime;
    }

    public void setType(Integer mType) {
        this.mType = mType;
    }

    public void setValue(Integer mValue) {
        this.mValue = mValue;
    }

}
