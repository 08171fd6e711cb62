/*
 * Declares two String values exposed as methods.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.pm;

public interface PMFeatureInterface {
    String FEATURE_FOLDER_TYPE();
    String FEATURE_DUAL_LCD();
}
