/*
 * Binds four JSON keys whose names contain hyphens to String fields through @SerializedName,
 * because a hyphen cannot appear in a Java identifier. Each field is null when its key is absent,
 * and the accessors just read and replace the stored strings.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwcPlaylist {

    /**
     * Each key must hold a JSON string, number or null; Gson throws a JsonSyntaxException if an
     * object or array appears where a String field is expected.
     */
    @SerializedName("pl-latest-forecasts")
    @Expose
    private String plLatestForecasts;
    @SerializedName("pl-severe-tornado-forecasts")
    @Expose
    private String plSevereTornadoForecasts;
    @SerializedName("pl-the-latest")
    @Expose
    private String plTheLatest;
    @SerializedName("pl-wunderground-top-stories")
    @Expose
    private String plWundergroundTopStories;

    public String getPlLatestForecasts() {
        return plLatestForecasts;
    }

    public void setPlLatestForecasts(String plLatestForecasts) {
        this.plLatestForecasts = plLatestForecasts;
    }

    public String getPlSevereTornadoForecasts() {
        return plSevereTornadoForecasts;
    }

    public void setPlSevereTornadoForecasts(String plSevereTornadoForecasts) {
        this.plSevereTornadoForecasts = plSevereTornadoForecasts;
    }

    public String getPlTheLatest() {
        return plTheLatest;
    }

    public void setPlTheLatest(String plTheLatest) {
        this.plTheLatest = plTheLatest;
    }

    public String getPlWundergroundTopStories() {
        return plWundergroundTopStories;
    }

    public void setPlWundergroundTopStories(String plWundergroundTopStories) {
        this.plWundergroundTopStories = plWundergroundTopStories;
    }

}
