/*
 * Holds a set of link strings read from JSON by Gson, each exposed through a getter and setter
 * that only read or write one field. All fields start as null, so a link missing from the input
 * reads as null.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

public class WJPUrlGSon extends GSonBase {
    String broadcast;
    String daily;
    String forecast;
    String hourly;
    String humidity;
    String index;
    String privacy;
    String sun;
    /**
     * A Java field name cannot begin with a digit, so the annotation binds the input key 10min to
     * tenmin; removing it would stop the 10min key from reaching this field.
     */
    @SerializedName("10min")
    String tenmin;
    String wind;

    public String getBroadcast() {
        return this.broadcast;
    }

    public String getDaily() {
        return this.daily;
    }

    public String getForecast() {
        return this.forecast;
    }

    public String getHourly() {
        return this.hourly;
    }

    public String getHumidity() {
        return this.humidity;
    }

    public String getIndex() {
        return this.index;
    }

    public String getPrivacy() {
        return this.privacy;
    }

    public String getSun() {
        return this.sun;
    }

    public String getTenmin() {
        return this.tenmin;
    }

    public String getWind() {
        return this.wind;
    }

    public void setBroadcast(String broadcast) {
        this.broadcast = broadcast;
    }

    public void setDaily(String daily) {
        this.daily = daily;
    }

    public void setForecast(String forecast) {
        this.forecast = forecast;
    }

    public void setHourly(String hourly) {
        this.hourly = hourly;
    }

    /**
     * Unlike most setters here, setHumidity, setSun and setWind return this so calls can be
     * chained on one instance.
     */
    public WJPUrlGSon setHumidity(String humidity) {
        this.humidity = humidity;
        return this;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public WJPUrlGSon setSun(String sun) {
        this.sun = sun;
        return this;
    }

    public void setTenmin(String tenmin) {
        this.tenmin = tenmin;
    }

    public WJPUrlGSon setWind(String wind) {
        this.wind = wind;
        return this;
    }
}
