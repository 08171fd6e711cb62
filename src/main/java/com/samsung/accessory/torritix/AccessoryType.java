/*
 * Lists the accessory kinds and resolves which one applies, either from the host app's package or
 * from a stored name. EARBUDS is the fallback for unknown input.
 */
package com.samsung.accessory.torritix;

import android.content.Context;

import appcheck.AppPackages;

import log.Logger2;

public enum AccessoryType {
    EARBUDS,
    BAND,
    RING;

    /**
     * The NeatPlugin check runs first, so a context matching both checks resolves to BAND.
     */
    public static AccessoryType getAsAlternative(Context context) {
        if (AppPackages.isNeatPlugin(context)) {
            return BAND;
        }
        if (AppPackages.isSamsungAccessory(context)) {
            return EARBUDS;
        }
        Logger2.warn("Unknown package. Set as default to EARBUDS");
        return EARBUDS;
    }

    public static String getPluginHomeActivityClass(Context context) {
        if (AppPackages.isNeatPlugin(context)) {
            return "com.samsung.wearable.bandplugin.maininfo.MainInfoActivity";
        } else if (AppPackages.isSamsungAccessory(context)) {
            return "com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity";
        } else {
            // When neither package matches, this returns the ring activity, whereas
            // getAsAlternative falls back to EARBUDS.
            return "com.samsung.android.ringplugin.MainInfoActivity";
        }
    }

    /**
     * The match is exact and case-sensitive. A null or unknown name gives EARBUDS, where valueOf
     * would throw.
     */
    public static AccessoryType of(String name) {
        for (AccessoryType accessoryType : values()) {
            if (accessoryType.name().equals(name)) {
                return accessoryType;
            }
        }
        return EARBUDS;
    }
}
