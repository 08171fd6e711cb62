/*
 * Lazily builds and caches a single ActivityManagerInterface, using the selibrary ActivityManager
 * when FeatureUtil.supportSem() returns true and the sdllibrary ActivityManager when it returns
 * false.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.activitymanager;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.activitymanager.ActivityManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.selibrary.activitymanager.ActivityManager;

/**
 * Library Factory class for ActivityManagerInterface
 */
public class ActivityManagerFactory {
    private static ActivityManagerInterface mInterface;

    public static ActivityManagerInterface get() {
        // The supportSem() result is read once; once mInterface is set, later calls skip the check
        // and return the same instance.
        if (mInterface == null) {
            if (FeatureUtil.supportSem()) {
                mInterface = new ActivityManager();
            }
            else {
                mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.activitymanager.ActivityManager();
            }
        }
        return mInterface;
    }
}
