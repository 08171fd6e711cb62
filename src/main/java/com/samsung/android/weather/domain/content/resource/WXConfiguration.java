/*
 * Holds a device and app configuration as a flat set of flags, numbers and strings, assembled
 * through the nested Builder and then read through the outer class's getters. The Builder fills
 * one Attribute object, and build() hands that same object to the private constructor, so the
 * builder and the configuration share state rather than copying it. Some outer setters can change
 * selected fields after construction, and every holder of the instance sees these writes. No field
 * is validated: anything never set keeps Java's default of false, 0 or null.
 */
package com.samsung.android.weather.domain.content.resource;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Exposes the Attribute values through accessors; because the constructor is private, instances
 * come from Builder.build().
 */
public final class WXConfiguration {
    /**
     * Package-private, so code in the same package can read and write these fields directly,
     * bypassing the accessors below.
     */
    Attribute attribute;
    /**
     * Keeps the given Attribute by reference, without copying it.
     */
    private WXConfiguration(Attribute $attribute){
        attribute = $attribute;
    }

    /**
     * Each setter writes straight into the Builder's single Attribute and returns this, so calls
     * chain, for example new Builder().setTablet(true).setScreenWidth(1080).build(); a later call
     * to the same setter overwrites an earlier one.
     */
    public static class Builder{
        /**
         * Created once per Builder, not once per build(): calling build() twice gives two
         * configurations backed by this same object, and setters called after build() change
         * configurations already built.
         */
        Attribute attribute = new Attribute();
        public Builder(){}

        /**
         * Performs no checks, so build() with no prior setters yields a configuration of all
         * false, zero and null values.
         */
        public WXConfiguration build(){
            return new WXConfiguration(attribute);
        }

        public Builder setVerizon(boolean isVerizon){
            attribute.isVerizon = isVerizon;
            return this;
        }

        public Builder setUSVendor(boolean isUSVendor){
            attribute.isUSVendor = isUSVendor;
            return this;
        }

        public Builder setDisputedArea(boolean disputedArea){
            attribute.disputedArea = disputedArea;
            return this;
        }

        public Builder setDisputeOperator(boolean disputedOperator) {
            attribute.disputeOperator = disputedOperator;
            return this;
        }

        /**
         * Writes limitedDisputedArea, a flag separate from the disputedArea flag written by
         * setDisputedArea.
         */
        public Builder setLimitedDisputeArea(boolean disputedArea){
            attribute.limitedDisputedArea = disputedArea;
            return this;
        }

        /**
         * Stored as given with no range check, including zero or negative values; read back by
         * getDefaultRefreshInterval().
         */
        public Builder setDefaultRefreshInterval(int minutue){
            attribute.refreshInterval = minutue;
            return this;
        }

        public Builder setDefaultTempUnit(int defaultTempUnit){
            attribute.tempUnit = defaultTempUnit;
            return this;
        }

