package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One audience's air-quality message (general public or sensitive group).
 */
public class TWCAQIMessageItemGSon {
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("Text")
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
