/*
 * Opens a location search screen, and the UI mode picks the target. Any mode other than 0 opens
 * the in-app search screen with internal-from 514. Mode 0 opens the external search activity in
 * the daemon package with external-from 264, this app's package name, the direct-add flag and the
 * GearConnect origin. WXDeepLinkImpl.Builder builds both intents, the deep-link mediator launches
 * them, and the payload is ignored.
 */
package com.samsung.android.weather.gear.provider.content.consumer;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.weather.domain.content.action.WXActionConsumer;
import com.samsung.android.weather.ui.common.app.deeplink.impl.WXDeepLinkImpl;
import com.samsung.android.weather.ui.common.app.gear.WXGUIModeProvider;
import com.samsung.android.weather.ui.common.content.WeatherContext;

public class WXGSearchConsumer implements WXActionConsumer {

    private static final String ACTION_SEC_LOCATION_SEARCH = "com.samsung.android.weather.intent.action.SEARCH";
    private static final String ACTION_INTERNAL_SEARCH = "com.samsung.android.weather.gear.intent.action.internal.SEARCH";

    /**
     * Sent as the "flags" extra on the external search intent.
     */
    public static final int ACTIVITY_FLAG_MAIN_DIRECT_ADD = 1999;

    Context mContext;

    public WXGSearchConsumer(Context context) {
        mContext = context;
    }

    @Override
    public void accept(Object action) {
        WXGUIModeProvider modeProvider = new WXGUIModeProvider(WeatherContext.getConfiguration());
        if (modeProvider.getMode(mContext) != 0) {

            WXDeepLinkImpl.Builder builder = new WXDeepLinkImpl.Builder()
                    .setFlag(Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setInternalFrom(514);

            Intent settingsIntent = builder.build().getIntent(ACTION_INTERNAL_SEARCH);
            WeatherContext.getDeepLinkMediator().launch(mContext, settingsIntent);
        } else {
            WXDeepLinkImpl.Builder builder = new WXDeepLinkImpl.Builder()
                    .setFlag(Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setExternalFrom(264)
                    .setPackageName(mContext.getPackageName());

            // The extras and package are set after the builder produces the intent, so they are
            // added on top of what the builder put in.
            Intent intent = builder.build().getIntent(ACTION_SEC_LOCATION_SEARCH);
            intent.putExtra("flags", ACTIVITY_FLAG_MAIN_DIRECT_ADD);
            intent.putExtra("from", "GearConnect");
            // Unlike WXGLocationConsumer, this branch makes no resolve check before launching.
            intent.setPackage("com.sec.android.daemonapp");

            WeatherContext.getDeepLinkMediator().launch(mContext, intent);
        }
    }
}
