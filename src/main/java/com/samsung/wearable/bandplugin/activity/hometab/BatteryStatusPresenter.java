/*
 * Presents the wearable's battery level and charging state on the home tab. A BatteryLevelReceiver
 * listens for the battery-level broadcast and passes its extras to the view. getBatteryStatus only
 * triggers getWearableInfo through HostManagerApplication.runOnSecThread, falling back to the
 * presenter's handler. ConnectionManager events tell the view about connect and disconnect, and a
 * screen-on receiver registered in start asks the view to refresh. The constructor subscribes and
 * registers the battery receiver, start adds the screen-on receiver, and onDestroy must run to
 * unregister both, unsubscribe and drop the handler.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;

import com.samsung.wearable.bandplugin.ConnectionManager;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;

public class BatteryStatusPresenter implements BatteryStatus.Presenter {

    private static final String ACTION_GET_WEARABLE_BATTERY_LEVEL = "com.samsung.android.app.watchmanager.widget.getwearablebatterystatus.LEVEL";
    private static final String TAG = "BatteryStatusPresenter";
    /**
     * Created in the constructor on the calling thread's Looper and set to null by onDestroy;
     * after that the fallback post and the disconnect cancel both do nothing.
     */
    private Handler mHandler;
    private BatteryStatus.View mView;
    private BatteryLevelReceiver mBatteryLevelReceiver;
    private String mBTAddress;
    private Context mContext;
    private HostManagerInterface mHostManagerInterface;
    private PowerButtonReceiver mPowerButtonReceiver;
    private SharedPreferences sp;
    private int currentBatteryLevel = 0;

    /**
     * Registered with ConnectionManager in the constructor and removed in onDestroy; these
     * callbacks call the view directly, so the view has to stay usable until onDestroy runs.
     */
    private ConnectionManager.IEvents mConnectionManager = new ConnectionManager.IEvents() {
        @Override
        public void onConnected() {
            mView.deviceConnected();
        }

        @Override
        public void onDisconnected() {
            if (mHandler != null) {
                // Cancels only runs of mRunnable still queued on mHandler, the fallback path; a
                // run already handed to runOnSecThread is not affected.
                mHandler.removeCallbacks(mRunnable);
            }
            mView.deviceDisconnected();
        }

        @Override
        public void onReceived(Intent intent) {

        }
    };

    /**
     * Only calls getWearableInfo and never touches the view; battery values reach the view solely
     * through BatteryLevelReceiver.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "Trying to fetch battery information ");
            // Copies the field into a local, so the null check and the call use the same reference
            // even if getBatteryStatus reassigns the field meanwhile.
            HostManagerInterface hostManagerInterface = mHostManagerInterface;
            if (hostManagerInterface != null) {
                hostManagerInterface.getWearableInfo();
            }
        }
    };

    public BatteryStatusPresenter(BatteryStatus.View batteryStatusView, Context context) {
        mContext = context;
        mBTAddress = HostManagerUtils.getCurrentDeviceID(mContext);
        // The no-argument Handler binds to the Looper of the thread running the constructor, so
        // the presenter must be built on a Looper thread such as the UI thread.
        mHandler = new Handler();
        mView = batteryStatusView;
        batteryStatusView.setPresenter(this);
        Log.d(TAG, "mBTAddress : " + mBTAddress);
        ConnectionManager.getInstance().subscribe(mConnectionManager);
        mHostManagerInterface = HostManagerInterface.getInstance();
        // The battery receiver is registered here only when the host interface singleton exists;
        // otherwise getBatteryStatus registers it later, since it checks mBatteryLevelReceiver for
        // null.
        if(mHostManagerInterface != null){
            try{
                mBatteryLevelReceiver = new BatteryLevelReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ACTION_GET_WEARABLE_BATTERY_LEVEL);
                // From API 33 the five-argument overload is used with RECEIVER_EXPORTED, no
                // permission and no scheduler, so the battery broadcast from another app still
                // reaches the receiver.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    mContext.registerReceiver(mBatteryLevelReceiver, intentFilter, null , null, Context.RECEIVER_EXPORTED);
                }
                else{
                    mContext.registerReceiver(mBatteryLevelReceiver, intentFilter);
                }
            }
            catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
        sp = mContext.getSharedPreferences("battery_pref", Context.MODE_PRIVATE);
    }

    private void bestEffortBackendrun(Runnable runnable) {
        // When runOnSecThread returns false the task was not accepted; it is then posted to
        // mHandler instead, and silently dropped if onDestroy already cleared the handler.
        if (!HostManagerApplication.runOnSecThread(runnable)) {
            Log.i(TAG, "Unable to run task : " + runnable + " so running on main thread!!");
            if (mHandler != null) {
                mHandler.post(runnable);
            }
        }
    }

    @Override
    public void getBatteryStatus() {
        // Re-reads the singleton on every call, so a host interface that was null at construction
        // is picked up here.
        mHostManagerInterface = HostManagerInterface.getInstance();
        Log.d(TAG, "getBatteryStatus");
        if(mHostManagerInterface != null){
            try{
                // The null check keeps repeated calls from registering a second receiver.
                if(mBatteryLevelReceiver == null){
                    Log.d(TAG, "getBatteryStatus mBatteryLevelReceiver is NULL so making it again and registering");
                    mBatteryLevelReceiver = new BatteryLevelReceiver();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(ACTION_GET_WEARABLE_BATTERY_LEVEL);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        mContext.registerReceiver(mBatteryLevelReceiver, intentFilter, null , null, Context.RECEIVER_EXPORTED);
                    }
                    else{
                        mContext.registerReceiver(mBatteryLevelReceiver, intentFilter);
                    }
                }
            }
            catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
        // Runs even when the host interface is null; mRunnable then finds it null and does
        // nothing.
        bestEffortBackendrun(mRunnable);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        // The screen-on receiver exists only if start or registerPowerButton ran, hence the null
        // check.
        if(mContext != null && mPowerButtonReceiver != null) {
            mContext.unregisterReceiver(mPowerButtonReceiver);
        }
        ConnectionManager.getInstance().unsubscribe(mConnectionManager);
        if(mHandler != null){
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
        }
        if(mBatteryLevelReceiver != null && mContext != null) {
            mContext.unregisterReceiver(mBatteryLevelReceiver);
        }
    }

    public void registerPowerButton() {
        // The null check means repeated start calls register just one screen-on receiver.
        if (mPowerButtonReceiver == null) {
            IntentFilter intentFilter = new IntentFilter(
                    "android.intent.action.SCREEN_ON");
            mPowerButtonReceiver = new PowerButtonReceiver();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                mContext.registerReceiver(mPowerButtonReceiver, intentFilter, null , null, Context.RECEIVER_EXPORTED);
            }
            else{
                mContext.registerReceiver(mPowerButtonReceiver, intentFilter);
            }
        }
    }

    @Override
    public void start() {
        mView.refreshBatteryStatus();
        registerPowerButton();
    }


    public class BatteryLevelReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "BatteryLevelReceiver:" + intent.getAction());
            if (ACTION_GET_WEARABLE_BATTERY_LEVEL.equals(intent.getAction())) {

                // Missing extras give level -1 and charging mode 0; any non-zero mode counts as
                // charging, e.g. chargingmode 2 gives isCharging true.
                int batteryLevel = intent.getIntExtra("batterylevel", -1);
                int chargingMode = intent.getIntExtra("chargingmode", 0);
                boolean isCharging = (chargingMode != 0);

                Log.d(TAG, "currentBatteryLevel " + batteryLevel +" isCharging " + isCharging);
                // The same level and charging flag drive both the icon and the description text.
                mView.setBatteryIconImage(batteryLevel, isCharging);
                mView.setBatteryDescriptionText(batteryLevel, isCharging);
            }
        }
    }

    public class PowerButtonReceiver extends BroadcastReceiver {
        public PowerButtonReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Screen-on only asks the view to refresh; whether that leads to a new fetch depends
            // on the view.
            if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                Log.d(TAG, "ACTION_SCREEN_ON");
                mView.refreshBatteryStatus();
            }
        }
    }

}
