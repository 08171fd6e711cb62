/*
 * Reads system properties by looking up a vendor class by name on every call and invoking its
 * static get or getInt methods through reflection with the caller's arguments. A missing class or
 * a null result maps to a fixed fallback instead of throwing. It also reports whether the device's
 * telephony service is voice capable.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.systemproperty;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.systemproperty.AndroidSystemInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class AndroidSystemProperties implements AndroidSystemInterface {

    @Override
    public String get(final String key) {
        Object value = null;
        final Class<?> semSystemProperties =
            ReflectUtil.getClass("android.os.SemSystemProperties");
        if (semSystemProperties != null) {
            value = ReflectUtil.callMethod(semSystemProperties, "get", new Object[]{key});
        }
        // Both a missing class and a null result give an empty string.
        return value == null ? "" : (String) value;
    }

    @Override
    public String get(final String key, final String def) {
        Object value = null;
        final Class<?> semSystemProperties =
            ReflectUtil.getClass("android.os.SemSystemProperties");
        if (semSystemProperties != null) {
            value = ReflectUtil.callMethod(semSystemProperties, "get", new Object[]{key, def});
        }
        // The fallback is an empty string, not def, when the class is missing or the call returns
        // null.
        return value == null ? "" : (String) value;
    }

    @Override
    public int getInt(final String key, final int def) {
        Object value = null;
        final Class<?> semSystemProperties =
            ReflectUtil.getClass("android.os.SemSystemProperties");
        if (semSystemProperties != null) {
            value = ReflectUtil.callMethod(semSystemProperties, "getInt", new Object[]{key, def});
        }
        // Falls back to -1 whatever def was: getInt("x", 5) gives -1 when the class is absent.
        return value == null ? -1 : (Integer)value;
    }

    @Override
    public boolean isVoiceCapable(final Context context) {
        TelephonyManager telephonymanager = (TelephonyManager)context.getSystemService(
                Context.TELEPHONY_SERVICE);
        // No null check, so context must supply a telephony service.
        return telephonymanager.isVoiceCapable();
    }
}
