/*
 * Opens a location screen when an action arrives, and the watch connection mode decides which
 * screen. In stand-alone mode it starts an in-app settings activity by its action string alone. In
 * any other mode it opens the location search activity of the daemon package through
 * WXSafetyIntent, with extras that name this app and the GearConnect origin. The action argument
 * is never read.
 */
package com.samsung.android.weather.gear.provider.content.consumer;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.weather.domain.content.action.WXActionConsumer;
import com.samsung.android.weather.ui.common.app.gear.WXGModeProvider;
import com.samsung.android.weather.ui.common.app.gear.WXGUIModeProvider;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.util.WXSafetyIntent;

public class WXGBleCurrentLocationConsumer implements WXActionConsumer {

    private static final String ACTION_INTERNAL_VIEW_STANDALONE = "com.samsung.android.weather.gear.intent.action.internal.SETTINGS";

    private static final String ACTION_SEC_LOCATION_SEARCH = "com.samsung.android.weather.intent.action.SEARCH";

    /**
     * Sent as the "flags" extra to the search activity; WXGSearchConsumer declares and sends the
     * same value.
     */
    public static final int ACTIVITY_FLAG_MAIN_DIRECT_ADD = 1999;

    private Context context;

    public WXGBleCurrentLocationConsumer(Context context) {
        this.context = context;
    }

    @Override
    public void accept(Object action) {

        // A new mode provider is built on every call, so the mode is read at the time of each
        // action and never cached.
        WXGModeProvider modeProvider = new WXGUIModeProvider(WeatherContext.getConfiguration());

        Intent intent = new Intent();

        if (modeProvider.isStandAlone(context)) {
            intent.setAction(ACTION_INTERNAL_VIEW_STANDALONE);
            // NEW_TASK lets the activity start from a context that may not be an activity;
            // SINGLE_TOP with CLEAR_TOP reuses an existing instance instead of stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);

            // Started directly on the context, without the WXSafetyIntent wrapper that the other
            // branch uses.
            context.startActivity(intent);
        } else {
            intent.setAction(ACTION_SEC_LOCATION_SEARCH);

            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);

            // The daemon side reads these extras to identify the caller: the direct-add flag, the
            // GearConnect origin, external-from 264 and this app's package name.
            intent.putExtra("flags", ACTIVITY_FLAG_MAIN_DIRECT_ADD);
            intent.putExtra("from", "GearConnect");
            intent.putExtra("externalFrom", 264);
            intent.putExtra("PACKAGE", context.getPackageName());
            intent.setPackage("com.sec.android.daemonapp");

            WXSafetyIntent.startActivity(context, intent);
        }
    }
}