        public Builder setSupportMinimizedSIP(boolean isMinimizedSIP){
            attribute.isSupportMinimizedSIP = isMinimizedSIP;
            return this;
        }
        public Builder setMassDevice(boolean isMassDevice){
            attribute.isMassDevice = isMassDevice;
            return this;
        }
        /**
         * Read back by isSupportDesktopMode().
         */
        public Builder setSupportDex(boolean isSupportDex){
            attribute.supportDex = isSupportDex;
            return this;
        }
        /**
         * Read back by isWifiOnlyModel().
         */
        public Builder setWifiOnly(boolean isWifiOnly){
            attribute.isWifiOnly = isWifiOnly;
            return this;
        }
        public Builder setTablet(boolean isTablet){
            attribute.isTablet = isTablet;
            return this;
        }
        public Builder setScreenHeight(int border){
            attribute.screenHeight = border;
            return this;
        }
        public Builder setScreenWidth(int border){
            attribute.screenWidth = border;
            return this;
        }
        public Builder setApplyTheme(boolean isApplyTheme){
            attribute.isApplyTheme = isApplyTheme;
            return this;
        }
        public Builder setFirstApiLevel(int api){
            attribute.firstApiLevel = api;
            return this;
        }
        public Builder setVersionCode(int versionCode){
            attribute.versionCode = versionCode;
            return this;
        }
        public Builder setVersionName(String versionName){
            attribute.versionName = versionName;
            return this;
        }
        public Builder setPackageName(String packageName){
            attribute.packageName = packageName;
            return this;
        }
        public Builder setCalendarPackageName(String packageName){
            attribute.calendarPackageName = packageName;
            return this;
        }
        public Builder setSupportBixby(boolean isSupportBixby){
            attribute.supportBixby = isSupportBixby;
            return this;
        }
        public Builder setShouldAccuWeather(boolean shouldAccuWeather){
            attribute.shouldAccuWeather = shouldAccuWeather;
            return this;
        }
        public Builder setConfigCP(String configCP){
            attribute.configCP = configCP;
            return this;
        }
        public Builder setActiveCP(String activeCP){
            attribute.activeCP = activeCP;
            return this;
        }
        public Builder setSupportLandscape(boolean supportLandscape){
            attribute.supportLandscape = supportLandscape;
            return this;
        }
        public Builder setSalesCode(String salesCode){
            attribute.salesCode = salesCode;
            return this;
        }
        /**
         * Stores into androidVersion, a field separate from versionCode despite the parameter
         * name; read back by getAndroidVersion().
         */
        public Builder setAndroidVersion(int versionCode){
            attribute.androidVersion = versionCode;
            return this;
        }
        public Builder setStoreServerType(int serverType){
            attribute.storeServerType = serverType;
            return this;
        }
        public Builder setEnableRadar(boolean enableRadar){
            attribute.enableRadar = enableRadar;
            return this;
        }
        public Builder setEnableWebLink(boolean enableWebLink){
            attribute.enableWebLink = enableWebLink;
            return this;
        }
        public Builder setSupportEdge(boolean supportEdge){
            attribute.supportEdge = supportEdge;
            return this;
        }
        public Builder setSupportAOD(boolean supportAOD){
            attribute.supportAOD = supportAOD;
            return this;
        }
        public Builder setCurrentOnly(boolean isCurrentOnly){
            attribute.isCurrentOnly = isCurrentOnly;
            return this;
        }
        public Builder setSurveyFeature(boolean isFeatureEnabled){
            attribute.isSurveyFeatureEnabled = isFeatureEnabled;
            return this;
        }
        public Builder setGearMode(@GearMode int gearMode){
            attribute.gearMode = gearMode;
            return this;
        }
        /**
         * Stored as given; no set of allowed server values is checked here.
         */
        public Builder setRemoteConfigServer(int serverType){
            attribute.remoteConfigServer = serverType;
            return this;
        }
        public Builder setMembersBannerServer(int serverType){
            attribute.membersBannerServer = serverType;
            return this;
        }
    }

    /**
     * Wraps Attribute.toString() between "WXConfiguration {" and a closing quote and brace; if
     * attribute is null, the body between them is empty.
     */
    @Override
    public String toString() {
        return "WXConfiguration {"+(attribute!=null ? attribute.toString() : "") +
                '\''+
                '}';
    }

    /**
     * Plain mutable holder with package-private fields and no constructor logic; it is public and
     * static, so it can be created outside the Builder, but only code in this package can set its
     * fields.
     */
    public static class Attribute{
        boolean isVerizon;
        boolean isUSVendor;
        boolean disputedArea;
        boolean disputeOperator;
        boolean limitedDisputedArea;
        int refreshInterval;
        int tempUnit;
        boolean isSupportMinimizedSIP;
        boolean isMassDevice;
        boolean supportDex;
        boolean isWifiOnly;
        boolean isTablet;
        int screenHeight;
        int screenWidth;
        boolean isApplyTheme;
        int firstApiLevel;
        int versionCode;
        String versionName;
        String packageName;
        String calendarPackageName;
        boolean supportBixby;
        boolean shouldAccuWeather;
        String configCP;
        String activeCP;
        boolean supportLandscape;
        String salesCode;
        int androidVersion;
        int storeServerType;
        boolean enableRadar;
        boolean enableWebLink;
        boolean supportEdge;
        boolean supportAOD;
        boolean isCurrentOnly;
        boolean isSurveyFeatureEnabled;
        int gearMode;
        int remoteConfigServer;
        int membersBannerServer;

