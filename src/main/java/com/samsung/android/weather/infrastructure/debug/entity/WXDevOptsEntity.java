/*
 * Holds developer options as a mutable bean that Gson converts to and from the weather_debug.json
 * file, matching JSON keys to field names. Most accessors read or write a field directly, but
 * getBrand, getModel and getManufacturer fall back to the device's Build values when the stored
 * string is empty. timeStamp and timeLimitApply decide in WXDevOpts.loadJson whether saved options
 * have expired, and geoEnable, latitude and longitude feed WXDevOpts.getDebugLocation.
 */
package com.samsung.android.weather.infrastructure.debug.entity;

import android.os.Build;
import android.text.TextUtils;

public class WXDevOptsEntity {

    // Option Data Lifecycle Time
    public static final long DEFAULT_LIFE_TIME = 60 * 60 * 1000;
    /**
     * When false, getDebugLocation returns null whatever latitude and longitude hold.
     */
    boolean geoEnable;
    /**
     * Kept as text and parsed with Double.valueOf only when read, so "37.5" works but a
     * non-numeric value makes the location null.
     */
    String latitude;
    String longitude;
    int gearMode;
    int sepVersion;

    /**
     * Gson builds the object through the implicit no-arg constructor, so this stays empty rather
     * than null when the JSON has no forecastProvider key.
     */
    String forecastProvider = "";

    int remoteConfigServer;
    int membersBannerServer;
    boolean galaxyStoreServerType; //true : staging | false : service(real)
    boolean disputeArea;
    boolean limitedDisputeArea;
    boolean slogEnc;
    boolean enableRadar;
    boolean enableWebLink;
    boolean enableEdgeScreen;
    boolean enableAODScreen;
    /**
     * The JSON key is the field name isCurrentOnly, not the currentOnly implied by its setter;
     * isSamsung works the same way.
     */
    boolean isCurrentOnly;
    boolean verizon;
    boolean massDevice;
    boolean minimizeKeyboard;
    boolean isSamsung;
    String apiLanguage;
    String salesCode;
    String packageName;
    String model;
    String manufacturer;
    String brand;
    int androidVersion;
    int dbVersion;
    /**
     * Milliseconds since the epoch, overwritten by WXDevOpts.saveOptions on each save; loadJson
     * adds DEFAULT_LIFE_TIME to it to find the expiry time.
     */
    long timeStamp;
    /**
     * Expiry is checked only when this is true.
     */
    boolean timeLimitApply;
    boolean usVendor;

    public int getAndroidVersion() {
        return androidVersion;
    }

    public String getApiLanguage() {
        return apiLanguage;
    }

    public String getBrand() {
        // A null or empty stored brand yields Build.BRAND, while a non-empty one such as "test"
        // overrides the device value.
        return TextUtils.isEmpty(brand) ? Build.BRAND : brand;
    }

    public int getDbVersion() {
        return dbVersion;
    }

    public String getForecastProvider() {
        return forecastProvider;
    }

    public int getGearMode() {
        return gearMode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getManufacturer() {
        // Same fallback as getBrand, to Build.MANUFACTURER.
        return TextUtils.isEmpty(manufacturer) ? Build.MANUFACTURER : manufacturer;
    }

    public int getMembersBannerServer() {
        return membersBannerServer;
    }

    public String getModel() {
        // Same fallback, to Build.MODEL.
        return TextUtils.isEmpty(model) ? Build.MODEL : model;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getRemoteConfigServer() {
        return remoteConfigServer;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public int getSepVersion() {
        return sepVersion;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isCurrentOnly() {
        return isCurrentOnly;
    }

    public boolean isDisputeArea() {
        return disputeArea;
    }

    public boolean isEnableAODScreen() {
        return enableAODScreen;
    }

    public boolean isEnableEdgeScreen() {
        return enableEdgeScreen;
    }

    public boolean isEnableRadar() {
        return enableRadar;
    }

    public boolean isEnableWebLink() {
        return enableWebLink;
    }

    /**
     * Reads galaxyStoreServerType, which setGalaxyStoreServerType writes; true means staging, and
     * Gson uses the field name as the key.
     */
    public boolean isGalaxyStoreStaging() {
        return galaxyStoreServerType;
    }

    public boolean isGeoEnable() {
        return geoEnable;
    }

    public boolean isLimitedDisputeArea() {
        return limitedDisputeArea;
    }

    public boolean isMassDevice() {
        return massDevice;
    }

    public boolean isMinimizeKeyboard() {
        return minimizeKeyboard;
    }

    public boolean isSamsung() {
        return isSamsung;
    }

    public boolean isSlogEnc() {
        return slogEnc;
    }

    public boolean isTimeLimitApply() {
        return timeLimitApply;
    }

    public boolean isUsVendor() {
        return usVendor;
    }

    public boolean isVerizon() {
        return verizon;
    }

    public void setAndroidVersion(int androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setApiLanguage(String apiLanguage) {
        this.apiLanguage = apiLanguage;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCurrentOnly(boolean currentOnly) {
        isCurrentOnly = currentOnly;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }

    public void setDisputeArea(boolean disputeArea) {
        this.disputeArea = disputeArea;
    }

    public void setEnableAODScreen(boolean enableAODScreen) {
        this.enableAODScreen = enableAODScreen;
    }

    public void setEnableEdgeScreen(boolean enableEdgeScreen) {
        this.enableEdgeScreen = enableEdgeScreen;
    }

    public void setEnableRadar(boolean enableRadar) {
        this.enableRadar = enableRadar;
    }

    public void setEnableWebLink(boolean enableWebLink) {
        this.enableWebLink = enableWebLink;
    }

    public void setForecastProvider(String forecastProvider) {
        this.forecastProvider = forecastProvider;
    }

    public void setGalaxyStoreServerType(boolean galaxyStoreServerType) {
        this.galaxyStoreServerType = galaxyStoreServerType;
    }

    public void setGearMode(int gearMode) {
        this.gearMode = gearMode;
    }

    public void setGeoEnable(boolean geoEnable) {
        this.geoEnable = geoEnable;
    }

    /**
     * Takes any text; it is parsed only later, by getDebugLocation.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLimitedDisputeArea(boolean limitedDisputeArea) {
        this.limitedDisputeArea = limitedDisputeArea;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMassDevice(boolean massDevice) {
        this.massDevice = massDevice;
    }

    public void setMembersBannerServer(int membersBannerServer) {
        this.membersBannerServer = membersBannerServer;
    }

    public void setMinimizeKeyboard(boolean minimizeKeyboard) {
        this.minimizeKeyboard = minimizeKeyboard;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRemoteConfigServer(int remoteConfigServer) {
        this.remoteConfigServer = remoteConfigServer;
    }

    public void setSalesCode(String salesCode) {
        this.salesCode = salesCode;
    }

    public void setSamsung(boolean samsung) {
        isSamsung = samsung;
    }

    public void setSepVersion(int sepVersion) {
        this.sepVersion = sepVersion;
    }

    public void setSlogEnc(boolean slogEnc) {
        this.slogEnc = slogEnc;
    }

    /**
     * With false, loadJson keeps the options whatever their timeStamp.
     */
    public void setTimeLimitApply(boolean timeLimitApply) {
        this.timeLimitApply = timeLimitApply;
    }

    /**
     * saveOptions replaces any value set here with the save time.
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUsVendor(boolean usVendor) {
        this.usVendor = usVendor;
    }

    public void setVerizon(boolean verizon) {
        this.verizon = verizon;
    }
}
