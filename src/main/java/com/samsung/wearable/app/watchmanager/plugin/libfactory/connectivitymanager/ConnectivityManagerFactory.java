package com.samsung.wearable.app.watchmanager.plugin.libfactory.connectivitymanager;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.connectivitymanager.ConnectivityManagerInterface;

/**
 * Library Factory class for ConnectivityManagerInterface
 */
public class ConnectivityManagerFactory {
    /**
     * Created on the first get() call; FeatureUtil.supportSem() then picks the selibrary or the
     * sdllibrary implementation for the life of the process.
     */
    private static ConnectivityManagerInterface mInterface;

    public static ConnectivityManagerInterface get() {
        if (mInterface == null) {
            if (FeatureUtil.supportSem()) {
                mInterface = new com.samsung.wearable.app.watchmanager.plugin.selibrary.connectivitymanager.ConnectivityManager();
            } else {
                mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.connectivitymanager.ConnectivityManager();
            }
        }
        return mInterface;
    }
}
