/*
 * Forwards feature lookups by tag to the SemCscFeature singleton, which is fetched again on each
 * call. The one-argument getters use the library's own default for missing tags, while the
 * two-argument overloads pass the caller's defaultValue through. Both getEnableStatus overloads
 * read the same boolean as getBoolean.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.floatingfeature;

import com.samsung.android.feature.SemCscFeature;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.floatingfeature.CscFeatureInterface;

public class CscFeature implements CscFeatureInterface {
    @Override
    public boolean getBoolean(String tag) {
        return SemCscFeature.getInstance().getBoolean(tag);
    }

    /**
     * Returns the same value as getBoolean(tag). The name only changes for callers.
     */
    @Override
    public boolean getEnableStatus(String tag) {
        return SemCscFeature.getInstance().getBoolean(tag);
    }

    @Override
    public int getInt(String tag) {
        return SemCscFeature.getInstance().getInt(tag);
    }

    @Override
    public String getString(String tag) {
        return SemCscFeature.getInstance().getString(tag);
    }

    @Override
    public boolean getBoolean(String tag, boolean defaultValue) {
        return SemCscFeature.getInstance().getBoolean(tag,defaultValue);
    }

    /**
     * This is the same lookup as getBoolean(tag, defaultValue), so the two names give identical
     * results.
     */
    @Override
    public boolean getEnableStatus(String tag, boolean defaultValue) {
        return SemCscFeature.getInstance().getBoolean(tag,defaultValue);
    }

    @Override
    public int getInt(String tag, int defaultValue) {
        return SemCscFeature.getInstance().getInt(tag,defaultValue);
    }

    @Override
    public String getString(String tag, String defaultValue) {
        return SemCscFeature.getInstance().getString(tag,defaultValue);
    }
}
