/*
 * Holds an air quality response as Gson reads it from JSON. Every scalar value, including
 * latitude, longitude, the index and expireTimeGmt, is kept as a String, and two nested objects
 * hold messages and pollutants. Gson fills the fields by the keys in @SerializedName, and the
 * accessors serve only callers. The fields have package access rather than private, so other
 * classes in this package can read and write them without the accessors.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCGlobalAirQualityGSon {

    @Expose
    @SerializedName("airQualityCategory")
    String airQualityCategory;
    @Expose
    @SerializedName("airQualityCategoryIndex")
    String airQualityCategoryIndex;
    @Expose
    @SerializedName("airQualityCategoryIndexColor")
    String airQualityCategoryIndexColor;
    /**
     * A String, so a JSON number such as 42 is stored as "42" and a missing key leaves null.
     * Callers convert the value and check for null themselves.
     */
    @Expose
    @SerializedName("airQualityIndex")
    String airQualityIndex;
    @Expose
    @SerializedName("disclaimer")
    String disclaimer;
    /**
     * Text here, whereas the forecast entries in this package read expire_time_gmt into a long.
     * Code that compares the two must parse this one first.
     */
    @Expose
    @SerializedName("expireTimeGmt")
    String expireTimeGmt;
    /**
     * latitude and longitude are kept as text as well. Parsing, for example
     * Double.parseDouble("37.5"), is left to the caller and throws on null or non-numeric input.
     */
    @Expose
    @SerializedName("latitude")
    String latitude;
    @Expose
    @SerializedName("longitude")
    String longitude;
    /**
     * Both nested objects are null when their keys are absent or null.
     */
    @Expose
    @SerializedName("messages")
    TWCAQIMessagesGSon messages;
    @Expose
    @SerializedName("pollutants")
    TWCAQIPollutantsGSon pollutants;
    @Expose
    @SerializedName("primaryPollutant")
    String primaryPollutant;
    @Expose
    @SerializedName("source")
    String source;

    public String getAirQualityCategory() {
        return airQualityCategory;
    }

    public String getAirQualityCategoryIndex() {
        return airQualityCategoryIndex;
    }

    public String getAirQualityCategoryIndexColor() {
        return airQualityCategoryIndexColor;
    }

    public String getAirQualityIndex() {
        return airQualityIndex;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getExpireTimeGmt() {
        return expireTimeGmt;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public TWCAQIMessagesGSon getMessages() {
        return messages;
    }

    public TWCAQIPollutantsGSon getPollutants() {
        return pollutants;
    }

    public String getPrimaryPollutant() {
        return primaryPollutant;
    }

    public String getSource() {
        return source;
    }

    public void setAirQualityCategory(String airQualityCategory) {
        this.airQualityCategory = airQualityCategory;
    }

    public void setAirQualityCategoryIndex(String airQualityCategoryIndex) {
        this.airQualityCategoryIndex = airQualityCategoryIndex;
    }

    public void setAirQualityCategoryIndexColor(String airQualityCategoryIndexColor) {
        this.airQualityCategoryIndexColor = airQualityCategoryIndexColor;
    }

    public void setAirQualityIndex(String airQualityIndex) {
        this.airQualityIndex = airQualityIndex;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setExpireTimeGmt(String expireTimeGmt) {
        this.expireTimeGmt = expireTimeGmt;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMessages(TWCAQIMessagesGSon messages) {
        this.messages = messages;
    }

    public void setPollutants(TWCAQIPollutantsGSon pollutants) {
        this.pollutants = pollutants;
    }

    public void setPrimaryPollutant(String primaryPollutant) {
        this.primaryPollutant = primaryPollutant;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
