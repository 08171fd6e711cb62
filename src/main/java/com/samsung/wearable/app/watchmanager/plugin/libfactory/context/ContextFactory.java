package com.samsung.wearable.app.watchmanager.plugin.libfactory.context;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.context.ContextInterface;

/**
 * Library Factory class for ContextInterface
 */
public class ContextFactory {
    /**
     * Created on the first get() call; FeatureUtil.supportSem() then picks the selibrary or the
     * sdllibrary implementation for the life of the process.
     */
    private static ContextInterface mInterface;

    public static ContextInterface get() {
        if (mInterface == null) {
            if (FeatureUtil.supportSem()) {
                mInterface = new com.samsung.wearable.app.watchmanager.plugin.selibrary.context.ContextManager();
            } else {
                mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.context.ContextManager();
            }
        }
        return mInterface;
    }
}