        @Override
        public String toString() {
            // Joins name = value pairs separated by "', " through string concatenation, so unset
            // String fields print as null and unset numbers as 0.
            return "isVerizon = "+isVerizon +
                    "', isUSVendor = "+isUSVendor +
                    "', disputedArea = "+disputedArea +
                    "', limitedDisputedArea = "+limitedDisputedArea +
                    "', refreshInterval = "+refreshInterval +
                    "', tempUnit = "+tempUnit +
                    "', isSupportMinimizedSIP = "+isSupportMinimizedSIP +
                    "', isMassDevice = "+isMassDevice +
                    "', supportDex = "+supportDex +
                    "', isWifiOnly = "+isWifiOnly +
                    "', isTablet = "+isTablet +
                    "', screenHeight = "+screenHeight +
                    "', screenWidth = "+screenWidth +
                    "', isApplyTheme = "+isApplyTheme +
                    "', firstApiLevel = "+firstApiLevel +
                    "', versionCode = "+versionCode +
                    "', versionName = "+versionName +
                    "', packageName = "+packageName +
                    "', calendarPackageName = "+calendarPackageName +
                    "', supportBixby = "+supportBixby +
                    "', shouldAccuWeather = "+shouldAccuWeather +
                    "', configCP = "+configCP +
                    "', activeCP = "+activeCP +
                    "', supportLandscape = "+supportLandscape +
                    "', salesCode = "+salesCode +
                    "', androidVersion = "+androidVersion +
                    "', storeServerType = "+storeServerType +
                    "', enableRadar = "+enableRadar +
                    "', enableWebLink = "+enableWebLink +
                    "', supportEdge ="+supportEdge +
                    "', supportAOD ="+supportAOD +
                    "', isCurrentOnly =" + isCurrentOnly +
                    "', gearMode =" + gearMode +
                    "', remoteConfigServer =" + remoteConfigServer +
                    "', membersBannerServer =" + membersBannerServer +
                    '\'';
        }
    }

    /**
     * Marker for the int passed to setGearMode, with constants 0, 1 and 3; with SOURCE retention
     * the annotation is dropped at compile time, and the values remain plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GearMode{
        int STANDALONE = 0;
        int DEEPLINK = 1;
        int DEEPLINK_P = 3;
    }

    /**
     * The getters below read the shared Attribute directly, so they reflect later writes made
     * through the outer setters or through the Builder that produced this instance.
     */
    public boolean isVerizon() {
        return attribute.isVerizon;
    }

    public boolean isUSVendor() {
        return attribute.isUSVendor;
    }

    public boolean isDisputedArea() {
        return attribute.disputedArea;
    }

    /**
     * Writes the same disputedArea field that Builder.setDisputedArea sets; the write is
     * unsynchronized and visible to every holder of this instance.
     */
    public void setDisputeArea(boolean isDisputed){
        attribute.disputedArea = isDisputed;
    }

    public boolean isDisputeOperator() {
        return attribute.disputeOperator;
    }

    /**
     * Writes the same field as Builder.setDisputeOperator, after construction.
     */
    public void setDisputeOperator(boolean disputeOperator) {
        attribute.disputeOperator = disputeOperator;
    }

    public boolean isLimitedDisputedArea() {
        return attribute.limitedDisputedArea;
    }

    public void setLimitedDisputeArea(boolean disputed){
        attribute.limitedDisputedArea = disputed;
    }

    public int getDefaultRefreshInterval() {
        return attribute.refreshInterval;
    }

    public int getDefaultTempUnit() {
        return attribute.tempUnit;
    }

    public boolean isSupportMinimizedSIP() {
        return attribute.isSupportMinimizedSIP;
    }

    public boolean isMassDevice() {
        return attribute.isMassDevice;
    }

    /**
     * Returns the flag stored by Builder.setSupportDex.
     */
    public boolean isSupportDesktopMode() {
        return attribute.supportDex;
    }

    /**
     * Returns the flag stored by Builder.setWifiOnly.
     */
    public boolean isWifiOnlyModel() {
        return attribute.isWifiOnly;
    }

