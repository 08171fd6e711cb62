// Stand-in for the older vendor platform's FloatingFeature: a device with no vendor feature entries.
package com.samsung.android.feature;

/** Vendor feature table; this device has no entries, so every lookup gives its default. */
public class FloatingFeature {
    private static final FloatingFeature sInstance = new FloatingFeature();

    public static FloatingFeature getInstance() {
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
