/*
 * Holds eight String entries read from the JSON keys android_app, ios_app, mweb and web, each
 * paired with a fallback_ key of the same suffix. Gson binds the snake_case keys to the camelCase
 * fields only through @SerializedName, so renaming a field is safe, but a changed annotation
 * string silently leaves that field null. Nothing here chooses between a value and its fallback;
 * the class only stores both.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwcQueryStrings {

    /**
     * Each primary key and its fallback are separate fields, and either may be null on its own,
     * for example android_app absent while fallback_android_app is set.
     */
    @SerializedName("android_app")
    @Expose
    private String androidApp;
    @SerializedName("fallback_android_app")
    @Expose
    private String fallbackAndroidApp;
    @SerializedName("fallback_ios_app")
    @Expose
    private String fallbackIosApp;
    @SerializedName("fallback_mweb")
    @Expose
    private String fallbackMweb;
    @SerializedName("fallback_web")
    @Expose
    private String fallbackWeb;
    @SerializedName("ios_app")
    @Expose
    private String iosApp;
    @SerializedName("mweb")
    @Expose
    private String mweb;
    @SerializedName("web")
    @Expose
    private String web;

    public String getAndroidApp() {
        return androidApp;
    }

    public void setAndroidApp(String androidApp) {
        this.androidApp = androidApp;
    }

    public String getFallbackAndroidApp() {
        return fallbackAndroidApp;
    }

    public void setFallbackAndroidApp(String fallbackAndroidApp) {
        this.fallbackAndroidApp = fallbackAndroidApp;
    }

    public String getFallbackIosApp() {
        return fallbackIosApp;
    }

    public void setFallbackIosApp(String fallbackIosApp) {
        this.fallbackIosApp = fallbackIosApp;
    }

    public String getFallbackMweb() {
        return fallbackMweb;
    }

    public void setFallbackMweb(String fallbackMweb) {
        this.fallbackMweb = fallbackMweb;
    }

    public String getFallbackWeb() {
        return fallbackWeb;
    }

    public void setFallbackWeb(String fallbackWeb) {
        this.fallbackWeb = fallbackWeb;
    }

    public String getIosApp() {
        return iosApp;
    }

    public void setIosApp(String iosApp) {
        this.iosApp = iosApp;
    }

    public String getMweb() {
        return mweb;
    }

    public void setMweb(String mweb) {
        this.mweb = mweb;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

}
