package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import serialization.ConstructorTag;
import serialization.FieldKey;

/**
 * All four values are plain strings, and each stays null when its key is absent.
 */
public class TwcPlaylist {

    @FieldKey("pl-latest-forecasts")
    @ConstructorTag
    private String plLatestForecasts;
    @FieldKey("pl-severe-tornado-forecasts")
    @ConstructorTag
    private String plSevereTornadoForecasts;
    @FieldKey("pl-the-latest")
    @ConstructorTag
    private String plTheLatest;
    @FieldKey("pl-wunderground-top-stories")
    @ConstructorTag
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
