package com.samsung.android.weather.infrastructure.system;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.android.AndroidSystemConfigurator;

class WXSystemConfiguratorFactory {

    public WXSystemConfiguratorFactory() {}

    /**
     * Samsung devices with either the SEP or the SEP-lite feature get SEP. Other Samsung devices
     * get SDL, and non-Samsung devices get plain Android.
     */
    public static ISystemConfigurator getConfigurator(Context context) {
        if (WXSystemFeature.isSamsungDevice()) {
            if (WXSystemFeature.isSepDevice(context) || WXSystemFeature.isSepLiteDevice(context)) {
                return byName("sep.SepSystemConfigurator");
            } else {
                return byName("sdl.SdlSystemConfigurator");
            }
        } else {
            return new AndroidSystemConfigurator();
        }
    }

    /**
     * The SEP and SDL configurators call vendor members of the platform's classes, so they are
     * built only where the vendor platform is; without them the plain Android configurator serves.
     */
    static ISystemConfigurator byName(String name) {
        try {
            return (ISystemConfigurator) Class.forName("com.samsung.android.weather.infrastructure.system." + name)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            return new AndroidSystemConfigurator();
        }
    }
}
