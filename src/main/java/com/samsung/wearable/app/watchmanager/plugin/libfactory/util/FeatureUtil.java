package com.samsung.wearable.app.watchmanager.plugin.libfactory.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Tells the library factories whether the phone has the vendor platform (Sem) APIs, so that they
 * pick the selibrary wrappers there and the sdllibrary wrappers elsewhere.
 */
public final class FeatureUtil {
    private static final String TAG = "FeatureUtil";
    private static final String FEATURE_SEM = "com.samsung.feature.samsung_experience_mobile";

    private static Boolean sSupportSem;

    private FeatureUtil() {
    }

    /** Decides once, from the phone's system features and its build, whether Sem APIs are there. */
    public static synchronized void init(Context context) {
        boolean feature = context != null && context.getPackageManager().hasSystemFeature(FEATURE_SEM);
        sSupportSem = feature && hasSemPlatform();
        Log.i(TAG, "init: supportSem = " + sSupportSem);
    }

    public static synchronized boolean supportSem() {
        if (sSupportSem == null) {
            sSupportSem = hasSemPlatform();
        }
        return sSupportSem;
    }

    private static boolean hasSemPlatform() {
        try {
            Build.VERSION.class.getField("SEM_PLATFORM_INT");
            return true;
        } catch (NoSuchFieldException | SecurityException e) {
            return false;
        }
    }
}
