package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "v3-wx-observations-current" block of a weather.com answer: the observed conditions now.
 * Times are epoch seconds (UTC) or ISO text with an offset (local).
 */
public class TWCObservationCurrentGSon {
    @Expose
    @SerializedName("iconCode")
    private int iconCode;
    @Expose
    @SerializedName("wxPhraseLong")
    private String wxPhraseLong;
    @Expose
    @SerializedName("temperature")
    private int temperature;
    @Expose
    @SerializedName("temperatureFeelsLike")
    private int temperatureFeelsLike;
    @Expose
    @SerializedName("temperatureMax24Hour")
    private int temperatureMax24Hour;
    @Expose
    @SerializedName("temperatureMin24Hour")
    private int temperatureMin24Hour;
    @Expose
    @SerializedName("temperatureMaxSince7Am")
    private int temperatureMaxSince7Am;
    @Expose
    @SerializedName("relativeHumidity")
    private int relativeHumidity;
    @Expose
    @SerializedName("uvIndex")
    private int uvIndex;
    @Expose
    @SerializedName("uvDescription")
    private String uvDescription;
    @Expose
    @SerializedName("windSpeed")
    private int windSpeed;
    @Expose
    @SerializedName("windDirection")
    private int windDirection;
    @Expose
    @SerializedName("validTimeUtc")
    private long validTimeUtc;
    @Expose
    @SerializedName("validTimeLocal")
    private String validTimeLocal;
    @Expose
    @SerializedName("sunriseTimeUtc")
    private String sunriseTimeUtc;
    @Expose
    @SerializedName("sunsetTimeUtc")
    private String sunsetTimeUtc;

    public int getIconCode() {
        return iconCode;
    }

    public String getWxPhraseLong() {
        return wxPhraseLong;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getTemperatureFeelsLike() {
        return temperatureFeelsLike;
    }

    public int getTemperatureMax24Hour() {
        return temperatureMax24Hour;
    }

    public int getTemperatureMin24Hour() {
        return temperatureMin24Hour;
    }

    public int getTemperatureMaxSince7Am() {
        return temperatureMaxSince7Am;
    }

    public int getRelativeHumidity() {
        return relativeHumidity;
    }

    public int getUvIndex() {
        return uvIndex;
    }

    public String getUvDescription() {
        return uvDescription;
    }

    public int getWindSpeed() {
        return windSpeed;
    }

    public int getWindDirection() {
        return windDirection;
    }

    public long getValidTimeUtc() {
        return validTimeUtc;
    }

    public String getValidTimeLocal() {
        return validTimeLocal;
    }

    public String getSunriseTimeUtc() {
        return sunriseTimeUtc;
    }

    public String getSunsetTimeUtc() {
        return sunsetTimeUtc;
    }
}
