/*
 * Describes one exercise route. Summary values such as distance, duration and the start and end
 * coordinates are plain boxed fields, while the point-by-point track stays a raw JSON string under
 * source_data. That string is parsed only when getSourceData is called, which turns it into
 * SourceData entries, and it changes only when setSourceData is handed a whole new JSON string. No
 * field is checked against or derived from another, so the start and end coordinates are never
 * compared with the track.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ExerciseRoute extends CommonTrackerData {
    /**
     * Boxed summary values: a key missing from the JSON leaves its field null, and the getters
     * return it as is.
     */
    @SerializedName("altitude_gain")
    private Float mAltitudeGain;
    @SerializedName("distance")
    private Float mDistance;
    @SerializedName("duration")
    private Long mDuration;
    @SerializedName("end_latitude")
    private Float mEndLatitude;
    @SerializedName("end_longitude")
    private Float mEndLongitude;
    @SerializedName("exercise_type")
    private Integer mExerciseType;
    @SerializedName("level")
    private Integer mLevel;
    @SerializedName("mean_grade")
    private Float mMeanGrade;
    @SerializedName("name")
    private String mName;
    /**
     * Gson reads this key as a string value, so the incoming JSON must carry the track as quoted
     * JSON text rather than as a nested array; the text is only parsed later by getSourceData.
     */
    @SerializedName("source_data")
    private String mSourceData;
    @SerializedName("source_type")
    private Integer mSourceType;
    @SerializedName("start_latitude")
    private Float mStartLatitude;
    @SerializedName("start_longitude")
    private Float mStartLongitude;

    /**
     * One point of the track as it appears in the source_data array; each field is boxed, so any
     * key absent from an entry stays null.
     */
    public class SourceData {
        @SerializedName("altitude")
        private Float mAltitude;
        @SerializedName("latitude")
        private Float mLatitude;
        @SerializedName("longitude")
        private Float mLongitude;
        @SerializedName("record_time")
        private Long mRecordTime;
        @SerializedName("route_id")
        private String mRouteID;
        @SerializedName("segment")
        private Integer mSegment;
        @SerializedName("time_offset")
        private Long mTimeOffset;

        public Float getAltitude() {
            return this.mAltitude;
        }

        public Float getLatitude() {
            return this.mLatitude;
        }

        public Float getLongitude() {
            return this.mLongitude;
        }

        public Long getRecordTime() {
            return this.mRecordTime;
        }

        public String getRouteID() {
            return this.mRouteID;
        }

        public Integer getSegment() {
            return this.mSegment;
        }

        public Long getTimeOffset() {
            return this.mTimeOffset;
        }

        public void setAltitude(Float altitude) {
            this.mAltitude = altitude;
        }

        public void setLatitude(Float latitude) {
            this.mLatitude = latitude;
        }

        public void setLongitude(Float longitude) {
            this.mLongitude = longitude;
        }

        public void setRecordTime(Long recordTime) {
            this.mRecordTime = recordTime;
        }

        public void setRouteID(String routeID) {
            this.mRouteID = routeID;
        }

        public void setSegment(Integer segment) {
            this.mSegment = segment;
        }

        public void setTimeOffset(Long timeOffset) {
            this.mTimeOffset = timeOffset;
        }
    }

    public Float getAltitudeGain() {
        return this.mAltitudeGain;
    }

    public Float getDistance() {
        return this.mDistance;
    }

    public Long getDuration() {
        return this.mDuration;
    }

    public Float getEndLatitude() {
        return this.mEndLatitude;
    }

    public Float getEndLongitude() {
        return this.mEndLongitude;
    }

    public Integer getExerciseType() {
        return this.mExerciseType;
    }

    public Integer getLevel() {
        return this.mLevel;
    }

    public Float getMeanGrade() {
        return this.mMeanGrade;
    }

    public String getName() {
        return this.mName;
    }

    /**
     * Parses mSourceData on every call with a new Gson and a TypeToken for ArrayList<SourceData>,
     * so each call returns a new list and changes to it are not written back. A null string yields
     * null, and malformed JSON throws Gson's JsonSyntaxException because nothing here catches it.
     * For example, "[{\"latitude\":1.5,\"segment\":0}]" gives a one-element list with latitude
     * 1.5, segment 0 and every other field null.
     */
    public List<SourceData> getSourceData() {
        return (List) new Gson().fromJson(this.mSourceData, new TypeToken<ArrayList<SourceData>>() {
        }.getType());
    }

    public Integer getSourceType() {
        return this.mSourceType;
    }

    public Float getStartLatitude() {
        return this.mStartLatitude;
    }

    public Float getStartLongitude() {
        return this.mStartLongitude;
    }

    public void setAltitudeGain(Float altitudeGain) {
        this.mAltitudeGain = altitudeGain;
    }

    public void setDistance(Float distance) {
        this.mDistance = distance;
    }

    public void setDuration(Long duration) {
        this.mDuration = duration;
    }

    public void setEndLatitude(Float endLatitude) {
        this.mEndLatitude = endLatitude;
    }

    public void setEndLongitude(Float endLongitude) {
        this.mEndLongitude = endLongitude;
    }

    public void setExerciseType(Integer exerciseType) {
        this.mExerciseType = exerciseType;
    }

    public void setLevel(Integer level) {
        this.mLevel = level;
    }

    public void setMeanGrade(Float meanGrade) {
        this.mMeanGrade = meanGrade;
    }

    public void setName(String name) {
        this.mName = name;
    }

    /**
     * Replaces the whole track at once; the text is not validated here, so bad JSON only shows up
     * when getSourceData runs.
     */
    public void setSourceData(String sourceData) {
        this.mSourceData = sourceData;
    }

    public void setSourceType(Integer sourceType) {
        this.mSourceType = sourceType;
    }

    public void setStartLatitude(Float startLatitude) {
        this.mStartLatitude = startLatitude;
    }

    public void setStartLongitude(Float startLongitude) {
        this.mStartLongitude = startLongitude;
    }
}
