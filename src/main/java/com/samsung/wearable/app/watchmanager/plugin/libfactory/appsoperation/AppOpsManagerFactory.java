/*
 * Lazily builds and caches one AppOpsInterface, taking the selibrary AppOpsManager when
 * FeatureUtil.supportSem() is true and the sdllibrary AppOpsManager otherwise.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.appsoperation;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.appsoperation.AppOpsInterface;
import com.samsung.wearable.app.watchmanager.plugin.selibrary.appsoperation.AppOpsManager;

/**
 * Library Factory class for AppOpsInterface
 */
public class AppOpsManagerFactory {
    private static AppOpsInterface mInterface;

    public static AppOpsInterface get() {
        // Both branches assign a non-null object, so only the first call chooses an implementation
        // and every later call reuses it.
        if (mInterface == null) {
            if (FeatureUtil.supportSem()) {
                mInterface = new AppOpsManager();
            }
            else {
                mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.appsoperation.AppOpsManager();
            }
        }
        return mInterface;
    }
}
