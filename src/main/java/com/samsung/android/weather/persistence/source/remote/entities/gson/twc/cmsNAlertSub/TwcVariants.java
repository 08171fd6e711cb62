/*
 * Collects a flat JSON object of string values into one field per fixed key, some numeric like "0"
 * or "200" and some named like "hls" or "web". Gson fills the fields by key name and skips any key
 * not declared here, so a new key such as "22" would be lost until a field is added for it. Every
 * field is a String and starts null, so any key absent from the JSON reads back as null.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwcVariants {

    @Expose
    @SerializedName("0")
    private String _0;
    /**
     * Because each field is a String, a JSON number or boolean under the key is kept as its text,
     * 5 as "5" and true as "true". An object or array under the key makes Gson throw, and the
     * whole parse fails.
     */
    @Expose
    @SerializedName("1")
    private String _1;
    /**
     * Fields run in string-sort order of their keys, so "10" through "19" come before "2". Gson
     * matches by key, so this order has no effect on parsing.
     */
    @Expose
    @SerializedName("10")
    private String _10;
    @Expose
    @SerializedName("11")
    private String _11;
    @Expose
    @SerializedName("12")
    private String _12;
    @Expose
    @SerializedName("13")
    private String _13;
    @Expose
    @SerializedName("14")
    private String _14;
    @Expose
    @SerializedName("15")
    private String _15;
    @Expose
    @SerializedName("16")
    private String _16;
    @Expose
    @SerializedName("17")
    private String _17;
    @Expose
    @SerializedName("18")
    private String _18;
    @Expose
    @SerializedName("19")
    private String _19;
    @Expose
    @SerializedName("2")
    private String _2;
    /**
     * Continuing that order, "20" is followed by "200" and then "21", and "400" sits between "4"
     * and "5".
     */
    @Expose
    @SerializedName("20")
    private String _20;
    /**
     * Numeric keys run without gaps from "0" to "21", and beyond that only "200" and "400" are
     * declared, so keys like "22" or "300" are dropped.
     */
    @Expose
    @SerializedName("200")
    private String _200;
    @Expose
    @SerializedName("21")
    private String _21;
    @Expose
    @SerializedName("3")
    private String _3;
    @Expose
    @SerializedName("4")
    private String _4;
    @Expose
    @SerializedName("400")
    private String _400;
    @Expose
    @SerializedName("5")
    private String _5;
    @Expose
    @SerializedName("6")
    private String _6;
    @Expose
    @SerializedName("7")
    private String _7;
    @Expose
    @SerializedName("8")
    private String _8;
    @Expose
    @SerializedName("9")
    private String _9;
    /**
     * From here the keys are named rather than numeric and map to camel-case fields, such as
     * "android_abr" to androidAbr, still sorted by key.
     */
    @Expose
    @SerializedName("android")
    private String android;
    @Expose
    @SerializedName("android_abr")
    private String androidAbr;
    @Expose
    @SerializedName("android_app")
    private String androidApp;
    @Expose
    @SerializedName("fallback_android_app")
    private String fallbackAndroidApp;
    @Expose
    @SerializedName("fallback_ios_app")
    private String fallbackIosApp;
    @Expose
    @SerializedName("fallback_mweb")
    private String fallbackMweb;
    @Expose
    @SerializedName("fallback_web")
    private String fallbackWeb;
    @Expose
    @SerializedName("hds")
    private String hds;
    @Expose
    @SerializedName("hds_new")
    private String hdsNew;
    @Expose
    @SerializedName("hls")
    private String hls;
    @Expose
    @SerializedName("hls_new")
    private String hlsNew;
    @Expose
    @SerializedName("ios")
    private String ios;
    @Expose
    @SerializedName("ios_app")
    private String iosApp;
    @Expose
    @SerializedName("legacy")
    private String legacy;
    @Expose
    @SerializedName("mweb")
    private String mweb;
    @Expose
    @SerializedName("video")
    private String video;
    @Expose
    @SerializedName("web")
    private String web;

    /**
     * Accessor names drop the underscore, so key "0" is read with get0 and written with set0; each
     * getter returns the stored String or null.
     */
    public String get0() {
        return _0;
    }

    public String get1() {
        return _1;
    }

    public String get10() {
        return _10;
    }

    public String get11() {
        return _11;
    }

    public String get12() {
        return _12;
    }

    public String get13() {
        return _13;
    }

    public String get14() {
        return _14;
    }

    public String get15() {
        return _15;
    }

    public String get16() {
        return _16;
    }

    public String get17() {
        return _17;
    }

    public String get18() {
        return _18;
    }

    public String get19() {
        return _19;
    }

    public String get2() {
        return _2;
    }

    public String get20() {
        return _20;
    }

    /**
     * get200 and get400 are the only getters for keys above "21".
     */
    public String get200() {
        return _200;
    }

    public String get21() {
        return _21;
    }

    public String get3() {
        return _3;
    }

    public String get4() {
        return _4;
    }

    public String get400() {
        return _400;
    }

    public String get5() {
        return _5;
    }

    public String get6() {
        return _6;
    }

    public String get7() {
        return _7;
    }

    public String get8() {
        return _8;
    }

    public String get9() {
        return _9;
    }

    /**
     * Named-key getters follow the same camel-case mapping as the fields, so
     * "fallback_android_app" is read with getFallbackAndroidApp.
     */
    public String getAndroid() {
        return android;
    }

    public String getAndroidAbr() {
        return androidAbr;
    }

    public String getAndroidApp() {
        return androidApp;
    }

    public String getFallbackAndroidApp() {
        return fallbackAndroidApp;
    }

    public String getFallbackIosApp() {
        return fallbackIosApp;
    }

    public String getFallbackMweb() {
        return fallbackMweb;
    }

    public String getFallbackWeb() {
        return fallbackWeb;
    }

    public String getHds() {
        return hds;
    }

    public String getHdsNew() {
        return hdsNew;
    }

    public String getHls() {
        return hls;
    }

    public String getHlsNew() {
        return hlsNew;
    }

    public String getIos() {
        return ios;
    }

    public String getIosApp() {
        return iosApp;
    }

    public String getLegacy() {
        return legacy;
    }

    public String getMweb() {
        return mweb;
    }

    public String getVideo() {
        return video;
    }

    public String getWeb() {
        return web;
    }

    /**
     * Setters store the value as given, including null, with no format check. Gson does not call
     * them while parsing, so checks added here would not cover parsed data.
     */
    public void set0(String _0) {
        this._0 = _0;
    }

    public void set1(String _1) {
        this._1 = _1;
    }

    public void set10(String _10) {
        this._10 = _10;
    }

    public void set11(String _11) {
        this._11 = _11;
    }

    public void set12(String _12) {
        this._12 = _12;
    }

    public void set13(String _13) {
        this._13 = _13;
    }

    public void set14(String _14) {
        this._14 = _14;
    }

    public void set15(String _15) {
        this._15 = _15;
    }

    public void set16(String _16) {
        this._16 = _16;
    }

    public void set17(String _17) {
        this._17 = _17;
    }

    public void set18(String _18) {
        this._18 = _18;
    }

    public void set19(String _19) {
        this._19 = _19;
    }

    public void set2(String _2) {
        this._2 = _2;
    }

    public void set20(String _20) {
        this._20 = _20;
    }

    /**
     * set200 and set400 are the only setters for keys outside the run from 0 to 21.
     */
    public void set200(String _200) {
        this._200 = _200;
    }

    public void set21(String _21) {
        this._21 = _21;
    }

    public void set3(String _3) {
        this._3 = _3;
    }

    public void set4(String _4) {
        this._4 = _4;
    }

    public void set400(String _400) {
        this._400 = _400;
    }

    public void set5(String _5) {
        this._5 = _5;
    }

    public void set6(String _6) {
        this._6 = _6;
    }

    public void set7(String _7) {
        this._7 = _7;
    }

    public void set8(String _8) {
        this._8 = _8;
    }

    public void set9(String _9) {
        this._9 = _9;
    }

    /**
     * The named-key setters behave like the numeric ones and can be called in any order, as no
     * field depends on another.
     */
    public void setAndroid(String android) {
        this.android = android;
    }

    public void setAndroidAbr(String androidAbr) {
        this.androidAbr = androidAbr;
    }

    public void setAndroidApp(String androidApp) {
        this.androidApp = androidApp;
    }

    public void setFallbackAndroidApp(String fallbackAndroidApp) {
        this.fallbackAndroidApp = fallbackAndroidApp;
    }

    public void setFallbackIosApp(String fallbackIosApp) {
        this.fallbackIosApp = fallbackIosApp;
    }

    public void setFallbackMweb(String fallbackMweb) {
        this.fallbackMweb = fallbackMweb;
    }

    public void setFallbackWeb(String fallbackWeb) {
        this.fallbackWeb = fallbackWeb;
    }

    public void setHds(String hds) {
        this.hds = hds;
    }

    public void setHdsNew(String hdsNew) {
        this.hdsNew = hdsNew;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }

    public void setHlsNew(String hlsNew) {
        this.hlsNew = hlsNew;
    }

    public void setIos(String ios) {
        this.ios = ios;
    }

    public void setIosApp(String iosApp) {
        this.iosApp = iosApp;
    }

    public void setLegacy(String legacy) {
        this.legacy = legacy;
    }

    public void setMweb(String mweb) {
        this.mweb = mweb;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * When serialized with Gson, this value is written back under "web". Null fields are left out
     * unless the Gson instance is set to serialize nulls.
     */
    public void setWeb(String web) {
        this.web = web;
    }

}
