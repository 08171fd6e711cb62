/*
 * Tells the daemon package that a notification was removed from the watch. It starts an activity
 * through WXSafetyIntent, with the caller marked as GearConnect and this app's package name in the
 * PACKAGE extra. The action payload is ignored.
 */
package com.samsung.android.weather.gear.provider.content.consumer;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.weather.domain.content.action.WXActionConsumer;
import com.samsung.android.weather.ui.common.util.WXSafetyIntent;

public class WXGNotificationConsumer implements WXActionConsumer {

    /**
     * Package-private, so other classes in this package can use the same action string.
     */
    static final String ACTION_SEC_REMOVED_NOTIFICATION_FROM_GEAR = "com.samsung.android.weather.intent.action.REMOVED_NOTIFICATION_FROM_GEAR";

    private final Context mContext;

    public WXGNotificationConsumer(Context context) {
        this.mContext = context;
    }

    @Override
    public void accept(Object action) {
        Intent intent = new Intent(ACTION_SEC_REMOVED_NOTIFICATION_FROM_GEAR);
        intent.putExtra("externalFrom", 264);
        intent.putExtra("from", "GearConnect");
        intent.putExtra("PACKAGE", mContext.getPackageName());
        intent.setPackage("com.sec.android.daemonapp");

        WXSafetyIntent.startActivity(mContext, intent);
    }
}
