/*
 * Carries one exercise session on top of the shared CommonTrackerData times, mapped to JSON by
 * Gson: calorie, duration, distance, type, speed, cadence, heart-rate and altitude statistics,
 * counts, a source type and several payloads kept as strings. getSetParams reports which fields
 * are present as a list of integer codes, and toStringData builds a one-line text dump. Most
 * fields are boxed, so an absent value is null. setCount, setCountType and setSourceType take
 * primitives, so after one of them is called that field always holds a value.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Exercise extends CommonTrackerData {
    @SerializedName("additional")
    private String mAdditional;
    /**
     * Calorie, distance, speed, cadence and altitude are Float, duration is Long, and heart rates
     * and counts are Integer; a missing JSON key leaves any of them null.
     */
    @SerializedName("calorie")
    private Float mCalorie;
    @SerializedName("duration")
    private Long mDuration;
    @SerializedName("distance")
    private Float mDistance;
    @SerializedName("exercise_type")
    private Integer mExerciseType;
    @SerializedName("max_speed")
    private Float mMaxSpeed;
    @SerializedName("mean_speed")
    private Float mMeanSpeed;
    @SerializedName("max_cadence")
    private Float mMaxCadence;
    @SerializedName("mean_cadence")
    private Float mMeanCadence;
    @SerializedName("max_heart_rate")
    private Integer mMaxHr;
    @SerializedName("mean_heart_rate")
    private Integer mMeanHr;
    @SerializedName("min_heart_rate")
    private Integer mMinHr;
    /**
     * Kept as an opaque string; this class neither parses nor checks its content.
     */
    @SerializedName("live_data")
    private String mLiveData;
    @SerializedName("location_data")
    private String mLocationData;
    @SerializedName("max_altitude")
    private Float mMax_altitude;
    @SerializedName("min_altitude")
    private Float mMin_altitude;
    @SerializedName("count")
    private Integer mCount;
    @SerializedName("count_type")
    private Integer mCount_type;
    @SerializedName("decline_distance")
    private Float mDecline_distance;
    @SerializedName("incline_distance")
    private Float mIncline_distance;
    /**
     * Gson reads and writes this field under the "live_data_internal" key shown, whatever the
     * field and accessor names say.
     */
    @SerializedName("live_data_internal")
    private String mLiveDataInterval;
    @SerializedName("source_type")
    private Integer mSource_type;
    @SerializedName("location_data_internal")
    private String mLocationDataInternal;

    public String getAdditional() {
        return this.mAdditional;
    }

    public Float getCalorie() {
        return this.mCalorie;
    }

    public Integer getCount() {
        return this.mCount;
    }

    public Integer getCountType() {
        return this.mCount_type;
    }

    public Float getDecline_distance() {
        return this.mDecline_distance;
    }

    public Float getDistance() {
        return this.mDistance;
    }

    public Long getDuration() {
        return this.mDuration;
    }

    public Integer getExerciseType() {
        return this.mExerciseType;
    }

    public String getLiveData() {
        return this.mLiveData;
    }

    public String getLiveDataInterval() {
        return this.mLiveDataInterval;
    }

    public String getLocationData() {
        return this.mLocationData;
    }

    public String getLocationDataInternal() {
        return this.mLocationDataInternal;
    }

    public Float getMaxCadence() {
        return this.mMaxCadence;
    }

    public Integer getMaxHr() {
        return this.mMaxHr;
    }

    public Float getMaxSpeed() {
        return this.mMaxSpeed;
    }

    public Float getMax_altitude() {
        return this.mMax_altitude;
    }

    public Float getMeanCadence() {
        return this.mMeanCadence;
    }

    public Integer getMeanHr() {
        return this.mMeanHr;
    }

    public Float getMeanSpeed() {
        return this.mMeanSpeed;
    }

    public Integer getMinHr() {
        return this.mMinHr;
    }

    public Float getMin_altitude() {
        return this.mMin_altitude;
    }

    /**
     * Builds the codes in a fixed order: first the three inherited times (1, 2, 3), then this
     * class's fields, adding a code only when its getter returns non-null. The list is not sorted,
     * because codes 85 and 86 for count and count type come before 59 and 60 for the live data
     * fields. For example, with only start time, calorie and exercise type set, the result is [1,
     * 48, 51]; with nothing set, it is empty.
     */
    public ArrayList<Integer> getSetParams() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        // Start time, end time and time offset come from the CommonTrackerData getters.
        if (getStartTime() != null) {
            arrayList.add(1);
        }
        if (getEndTime() != null) {
            arrayList.add(2);
        }
        if (getTimeOffset() != null) {
            arrayList.add(3);
        }
        if (getCalorie() != null) {
            arrayList.add(48);
        }
        if (getDuration() != null) {
            arrayList.add(49);
        }
        if (getDistance() != null) {
            arrayList.add(50);
        }
        if (getExerciseType() != null) {
            arrayList.add(51);
        }
        if (getMaxSpeed() != null) {
            arrayList.add(52);
        }
        if (getMeanSpeed() != null) {
            arrayList.add(53);
        }
        if (getMaxCadence() != null) {
            arrayList.add(54);
        }
        if (getMeanCadence() != null) {
            arrayList.add(55);
        }
        if (getMaxHr() != null) {
            arrayList.add(56);
        }
        if (getMinHr() != null) {
            arrayList.add(57);
        }
        if (getMeanHr() != null) {
            arrayList.add(58);
        }
        // Only the checked fields produce codes; additional, location data, altitude, incline and
        // decline distance and source type are never reported, even when set.
        if (getCount() != null) {
            arrayList.add(85);
        }
        if (getCountType() != null) {
            arrayList.add(86);
        }
        if (getLiveData() != null) {
            arrayList.add(59);
        }
        if (getLiveDataInterval() != null) {
            arrayList.add(60);
        }
        return arrayList;
    }

    public Float getmIncline_distance() {
        return this.mIncline_distance;
    }

    public void setAdditional(String str) {
        this.mAdditional = str;
    }

    public void setCalorie(Float f) {
        this.mCalorie = f;
    }

    /**
     * Boxes the int, so after this call getCount never returns null and getSetParams includes code
     * 85.
     */
    public void setCount(int i) {
        this.mCount = Integer.valueOf(i);
    }

    /**
     * Likewise for count type, which then makes getSetParams add code 86.
     */
    public void setCountType(int i) {
        this.mCount_type = Integer.valueOf(i);
    }

    public void setDecline_distance(Float f) {
        this.mDecline_distance = f;
    }

    public void setDistance(Float f) {
        this.mDistance = f;
    }

    public void setDuration(Long l) {
        this.mDuration = l;
    }

    public void setExerciseType(Integer num) {
        this.mExerciseType = num;
    }

    public void setIncline_distance(Float f) {
        this.mIncline_distance = f;
    }

    public void setLiveData(String str) {
        this.mLiveData = str;
    }

    public void setLiveDataInterval(String str) {
        this.mLiveDataInterval = str;
    }

    public void setLocationData(String str) {
        this.mLocationData = str;
    }

    public void setLocationDataInternal(String location_data_internal) {
        this.mLocationDataInternal = location_data_internal;
    }

    public void setMaxCadence(Float f) {
        this.mMaxCadence = f;
    }

    public void setMaxHr(Integer num) {
        this.mMaxHr = num;
    }

    public void setMaxSpeed(Float f) {
        this.mMaxSpeed = f;
    }

    public void setMax_altitude(Float f) {
        this.mMax_altitude = f;
    }

    public void setMeanCadence(Float f) {
        this.mMeanCadence = f;
    }

    public void setMeanHr(Integer num) {
        this.mMeanHr = num;
    }

    public void setMeanSpeed(Float f) {
        this.mMeanSpeed = f;
    }

    public void setMinHr(Integer num) {
        this.mMinHr = num;
    }

    public void setMin_altitude(Float f) {
        this.mMin_altitude = f;
    }

    /**
     * Boxes the int; this value reaches callers only through toStringData and Gson output, since
     * no getter exists.
     */
    public void setSourceType(int i) {
        this.mSource_type = Integer.valueOf(i);
    }

    /**
     * Concatenates label-value pairs in a fixed order, and a null field prints as "null" through
     * string concatenation. Additional, location data, altitude and incline or decline distance
     * are not included.
     */
    public String toStringData() {
        return "Excercise :   calorie : " + this.mCalorie + "  duration : " + this.mDuration + "  distance : " + this.mDistance + "  exercise_type : " + this.mExerciseType + "  max_speed : " + this.mMaxSpeed + "  mean_speed : " + this.mMeanSpeed + "  max_cadence : " + this.mMaxCadence + "  mean_cadence : " + this.mMeanCadence + "  max_heart_rate : " + this.mMaxHr + "  min_heart_rate : " + this.mMinHr + "  mean_heart_rate : " + this.mMeanHr + "  count : " + this.mCount + "  count_type : " + this.mCount_type + "  live_data : " + this.mLiveData + "  live_data_interval : " + this.mLiveDataInterval + "  source_type : " + this.mSource_type;
    }
}
