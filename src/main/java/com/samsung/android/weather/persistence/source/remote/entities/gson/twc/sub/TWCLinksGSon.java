/*
 * Carries web link strings read from a JSON object, one field per key. Gson fills each field
 * directly by its @SerializedName key rather than through the setters. Three fields start as null
 * and the other eleven start as an empty string, so what a getter returns for a missing key
 * depends on which group its field is in. The strings are neither validated nor reformatted: each
 * getter returns, and each setter stores, the reference as it is.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCLinksGSon {

    /**
     * No initializer, so this field stays null when the JSON has no "web" key, unlike the fields
     * from webRadar on. Callers must null-check this one and the two that follow.
     */
    @SerializedName("web")
    @Expose
    private String web;

    @SerializedName("webForecastDaily10")
    @Expose
    private String webForecastDaily10;

    @SerializedName("webForecastHourly")
    @Expose
    private String webForecastHourly;

    /**
     * From here to the end of the field list, each field starts as an empty string. That default
     * only survives when the key is absent, since an explicit JSON null for the key would still
     * store null.
     */
    @SerializedName("webRadar")
    @Expose
    private String webRadar = "";

    @SerializedName("webAllergy")
    @Expose
    private String webAllergy = "";

    @SerializedName("webSevereLocalAlerts")
    @Expose
    private String webSevereLocalAlerts = "";

    @SerializedName("webRadarDrivingDifficulty")
    @Expose
    private String webRadarDrivingDifficulty = "";

    @SerializedName("webUVIndex")
    @Expose
    private String webUVIndex = "";

    @SerializedName("webHumidity")
    @Expose
    private String webHumidity = "";

    @SerializedName("webSunrise")
    @Expose
    private String webSunrise = "";

    @SerializedName("webSunset")
    @Expose
    private String webSunset = "";

    @SerializedName("webWind")
    @Expose
    private String webWind = "";

    @SerializedName("webAirQuality")
    @Expose
    private String webAirQuality = "";

    @SerializedName("webCoronavirus")
    @Expose
    private String webCoronavirus = "";

    @SerializedName("webCoronavirusSources")
    @Expose
    private String webCoronavirusSources = "";

    /**
     * Getter
     */
    public String getWeb() {
        // Can return null, both when the key was absent and when setWeb was given null.
        return web;
    }

    public String getWebAirQuality() {
        return webAirQuality;
    }

    public String getWebAllergy() {
        return webAllergy;
    }

    public String getWebCoronavirus() {
        return webCoronavirus;
    }

    public String getWebCoronavirusSources() {
        return webCoronavirusSources;
    }

    public String getWebForecastDaily10() {
        return webForecastDaily10;
    }

    /**
     * Like getWeb and getWebForecastDaily10, this may return null when its key was missing from
     * the JSON.
     */
    public String getWebForecastHourly() {
        return webForecastHourly;
    }

    public String getWebHumidity() {
        return webHumidity;
    }

    public String getWebRadar() {
        return webRadar;
    }

    public String getWebRadarDrivingDifficulty() {
        return webRadarDrivingDifficulty;
    }

    public String getWebSevereLocalAlerts() {
        return webSevereLocalAlerts;
    }

    public String getWebSunrise() {
        return webSunrise;
    }

    public String getWebSunset() {
        return webSunset;
    }

    public String getWebUVIndex() {
        return webUVIndex;
    }

    public String getWebWind() {
        return webWind;
    }

    /**
     * Setter
     */
    public void setWeb(String web) {
        // Setters store whatever they are given, including null, so they can override the
        // empty-string defaults of the later fields.
        this.web = web;
    }

    public void setWebAirQuality(String webAirQuality) {
        this.webAirQuality = webAirQuality;
    }

    public void setWebAllergy(String webAllergy) {
        this.webAllergy = webAllergy;
    }

    public void setWebCoronavirus(String webCoronavirus) {
        this.webCoronavirus = webCoronavirus;
    }

    public void setWebCoronavirusSources(String webCoronavirusSources) {
        this.webCoronavirusSources = webCoronavirusSources;
    }

    public void setWebForecastDaily10(String webForecastDaily10) {
        this.webForecastDaily10 = webForecastDaily10;
    }

    public void setWebForecastHourly(String webForecastHourly) {
        this.webForecastHourly = webForecastHourly;
    }

    public void setWebHumidity(String webHumidity) {
        this.webHumidity = webHumidity;
    }

    public void setWebRadar(String webRadar) {
        this.webRadar = webRadar;
    }

    public void setWebRadarDrivingDifficulty(String webRadarDrivingDifficulty) {
        this.webRadarDrivingDifficulty = webRadarDrivingDifficulty;
    }

    public void setWebSevereLocalAlerts(String webSevereLocalAlerts) {
        this.webSevereLocalAlerts = webSevereLocalAlerts;
    }

    public void setWebSunrise(String webSunrise) {
        this.webSunrise = webSunrise;
    }

    public void setWebSunset(String webSunset) {
        this.webSunset = webSunset;
    }

    public void setWebUVIndex(String webUVIndex) {
        this.webUVIndex = webUVIndex;
    }

    public void setWebWind(String webWind) {
        this.webWind = webWind;
    }
}
