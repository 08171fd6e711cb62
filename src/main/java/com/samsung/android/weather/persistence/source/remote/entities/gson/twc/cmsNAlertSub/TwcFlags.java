/*
 * Gson data holder for a set of boolean flags whose JSON keys contain spaces and symbols, such as
 * "TV App" and "Google+". @SerializedName maps those keys onto plain Java field names, and one
 * string field, origSource, sits among the flags. Every flag is a boxed Boolean, so a missing key
 * reads as null rather than false.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwcFlags{

    @SerializedName("Intranet")
    @Expose
    private Boolean intranet;

    /**
     * The key contains a space and must match "TV App" exactly, including case and spacing; a JSON
     * key spelled "TVApp" would leave this field null.
     */
    @SerializedName("TV App")
    @Expose
    private Boolean tVApp;

    @SerializedName("YouTube")
    @Expose
    private Boolean youTube;

    @SerializedName("Big Web")
    @Expose
    private Boolean bigWeb;

    @SerializedName("Twitter")
    @Expose
    private Boolean twitter;

    /**
     * The "+" is dropped from the field name only; the JSON key itself must still include it.
     */
    @SerializedName("Google+")
    @Expose
    private Boolean google;

    @SerializedName("Little Web")
    @Expose
    private Boolean littleWeb;

    @SerializedName("Facebook")
    @Expose
    private Boolean facebook;

    /**
     * The one non-Boolean member; a number or boolean under this key is read as its text.
     */
    @SerializedName("orig_source")
    @Expose
    private String origSource;

    @SerializedName("Mobile Apps")
    @Expose
    private Boolean mobileApps;

    public Boolean getBigWeb(){
        return bigWeb;
    }

    public Boolean getFacebook(){
        return facebook;
    }

    public Boolean getGoogle(){
        return google;
    }

    public Boolean getIntranet(){
        return intranet;
    }

    public Boolean getLittleWeb(){
        return littleWeb;
    }

    public Boolean getMobileApps(){
        return mobileApps;
    }

    public String getOrigSource(){
        return origSource;
    }

    /**
     * Getter named after the field tVApp. It returns null when the key was missing, so
     * Boolean.TRUE.equals on the result treats a missing flag as false.
     */
    public Boolean getTVApp(){
        return tVApp;
    }

    public Boolean getTwitter(){
        return twitter;
    }

    public Boolean getYouTube(){
        return youTube;
    }

    public void setBigWeb(Boolean bigWeb){
        this.bigWeb = bigWeb;
    }

    public void setFacebook(Boolean facebook){
        this.facebook = facebook;
    }

    public void setGoogle(Boolean google){
        this.google = google;
    }

    public void setIntranet(Boolean intranet){
        this.intranet = intranet;
    }

    public void setLittleWeb(Boolean littleWeb){
        this.littleWeb = littleWeb;
    }

    public void setMobileApps(Boolean mobileApps){
        this.mobileApps = mobileApps;
    }

    public void setOrigSource(String origSource){
        this.origSource = origSource;
    }

    public void setTVApp(Boolean tVApp){
        this.tVApp = tVApp;
    }

    public void setTwitter(Boolean twitter){
        this.twitter = twitter;
    }

    public void setYouTube(Boolean youTube){
        this.youTube = youTube;
    }
}
