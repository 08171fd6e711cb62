/*
 * Broadcasts a device disconnection notice to this app's own package and sends that package name
 * again as the gear_package extra. The action payload is ignored.
 */
package com.samsung.android.weather.gear.provider.content.consumer;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.weather.domain.content.action.WXActionConsumer;

public class WXGDisConnectionConsumer implements WXActionConsumer {

    Context mContext;

    public WXGDisConnectionConsumer(Context context) {
        mContext = context;
    }

    @Override
    public void accept(Object action) {
        // Notify Disconnect

        Intent intent = new Intent("com.samsung.android.weather.gear.intent.action.internal.DEVICE_DISCONNECTED");
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("gear_package", mContext.getPackageName());

        mContext.sendBroadcast(intent);
    }
}
