/*
 * Requests a pinned home-screen shortcut that launches a given component, and checks whether that
 * shortcut is pinned. addShortcut and hasShortcut rely on the one static id, so the shortcut the
 * first builds is the one the second looks for. isRequestPinShortcutSupported gates addShortcut by
 * combining launcher support and the isTWCDevice flag into one answer.
 */
package com.samsung.android.weather.infrastructure.system.android.impl;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import com.samsung.android.weather.infrastructure.system.libinterface.IShortcutManager;

import java.util.List;

public class ShortcutManagerImpl implements IShortcutManager {
    /**
     * Changing this id means hasShortcut no longer recognises shortcuts pinned under the old id.
     */
    public static final String WEATHER_SHORTCUT_ID = "weather-shortcut-static";

    @Override
    public String getServiceName() {
        return "shortcut_manager";
    }

    @Override
    public void addShortcut(Context context, ComponentName componentName, int labelId,
                            int iconId, boolean isTWCDevice) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        // When pinning is unsupported or isTWCDevice is true, the method returns quietly, with no
        // request and no error.
        if (isRequestPinShortcutSupported(context, isTWCDevice)) {
            // MAIN plus LAUNCHER makes the intent start the component the way a launcher icon
            // would.
            Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Clears any data, so the intent carries only the component, action and category.
            intent.setData(null);

            ShortcutInfo pinShortcutInfo =
                    new ShortcutInfo.Builder(context, WEATHER_SHORTCUT_ID)
                            .setShortLabel(context.getString(labelId))
                            .setIcon(Icon.createWithResource(context, iconId))
                            .setIntent(intent)
                            .build();

            // Wrapping the result intent in a broadcast PendingIntent lets the platform send it
            // back once the user accepts the pin.
            Intent pinnedShortcutCallbackIntent =
                    shortcutManager.createShortcutResultIntent(pinShortcutInfo);
            // Uses request code 0 and flags 0.
            PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,
                    pinnedShortcutCallbackIntent, 0);

            shortcutManager.requestPinShortcut(pinShortcutInfo, successCallback.getIntentSender());
        }
    }

    @Override
    public boolean hasShortcut(Context context) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        List<ShortcutInfo> shortcutInfos = shortcutManager.getPinnedShortcuts();
        // Only this app's pinned shortcuts are scanned; an empty list gives false.
        for (final ShortcutInfo info : shortcutInfos) {
            if (WEATHER_SHORTCUT_ID.equals(info.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isRequestPinShortcutSupported(Context context, boolean isTWCDevice) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        // Both conditions must hold: a supporting launcher with isTWCDevice true still gives
        // false.
        return shortcutManager.isRequestPinShortcutSupported() && !isTWCDevice;
    }
}
