/*
 * Picks the configurator for the running device in a fixed priority order: developer options
 * enabled first, then Samsung legacy, then regular Samsung, and otherwise non-Samsung. toString
 * repeats the same checks to return a matching label, so both methods must change together.
 */
package com.samsung.android.weather.gear.provider.configuration;

import android.content.Context;

import com.samsung.android.weather.domain.configuration.WXConfigurator;
import com.samsung.android.weather.infrastructure.debug.WXDevOpts;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;

public class WXGConfiguratorFactory {
    public static WXConfigurator getConfigurator(Context context) {
        // In both methods, WXDevOpts.getInstance is called before isEnabled is read.
        WXDevOpts.getInstance(context, true);
        if (WXDevOpts.isEnabled()) {
            return new WXGDevOptsConfigurator(context);
        } else if (WXSystemFeature.isSamsungDevice()) {
            return (WXConfigurator) (WXSystemFeature.isLegacyDevice(context) ? new WXGLegacyConfigurator() : new WXGConfigurator(context));
        } else {
            return new WXGNonSecConfigurator();
        }
    }

    public static String toString(Context context) {
        WXDevOpts.getInstance(context, true);
        if (WXDevOpts.isEnabled()) {
            return "DEBUG";
        } else if (WXSystemFeature.isSamsungDevice()) {
            return WXSystemFeature.isLegacyDevice(context) ? "LEGACY" : "GEAR";
        } else {
            return "NON SAMSUNG";
        }
    }
}
