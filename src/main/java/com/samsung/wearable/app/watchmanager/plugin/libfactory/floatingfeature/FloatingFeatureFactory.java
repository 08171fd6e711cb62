package com.samsung.wearable.app.watchmanager.plugin.libfactory.floatingfeature;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureInterface;

/**
 * Library Factory class for FloatingFeatureInterface
 */
public class FloatingFeatureFactory {
    /**
     * Created on the first get() call; FeatureUtil.supportSem() then picks the selibrary or the
     * sdllibrary implementation for the life of the process.
     */
    private static FloatingFeatureInterface mInterface;

    public static FloatingFeatureInterface get() {
        if (mInterface == null) {
            if (FeatureUtil.supportSem()) {
                mInterface = new com.samsung.wearable.app.watchmanager.plugin.selibrary.floatingfeature.FloatingFeature();
            } else {
                mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.floatingfeature.FloatingFeature();
            }
        }
        return mInterface;
    }
}
