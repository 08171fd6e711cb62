/*
 * Builds Toast objects whose context is wrapped in the device-default light theme, so the toast is
 * styled with that theme whatever theme the caller uses. The two short overloads pass
 * DEFAULT_DURATION, which equals Toast.LENGTH_SHORT. Each method only creates the toast, and the
 * caller still has to call show().
 */
package com.samsung.android.weather.ui.common.widget;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

public class WXToast {
    private WXToast() {
    }

    public static final int DEFAULT_DURATION = 0;

    public static Toast makeText(Context context, int stringResId) {
        return makeText(context, stringResId, DEFAULT_DURATION);
    }

    public static Toast makeText(Context context, String message) {
        return makeText(context, message, DEFAULT_DURATION);
    }

    public static Toast makeText(Context context, int stringResId, int duration) {
        android.view.ContextThemeWrapper theme =
                new android.view.ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light); // Toast should show Light Theme
        return Toast.makeText(theme, stringResId, duration);
    }

    public static Toast makeText(Context context, String message, int duration) {
        android.view.ContextThemeWrapper theme =
                new android.view.ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light); // Toast should show Light Theme
        return Toast.makeText(theme, message, duration);
    }
}
