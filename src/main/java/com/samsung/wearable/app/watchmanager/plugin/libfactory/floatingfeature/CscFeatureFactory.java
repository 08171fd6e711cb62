package com.samsung.wearable.app.watchmanager.plugin.libfactory.floatingfeature;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.floatingfeature.CscFeatureInterface;

/**
 * Library Factory class for CscFeatureInterface
 */
public class CscFeatureFactory {
    /**
     * Created on the first get() call; FeatureUtil.supportSem() then picks the selibrary or the
     * sdllibrary implementation for the life of the process.
     */
    private static CscFeatureInterface mInterface;

    public static CscFeatureInterface get() {
        if (mInterface == null) {
            if (FeatureUtil.supportSem()) {
                mInterface = new com.samsung.wearable.app.watchmanager.plugin.selibrary.floatingfeature.CscFeature();
            } else {
                mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.floatingfeature.CscFeature();
            }
        }
        return mInterface;
    }
}
