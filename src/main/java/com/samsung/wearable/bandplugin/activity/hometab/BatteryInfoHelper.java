/*
 * Fetches the connected wearable's battery level and shows it on the connection status tab.
 * getBatteryUsageData waits for the backend if needed and then works on a secondary thread. If the
 * saved "time" in battery_pref is missing or more than five minutes old, it asks the host for
 * fresh wearable info; otherwise it reads the cached battery JSON and displays it. Broadcast
 * battery levels arrive through a receiver that prepare registers and destroy unregisters, and
 * they use the same display path. Display builds the localized text off the main thread and posts
 * it to the UI thread, checking the connection both before building the text and when the post
 * runs.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.constant.GlobalConst;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BatteryInfoHelper {
    private static final String TAG = "BatteryInfoHelper";
    /**
     * Main-looper handler used to post view updates from the secondary thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private static final String ACTION_GET_WEARABLE_BATTERY_LEVEL = "com.samsung.android.app.watchmanager.widget.getwearablebatterystatus.LEVEL";

    private HostManagerInterface mHostManagerInterface;

    private String mDeviceId;
    private HMConnectionStatusTab mView;
    private ConnectionPresenter mPresenter;

    private BatteryLevelReceiver mBatteryLevelReceiver = new BatteryLevelReceiver();

    /**
     * The view must be an HMConnectionStatusTab; any other type makes this cast throw
     * ClassCastException.
     */
    public BatteryInfoHelper(String mDeviceId, CommonConnectionStatus.View view,
                             ConnectionPresenter mPresenter) {
        this.mDeviceId = mDeviceId;
        this.mView = (HMConnectionStatusTab) view;
        this.mPresenter = mPresenter;
    }

    public void getBatteryUsageData() {
        if (CardUtils.isViewClosed(mView)) {
            Log.d(TAG, "getBatteryStatus: view closed");
            return;
        }

        if (CardUtils.isBackendAvailable()) {
            Log.d(TAG, "getBatteryStatus: backend avail!");
            loadBatteryData();
        } else {
            Log.d(TAG, "getBatteryStatus: backend not avail!");
            // When the backend is not yet up, registers a callback that loads the data once it
            // connects.
            BaseHostManagerInterface.getObject().setListenerForBackendConnection(() -> {
                Log.d(TAG, "getBatteryStatus: onBackendConnected: backend avail!");
                loadBatteryData();
            });
        }
    }

    /**
     * Static entry point that the broadcast receiver uses to reach the display path.
     */
    public static void displayBatteryLevel(BatteryInfoHelper batteryInfoHelper, int batteryLevel) {
        batteryInfoHelper.createBatteryDataAndDisplay(batteryLevel);
    }

    private HostManagerInterface getmHostManagerInterface() {
        // Fetches the singleton lazily on first use and keeps it afterwards.
        if (mHostManagerInterface == null) {
            mHostManagerInterface = HostManagerInterface.getInstance();
        }
        return mHostManagerInterface;
    }

    private void loadBatteryData() {
        // Runs the staleness check and the cache read on the secondary thread rather than the
        // caller's thread.
        HostManagerApplication.runOnSecThread(() -> {
            Log.d(TAG, "loadBatteryData: Fetching battery data!");
            if (checkIfFiveMinutesElapsed()) {
                Log.i(TAG, "loadBatteryData: five minutes elapsed!");
                getmHostManagerInterface().getWearableInfo();
            } else {
                Log.i(TAG, "loadBatteryData: five minutes not elapsed!");
                setBatteryDataFromSP();
            }
        });
    }

    private boolean checkIfFiveMinutesElapsed() {
        if (CardUtils.isViewClosed(mView)) {
            Log.d(TAG, "checkIfFiveMinutesElapsed: view closed!");
            // When the view is closed, this reports stale so the caller does not read preferences
            // through the closed view's context.
            return true;
        }

        SharedPreferences prefs =
                mView.getViewContext().getSharedPreferences("battery_pref", Context.MODE_PRIVATE);
        // -1 means no update time has been saved yet, which is treated as stale.
        long lastUpdatedTime = prefs.getLong("time", -1);

        if(lastUpdatedTime == -1) {
            Log.d(TAG, "first time connection is happening");
            return true;
        }

        long currentTime = System.currentTimeMillis();

        // The threshold is 300,000 ms and the comparison is strict. For example, a saved time of
        // 1,000,000 with a current time of 1,300,001 gives 300,001, which is stale. A gap of
        // exactly 300,000 is not stale, so the cache is used.
        long minutes = 1000 * 60 * 5;

        return (currentTime - lastUpdatedTime) > minutes;
    }

    private void createBatteryDataAndDisplay(int batteryLevel) {
        if (CardUtils.isViewClosed(mView)) {
            Log.d(TAG, "createBatteryDataAndDisplay: view closed!");
            return;
        }

        // Skips building any text while disconnected.
        if (!mPresenter.getConnectionStatus()) {
            Log.d(TAG, "createBatteryDataAndDisplay: not connected!");
            return;
        }

        // For example, level 80 produces the battery label followed by " 80%" and a newline.
        String batteryText =
                mView.getContext().getResources().getString(R.string.battery_card_battery_text) + " "
                        + batteryLevel + "%\n";
        String currentLang = Locale.getDefault().toString();
        if (!TextUtils.isEmpty(currentLang)) {
            // For locales starting with "ar" or "ur", the percent sign goes before the number and
            // the number is formatted in the default locale, for example the label, then " %80"
            // and a newline.
            if (currentLang.startsWith("ar") || currentLang.startsWith("ur")) {
                batteryText = mView.getContext().getResources().getString(R.string.battery_card_battery_text)
                        + " %"
                        + String.format(Locale.getDefault(), "%d", batteryLevel)
                        + "\n";
            }
        }
        // Adds the connected-by-Bluetooth string on the line after the battery text.
        String connectionBy = batteryText
                + mView.getContext().getResources().getString(R.string.connected_by_trasport_BT);

        // An effectively final copy, so the posted lambda can capture it.
        String finalBatteryText = connectionBy;
        Log.d(TAG, "createBatteryDataAndDisplay: battery text: " + batteryText);
        uiHandler.post(() -> {
            // Checks the connection again on the UI thread, because it may drop between building
            // the text and running the post.
            if (mPresenter.getConnectionStatus()) {
                Log.d(TAG, "createBatteryDataAndDisplay: setting battery text");
                mView.setBatteryData(finalBatteryText);
            }
        });
    }

    private void setBatteryDataFromSP() {
        Log.d(TAG, "setBatteryDataFromSP: ");

        if (CardUtils.isViewClosed(mView)) {
            Log.d(TAG, "setBatteryDataFromSP: view closed!");
            return;
        }

        // Reads the cached battery info for this device; a null result shows nothing. The JSON
        // needs an integer "battery_level", and bad or missing data is logged and skipped.
        String batteryMessage = HostManagerInterface.getInstance().getInfo(GlobalConst.GET_BATTERY_INFO, mDeviceId);
        if (batteryMessage != null) {
            try {
                JSONObject jsonObject = new JSONObject(batteryMessage);
                int batteryLevel = jsonObject.getInt("battery_level");
                Log.i(TAG, "setBatteryDataFromSP: battery level: " + batteryLevel);
                createBatteryDataAndDisplay(batteryLevel);
            } catch (JSONException e) {
                Log.e(TAG, "setBatteryDataFromSP: Error: ", e);
            }
        }
    }

    public void prepare() {
        Log.d(TAG, "start register mBatteryLevelReceiver");
        registerBatteryChangedListener();
    }

    public void destroy() {
        unRegisterBatteryChangedListener();
    }

    private void registerBatteryChangedListener() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_GET_WEARABLE_BATTERY_LEVEL);
        // On Android 13 and later, a receiver for non-system broadcasts must declare an export
        // flag. RECEIVER_EXPORTED lets broadcasts from other apps reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mView.getViewContext().registerReceiver(mBatteryLevelReceiver, intentFilter, null, null, Context.RECEIVER_EXPORTED);
        } else {
            mView.getViewContext().registerReceiver(mBatteryLevelReceiver, intentFilter);
        }
    }

    private void unRegisterBatteryChangedListener() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Catching it means that destroy without prepare, or a second destroy, only
        // logs.
        try {
            mView.getViewContext().unregisterReceiver(mBatteryLevelReceiver);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "unRegisterBatteryChangedListener: receiver not registered", e);
        }
    }

    /**
     * Replaces the view used by all later checks, text building and receiver registration or
     * removal.
     */
    public void setmView(HMConnectionStatusTab mView) {
        this.mView = mView;
    }

    // ##########################################################################
    //                                  classes
    // ##########################################################################

    public class BatteryLevelReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "BatteryLevelReceiver:" + intent.getAction());
            if (ACTION_GET_WEARABLE_BATTERY_LEVEL.equals(intent.getAction())) {
                // A missing level extra yields -1, which is passed on as is. The charging state is
                // only logged and never displayed.
                int currentBatteryLevel = intent.getIntExtra("batterylevel", -1);
                boolean isCharging =
                        intent.getIntExtra("chargingmode", 0) != 0;
                Log.i(TAG, "currentBatteryLevel " + currentBatteryLevel + " isCharging " + isCharging);

                displayBatteryLevel(BatteryInfoHelper.this, currentBatteryLevel);
            }
        }
    }
}
