/*
 * Opens a locations list screen for the watch. When the UI mode is anything other than 0, it
 * always opens the in-app locations screen. In mode 0 it builds a deep-link intent for the
 * external city list and asks the package manager whether any activity handles it. If one does,
 * the deep-link mediator launches it; if none does, the in-app screen opens instead. The action
 * payload is never read.
 */
package com.samsung.android.weather.gear.provider.content.consumer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.samsung.android.weather.domain.content.action.WXActionConsumer;
import com.samsung.android.weather.ui.common.app.deeplink.impl.WXDeepLinkImpl;
import com.samsung.android.weather.ui.common.app.gear.WXGUIModeProvider;
import com.samsung.android.weather.ui.common.content.WeatherContext;

import java.util.List;

public class WXGLocationConsumer implements WXActionConsumer {

    private static final String ACTION_SEC_LOCATIONS = "com.samsung.android.weather.intent.action.CITYLIST";
    private static final String ACTION_INTERNAL_LOCATIONS = "com.samsung.android.weather.gear.intent.action.internal.LOCATIONS";

    public static final int ACTIVITY_FLAG_MAIN_DIRECT_ADD = 1999;

    Context mContext;

    public WXGLocationConsumer(Context context) {
        mContext = context;
    }

    /**
     * Builds the internal locations intent with internal-from 514 and launches it through the
     * deep-link mediator. Both the non-zero mode path and the no-handler fallback in accept use
     * it.
     */
    private void launchInAppLocations() {
        WXDeepLinkImpl.Builder builder = new WXDeepLinkImpl.Builder()
                .setFlag(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK)
                .setInternalFrom(514);

        Intent settingsIntent = builder.build().getIntent(ACTION_INTERNAL_LOCATIONS);
        WeatherContext.getDeepLinkMediator().launch(mContext, settingsIntent);
    }

    @Override
    public void accept(Object action) {
        WXGUIModeProvider modeProvider = new WXGUIModeProvider(WeatherContext.getConfiguration());
        // Mode 0 is the only mode that tries the external city list; mode 1, for example, goes
        // straight to the in-app screen.
        if (modeProvider.getMode(mContext) != 0) {
            launchInAppLocations();
            return;
        }

        WXDeepLinkImpl.Builder builder = new WXDeepLinkImpl.Builder()
                .setFlag(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK)
                .setExternalFrom(264)
                .setPackageName(mContext.getPackageName());

        // Unlike the internal intent, this one carries external-from 264 and this app's package
        // name.
        Intent intent = builder.build().getIntent(ACTION_SEC_LOCATIONS);
        // Fall back to the in-app locations screen when no activity handles the intent
        List<ResolveInfo> resolveInfos = mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);

        // A null result is treated the same as an empty list.
        if (resolveInfos == null || resolveInfos.isEmpty()) {
            launchInAppLocations();
        } else {
            WeatherContext.getDeepLinkMediator().launch(mContext, intent);
        }
    }
}
