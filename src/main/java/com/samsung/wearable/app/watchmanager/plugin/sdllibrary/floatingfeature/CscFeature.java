/*
 * Passes feature lookups straight to the singleton com.sec.android.app.CscFeature returned by
 * getInstance(), with no caching or state of its own. Both getBoolean and getEnableStatus map to
 * getEnableStatus, and getInt maps to getInteger. The two-argument forms pass the caller's default
 * on to the matching overload.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.floatingfeature;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.floatingfeature.CscFeatureInterface;

public class CscFeature implements CscFeatureInterface {

    /**
     * Identical to getEnableStatus(String); both names reach the same lookup.
     */
    public boolean getBoolean(String featureString) {
        return com.sec.android.app.CscFeature.getInstance().getEnableStatus(featureString);
    }

    public boolean getEnableStatus(String featureString) {
        return com.sec.android.app.CscFeature.getInstance().getEnableStatus(featureString);
    }

    public int getInt(String featureString) {
        return com.sec.android.app.CscFeature.getInstance().getInteger(featureString);
    }

    public String getString(String featureString) {
        return com.sec.android.app.CscFeature.getInstance().getString(featureString);
    }

    /**
     * def is handed to the underlying lookup rather than applied here, so the fallback rule
     * belongs to that lookup.
     */
    public boolean getBoolean(String featureString, boolean def) {
        return com.sec.android.app.CscFeature.getInstance().getEnableStatus(featureString,
                def);
    }

    public boolean getEnableStatus(String featureString, boolean def) {
        return com.sec.android.app.CscFeature.getInstance().getEnableStatus(featureString,
                def);
    }

    public int getInt(String featureString, int def) {
        return com.sec.android.app.CscFeature.getInstance().getInteger(featureString, def);
    }

    public String getString(String featureString, String def) {
        return com.sec.android.app.CscFeature.getInstance().getString(featureString, def);
    }
}
