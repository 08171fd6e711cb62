/*
 * Declares tag-keyed lookups returning String, boolean or int, each in a one-argument form and a
 * form taking a defaultValue.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.floatingfeature;

public interface CscFeatureInterface {


    String getString(String tag);

    String getString(String tag, String defaultValue);

    boolean getBoolean(String tag);

    int getInt(String tag, int defaultValue);

    boolean getBoolean(String tag, boolean defaultValue);

    /**
     * Declared separately from getBoolean, so both may be implemented differently for the same
     * tag.
     */
    boolean getEnableStatus(String tag);

    boolean getEnableStatus(String tag, boolean defaultValue);

    int getInt(String tag);

}
