/*
 * Forwards feature queries to the platform FloatingFeature singleton from getInstance(). The class
 * holds no fields, so each call looks the instance up again. Boolean queries under both getBoolean
 * and getEnableStatus reach getEnableStatus, and integer queries reach getInteger. Each overload
 * that takes def passes that default through unchanged.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.floatingfeature;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureInterface;

public class FloatingFeature implements FloatingFeatureInterface {
    
    /**
     * Behaves exactly like getEnableStatus(String) below.
     */
    public boolean getBoolean(String featureString) {
        return com.samsung.android.feature.FloatingFeature.getInstance().getEnableStatus(
                featureString);
    }
    
    public boolean getEnableStatus(String featureString) {
        return com.samsung.android.feature.FloatingFeature.getInstance().getEnableStatus(
                featureString);
    }
    
    public int getInt(String featureString) {
        return com.samsung.android.feature.FloatingFeature.getInstance().getInteger(featureString);
    }
    
    public String getString(String featureString) {
        return com.samsung.android.feature.FloatingFeature.getInstance().getString(featureString);
    }
    
    public boolean getBoolean(String featureString, boolean def) {
        return com.samsung.android.feature.FloatingFeature.getInstance().getEnableStatus(
                featureString, def);
    }
    
    public boolean getEnableStatus(String featureString, boolean def) {
        return com.samsung.android.feature.FloatingFeature.getInstance().getEnableStatus(
                featureString, def);
    }
    
    /**
     * def is forwarded to getInteger rather than checked here, so the fallback rule belongs to the
     * underlying lookup.
     */
    public int getInt(String featureString, int def) {
        return com.samsung.android.feature.FloatingFeature.getInstance().getInteger(featureString,
                def);
    }
    
    public String getString(String featureString, String def) {
        return com.samsung.android.feature.FloatingFeature.getInstance().getString(featureString,
                def);
    }
    
}
