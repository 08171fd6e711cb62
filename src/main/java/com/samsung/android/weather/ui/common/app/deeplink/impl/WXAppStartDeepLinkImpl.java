/*
 * Picks the action for the intent that opens the app at startup, then passes it to the base deep
 * link, which builds the intent and adds the extras. Each call reads the restore mode, the saved
 * location count, the mass-device setting and externalFrom. The action passed in is always
 * replaced.
 */
package com.samsung.android.weather.ui.common.app.deeplink.impl;

import android.content.Intent;

import com.samsung.android.weather.domain.usecase.WXUForecast;
import com.samsung.android.weather.domain.usecase.WXURestore;
import com.samsung.android.weather.ui.common.app.deeplink.WXDeepLink;
import com.samsung.android.weather.ui.common.content.WeatherContext;

public class WXAppStartDeepLinkImpl extends WXDeepLinkImpl {

    public WXAppStartDeepLinkImpl(Param p) {
        super(p);
    }

    @Override
    public Intent getIntent(String action) {
        int count = WXUForecast.get().getCount();
        getExternalFrom();
        boolean useManageLoc = WeatherContext.getConfiguration().isMassDevice();
        // An externalFrom of exactly 269 sets isFromWidget; any other value, including the default
        // 0, counts as not from a widget.
        boolean isFromWidget = 269 == getExternalFrom();
        // blockingGet holds the calling thread until the restore mode is available.
        int rm = (int) WXURestore.get().getRestoreMode().blockingGet();
        action = "com.samsung.android.weather.intent.action.internal.SELECT_LOCATIONS";
        if (useManageLoc) {
            action = !isFromWidget ? "com.samsung.android.weather.intent.action.internal.LOCATIONS"
                    : "com.samsung.android.weather.intent.action.internal.SELECT_LOCATIONS";
        } else {
            action = !isFromWidget ? "com.samsung.android.weather.intent.action.internal.PARTICULARS"
                    : "com.samsung.android.weather.intent.action.internal.SELECT_LOCATIONS";
        }

        // Restore mode 1 overrides everything, then an empty location list forces SEARCH, and
        // otherwise the choice above stands. Example: rm 0, count 2, mass device, externalFrom 269
        // gives SELECT_LOCATIONS.
        action = 1 == rm ? "com.samsung.android.weather.intent.action.internal.RECOVERY"
                : (count == 0 ? "com.samsung.android.weather.intent.action.internal.SEARCH" : action);
        return super.getIntent(action);
    }

    public static class Builder extends WXDeepLinkImpl.Builder {
        @Override
        public WXDeepLink build() {
            return new WXAppStartDeepLinkImpl(param);
        }
    }
}
