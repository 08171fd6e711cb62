/*
 * Maps an insight-content JSON object: a time-zone string, one major item with its own list of
 * content entries, and a list of separate insight items. Every field is public and carries both
 * Expose and SerializedName, so a Gson instance limited to exposed fields still reads each key
 * named in the annotations.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wni;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WNIInsightContentGson extends GSonBase {
    @Expose
    @SerializedName("timeZone")
    public String timeZone;

    @Expose
    @SerializedName("major")
    public Major major;

    @Expose
    @SerializedName("insights")
    public List<Insight> insights;

    /**
     * Being static, the nested classes need no WNIInsightContentGson instance to be created.
     */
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
         * The key img fills imgUrl, so renaming the field keeps the mapping, but changing the
         * annotation value breaks it.
         */
        @Expose
        @SerializedName("img")
        public String imgUrl;

        @Expose
        @SerializedName("content")
        public List<Content> contents;

        @Expose
        @SerializedName("url")
        public String url;

        public static class Content {
            @Expose
            @SerializedName("title")
            public String title;

            @Expose
            @SerializedName("description")
            public String description;

            /**
             * The all-lowercase key subdescription fills the camel-case field subDescription.
             */
            @Expose
            @SerializedName("subdescription")
            public String subDescription;
        }
    } //Major


    /**
     * Insight repeats the title, description, reportDate, img and url keys of Major but has no
     * content list.
     */
    public static class Insight {
        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("description")
        public String description;

        @Expose
        @SerializedName("reportDate")
        public String reportDate;

        @Expose
        @SerializedName("img")
        public String imgUrl;

        @Expose
        @SerializedName("url")
        public String url;
    } //Insight

}
