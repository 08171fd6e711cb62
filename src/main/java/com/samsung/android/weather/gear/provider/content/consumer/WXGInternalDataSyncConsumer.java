/*
 * Asks this app's own receivers to send info to the clock. The broadcast is restricted to this
 * package and carries a DaemonType of RI and SUPPORT_BMANUAL_REFRESH set to true.
 */
package com.samsung.android.weather.gear.provider.content.consumer;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.weather.domain.content.action.WXActionConsumer;

public class WXGInternalDataSyncConsumer implements WXActionConsumer {

    private Context mContext;

    public WXGInternalDataSyncConsumer(Context context) {
        mContext = context;
    }

    @Override
    public void accept(Object action) {

        Intent intent = new Intent("com.samsung.android.weather.gear.internal.SEND_INFO_TO_CLOCK");
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach receivers even when the package
        // is in the stopped state.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("DaemonType", "RI");
        intent.putExtra("SUPPORT_BMANUAL_REFRESH", true);
        mContext.sendBroadcast(intent);
    }
}
