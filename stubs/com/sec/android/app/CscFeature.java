// Stand-in for the older vendor platform's CscFeature: a device with no vendor feature entries.
package com.sec.android.app;

/** Vendor feature table; this device has no entries, so every lookup gives its default. */
public class CscFeature {
    private static final CscFeature sInstance = new CscFeature();

    public static CscFeature getInstance() {
        return sInstance;
    }

    public boolean getEnableStatus(String tag) {
        return false;
    }

    public boolean getEnableStatus(String tag, boolean defaultValue) {
        return defaultValue;
    }

    public int getInteger(String tag) {
        return -1;
    }

    public int getInteger(String tag, int defaultValue) {
        return defaultValue;
    }

    public String getString(String tag) {
        return "";
    }

    public String getString(String tag, String defaultValue) {
        return defaultValue;
    }
}
