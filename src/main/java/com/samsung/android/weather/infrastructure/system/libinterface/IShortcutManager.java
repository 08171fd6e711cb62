/*
 * Declares shortcut helpers: checking pin-shortcut support, checking for an existing shortcut, and
 * adding one from a component, label resource and icon.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import android.content.ComponentName;
import android.content.Context;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface IShortcutManager extends ISystemService {
    boolean isRequestPinShortcutSupported(Context context, boolean validCheck);

    boolean hasShortcut(Context context);

    /**
     * The removeDynamic flag is passed alongside the label resource and icon when the shortcut is
     * added.
     */
    void addShortcut(Context context, ComponentName name, int labelRes, int icon, boolean removeDynamic);
}
