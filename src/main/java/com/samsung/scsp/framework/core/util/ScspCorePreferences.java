package com.samsung.scsp.framework.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.scsp.framework.core.Scsp;

/**
 * The cloud platform's stored values, in the app's "scsp_core" preferences: registrationId, the id
 * the platform registered this device under ("" before registration).
 */
public final class ScspCorePreferences {
    /** One stored string value. */
    public static final class Value {
        private final String key;

        Value(String key) {
            this.key = key;
        }

        public String get() {
            return prefs().getString(key, "");
        }
    }

    private static final ScspCorePreferences INSTANCE = new ScspCorePreferences();

    public final Value registrationId = new Value("registrationId");

    private ScspCorePreferences() {
    }

    public static ScspCorePreferences get() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return Scsp.getSuppliers().context.getSharedPreferences("scsp_core", Context.MODE_PRIVATE);
    }
}