    public boolean isTablet() {
        return attribute.isTablet;
    }

    public int getScreenHeight(){
        return attribute.screenHeight;
    }

    public int getScreenWidth() {
        return attribute.screenWidth;
    }

    public boolean isApplyTheme() {
        return attribute.isApplyTheme;
    }

    public int getFirstApiLevel() {
        return attribute.firstApiLevel;
    }

    /**
     * Overwrites the value given to Builder.setFirstApiLevel in the shared Attribute.
     */
    public void setFirstApiLevel(int api){
        attribute.firstApiLevel = api;
    }

    public int getVersionCode() {
        return attribute.versionCode;
    }

    public String getVersionName() {
        return attribute.versionName;
    }

    public String getPackageName() {
        return attribute.packageName;
    }

    /**
     * Replaces the value from Builder.setPackageName; getPackageName() returns the latest write.
     */
    public void setPackageName(String packageName) {
        attribute.packageName = packageName;
    }

    public String getCalendarPackageName(){
        return attribute.calendarPackageName;
    }

    public boolean isSupportBixby() {
        return attribute.supportBixby;
    }

    /**
     * Despite its name, a setter: it writes supportBixby and returns nothing, and isSupportBixby()
     * reads the result.
     */
    public void supportBixby(boolean support) {
        attribute.supportBixby = support;
    }

    public boolean shouldAccuWeather(){return attribute.shouldAccuWeather;}

    public void setShouldAccuWeather(boolean shouldAccuWeather){
        attribute.shouldAccuWeather = shouldAccuWeather;
    }

    public String getConfigCP(){
        return attribute.configCP;
    }

    /**
     * Writes the same configCP field as Builder.setConfigCP, which uses different capitalisation.
     */
    public void setConfigCp(String cp){
        attribute.configCP = cp;
    }

    /**
     * Returns the value set by Builder.setActiveCP or by setActiveCP below, whichever ran last.
     */
    public String getActiveCp(){
        return attribute.activeCP;
    }

    public void setActiveCP(String cp){
        attribute.activeCP = cp;
    }

    public boolean supportLandscape() {
        return attribute.supportLandscape;
    }

    public String getSalesCode(){
        return attribute.salesCode;
    }

    /**
     * Overwrites the sales code given to the Builder; null is stored as is.
     */
    public void setSalesCode(String saleCode){
        attribute.salesCode = saleCode;
    }

    public int getAndroidVersion() {
        return attribute.androidVersion;
    }

    public int getStoreServerType() {
        return attribute.storeServerType;
    }

    public boolean enableRadar() {
        return attribute.enableRadar;
    }

    /**
     * Overrides the Builder's enableRadar value, so enableRadar() returns whatever was written
     * last.
     */
    public void setEnableRadar(boolean enable){
        attribute.enableRadar = enable;
    }

    public boolean enableWebLink() {
        return attribute.enableWebLink;
    }

    public boolean isSupportEdge() {
        return attribute.supportEdge;
    }

    public boolean isSupportAOD(){
        return attribute.supportAOD;
    }

    public boolean isCurrentOnly(){
        return attribute.isCurrentOnly;
    }

    /**
     * Returns the raw int, which can be any value the Builder accepted, not only a GearMode
     * constant.
     */
    public int getGearMode(){
        return attribute.gearMode;
    }

    public boolean isSurveyFeature(){ return attribute.isSurveyFeatureEnabled;}

    /**
     * Returns the int given to Builder.setRemoteConfigServer, or 0 if it was never called.
     */
    public int getRemoteConfigServer(){
        return attribute.remoteConfigServer;
    }

    public int getMembersBannerServer(){
        return attribute.membersBannerServer;
    }

    /**
     * Overwrites the value from Builder.setVersionCode; like the other outer setters, it mutates
     * the shared Attribute.
     */
    public void setVersionCode(int versionCode) {
        attribute.versionCode = versionCode;
    }

    /**
     * Replaces versionName in the shared Attribute; getVersionName() returns it.
     */
    public void setVersionName(String versionName) {
        attribute.versionName = versionName;
    }
}
