/*
 * Holds the request values for a member banner query as plain mutable string fields, each with a
 * getter and a chaining setter. Callers fill it through successive setters, each returning the
 * same instance, and read the values back through the getters. Nothing here checks or defaults any
 * field, so a field that is never set stays null.
 */
package com.samsung.android.weather.persistence.source.remote.service.banner.members;

public class MembersBannerParam {
    /**
     * The fields are package-private, so classes in this package can read or write them directly
     * without the accessors.
     */
    String appId;
    String country;
    String language;
    String mcc;
    String mnc;
    String model;
    String osVer;
    String packageName;
    String salesCode;
    String secretKey;
    String versionCode;

    /**
     * Each getter returns the stored reference as is, which is null when the matching setter was
     * never called.
     */
    public String getAppId() {
        return appId;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getModel() {
        return model;
    }

    public String getOsVer() {
        return osVer;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getVersionCode() {
        return versionCode;
    }

    /**
     * Each setter stores its argument unchanged and returns this, so calls chain, for example new
     * MembersBannerParam().setAppId(a).setCountry(c); a null argument is stored like any other.
     */
    public MembersBannerParam setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public MembersBannerParam setCountry(String country) {
        this.country = country;
        return this;
    }

    public MembersBannerParam setLanguage(String language) {
        this.language = language;
        return this;
    }

    public MembersBannerParam setMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    public MembersBannerParam setMnc(String mnc) {
        this.mnc = mnc;
        return this;
    }

    public MembersBannerParam setModel(String model) {
        this.model = model;
        return this;
    }

    public MembersBannerParam setOsVer(String osVer) {
        this.osVer = osVer;
        return this;
    }

    public MembersBannerParam setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public MembersBannerParam setSalesCode(String salesCode) {
        this.salesCode = salesCode;
        return this;
    }

    public MembersBannerParam setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    public MembersBannerParam setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }
}
