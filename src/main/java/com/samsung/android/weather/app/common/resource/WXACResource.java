/*
 * Holds one shared resource provider behind a lazily created singleton. Callers set the provider
 * and read it back through get(); clearInstance drops the holder, so the next get starts again
 * with no provider.
 */
package com.samsung.android.weather.app.common.resource;

public class WXACResource {
    private static WXACResource INSTANCE;
    WXACResourceProvider mResourceProvider;

    public static void clearInstance() {
        INSTANCE = null;
    }

    public static WXACResource get() {
        if (INSTANCE == null) {
            INSTANCE = new WXACResource();
        }

        return INSTANCE;
    }

    public WXACResourceProvider getProvider() {
        return mResourceProvider;
    }

    public void setProvider(WXACResourceProvider resource) {
        mResourceProvider = resource;
    }
}
