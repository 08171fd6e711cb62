/*
 * Ties an activity's lifetime to the watch connection. onCreate registers a receiver for the
 * internal device-disconnected action on the owning activity. The receiver finishes that activity
 * when the action arrives, and onDestroy unregisters it and drops the owner. onCreate must come
 * before onDestroy, because Android throws when unregistering a receiver that was never
 * registered.
 */
package com.samsung.android.weather.gear.provider.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.weather.ui.common.app.WXCompatActivity;

public class WAGActivityDelegate {

    private WXCompatActivity mOwner;

    // Finishes the owning activity once the device is reported as disconnected
    private final BroadcastReceiver mDisconnectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared ignoring case. After onDestroy has cleared the owner, a late
            // broadcast does nothing.
            if (mOwner != null && intent != null && !TextUtils.isEmpty(intent.getAction())
                    && "com.samsung.android.weather.gear.intent.action.internal.DEVICE_DISCONNECTED".equalsIgnoreCase(intent.getAction())) {
                if (mOwner != null) {
                    mOwner.finish();
                }
            }
        }
    };

    /**
     * The activity is held until onDestroy clears it. If the activity is null, onCreate, onDestroy
     * and the receiver all do nothing.
     */
    public WAGActivityDelegate(WXCompatActivity activity) {
        this.mOwner = activity;
    }

    public void onCreate() {
        if (mOwner == null) return;
        IntentFilter filter = new IntentFilter("com.samsung.android.weather.gear.intent.action.internal.DEVICE_DISCONNECTED");
        // API 33 and later use the registerReceiver overload that takes a flags argument; older
        // releases only have the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mOwner.registerReceiver(mDisconnectedReceiver, filter, 2);
        } else {
            mOwner.registerReceiver(mDisconnectedReceiver, filter);
        }
    }

    public void onDestroy() {
        if (mOwner != null) {
            mOwner.unregisterReceiver(mDisconnectedReceiver);
            // Clearing the owner makes a second onDestroy skip unregistering and releases the
            // activity.
            mOwner = null;
        }
    }
}
