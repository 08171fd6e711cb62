/*
 * Holds a set of link strings that Gson reads with one field per JSON key, such as forecast,
 * hourly, daily or privacy, each behind a plain getter and setter. No field has a default, so any
 * key missing from the JSON reads back as null, and callers must check a value before using it.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

@SuppressWarnings({"NullableProblems", "unused"})
public class WNIUrlGSon extends GSonBase {
    String forecast;
    String hourly;
    String daily;
    String broadcast; // 비디오 목록
    String index;
    String air_week; //주간 미세먼지
    String sun;
    String uv;
    String tips;
    String humidity;
    String wind;
    String air;
    // A Java name cannot begin with a digit, so the JSON key 10min is mapped onto tenmin. Without
    // this annotation Gson would look for a key named tenmin and leave the field null.
    @SerializedName("10min")
    String tenmin;
    String privacy; //개인정보정책

    // The getters return the stored reference as it is, including null.
    public String getAir() {
        return air;
    }

    public String getAir_week() {
        return air_week;
    }

    public String getBroadcast() {
        return broadcast;
    }

    public String getDaily() {
        return daily;
    }


    public String getForecast() {
        return forecast;
    }

    public String getHourly() {
        return hourly;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getIndex() {
        return index;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getSun() {
        return sun;
    }

    public String getTenmin() {
        return tenmin;
    }

    public String getTips() {
        return tips;
    }

    public String getUv() {
        return uv;
    }

    public String getWind() {
        return wind;
    }

    public void setAir(String air) {
        this.air = air;
    }

    public void setAir_week(String air_week) {
        this.air_week = air_week;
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

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setSun(String sun) {
        this.sun = sun;
    }

    public void setTenmin(String tenmin) {
        this.tenmin = tenmin;
    }

    // The parameter is named tip but is stored in tips, the field that getTips reads.
    public void setTips(String tip) {
        this.tips = tip;
    }

    public void setUv(String uv) {
        this.uv = uv;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }
}
