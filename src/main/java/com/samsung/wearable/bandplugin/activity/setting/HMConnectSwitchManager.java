/*
 * Runs connect and disconnect requests for one Bluetooth device address on behalf of a settings
 * switch, reporting outcomes to an optional caller handler. onClickConnection picks doConnect or
 * doDisconnect from the shared ConnectionManager status or from an explicit flag, and both
 * delegate to ConnectionUtil with their own handlers. The caller's mSwitchOperationHandler
 * receives DISCONNECT_SUCCESSFUL and CONNECT_CANCEL_CONFIRMED_BY_USER from here and is passed on
 * to ConnectionUtil for connects. The address stays fixed until setDeviceId replaces it, and a
 * static helper reads the registry record for an address.
 */
package com.samsung.wearable.bandplugin.activity.setting;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.widget.Switch;

import com.samsung.wearable.bandplugin.ConnectionManager;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.activity.ConnectionUtil;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.LoggerUtil;

import java.util.ArrayList;

import registry.DeviceRecord;
import registry.DeviceDatabase;

public class HMConnectSwitchManager {

	private static final String TAG = "HMConnectSwitchManager";

	/**
	 * Request sources passed to onClickConnection; they choose the usage log code and the dialog
	 * flag in doConnect.
	 */
	public static final int REQUEST_FROM_MORE_OPTION = 0;
	public static final int REQUEST_FROM_CONNECTIONS_GROUP = 1;

	public static final int REQUEST_FROM_NOT_FROM_USER = -1;

	/**
	 * Codes sent to mSwitchOperationHandler.
	 */
	public static final int CONNECT_CANCEL_CONFIRMED_BY_USER = 0;
	public static final int DISCONNECT_SUCCESSFUL = 1;
	public static final int CONNECT_SUCCESSFUL = 2;

	/**
	 * Message codes read by ConnectHandler.handleMessage.
	 */
	public static final int CONNECTED = 1;
	public static final int DISCONNECTED = 0;
	public static final int UNPAIRED = -1;

	public static final int CONNECTION_FAILED = -1;

	/**
	 * Like REQUEST_FROM_CONN_STATUS_TAB, this source sets mShowConnectDialog to false in
	 * doConnect.
	 */
	public static final int REQUEST_AFTER_SWITCHING = 3;
	private Context mContext;
	private String mBTAddress;
	private HostManagerInterface mHostManagerInterface;
	private Resources mResources;
	/**
	 * Null when the device has no Bluetooth adapter; connect checks for that before using it.
	 */
	private BluetoothAdapter mBTAdapter = null;
	/**
	 * Both may be null when built through the two-argument constructor; every use checks for null
	 * first.
	 */
	private Handler mSwitchOperationHandler;
	private Switch mConnectionSwitch;
	private CommonDialog disconnect_dialog = null;
	public static final int REQUEST_FROM_CONN_STATUS_TAB = 2;

	private boolean mShowConnectDialog = true;

	/**
	 * Without a caller handler or switch, outcomes are only logged.
	 */
	public HMConnectSwitchManager(Context context, String deviceId) {
		this(context, deviceId, null, null);
	}

	public HMConnectSwitchManager(Context context, String deviceId,
			Handler switchOperationHandler, Switch switchItem) {
		mContext = context;
		mBTAddress = deviceId;
		if (mContext != null) {
			mResources = mContext.getResources();
		}
		mHostManagerInterface = HostManagerInterface.getInstance();
		mBTAdapter = BluetoothAdapter.getDefaultAdapter();
		mSwitchOperationHandler = switchOperationHandler;
		mConnectionSwitch = switchItem;
	}

	/**
	 * Being static, it keeps no reference to the enclosing manager and holds its own context,
	 * address and interface. It only logs per message code, and stops early when the interface is
	 * null.
	 */
	public static class ConnectHandler extends Handler {

		private Context mContext;
		private HostManagerInterface mHostManagerInterface;
		private String mBTAddress;

		public ConnectHandler(Context a_context, String deviceId,
				HostManagerInterface hostManagerInterface) {
			mContext = a_context;
			mBTAddress = deviceId;
			mHostManagerInterface = hostManagerInterface;
		}

		@Override
		public void handleMessage(Message msg) {
			if (mHostManagerInterface == null) {
				Log.d(TAG, "mHostManagerInterface is null. return this handler.");
				return;
			}
			switch (msg.what) {
			case DISCONNECTED:
				Log.d(TAG, "CM::call setConnectionText from connect fail");
				break;
			case CONNECTED:
				Log.d(TAG, "CM::success to connect");

				break;
			case CONNECTION_FAILED:
				Log.d(TAG, "CM::HMConnectSwitchManager() : connection failed (timeout) ");

				break;
			default:
				break;
			}
		}
	}

	/**
	 * Toggles on the current shared status: connected leads to a disconnect, anything else to a
	 * connect.
	 */
	public void onClickConnection(int requestFrom) {


		if (ConnectionManager.getInstance().getConnectionStatus()) {
			doDisconnect(requestFrom);
		}
		else {
			doConnect(requestFrom);
		}

	}

	/**
	 * A disconnect request runs without checking the status; a connect request runs only when not
	 * connected, otherwise it is just logged.
	 */
	public void onClickConnection(int requestFrom, boolean isDisconnect) {

		if (isDisconnect) {
			doDisconnect(requestFrom);
		}
		else {
			if (!ConnectionManager.getInstance().getConnectionStatus()) {
				doConnect(requestFrom);
			}
			else {
				mHostManagerInterface.logging(TAG, "onClickConnection() currently connection process is ongoing");
			}
		}

	}

