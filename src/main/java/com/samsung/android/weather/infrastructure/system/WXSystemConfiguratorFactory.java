package com.samsung.android.weather.infrastructure.system;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.android.AndroidSystemConfigurator;
import com.samsung.android.weather.infrastructure.system.sdl.SdlSystemConfigurator;
import com.samsung.android.weather.infrastructure.system.sep.SepSystemConfigurator;

class WXSystemConfiguratorFactory {

    public WXSystemConfiguratorFactory() {}

    /**
     * Samsung devices with either the SEP or the SEP-lite feature get SEP. Other Samsung devices
     * get SDL, and non-Samsung devices get plain Android.
     */
    public static ISystemConfigurator getConfigurator(Context context) {
        if (WXSystemFeature.isSamsungDevice()) {
            if (WXSystemFeature.isSepDevice(context) || WXSystemFeature.isSepLiteDevice(context)) {
                return new SepSystemConfigurator();
            } else {
                return new SdlSystemConfigurator();
            }
        } else {
            return new AndroidSystemConfigurator();
        }
    }
}
