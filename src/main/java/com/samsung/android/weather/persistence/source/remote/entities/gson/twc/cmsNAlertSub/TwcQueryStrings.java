package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import serialization.ConstructorTag;
import serialization.FieldKey;

/**
 * Holds eight strings: one for each of android_app, ios_app, mweb and web, plus a fallback_
 * counterpart for each. Nothing here chooses between a value and its fallback; both are stored as
 * received, and either may be null.
 */
public class TwcQueryStrings {

    @FieldKey("android_app")
    @ConstructorTag
    private String androidApp;
    @FieldKey("fallback_android_app")
    @ConstructorTag
    private String fallbackAndroidApp;
    @FieldKey("fallback_ios_app")
    @ConstructorTag
    private String fallbackIosApp;
    @FieldKey("fallback_mweb")
    @ConstructorTag
    private String fallbackMweb;
    @FieldKey("fallback_web")
    @ConstructorTag
    private String fallbackWeb;
    @FieldKey("ios_app")
    @ConstructorTag
    private String iosApp;
    @FieldKey("mweb")
    @ConstructorTag
    private String mweb;
    @FieldKey("web")
    @ConstructorTag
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
