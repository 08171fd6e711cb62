/*
 * Asks the launcher to pin a single home screen shortcut that starts a given component, and checks
 * whether that shortcut is pinned. Both operations key on one fixed shortcut id, so hasShortcut
 * finds exactly what addShortcut requested. Pinning is skipped whenever the platform cannot pin or
 * the caller passes isSpr as true.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import androidx.annotation.NonNull;

import com.samsung.android.weather.infrastructure.system.libinterface.IShortcutManager;

import java.util.List;

public class ShortcutManagerImpl implements IShortcutManager {
    /**
     * Shared id that ties addShortcut and hasShortcut together; changing it would stop hasShortcut
     * from finding shortcuts pinned under the old id.
     */
    public final static String WEATHER_SHORTCUT_ID = "weather-shortcut-static";

    @Override
    public void addShortcut(@NonNull Context context, @NonNull ComponentName componentName, int stringResId, int drawableResId, boolean isSpr) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

        // Does nothing, and reports no error, when pinning is unsupported or isSpr is true.
        if (isRequestPinShortcutSupported(context, isSpr)) {
            // Launcher-style intent: the MAIN action plus the LAUNCHER category, aimed at the
            // given component, with data cleared.
            Intent launchIntent = new Intent();
            launchIntent.setComponent(componentName);
            launchIntent.setAction(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.setData(null);
            ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(context, WEATHER_SHORTCUT_ID)
                    .setShortLabel(context.getString(stringResId))
                    .setIcon(Icon.createWithResource(context, drawableResId))
                    .setIntent(launchIntent)
                    .build();

            // The broadcast built from createShortcutResultIntent lets the platform report back
            // once the pin request succeeds.
            PendingIntent shortcutCallbackIntent =
                    PendingIntent.getBroadcast(context, 0,
                            shortcutManager.createShortcutResultIntent(pinShortcutInfo), 0);
            shortcutManager.requestPinShortcut(pinShortcutInfo, shortcutCallbackIntent.getIntentSender());
        }
    }

    @Override
    public String getServiceName() {
        return "shortcut_manager";
    }

    @Override
    public boolean hasShortcut(@NonNull Context context) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

        // Only pinned shortcuts are scanned, so a shortcut that exists but is not pinned counts as
        // absent.
        List<ShortcutInfo> pinnedShorts = shortcutManager.getPinnedShortcuts();
        for (ShortcutInfo info : pinnedShorts) {
            if (WEATHER_SHORTCUT_ID.equals(info.getId())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isRequestPinShortcutSupported(@NonNull Context context, boolean isSpr) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        // isSpr vetoes pinning even when the platform supports it: supported and isSpr true gives
        // false.
        return (shortcutManager.isRequestPinShortcutSupported() && !isSpr);
    }
}
