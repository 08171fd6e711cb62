/*
 * Carries weather data attached to an exercise, keyed by exercise_id, as a flat set of boxed
 * fields that Gson maps from the snake_case JSON keys. Each getter and setter passes its field
 * through unchanged, with no unit conversion, range check or link between fields. Values that
 * belong together, such as temperature with temperature_scale or wind_speed with wind_speed_unit,
 * must therefore be read together by the caller. Any key absent from the JSON leaves its field
 * null.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class ExerciseWeather extends CommonTrackerData {
    @SerializedName("content_provider")
    private String mContentProvider;
    /**
     * Stored as a String, unlike the numeric ids in this class such as icon_info_id.
     */
    @SerializedName("exercise_id")
    private String mExerciseID;
    /**
     * The three Long time fields are stored exactly as given; nothing here fixes their unit or
     * time zone.
     */
    @SerializedName("forecast_time")
    private Long mForecastTime;
    @SerializedName("humidity")
    private Integer mHumidity;
    @SerializedName("icon_info_id")
    private Integer mIconInfoID;
    /**
     * The coordinates are single-precision Float, so they hold only about seven significant
     * digits.
     */
    @SerializedName("latitude")
    private Float mLatitude;
    @SerializedName("longitude")
    private Float mLongitude;
    @SerializedName("phrase")
    private String mPhrase;
    @SerializedName("sundown_time")
    private Long mSundownTime;
    @SerializedName("sunset_time")
    private Long mSunsetTime;
    /**
     * Temperature is only meaningful together with mTemperatureScale; setTemperature does not
     * convert, so changing the scale alone leaves the number as it was.
     */
    @SerializedName("temperature")
    private Float mTemperature;
    @SerializedName("temperature_scale")
    private Integer mTemperatureScale;
    @SerializedName("type")
    private Integer mType;
    @SerializedName("uv_index")
    private Float mUVIndex;
    /**
     * Wind direction is text rather than a number, while wind speed is a Float read with the
     * separate wind_speed_unit text.
     */
    @SerializedName("wind_direction")
    private String mWindDirection;
    @SerializedName("wind_speed")
    private Float mWindSpeed;
    @SerializedName("wind_speed_unit")
    private String mWindSpeedUnit;

    public String getContentProvider() {
        return this.mContentProvider;
    }

    public String getExerciseID() {
        return this.mExerciseID;
    }

    public Long getForecastTime() {
        return this.mForecastTime;
    }

    public Integer getHumidity() {
        return this.mHumidity;
    }

    public Integer getIconInfoID() {
        return this.mIconInfoID;
    }

    public Float getLatitude() {
        return this.mLatitude;
    }

    public Float getLongitude() {
        return this.mLongitude;
    }

    public String getPhrase() {
        return this.mPhrase;
    }

    public Long getSundownTime() {
        return this.mSundownTime;
    }

    public Long getSunsetTime() {
        return this.mSunsetTime;
    }

    /**
     * Returns the boxed value, which is null when the JSON had no temperature key, so
     * auto-unboxing it to float would throw NullPointerException.
     */
    public Float getTemperature() {
        return this.mTemperature;
    }

    public Integer getTemperatureScale() {
        return this.mTemperatureScale;
    }

    public Integer getType() {
        return this.mType;
    }

    public Float getUVIndex() {
        return this.mUVIndex;
    }

    public String getWindDirection() {
        return this.mWindDirection;
    }

    public Float getWindSpeed() {
        return this.mWindSpeed;
    }

    public String getWindSpeedUnit() {
        return this.mWindSpeedUnit;
    }

    public void setContentProvider(String contentProvider) {
        this.mContentProvider = contentProvider;
    }

    public void setExerciseID(String exerciseID) {
        this.mExerciseID = exerciseID;
    }

    public void setForecastTime(Long forecastTime) {
        this.mForecastTime = forecastTime;
    }

    public void setHumidity(Integer humidity) {
        this.mHumidity = humidity;
    }

    public void setIconInfoID(Integer iconInfoID) {
        this.mIconInfoID = iconInfoID;
    }

    public void setLatitude(Float latitude) {
        this.mLatitude = latitude;
    }

    public void setLongitude(Float longitude) {
        this.mLongitude = longitude;
    }

    public void setPhrase(String phrase) {
        this.mPhrase = phrase;
    }

    public void setSundownTime(Long sundownTime) {
        this.mSundownTime = sundownTime;
    }

    public void setSunsetTime(Long sunsetTime) {
        this.mSunsetTime = sunsetTime;
    }

    public void setTemperature(Float temperature) {
        this.mTemperature = temperature;
    }

    public void setTemperatureScale(Integer temperatureScale) {
        this.mTemperatureScale = temperatureScale;
    }

    public void setType(Integer type) {
        this.mType = type;
    }

    public void setUVIndex(Float uVIndex) {
        this.mUVIndex = uVIndex;
    }

    public void setWindDirection(String windDirection) {
        this.mWindDirection = windDirection;
    }

    public void setWindSpeed(Float windSpeed) {
        this.mWindSpeed = windSpeed;
    }

    public void setWindSpeedUnit(String windSpeedUnit) {
        this.mWindSpeedUnit = windSpeedUnit;
    }
}
