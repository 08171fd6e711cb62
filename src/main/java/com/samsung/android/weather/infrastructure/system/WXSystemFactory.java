/*
 * Holds the one process-wide ISystemConfigurator and reports which platform family the device
 * belongs to. initialize picks the configurator from the device's features; if getConfigurator is
 * called before initialize, it instead loads the SEP configurator by name.
 */
package com.samsung.android.weather.infrastructure.system;

import android.content.Context;


public class WXSystemFactory {
    private static ISystemConfigurator mConfigurator;

    public static ISystemConfigurator getConfigurator() {
        if (mConfigurator == null) {
            // byName returns AndroidSystemConfigurator if the SEP class cannot be loaded, so this
            // never leaves the field null.
            mConfigurator = WXSystemConfiguratorFactory.byName("sep.SepSystemConfigurator");
        }

        return mConfigurator;
    }

    public static void initialize(Context context) {
        mConfigurator = WXSystemConfiguratorFactory.getConfigurator(context);
    }

    /**
     * Mirrors the branch order of WXSystemConfiguratorFactory.getConfigurator, so the label
     * matches the configurator initialize would pick.
     */
    public static String toString(Context context) {
        if (WXSystemFeature.isSamsungDevice()) {
            if (WXSystemFeature.isSepDevice(context) || WXSystemFeature.isSepLiteDevice(context)) {
                return "SEP";
            } else {
                return "SDL";
            }
        } else {
            return "NON SAMSUNG";
        }
    }
}
