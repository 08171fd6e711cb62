/*
 * Holds response metadata: expiry time, language, coordinates, status code, transaction id, units
 * and version. Gson binds each field from the JSON key named in its @SerializedName. Several keys
 * are snake_case while the field names are camelCase, so the annotation, not the Java name,
 * decides which JSON member fills a field.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCMetadataGSon {

    /**
     * A primitive long, so a missing "expire_time_gmt" key reads as 0 rather than null. Callers
     * cannot tell an absent expiry from a zero one.
     */
    @SerializedName("expire_time_gmt")
    @Expose
    private long expireTimeGmt;

    @SerializedName("language")
    @Expose
    private String language;

    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    /**
     * A boxed Integer, unlike expireTimeGmt, so a missing "status_code" stays null. Unboxing
     * getStatusCode() into an int without a check would throw NullPointerException.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    @SerializedName("transaction_id")
    @Expose
    private String transactionId;

    @SerializedName("units")
    @Expose
    private String units;

    @SerializedName("version")
    @Expose
    private String version;

    /**
     * Getter
     */
    public long getExpireTimeGmt() {
        return expireTimeGmt;
    }

    public String getLanguage() {
        return language;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUnits() {
        return units;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Setter
     */
    public void setExpireTimeGmt(long expireTimeGmt) {
        this.expireTimeGmt = expireTimeGmt;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
