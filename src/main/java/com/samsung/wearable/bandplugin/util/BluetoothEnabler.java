package com.samsung.wearable.bandplugin.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Asks the user to turn Bluetooth on and reports the outcome: true once the adapter is on, false
 * when it goes back off, when the user declines, when there is no adapter or no activity to ask from.
 */
public class BluetoothEnabler {
    private static final String TAG = "BluetoothEnabler";

    public interface IBTStatusOnListener {
        void onStatus(boolean success);
    }

    public static void turnOnBT(ComponentActivity activity, IBTStatusOnListener listener) {
        BluetoothAdapter adapter = null;
        if (activity != null) {
            BluetoothManager manager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
            adapter = manager != null ? manager.getAdapter() : null;
        }
        if (adapter == null) {
            Log.i(TAG, "turnOnBT() no activity or no adapter");
            listener.onStatus(false);
            return;
        }
        if (adapter.isEnabled()) {
            listener.onStatus(true);
            return;
        }
        final Context appContext = activity.getApplicationContext();
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                    appContext.unregisterReceiver(this);
                    Log.i(TAG, "turnOnBT() state: " + state);
                    listener.onStatus(state == BluetoothAdapter.STATE_ON);
                }
            }
        };
        appContext.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        // A declined request leaves the adapter off, so no state change comes; its result ends the wait.
        activity.getActivityResultRegistry().register(TAG, new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() != Activity.RESULT_OK) {
                try {
                    appContext.unregisterReceiver(receiver);
                } catch (IllegalArgumentException alreadyReported) {
                    return; // the adapter went back off and that was reported
                }
                listener.onStatus(false);
            }
        }).launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }
}
