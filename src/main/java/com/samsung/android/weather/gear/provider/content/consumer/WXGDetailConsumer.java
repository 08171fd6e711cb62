/*
 * Opens the detail screen for the current location in the daemon package, started through
 * WXSafetyIntent with the caller marked as GearConnect. The action payload is ignored.
 */
package com.samsung.android.weather.gear.provider.content.consumer;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.weather.domain.content.action.WXActionConsumer;
import com.samsung.android.weather.ui.common.util.WXSafetyIntent;

public class WXGDetailConsumer implements WXActionConsumer {

    private static final String ACTION_SEC_VIEW_V1_CURRENT = "com.samsung.android.weather.intent.action.DETAIL";

    /**
     * Passed as the "flags" extra, which the target activity receives along with the location key.
     */
    public static final int ACTIVITY_FLAG_MAIN_TO_DETAIL = -30000;
    
    Context mContext;

    public WXGDetailConsumer(Context context) {
        mContext = context;
    }

    @Override
    public void accept(Object action) {

        Intent intent = new Intent();

        intent.setAction(ACTION_SEC_VIEW_V1_CURRENT);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The location key is always the fixed string cityId:current, whatever the action holds.
        intent.putExtra("location_key", "cityId:current");
        intent.putExtra("flags", ACTIVITY_FLAG_MAIN_TO_DETAIL);
        intent.putExtra("from", "GearConnect");
        intent.putExtra("externalFrom", 264);
        intent.setPackage("com.sec.android.daemonapp");

        WXSafetyIntent.startActivity(mContext, intent);
    }
}
