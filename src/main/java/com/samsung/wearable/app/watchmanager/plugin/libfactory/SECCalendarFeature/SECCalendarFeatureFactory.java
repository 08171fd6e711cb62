/*
 * Lazily creates and caches one SECCalendarFeatureInterface implementation, picking the selibrary
 * class when FeatureUtil.supportSem() is true and the sdllibrary class otherwise.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.SECCalendarFeature;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.SECCalendarFeature.SECCalendarFeatureInterface;
import com.samsung.wearable.app.watchmanager.plugin.selibrary.SECCalendarFeature.SECCalendarFeature;

/**
 * Library Factory class for SECCalendarFeatureInterface
 */
public class SECCalendarFeatureFactory {
    /**
     * Static, so one cached instance is shared by every caller of get().
     */
    private static SECCalendarFeatureInterface mInterface;

    public static SECCalendarFeatureInterface get() {
        // Only the first call consults supportSem(); every later call returns the cached object
        // without checking again.
        if (mInterface == null) {
            if (FeatureUtil.supportSem()) {
                mInterface = new SECCalendarFeature();
            }
            else {
                mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.SECCalendarFeature.SECCalendarFeature();
            }
        }
        return mInterface;
    }
}
