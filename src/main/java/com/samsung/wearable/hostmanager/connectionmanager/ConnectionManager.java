/*
 * Turns connect, disconnect and auto-switch requests into Messages queued on the ConnectionHandler
 * taken from the SAPConnectionController singleton. Connect uses command 1001 and disconnect uses
 * 1002. The constructor runs init, which wires the controller, handler and AutoSwitchManager and
 * then registers a DynamicBroadcastReceiver that passes Bluetooth and host-manager intents to the
 * controller's IntentEventHandler. The public instance methods synchronize on the instance, while
 * the static getCMMainLooper lazily provides one shared worker-thread looper.
 */
package com.samsung.wearable.hostmanager.connectionmanager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.samsung.wearable.hostmanager.connectionmanager.autoswitch.AutoSwitchManager;
import com.samsung.wearable.hostmanager.connectionmanager.eventhandler.ConnectionCallback;
import com.samsung.wearable.hostmanager.connectionmanager.eventhandler.ConnectionHandler;
import com.samsung.wearable.hostmanager.connectionmanager.eventhandler.DynamicBroadcastReceiver;
import com.samsung.wearable.hostmanager.connectionmanager.eventhandler.IntentEventHandler;
import com.samsung.wearable.hostmanager.connectionmanager.util.BluetoothUtil;
import com.samsung.wearable.hostmanager.connectionmanager.util.DLog;

public class ConnectionManager {

	private static final String TAG = "ConnectionManager";

	/**
	 * Static, so each new instance overwrites it with the application context used for receiver
	 * registration.
	 */
	private static Context mContext;
	private static Looper mLooperForCM;
	private static HandlerThread mWorkerThread;
	private SAPConnectionController mSAPController = null;
	private ConnectionHandler mConnectionHandler = null;
	private IntentEventHandler mIntentEventHandler = null;
	private DynamicBroadcastReceiver mDynamicBroadcastReceiver;
	private AutoSwitchManager mAutoSwitchManager = null;

	public ConnectionManager(Context context) {

		this.init(context);
	}

