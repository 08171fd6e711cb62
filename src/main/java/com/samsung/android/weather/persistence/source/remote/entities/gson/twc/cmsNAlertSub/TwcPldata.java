package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import serialization.ConstructorTag;
import serialization.FieldKey;

public class TwcPldata {

    @FieldKey("id")
    @ConstructorTag
    private String id;
    @FieldKey("title")
    @ConstructorTag
    private String title;
    @FieldKey("url")
    @ConstructorTag
    private String url;
    /**
     * icon is a nested TwcIcon. seometa below uses TwcSeometa_, not TwcSeometa or TwcSeometa__,
     * even though all three carry the same keys.
     */
    @FieldKey("icon")
    @ConstructorTag
    private TwcIcon icon;
    @FieldKey("send_to_unicorn")
    @ConstructorTag
    private Boolean sendToUnicorn;
    @FieldKey("seometa")
    @ConstructorTag
    private TwcSeometa_ seometa;
    /**
     * isPlaylist is an Integer while sendToUnicorn is a Boolean, so the two flags are not
     * interchangeable. Both are wrapper types, so either getter may return null.
     */
    @FieldKey("isPlaylist")
    @ConstructorTag
    private Integer isPlaylist;
    @FieldKey("schema_version")
    @ConstructorTag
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
