/*
 * Maps one JSON object with scalar fields and two nested objects. Gson parses the "icon" key into
 * a TwcIcon and the "seometa" key into a TwcSeometa_, recursing into each. The wrapper types
 * Boolean and Integer let a missing or null "send_to_unicorn" or "isPlaylist" stay null instead of
 * becoming false or 0, so callers must check for null before unboxing.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwcPldata {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("icon")
    @Expose
    private TwcIcon icon;
    @SerializedName("send_to_unicorn")
    @Expose
    private Boolean sendToUnicorn;
    @SerializedName("seometa")
    @Expose
    private TwcSeometa_ seometa;
    /**
     * isPlaylist is read as a JSON integer, not a boolean; a value such as 1.5 or true fails to
     * parse into this Integer and the whole parse throws.
     */
    @SerializedName("isPlaylist")
    @Expose
    private Integer isPlaylist;
    /**
     * schema_version is kept as a String, so a numeric value in the JSON is also accepted and
     * stored as its text.
     */
    @SerializedName("schema_version")
    @Expose
    private String schemaVersion;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public TwcIcon getIcon() {
        return icon;
    }

    public void setIcon(TwcIcon icon) {
        this.icon = icon;
    }

    public Boolean getSendToUnicorn() {
        return sendToUnicorn;
    }

    public void setSendToUnicorn(Boolean sendToUnicorn) {
        this.sendToUnicorn = sendToUnicorn;
    }

    public TwcSeometa_ getSeometa() {
        return seometa;
    }

    public void setSeometa(TwcSeometa_ seometa) {
        this.seometa = seometa;
    }

    public Integer getIsPlaylist() {
        return isPlaylist;
    }

    public void setIsPlaylist(Integer isPlaylist) {
        this.isPlaylist = isPlaylist;
    }

    public String getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

}
