/*
 * Declares a voice-capability check on a Context and key-based property reads returning String or
 * int.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.systemproperty;

import android.content.Context;

public interface AndroidSystemInterface {
    boolean isVoiceCapable(Context context);
    /**
     * The one-argument get takes only a key; the two-argument form below takes a second String.
     */
    String get(String soundPath);
    String get(String phoneKey, String wifiRestrictions);
    int getInt(String s, int defaultValue);
}
