package com.samsung.wearable.app.watchmanager.plugin.selibrary.floatingfeature;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureInterface;

/**
 * Mirrors CscFeature method for method, but reads from SemFloatingFeature.
 */
public class FloatingFeature implements FloatingFeatureInterface {
    @Override
    public boolean getBoolean(String s) {
        return SemFloatingFeature.getInstance().getBoolean(s);
    }

    /**
     * Identical to getBoolean(s), kept so both interface names resolve.
     */
    @Override
    public boolean getEnableStatus(String s) {
        return SemFloatingFeature.getInstance().getBoolean(s);
    }

    @Override
    public int getInt(String s) {
        return SemFloatingFeature.getInstance().getInt(s);
    }

    @Override
    public String getString(String s) {
        return SemFloatingFeature.getInstance().getString(s);
    }

    /**
     * When the key is absent, the library returns z instead of its own default.
     */
    @Override
    public boolean getBoolean(String s, boolean z) {
        return SemFloatingFeature.getInstance().getBoolean(s,z);
    }

    @Override
    public boolean getEnableStatus(String s, boolean z) {
        return SemFloatingFeature.getInstance().getBoolean(s,z);
    }

    @Override
    public int getInt(String s, int i) {
        return SemFloatingFeature.getInstance().getInt(s,i);
    }

    @Override
    public String getString(String s, String s1) {
        return SemFloatingFeature.getInstance().getString(s,s1);
    }
}
