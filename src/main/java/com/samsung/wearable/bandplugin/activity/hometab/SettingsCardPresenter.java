/*
 * Tracks the device connection for SettingsCard and tells it to enable or disable its rows. The
 * constructor subscribes to ConnectionManager and HMTabsSubscriber, and onDestroy must be called
 * to remove both subscriptions. start reads the current Bluetooth state and pushes it to the view.
 * Connection callbacks push later changes, and tab action 1 triggers start again. Android clicks
 * are forwarded to the view as view ids.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.wearable.bandplugin.ConnectionManager;
import com.samsung.wearable.bandplugin.activity.HMTabsSubscriber;
import com.samsung.wearable.bandplugin.activity.ITabs;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;

public class SettingsCardPresenter implements SettingsCardInterface.Presenter {
    private static final String TAG = "SettingsCardPresenter";
    private Context mContext;
    private SettingsCardInterface.View mView;
    private boolean mConnectedWithDevice;

    public SettingsCardPresenter(Context context, SettingsCardInterface.View mView) {
        Log.d(TAG, "SettingsCardPresenter: ");
        this.mContext = context;
        this.mView = mView;
        // Instance field initializers run before this constructor body, so both listeners are
        // already non-null when subscribed.
        ConnectionManager.getInstance().subscribe(mConnectionManager);
        HMTabsSubscriber.getInstance().subscribe(mConnectedTabListener);
    }

    private ConnectionManager.IEvents mConnectionManager = new ConnectionManager.IEvents() {
        @Override
        public void onConnected() {
            Log.i(TAG, "mConnectionManager: onConnected: ");
            mConnectedWithDevice = true;
            mView.deviceConnected();
        }

        @Override
        public void onDisconnected() {
            Log.i(TAG, "mConnectionManager: onDisconnected: ");
            mConnectedWithDevice = false;
            mView.deviceDisconnected();
        }

        @Override
        public void onReceived(Intent intent) {

        }
    };


    private final ITabs.IConnectTabListener mConnectedTabListener = new ITabs.IConnectTabListener() {
        @Override
        public void action(int tabId) {
            Log.d(TAG, "mConnectedTabListener :: action tabId [" + tabId + "]");
            // Only tab id 1 triggers a refresh; other ids are ignored.
            if (tabId == 1) {
                Log.d(TAG, "calling start: ");
                start();
            }
        }
    };


    @Override
    public void onClick(android.view.View v) {
        // The view id is the key SettingsCard uses to find the clicked row.
        mView.onClick(v.getId());
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        ConnectionManager.getInstance().unsubscribe(mConnectionManager);
        HMTabsSubscriber.getInstance().unsubscribe(mConnectedTabListener);
    }

    @Override
    public void start() {
        // Reads the live Bluetooth state rather than the last callback, so a refresh after missed
        // events still shows the right status.
        mConnectedWithDevice = HostManagerUtils.isBTConnected(mContext);
        Log.d(TAG, "start: mConnectedWithDevice: " + mConnectedWithDevice);
        if (mConnectedWithDevice) {
            mView.deviceConnected();
        } else {
            mView.deviceDisconnected();
        }
    }
}
