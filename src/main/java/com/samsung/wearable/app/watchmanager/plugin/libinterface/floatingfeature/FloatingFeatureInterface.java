/*
 * Declares the same eight tag-keyed signatures as CscFeatureInterface; neither extends the other,
 * so neither type can be passed for the other.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.floatingfeature;

public interface FloatingFeatureInterface {



    String getString(String tag);
    String getString(String tag, String defaultValue);
    boolean getBoolean(String tag);
    int getInt(String tag);
    int getInt(String tag, int defaultValue);
    boolean getBoolean(String tag, boolean defaultValue);
    boolean getEnableStatus(String tag);
    boolean getEnableStatus(String tag, boolean defaultValue);

}
