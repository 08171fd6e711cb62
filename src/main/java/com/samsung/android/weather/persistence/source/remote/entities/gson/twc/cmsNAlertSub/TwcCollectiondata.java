/*
 * Gson data holder for one collection entry, mapping snake_case JSON keys such as "ad_metrics" and
 * "schema_version" onto camelCase fields through @SerializedName. It nests a TwcAdMetrics, a
 * TwcBackgroundImage and a TwcSeometa, each null when its key is missing, and keeps related links
 * as a list of untyped values. Accessors only store and return references, with no copying or
 * checks.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TwcCollectiondata{

    @SerializedName("ad_metrics")
    @Expose
    private TwcAdMetrics adMetrics;

    @SerializedName("background_image")
    @Expose
    private TwcBackgroundImage backgroundImage;

    /**
     * Boxed Boolean, so null when absent; using it directly as an if condition then throws
     * NullPointerException, and the same holds for sendToUnicorn.
     */
    @SerializedName("sponsored")
    @Expose
    private Boolean sponsored;

    @SerializedName("seometa")
    @Expose
    private TwcSeometa seometa;

    /**
     * Elements are untyped: each JSON entry becomes a map, list, string, Double or Boolean. The
     * empty initial list survives only when the key is absent; an explicit null replaces it.
     */
    @SerializedName("related_links")
    @Expose
    private List<Object> relatedLinks = new ArrayList<>();

    /**
     * Typed Integer rather than Boolean, so a JSON true or false under this key makes Gson throw
     * JsonSyntaxException; the field is null when the key is absent.
     */
    @SerializedName("isPlaylist")
    @Expose
    private Integer isPlaylist;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Untyped like the related links, so check its runtime type before casting.
     */
    @SerializedName("icon")
    @Expose
    private Object icon;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("schema_version")
    @Expose
    private String schemaVersion;

    @SerializedName("send_to_unicorn")
    @Expose
    private Boolean sendToUnicorn;

    public TwcAdMetrics getAdMetrics(){
        return adMetrics;
    }

    public TwcBackgroundImage getBackgroundImage(){
        return backgroundImage;
    }

    public String getDescription(){
        return description;
    }

    public Object getIcon(){
        return icon;
    }

    public String getId(){
        return id;
    }

    public Integer getIsPlaylist(){
        return isPlaylist;
    }

    /**
     * Returns the live list, so changes made through it alter this object.
     */
    public List<Object> getRelatedLinks(){
        return relatedLinks;
    }

    public String getSchemaVersion(){
        return schemaVersion;
    }

    public Boolean getSendToUnicorn(){
        return sendToUnicorn;
    }

    public TwcSeometa getSeometa(){
        return seometa;
    }

    public Boolean getSponsored(){
        return sponsored;
    }

    public String getTitle(){
        return title;
    }

    public String getUrl(){
        return url;
    }

    public void setAdMetrics(TwcAdMetrics adMetrics){
        this.adMetrics = adMetrics;
    }

    public void setBackgroundImage(TwcBackgroundImage backgroundImage){
        this.backgroundImage = backgroundImage;
    }

    public void setDescription(String description){
        this.description = description;
    }

    public void setIcon(Object icon){
        this.icon = icon;
    }

    public void setId(String id){
        this.id = id;
    }

    public void setIsPlaylist(Integer isPlaylist){
        this.isPlaylist = isPlaylist;
    }

    public void setRelatedLinks(List<Object> relatedLinks){
        this.relatedLinks = relatedLinks;
    }

    public void setSchemaVersion(String schemaVersion){
        this.schemaVersion = schemaVersion;
    }

    public void setSendToUnicorn(Boolean sendToUnicorn){
        this.sendToUnicorn = sendToUnicorn;
    }

    public void setSeometa(TwcSeometa seometa){
        this.seometa = seometa;
    }

    public void setSponsored(Boolean sponsored){
        this.sponsored = sponsored;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setUrl(String url){
        this.url = url;
    }
}