	private void doDisconnect(int requestFrom) {

		HostManagerInterface.getInstance().logging(TAG, "onClickConnection() - CONNECTED");

		Log.d(TAG, "ConnectionSwitch : set enabled");
		if (mConnectionSwitch != null) {
			mConnectionSwitch.setEnabled(true);
		}

		if (requestFrom == REQUEST_FROM_MORE_OPTION) {
			// Usage code C005 is recorded only for the more-options source.
			LoggerUtil.insertLog(mContext, "C005");
		}

		// what 0 is success and is forwarded as DISCONNECT_SUCCESSFUL; what 1 is a timeout and is
		// only logged.
		ConnectionUtil.disconnectDevice(mBTAddress, new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					Log.d(TAG, "CM::Receive disconnect success!");

					if (mSwitchOperationHandler != null) {
						mSwitchOperationHandler.sendEmptyMessage(DISCONNECT_SUCCESSFUL);
					}
					break;
				case 1:
					Log.d(TAG, "CM::Receive disconnect fail(time out)!");

					break;
				default:
					break;
				}

			}
		}, mContext);
		// Sent as soon as disconnectDevice returns, independent of the later success or timeout
		// message.
		if (mSwitchOperationHandler != null) {
			mSwitchOperationHandler.sendEmptyMessage(CONNECT_CANCEL_CONFIRMED_BY_USER);
		}
	}

	private void doConnect(int requestFrom) {
		HostManagerInterface.getInstance().logging(TAG, "onClickConnection() - DISCONNECTED, request from: " + requestFrom);
		// The connecting state is raised before the source is examined.
		ConnectionManager.getInstance().triggerConnectingState(true);

		// For example, REQUEST_FROM_MORE_OPTION records C004 and keeps the flag true, sources 2
		// and 3 clear it, and any other value, including -1, sets it true.
		switch (requestFrom) {
		case REQUEST_FROM_MORE_OPTION:
			LoggerUtil.insertLog(mContext, "C004");

			mShowConnectDialog = true;
			break;
		case REQUEST_FROM_CONN_STATUS_TAB:
		case REQUEST_AFTER_SWITCHING:
			mShowConnectDialog = false;
			break;
		default:
			mShowConnectDialog = true;
			break;
		}


		Log.d(TAG, "ConnectionSwitch : set enabled");
		if (mConnectionSwitch != null) {
			mConnectionSwitch.setEnabled(true);
		}
		connect(mShowConnectDialog);
	}

	private void connect(boolean showDialogFlag) {
		Log.d(TAG, "connect() - showDialogFlag: " + showDialogFlag);

		// With Bluetooth off, this call only asks the adapter to turn on and returns; no
		// connection is requested in that case.
		if (mBTAdapter != null && !mBTAdapter.isEnabled()) {
			mBTAdapter.enable();
			Log.d(TAG, "BT off...turn on BT by gearoplugin.");
			return;
		}

		ConnectionUtil.setShowDialogFlag(false);
		// The handler gets the application context rather than mContext.
		ConnectHandler connectHandler = new ConnectHandler(
				mContext.getApplicationContext(), mBTAddress, mHostManagerInterface);
		ConnectionUtil.connectDevice(mBTAddress, connectHandler, mContext, mSwitchOperationHandler);
	}

	/**
	 * Queries the registry for the address and returns the first record, or null with an error log
	 * when the result is empty.
	 */
	public static DeviceRecord getDeviceRegistryDataByDeviceId(
			String deviceId, Context context) {
		ArrayList<DeviceRecord> records;

		Log.d(TAG, "getDeviceRegistryDataByDeviceId Id : " + deviceId);
		DeviceDatabase deviceDatabase = new DeviceDatabase();
		records = (ArrayList<DeviceRecord>) deviceDatabase.queryDeviceRegistry(deviceId, context);

		if (records.size() == 0) {
			Log.e(TAG, "getDeviceRegistryDataByDeviceId has 0 value");
			return null;
		}

		return records.get(0);
	}

	public void dismissConnectDialog() {
		Log.d(TAG, "dismissConnectDialog()");
		ConnectionUtil.dismissConnectDialog();
	}

	public void dismissDisconnectDialog() {
		Log.d(TAG, "dismissDisconnectDialog()::dialog = " + disconnect_dialog);

		// Dismisses only a dialog that exists and is showing, so repeated calls do nothing.
		if (disconnect_dialog != null && disconnect_dialog.isShowing()) {
			disconnect_dialog.dismiss();
		}
	}

	public void setDeviceId(String deviceId) {
		// Later connects and disconnects use the new address.
		mBTAddress = deviceId;
	}

	/**
	 * A null switch is ignored; otherwise only the checked state changes, and any
	 * OnCheckedChangeListener on the switch is notified when that state actually changes.
	 */
	public void syncConnectSwitchwithConnectStatus(boolean connectStatus, Switch connectionSwitch) {

		if (connectionSwitch == null) {
			Log.d(TAG, "connection switch null : return ");
			return;
		}

		Log.d(TAG, "syncConnectSwitch : " + connectStatus);
		connectionSwitch.setChecked(connectStatus);
	}
}
