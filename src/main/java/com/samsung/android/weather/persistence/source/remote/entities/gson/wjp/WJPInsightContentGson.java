/*
 * Maps an insight payload into a major block, a list of insights and a description, with nested
 * static classes for the inner JSON objects. The fields are public and are read directly, since
 * there are no getters.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wjp;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WJPInsightContentGson extends GSonBase {
    @Expose
    @SerializedName("major")
    public Major major;

    @Expose
    @SerializedName("insights")
    public List<Insight> insights;

    @Expose
    @SerializedName("description")
    public String description;

    public static class Major {
        @Expose
        @SerializedName("contentName")
        public String contentName;

        @Expose
        @SerializedName("locationName")
        public String locationName;

        @Expose
        @SerializedName("reportDate")
        public String reportDate;

        /**
         * The JSON key is content while the field is named contents, and img maps to imgUrl; the
         * key strings, not the field names, have to match the payload.
         */
        @Expose
        @SerializedName("content")
        public List<Content> contents;

        @Expose
        @SerializedName("url")
        public String url;

        @Expose
        @SerializedName("img")
        public String imgUrl;

        public static class Content {
            @Expose
            @SerializedName("title")
            public String title;

            @Expose
            @SerializedName("description")
            public String description;

            @Expose
            @SerializedName("subdescription")
            public String subDescription;
        }
    }

    public static class Insight {
        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("description")
        public String description;

        @Expose
        @SerializedName("url")
        public String url;

        @Expose
        @SerializedName("img")
        public String imgUrl;

        @Expose
        @SerializedName("reportDate")
        public String reportDate;
    }
}
