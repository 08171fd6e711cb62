/*
 * Thin pass-through to the TelephonyManager voice-capability check and to SystemProperties
 * lookups, with callers' defaults handed straight to the platform.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.systemproperty;

import android.content.Context;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.systemproperty.AndroidSystemInterface;

public class AndroidSystemProperties implements AndroidSystemInterface{
    @Override
    public boolean isVoiceCapable(Context context) {
        // The telephony service is fetched again on each call.
        return ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).isVoiceCapable();
    }

    @Override
    public String get(String key) {
        return SystemProperties.get(key);
    }

    @Override
    public String get(String key, String def) {
        return  SystemProperties.get(key, def);
    }

    @Override
    public int getInt(String key, int def) {
        return SystemProperties.getInt(key, def);
    }
}
