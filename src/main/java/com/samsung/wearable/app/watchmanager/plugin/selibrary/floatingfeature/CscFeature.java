package com.samsung.wearable.app.watchmanager.plugin.selibrary.floatingfeature;

import com.samsung.android.feature.SemCscFeature;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.floatingfeature.CscFeatureInterface;

/**
 * Each method forwards to the SemCscFeature singleton, which is fetched on every call.
 */
public class CscFeature implements CscFeatureInterface {
    @Override
    public boolean getBoolean(String s) {
        return SemCscFeature.getInstance().getBoolean(s);
    }

    /**
     * Returns the same value as getBoolean(s). The name only changes for callers.
     */
    @Override
    public boolean getEnableStatus(String s) {
        return SemCscFeature.getInstance().getBoolean(s);
    }

    @Override
    public int getInt(String s) {
        return SemCscFeature.getInstance().getInt(s);
    }

    @Override
    public String getString(String s) {
        return SemCscFeature.getInstance().getString(s);
    }

    @Override
    public boolean getBoolean(String s, boolean z) {
        return SemCscFeature.getInstance().getBoolean(s,z);
    }

    @Override
    public boolean getEnableStatus(String s, boolean z) {
        return SemCscFeature.getInstance().getBoolean(s,z);
    }

    @Override
    public int getInt(String s, int i) {
        return SemCscFeature.getInstance().getInt(s,i);
    }

    @Override
    public String getString(String s, String s1) {
        return SemCscFeature.getInstance().getString(s,s1);
    }
}
