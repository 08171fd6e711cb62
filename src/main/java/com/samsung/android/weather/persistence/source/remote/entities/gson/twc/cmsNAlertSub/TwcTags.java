/*
 * Holds three JSON arrays: "keyword" as strings, and "geo" and "storm" as untyped values that Gson
 * fills with maps, lists, strings or Double.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TwcTags {

    /**
     * These null initializers run when Gson builds the object through the no-arg constructor, so
     * an absent array stays null rather than empty.
     */
    @SerializedName("geo")
    @Expose
    private List<Object> geo = null;
    @SerializedName("storm")
    @Expose
    private List<Object> storm = null;
    @SerializedName("keyword")
    @Expose
    private List<String> keyword = null;

    /**
     * Returns the stored list itself, so a caller's edits change this object.
     */
    public List<Object> getGeo() {
        return geo;
    }

    public void setGeo(List<Object> geo) {
        this.geo = geo;
    }

    public List<Object> getStorm() {
        return storm;
    }

    public void setStorm(List<Object> storm) {
        this.storm = storm;
    }

    public List<String> getKeyword() {
        return keyword;
    }

    public void setKeyword(List<String> keyword) {
        this.keyword = keyword;
    }

}
