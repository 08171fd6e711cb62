/*
 * Forwards feature lookups by tag to the SemFloatingFeature singleton, obtained again on every
 * call, in the same shape as CscFeature. The overloads that take a defaultValue hand that default
 * to the library, and the getEnableStatus pair mirrors the getBoolean pair.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.floatingfeature;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureInterface;

public class FloatingFeature implements FloatingFeatureInterface {
    @Override
    public boolean getBoolean(String tag) {
        return SemFloatingFeature.getInstance().getBoolean(tag);
    }

    /**
     * Identical to getBoolean(tag), kept so both interface names resolve.
     */
    @Override
    public boolean getEnableStatus(String tag) {
        return SemFloatingFeature.getInstance().getBoolean(tag);
    }

    @Override
    public int getInt(String tag) {
        // Without a default argument, a missing key yields whatever default the library itself
        // uses.
        return SemFloatingFeature.getInstance().getInt(tag);
    }

    @Override
    public String getString(String tag) {
        return SemFloatingFeature.getInstance().getString(tag);
    }

    /**
     * When the key is absent, the library returns defaultValue instead of its own default.
     */
    @Override
    public boolean getBoolean(String tag, boolean defaultValue) {
        return SemFloatingFeature.getInstance().getBoolean(tag,defaultValue);
    }

    @Override
    public boolean getEnableStatus(String tag, boolean defaultValue) {
        // Returns exactly what getBoolean(tag, defaultValue) returns for the same arguments.
        return SemFloatingFeature.getInstance().getBoolean(tag,defaultValue);
    }

    @Override
    public int getInt(String tag, int defaultValue) {
        return SemFloatingFeature.getInstance().getInt(tag,defaultValue);
    }

    @Override
    public String getString(String tag, String defaultValue) {
        return SemFloatingFeature.getInstance().getString(tag,defaultValue);
    }
}