	/**
	 * Registers two filters on the same receiver: system Bluetooth and user-unlock actions with no
	 * sender permission, and host-manager actions that only senders holding the
	 * ACCESS_UNIFIED_HOST_MANAGER permission can deliver. On API 33 and later, the flag-taking
	 * overload marks both registrations exported.
	 */
	private synchronized void addIntentFilter() {
		DLog.i(TAG, "add intent filter for dynamic receiver");
		final IntentFilter intentFilterBTDynamic = new IntentFilter();
		intentFilterBTDynamic.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		intentFilterBTDynamic.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		intentFilterBTDynamic.addAction(Intent.ACTION_USER_UNLOCKED);
		final IntentFilter intentFilterHMDynamic = new IntentFilter();
		intentFilterHMDynamic.addAction("com.samsung.android.app.watchmanager.PLUGIN_UPDATE_FINISH_IN_TUHM");
		intentFilterHMDynamic.addAction("com.samsung.android.modenplugin.intent.action.BAND_WEAR_STATUS");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(mDynamicBroadcastReceiver, intentFilterBTDynamic, null, null, Context.RECEIVER_EXPORTED);
			mContext.registerReceiver(mDynamicBroadcastReceiver, intentFilterHMDynamic, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED);
		} else {
			mContext.registerReceiver(mDynamicBroadcastReceiver, intentFilterBTDynamic);
			mContext.registerReceiver(mDynamicBroadcastReceiver, intentFilterHMDynamic, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null);
		}
	}

	/**
	 * The class-level lock ensures concurrent first callers create only one HandlerThread.
	 * getLooper waits until the started thread has prepared its looper, and the thread is never
	 * quit here.
	 */
	public static synchronized Looper getCMMainLooper() {
		if (mLooperForCM == null) {
			DLog.i(TAG, "mLooperForCM looper - no instance. create object");
			mWorkerThread = new HandlerThread("THR:CMMainThread");
			mWorkerThread.start();
			mLooperForCM = mWorkerThread.getLooper();
		}
		return mLooperForCM;
	}

	/**
	 * Order matters: the application context is stored before the controller singleton is fetched,
	 * and the handler, event handler and receiver must exist before addIntentFilter registers the
	 * receiver.
	 */
	private synchronized void init(Context context) {
		DLog.i(TAG, "[INIT] init");
		mContext = context.getApplicationContext();

		mSAPController = SAPConnectionController.getInstance(mContext);
		mConnectionHandler = mSAPController.getConnectionHandler();
		mIntentEventHandler = mSAPController.getIntentEventHandler();
		mDynamicBroadcastReceiver = new DynamicBroadcastReceiver(mIntentEventHandler);

		mAutoSwitchManager = AutoSwitchManager.getInstance(mContext);

		this.addIntentFilter();

	}

	/**
	 * When the adapter is off, this turns Bluetooth on and queues command 1001 after 1000 ms,
	 * returning the enable() result rather than the send result. If enable() throws, or the
	 * adapter is on or missing, 1001 is sent at once. Auto switch is restarted only when the
	 * adapter is already enabled.
	 */
	public synchronized boolean connectDevice(final String deviceId) {
		DLog.i(TAG, "[HM] connectDevice : " + deviceId);

		BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
		if (btAdapter != null) {
			if (!btAdapter.isEnabled()) {
				DLog.i(TAG, "When BT turn on by Manual Connect, set setManualConnectionAddr :  " + deviceId);
				try {
					boolean isSuccess = btAdapter.enable();
					DLog.i(TAG, "BT enable is " + isSuccess);
					// give BT time to turn on before sending the connect command
					mConnectionHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							requestCommand(1001, deviceId);
						}
					}, 1000L);
					return isSuccess;
				} catch (Exception e) {
					DLog.w(TAG, "BT enable is " + e);
				}
			} else {
				mAutoSwitchManager.restart();
			}
		}
		return requestCommand(1001, deviceId);
	}

	/**
	 * Resolves the address through BluetoothUtil and returns false when no device is obtained.
	 */
	public boolean unregisterDevice(String deviceAddress) {
		synchronized (this) {
			BluetoothDevice btDevice = BluetoothUtil.getRemoteDevice(deviceAddress);
			if (btDevice != null) {
				// Re-entering the same monitor in the device overload is allowed, because Java
				// locks are reentrant.
				return unregisterDevice(btDevice);
			} else {
				DLog.w(TAG, "unregisterDevice - device is null");
			}
			return false;
		}
	}

	public boolean unregisterDevice(BluetoothDevice device) {
		synchronized (this) {
			if (device != null) {
				DLog.i(TAG, "[HM] unregisterDevice " + device.getAddress());
				// Unregistering is carried out as a disconnect with reason -1.
				return disconnectDevice(device.getAddress(), -1);
			} else {
				DLog.w(TAG, "unregisterDevice - device is null");
			}
			return false;
		}
	}

	/**
	 * Auto switch is stopped before command 1002 is queued, with the reason in arg1 and the device
	 * id in obj.
	 */
	public synchronized boolean disconnectDevice(String deviceId, int reason) {
		DLog.i(TAG, "[HM] disconnectDevice " + deviceId + " connType: " + reason);
		mAutoSwitchManager.stop();
		return requestCommand(1002, reason, deviceId);
	}

	public synchronized boolean registerCallback(String key, ConnectionCallback cbk) {
		DLog.i(TAG, "[HM] registerCallback : " + key);

		return mSAPController.registerCallback(key, cbk);
	}

	/**
	 * Takes a pooled Message, leaves arg1 at 0 and returns false if the handler's looper is
	 * already exiting.
	 */
	public synchronized boolean requestCommand(int commandType, Object object) {
		DLog.i(TAG, "requestCommand : " + commandType);
		Message msg = Message.obtain();
		msg.what = commandType;
		msg.obj = object;
		return mConnectionHandler.sendMessage(msg);

	}

	/**
	 * Same as the two-argument form, but also carries param in arg1, as disconnectDevice needs for
	 * its reason.
	 */
	public synchronized boolean requestCommand(int commandType, int param, Object object) {
		DLog.i(TAG, "requestCommand : " + commandType);
		Message msg = Message.obtain();
		msg.what = commandType;
		msg.obj = object;
		msg.arg1 = param;
		return mConnectionHandler.sendMessage(msg);
	}

	/**
	 * true starts the AutoSwitchManager and false stops it; there is no other state check.
	 */
	public synchronized void changeAutoSwitchMode(boolean isSwitchON) {
		DLog.i(TAG, "[HM] changeAutoSwitchMode - isSwitchON : " + isSwitchON);

		if (isSwitchON == true)
			mAutoSwitchManager.start();
		else
			mAutoSwitchManager.stop();
	}
}
