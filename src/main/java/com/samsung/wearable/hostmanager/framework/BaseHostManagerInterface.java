/*
 * Binds to the host manager service with an intent limited to the app's own package, wraps the
 * returned binder as the remote interface, and forwards queries and commands to it, returning -1,
 * null or false when unbound or when a remote call throws. On connection it registers the
 * subclass's listener, keyed by package name or by the listener's hash code. After 100 ms it
 * notifies in timed steps: named service listeners, ConnectCallback, the local callback at 80 ms
 * and backend listeners at 1000 ms. On disconnection it unregisters, notifies named listeners and
 * clears the binder. init must run before any call can reach the service.
 */
package com.samsung.wearable.hostmanager.framework;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.activity.connection.PluginConnectionListener;
import com.samsung.wearable.bandplugin.activity.hometab.HostManagerConnectionInterface;
import com.samsung.wearable.bandplugin.oobe.utils.SetupWizardUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.aidl.IHostManagerListener;
import com.samsung.wearable.hostmanager.aidl.IUHostManagerInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class BaseHostManagerInterface {
	protected static final String TAG = "e";
	/**
	 * Static and shared by every instance; it stays -1 until manageConnectionInfo gets a result of
	 * 0 from the service, which then records the requested type here.
	 */
	protected static int lastRequestedConnType = -1;

	/**
	 * Remote proxy, set in onServiceConnected and cleared on disconnect; each forwarding method
	 * checks it for null before making a remote call.
	 */
	protected IUHostManagerInterface mIUHostManager;
	protected Context mContext;
	/**
	 * Backend listeners that are called 1000 ms after each service connection; because this is a
	 * set, adding the same instance twice still gets it only one call.
	 */
	private final Set<HostManagerConnectionInterface> mListeners = new HashSet<HostManagerConnectionInterface>();
	public boolean mIsReadyToSwiching = false;

	// Supports multiple service connection listeners
	private HashMap<String, ServiceConnectionListener> mConnListener = new HashMap<>();
	/**
	 * Set to a fixed value by init; used as the registration key whenever getPackageName returns
	 * non-null.
	 */
	protected String mPackageName;

	protected static volatile BaseHostManagerInterface mHostManagerInterface = null;
	public InfoTabCallback connecCallbackInfoTab;
	public WatchFaceTabCallback connecCallbackWatchFaceTab;
	public SettingTabCallback connecCallbackSettingTab;
	public NotiSettingsCallback connecCallbackNotiSettings;
	public ConnectCallback connectCallback = null;
	public ConnectCallbackLocal connectCallbackLocal = null;

	public interface InfoTabCallback {
	}

	public interface WatchFaceTabCallback {
	}

	public interface NotiSettingsCallback {
	}

	public interface SettingTabCallback {
	}

	public interface ConnectCallback {

		public void onConnected();

	}


	public interface ConnectCallbackLocal {

		public void onConnected();

	}

	/**
	 * Named listeners held in mConnListener; a listener whose method throws is removed from the
	 * map and gets no further calls.
	 */
	public interface ServiceConnectionListener {
		public void onConnected();

		public void onDisconnected();
	}

	public BaseHostManagerInterface() {
		Log.d(TAG, "iu::BaseHostManagerInterface() created");
	}

	public static BaseHostManagerInterface getObject() {
		return mHostManagerInterface;
	}


	/**
	 * The subclass supplies the listener that is registered on connect and unregistered on
	 * disconnect; returning null skips both steps.
	 */
	public abstract IHostManagerListener getHMListener();

	/**
	 * A non-null result makes registration and unregistration use mPackageName as the key instead
	 * of the listener's hash code.
	 */
	public abstract String getPackageName();


	public void setConnectCallback(ConnectCallback callback) {
		connectCallback = callback;
	}

	/**
	 * Only reports whether the service is bound, not whether a device is connected.
	 */
	public boolean IsAvailable() {
		return mIUHostManager != null;
	}

	/**
	 * Get connection status
	 *
	 * @return true connected or connecting, false otherwise
	 */
	public boolean isConnectedOrConnecting() {
		try {
			if (mIUHostManager != null) {
				// Any exception, including a remote failure, falls through to false, so callers
				// cannot tell a failure from not connected.
				return mIUHostManager.isConnectedOrConnecting();
			}
		} catch (Exception ignored) {

		}

		return false;
	}

	/**
	 * Add ServiceConnection Listener
	 */
	public void addServiceConnectionListener(String name, ServiceConnectionListener listener) {
		// Names are map keys, so adding a listener under a name already in use replaces the
		// earlier listener.
		mConnListener.put(name, listener);
	}

	/**
	 * Remove service connection listener
	 */
	public void removeServiceConnectionListener(String name) {
		mConnListener.remove(name);
	}

	public synchronized void init(Context context) {
		Log.d(TAG, "iu::init()::mIUHostManager = " + mIUHostManager + "context : " + context);

		mPackageName = "com.samsung.wearable.fit3plugin";
		// Binds only when the proxy is still null, so a second init after a successful connection
		// only logs.
		if (context != null && mIUHostManager == null) {
			mContext = context.getApplicationContext();
			// setPackage restricts the intent to a service inside the caller's own package.
			Intent i = new Intent("com.samsung.android.hostmanager.service.IUHostManager");
			i.setPackage(context.getPackageName());
			mContext.bindService(i, mHMServiceConn, Context.BIND_AUTO_CREATE);
		} else {
			Log.e(TAG, "init()::context is null");
		}
	}


	private final ServiceConnection mHMServiceConn = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			Log.i(TAG, "IU::onServiceConnected()");
			// The proxy is set before registration and before any notification so that those calls
			// reach a live service.
			mIUHostManager = IUHostManagerInterface.Stub.asInterface(binder);

			if (getHMListener() != null) {
				Log.i(TAG, "IU::onServiceConnected() getHMListener = " + getHMListener());

				if (getPackageName() != null) {
					Log.i(TAG, "IU::onServiceConnected() getPackageName = " + getPackageName());
					registerListenerByPackageName(getPackageName(), getHMListener());
				} else {
					registerListener(getHMListener());
				}

			}

			// Notifications start 100 ms after registration, on a Handler tied to the thread
			// delivering this callback, which for service connections is the main thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					startCallingListeners();
				}
			}, 100);
		}


		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.i(TAG, "IU::onServiceDisconnected()");
			// Named listeners are notified through a posted task, so by the time they run the
			// proxy below has already been cleared and IsAvailable reports false.
			unregisterListener();
			invokeServiceDisconnectionListeners();
			mIUHostManager = null;
		}

	};

	/**
	 * Invoked service disconnection
	 */
	public final void invokeServiceDisconnectionListeners() {
		// Posting defers the callbacks to a later pass of this thread's message loop; new
		// Handler() needs the calling thread to have a Looper.
		Log.d(TAG, "invokeServiceDisconnectionListeners: invoked");
		(new Handler()).post(() -> notifyServiceDisconnected());
	}

	/**
	 * Notify disconnection
	 */
	public final void notifyServiceDisconnected() {
		// Listeners that throw are collected and removed after the loop, because removing them
		// from the HashMap during iteration would throw ConcurrentModificationException.
		ArrayList<String> listenerToRemove = new ArrayList<String>();
		for (Map.Entry<String, ServiceConnectionListener> listener : mConnListener.entrySet()) {
			try {
				listener.getValue().onDisconnected();
			} catch (Exception e) {
				listenerToRemove.add(listener.getKey());
			}
		}
		listenerToRemove.forEach(name -> this.removeConnListener(name));
	}

	/**
	 * Remove listener
	 */
	public final void removeConnListener(String key) {
		mConnListener.remove(key);
	}

	/**
	 * Same effect as removeConnListener; notifyServiceConnected prunes through this one.
	 */
	public final void removeConnListenerByKey(final String key) {
		mConnListener.remove(key);
	}

	/**
	 * Same pruning rule as notifyServiceDisconnected: a listener whose onConnected throws is
	 * dropped from the map.
	 */
	public final void notifyServiceConnected() {
		ArrayList<String> listenerToRemove = new ArrayList<>();
		for (Map.Entry<String, ServiceConnectionListener> listener : mConnListener.entrySet()) {
			try {
				listener.getValue().onConnected();
			} catch (Exception e) {
				listenerToRemove.add(listener.getKey());
			}
		}

		listenerToRemove.forEach(mKey -> removeConnListenerByKey(mKey));
	}

	/**
	 * Timeline from this call: ConnectCallback runs synchronously first, named listeners on the
	 * next loop pass, ConnectCallbackLocal at 80 ms and backend listeners at 1000 ms. Each
	 * connection posts a fresh set, so a reconnect repeats every step.
	 */
	public final void startCallingListeners() {
		Log.d(TAG, "inside startCallingListener()");

		(new Handler()).post(() -> notifyServiceConnected());

		if (connectCallback != null) {
			connectCallback.onConnected();

		}

		(new Handler()).postDelayed(new Runnable() {
			public void run() {
				if (connectCallbackLocal != null) {
					connectCallbackLocal.onConnected();

				}
			}
		}, 80);

		// The following delayed tasks do nothing
		(new Handler()).postDelayed(new Runnable() {
			public void run() {
			}
		}, 240);

		(new Handler()).postDelayed(new Runnable() {
			public void run() {
			}
		}, 320);

		(new Handler()).postDelayed(new Runnable() {
			public void run() {
			}
		}, 500);

		(new Handler()).postDelayed(new Runnable() {
			public void run() {
				if (mListeners != null) {
					// HashSet gives no fixed order, so backend listeners cannot rely on any call
					// sequence; adding or removing one from inside onBackendConnected would throw
					// ConcurrentModificationException.
					for (HostManagerConnectionInterface listener : mListeners) {
						listener.onBackendConnected();
					}
				} else {
					Log.d(TAG, "mListener is null inside onServiceConnected");
				}
			}
		}, 1000);

	}


	/**
	 * Entry point to set up autoSwitch
	 */
	public void setAutoSwitchOffOn(String packageDeviceID, boolean status) {
		// When unbound this does nothing, and a remote failure is only printed, so the caller gets
		// no sign that the request was lost.
		if (mIUHostManager != null) {
			try {
				mIUHostManager.setAutoSwitchOffOn(packageDeviceID, status);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Android does not deliver onServiceDisconnected after an explicit unbind, so this method
	 * unregisters and clears the proxy itself.
	 */
	public void disconnect(Context context) {
		unbindHMService(context);
		unregisterListener();
		mIUHostManager = null;
	}

	public int getConnectedDeviceTypeInt() {
		Log.d(TAG, "getConnectedDeviceTypeInt()");
		try {
			if (mIUHostManager != null) {
				return mIUHostManager.getConnectedDeviceTypeInt();
			} else {
				Log.e(TAG, "getConnectedDeviceTypeInt() - mIUHostManager==null");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// -1 covers both an unbound service and a remote failure.
		return -1;
	}

	public int getDeviceTypeInt(String deviceID) {
		Log.d(TAG, "getDeviceTypeInt() - deviceId = " + deviceID);
		try {
			if (mIUHostManager != null) {
				return mIUHostManager.getDeviceTypeInt(deviceID);
			} else {
				Log.e(TAG, "getDeviceTypeInt() - mIUHostManager==null");
				// Without the service, this falls back to a stored model number for the device:
				// any non-null value returns 390, and null falls through to -1.
				String modelno = SetupWizardUtils.getModelNumber(mContext, deviceID);
				Log.d(TAG, "From SetupWizardUtils - modelNumber: " + modelno);
				if (modelno != null) {
					return 390;
				}

			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return -1;
	}

	public String getDeviceType(String deviceID) {
		Log.d(TAG, "getDeviceType() BTAddress = " + deviceID);
		try {
			if (mIUHostManager != null) {
				return mIUHostManager.getDeviceType(deviceID);
			} else {
				Log.e(TAG, "getDeviceType() - mIUHostManager==null");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return null;
	}

	public int getConnectedType(String deviceID) {
		Log.d(TAG, "getConnectedType() BTAddress = " + deviceID);
		try {
			if (mIUHostManager != null) {
				return mIUHostManager.getConnectedType(deviceID);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return -1;
	}


	/**
	 * Returns -2 for a null or empty address, -3 when unbound (after starting a rebind), -1 when
	 * the remote call throws, and otherwise the service's result. A result of 0 records connType,
	 * and for connType 6, 4 or 1 also sets progress to CONNECTING: ("AA", 4) returning 0 sets
	 * CONNECTING and stores 4, while ("AA", 2) returning 0 only stores 2.
	 */
	public int manageConnectionInfo(String btAddress, int connType) {
		Log.d(TAG, "manageConnectionInfo()::deviceID = " + btAddress);

		try {
			if (mIUHostManager != null) {
				// Logging happens before validation, so even a rejected address is logged remotely
				// while bound.
				mIUHostManager.logging(TAG, "manageConnectionInfo()::deviceID = " + btAddress + ", connType = " + connType);
			}
			if (btAddress == null || btAddress.equals("")) {
				return -2;
			}


			if (mIUHostManager != null) {
				Log.d(TAG, "mIUHostManager = " + mIUHostManager);
				if (mIUHostManager != null) {
					int result = mIUHostManager.manageConnectionInfo(btAddress, connType);
					if (result == 0) {
						if (connType == 6 || connType == 4 || connType == 1) {
							PluginConnectionListener.INSTANCE.setProgressState(PluginConnectionListener.ConnectionProgressType.CONNECTING);
						}
						lastRequestedConnType = connType;
					}
					return result;
				} else {
					init(HostManagerApplication.getAppContext());
					return -3;
				}

			} else {
				// init binds asynchronously, so the caller gets -3 now and has to retry once the
				// connection is up.
				init(HostManagerApplication.getAppContext());
				return -3;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}


	/**
	 * Start call service
	 */
	public void startCallService(String packageDeviceID) {
		try {
			if (mIUHostManager != null) {
				mIUHostManager.logging(TAG, "startCallService():: called");
				mIUHostManager.startCallService(packageDeviceID);
			} else {
				Log.i(TAG, "HostManager is null");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cancel Listener
	 */
	public void unregisterListener(IHostManagerListener mIHMListener) {

		// The listener's hash code is taken before any check, so a null listener throws
		// NullPointerException; the key matches the one registerListener builds for the same
		// instance.
		Log.d(TAG, "Listener::IU::HostManagerInterface.java::unregisterListener() mIHMListener.hashCode = " + mIHMListener.hashCode());

		try {
			if (mIUHostManager != null) {
				mIUHostManager.unRegisterListener(String.valueOf(mIHMListener.hashCode()));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Cancel Listener
	 */
	public void unregisterListener() {

		// The key chosen here matches the one used at connect: mPackageName when getPackageName is
		// non-null, otherwise the listener's hash code.
		if (getHMListener() == null) {
			Log.d(TAG, "there is no listener to unregister");
			return;
		}
		Log.d(TAG, "Listener::IU::HostManagerInterface.java::unregisterListener() mIHMListener.hashCode = " + getHMListener().hashCode());

		try {
			if (mIUHostManager != null) {
				if (getPackageName() != null) {
					Log.d(TAG, "Listener::IU::HostManagerInterface.java::unregisterListener() getPackageName() = " + getPackageName());
					mIUHostManager.unRegisterListener(mPackageName);
				} else {
					mIUHostManager.unRegisterListener(String.valueOf(getHMListener().hashCode()));
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Cancel Listener
	 */
	public void unregisterListenerByPackageName(String pName) {

		Log.d(TAG, "Listener::IU::HostManagerInterface.java::unregisterListenerByPackageName() PackageName = " + mPackageName);

		try {
			if (mIUHostManager != null) {
				// Uses the mPackageName key that registerListenerByPackageName registers under.
				mIUHostManager.unRegisterListener(mPackageName);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	/**
	 * unbindService throws IllegalArgumentException when not bound, so repeated calls or calls
	 * before init are tolerated. init binds on the application context, so unbinding uses it too.
	 */
	public final void unbindHMService(Context context) {
		try {
			context.getApplicationContext().unbindService(mHMServiceConn);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Add Listener getting connection status of backend
	 */
	public void setListenerForBackendConnection(final HostManagerConnectionInterface listener) {
		HostManagerInterface.getInstance().logging(TAG, "setListenerForBackendConnection [" + listener + "]");
		// Null listeners are ignored, and re-adding an existing instance leaves the set unchanged.
		if (listener != null) {
			mListeners.add(listener);
		} else {
			Log.d(TAG, "listener is null!!");
		}
		Log.d(TAG, "subscribe, size [" + mListeners.size() + "]");
	}

	/**
	 * Remove listener for backend connection
	 */
	public void removeListenerForBackendConnection(final HostManagerConnectionInterface listener) {
		HostManagerInterface.getInstance().logging(TAG, "removeListenerForBackendConnection [" + listener + "]");
		if (listener != null) {
			mListeners.remove(listener);
		} else {
			Log.d(TAG, "listener is null!!");
		}
		Log.d(TAG, "unsubscribe, size [" + mListeners.size() + "]");
	}

	public boolean registerListener(IHostManagerListener listenerObj) {
		try {

			Log.i(TAG, "IU::registerListener() listener = " + listenerObj);
			Log.i(TAG, "IU::registerListener() listener.hashcode = " + String.valueOf(listenerObj.hashCode()));

			if (mIUHostManager != null) {

				// The service keys this registration by the listener's decimal hash code; false
				// means unbound or a remote failure.
				return mIUHostManager.registerListener(String.valueOf(listenerObj.hashCode()), listenerObj);
			}
		} catch (RemoteException e1) {
			Log.i(TAG, "IU::onServiceConnected() Exception!!");
			e1.printStackTrace();
		}

		return false;
	}

	public boolean registerListenerByPackageName(String packageName, IHostManagerListener listenerObj) {
		try {

			Log.i(TAG, "IU::registerListenerByPackageName() listener = " + listenerObj);
			Log.i(TAG, "IU::registerListenerByPackageName() PacageName = " + mPackageName);

			if (mIUHostManager != null) {

				// Registers under mPackageName, the key unregisterListener passes when
				// getPackageName is non-null.
				return mIUHostManager.registerListener(mPackageName, listenerObj);
			}
		} catch (RemoteException e1) {
			Log.i(TAG, "IU::onServiceConnected() Exception!!");
			e1.printStackTrace();
		}

		return false;
	}
}
