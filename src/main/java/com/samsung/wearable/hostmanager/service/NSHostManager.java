/*
 * Exposes notification and device-status operations to binder clients through a single shared
 * instance. Most methods look up the per-device notification manager with
 * NotificationManager.getInstance(deviceID), pass their arguments through, and on any exception
 * log it and return null, false or nothing. A few methods use other sources: the wearable
 * connection manager for the connected address and connection state, and WearableDeviceFactory for
 * device status. The capability checks and getWearableStatus catch fewer exceptions, so some
 * failures reach the caller. setHostManager must run before getNotificationInfo, which reads the
 * connected device id from the stored host manager.
 */
package com.samsung.wearable.hostmanager.service;

import android.text.TextUtils;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.AlertSettings;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.hostmanager.aidl.MostFrequentApp;
import com.samsung.wearable.hostmanager.aidl.NSHostManagerInterface;
import com.samsung.wearable.hostmanager.aidl.NotificationApp;
import com.samsung.wearable.hostmanager.aidl.NotificationHistory;
import com.samsung.wearable.hostmanager.aidl.NotificationInfo;
import com.samsung.wearable.hostmanager.aidl.NotificationSettings;
import com.samsung.wearable.hostmanager.connection.IWConnectionManager;
import com.samsung.wearable.hostmanager.exception.DeviceNotSupportedException;
import com.samsung.wearable.hostmanager.manager.DeviceManager;
import com.samsung.wearable.hostmanager.manager.INotificationManager;
import com.samsung.wearable.hostmanager.manager.IStatusManager;
import com.samsung.wearable.hostmanager.manager.WearableDeviceFactory;
import com.samsung.wearable.hostmanager.notification.NotificationManager;
import com.samsung.wearable.hostmanager.notification.bnr.NotificationsBackupMgr;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;
import com.samsung.wearable.hostmanager.utils.Log;
import com.samsung.wearable.providers.notification.process.ForwardScheduler;
import com.samsung.wearable.providers.notification.util.NotiIconDebugUtil;

import com.samsung.wearable.hostmanager.notification.util.NotiCapabilities;

import java.util.ArrayList;
import java.util.List;

public class NSHostManager extends NSHostManagerInterface.Stub {

	private static final String TAG =  "NSHostManager-HM";
	/**
	 * Shared instance, created on the first getInstance call and kept for the life of the process.
	 */
	private static NSHostManager mNSHostManager = null;
	/**
	 * Set only by setHostManager; read by getNotificationInfo to find the device id, and only
	 * logged elsewhere.
	 */
	private HostManager mHostManager;


	/**
	 * Private so the only instance is the one getInstance hands out.
	 */
	private NSHostManager() {}

	/**
	 * Creates the instance on the first call and returns the same object afterwards; every call
	 * also logs it.
	 */
	public static NSHostManager getInstance() {

		if (mNSHostManager == null) {
			mNSHostManager = new NSHostManager();
		}
		NSHMLog.i(TAG, "value mNSHostManager:  " + mNSHostManager);
		return mNSHostManager;
	}

	@Override
	public AlertSettings addDefaultAlertSettings(String deviceID, String appName) {
		AlertSettings alertSettings = null;
		try {
			alertSettings = NotificationManager.getInstance(deviceID).addDefaultAlertSettings(appName);
		} catch (Exception e) {
			NSHMLog.e(TAG, "exception in addDefaultAlertSettings() - " + e.getMessage(), e);
		}
		return alertSettings;
	}

	@Override
	public void ensureNotificationManagerCreated(String deviceID) {
		try {
			if (!TextUtils.isEmpty(deviceID)) {
				NotificationManager.getInstance(deviceID);
			}
		} catch (Exception e) {
			NSHMLog.e(TAG, "exception in ensureNotificationManagerCreated()", e);
		}
	}

	@Override
	public AlertSettings getAppAlertSetting(String deviceID, String appName) {
		AlertSettings alertSettings = null;
		try {
			alertSettings = NotificationManager.getInstance(deviceID).getAppAlertSettings(appName);
		} catch (Exception e) {
			NSHMLog.e(TAG, "exception in getAppAlertSetting() - " + e.getMessage(), e);
		}
		return alertSettings;
	}

	@Override
	public List<String> getConnectedWearableDeviceID() {

		NSHMLog.i(TAG, "getConnectedWearableDeviceID()::mHostManager = "
				+ mHostManager);
		List<String> deviceList = new ArrayList<String>();
		deviceList.add(HMApplication.getWearableConnectionMgr()
				.getConnectedBTAddress());
		return deviceList;
	}

	@Override
	public List<MostFrequentApp> getMostFrequentApps(String deviceID) {
		List<MostFrequentApp> mostFrequentApps = null;
		try {
			mostFrequentApps = NotificationManager.getInstance(deviceID).getFrequentNotificationApps();
		} catch (Exception e) {
			NSHMLog.e(TAG, "exception in getMostFrequentApps() - " + e.getMessage(), e);
		}
		return mostFrequentApps;
	}

	@Override
	public List<NotificationHistory> getMostRecentApps(String deviceID) {
		List<NotificationHistory> mostRecentApps = null;
		try {
			mostRecentApps = NotificationManager.getInstance(deviceID).getMostRecentApps();
		} catch (Exception e) {
			NSHMLog.e(TAG, "exception in getMostRecentApps() - " + e.getMessage(), e);
		}
		return mostRecentApps;
	}

	@Override
	public boolean getMuteNotiOnPhone(String deviceID) {
		boolean ret = false;
			try {
				INotificationManager notifyMgr = NotificationManager.getInstance(deviceID);
				if (notifyMgr == null) {
					NSHMLog.i(TAG, "getMuteNotiOnPhone() : iNotificationManager null");
					return false;
				}

				NotificationSettings tNotificationSettings = notifyMgr.getNotificationSettings();
				if (tNotificationSettings == null){
					NSHMLog.i(TAG, "getMuteNotiOnPhone() : notificationSettings null");
					return false;
				}

				ret = tNotificationSettings.getMuteNotiOnPhone();

			} catch (Exception e) {
				ret = false;
				NSHMLog.i(TAG, "getMuteNotiOnPhone() : DeviceNotSupportedException");
			}

		return ret;
	}

	@Override
	public NotificationApp getNotificationAppByAppId(String deviceID, int appID) {
		NotificationApp notificationApp = null;
		try {
			notificationApp = NotificationManager.getInstance(deviceID).getNotificationAppByAppId(appID);
		} catch (Exception e) {
			Log.w(TAG, "getNotificationAppByAppId : " + e.getMessage());
		}

		return notificationApp;
	}

	@Override
	public NotificationInfo getNotificationInfo(int userId,
			String packageName, int notiType) {

		NotificationInfo notificationInfo = null;
		String deviceID = mHostManager.getConnectedDeviceId();
		try {
			notificationInfo = NotificationManager.getInstance(deviceID).getNotificationInfo(userId, packageName, notiType);
		} catch (Exception e) {
			Log.w(TAG, "getNotificationInfo : " + e.getMessage());
		}

		return notificationInfo;
	}

	@Override
	public List<NotificationApp> getNotificationList(String deviceID, int flag, boolean isNeedSorting) {
		List<NotificationApp> list = null;
		try {
			list = NotificationManager.getInstance(deviceID).getNotificationList(flag, isNeedSorting);
		} catch (Exception e) {
			Log.e(TAG, "getNotificationList : " + e.getMessage());
		}
		return list;
	}

	@Override
	public NotificationSettings getNotificationSettings(String deviceID) {
		NotificationSettings notificationSettings = null;
		try {
			notificationSettings = NotificationManager.getInstance(deviceID).getNotificationSettings();
		} catch (Exception e) {
			Log.e(TAG, "Exception while getNotificationSettings : " + e.getMessage());
		}
		return notificationSettings;
	}

	@Override
	public String getPackageName(String deviceID, int appID) {
		String packageName = null;
		try {
			packageName = NotificationManager.getInstance(deviceID).getPackageName(appID);
		} catch (Exception e) {
			Log.w(TAG, "getPackageName : " + e.getMessage());
		}
		return packageName;
	}

	@Override
	public List<NotificationHistory> getRecentlyInstalledHistories(String deviceID) {
		List<NotificationHistory> recentlyInstalledHistories = null;
		try {
			recentlyInstalledHistories = NotificationManager.getInstance(deviceID).getRecentlyInstalledHistories();
		} catch (Exception e) {
			NSHMLog.e(TAG, "exception in getRecentlyInstalledHistories() - " + e.getMessage(), e);
		}
		return recentlyInstalledHistories;
	}

	/**
	 * Null when the device is reported as unsupported or has no device manager or status manager.
	 */
	@Override
	public DeviceInfo getWearableStatus(String deviceID) {

		// The chain is factory, then device manager, then status manager, and a null at either
		// step leaves the result null. Only DeviceNotSupportedException is caught here; other
		// exceptions reach the caller.
		NSHMLog.i(TAG, "getWearableStatus deviceId : " + deviceID);

		DeviceInfo deviceInfo = null;
		try {
			DeviceManager deviceManager = WearableDeviceFactory.getInstance().getDeviceManager(deviceID);
			IStatusManager statusManager = deviceManager != null ? deviceManager.getStatusManager() : null;
			if (statusManager != null) {
				deviceInfo = statusManager.getWearableStatus();
			}
		} catch (DeviceNotSupportedException e) {
			e.printStackTrace();
		}

		return deviceInfo;
	}

	@Override
	public boolean isBandConnected(String deviceId) {

		boolean ret = false;

		if (deviceId != null) {
			IWConnectionManager connectionManager = HMApplication
					.getWearableConnectionMgr();

			if (connectionManager != null) {
				ret = connectionManager.isConnected(deviceId);
			}

			NSHMLog.i(TAG, "isBandConnected() deviceId : " + deviceId + "  ret : " + ret);
		} else {
			Log.e(TAG, "isBandConnected() - deviceId == null");
		}

		return ret;
	}

	@Override
	public boolean isCapabilityPresent(String deviceID) {
		boolean ret = false;

		if (deviceID != null) {
			ret = (NotificationManager.getInstance(deviceID).getNotiCapabilities() != null);
			NSHMLog.i(TAG, "isCapabilityPresent() deviceId : " + deviceID + "  ret : " + ret);
		// When capabilities are missing, each call also passes 12 to
		// ForwardScheduler.pushScheduler, so repeated calls push it again each time.
		if (!ret) {
			ForwardScheduler.getInstance()
					.pushScheduler(12);
		}
	}

		return ret;
	}

	@Override
	public boolean isListCreated(String deviceID) {
		NSHMLog.i(TAG, "isListCreated(deviceId: " + deviceID + ")");
		boolean ret = false;
		try {
			ret = NotificationManager.getInstance(deviceID).isListCreated();
		} catch (Exception e) {
			Log.w(TAG, "isListCreated : " + e.getMessage());
		}
		return ret;
	}

	@Override
	public boolean isNotificationEnabled(String deviceID,
			int userId,
			String packageName, int notiType) {
		boolean ret = false;
		try {
			ret = NotificationManager.getInstance(deviceID).isNotificationEnabled(userId, packageName, notiType);
		} catch (Exception e) {
			Log.w(TAG, "isNotificationEnabled : " + e.getMessage());
		}
		return ret;
	}

	@Override
	public boolean isSupportAutoShowDetails(String deviceId) {

		boolean ret = false;

		if (deviceId != null) {
			NotiCapabilities capability = NotificationManager
					.getInstance(deviceId).getNotiCapabilities();

			if (capability != null) {
				ret = capability.supportsAutoShowDetails();
				NSHMLog.i(TAG, "isSupportAutoShowDetails() deviceId : " + deviceId + "  ret : " + ret);
			} else {
				Log.e(TAG, "isSupportAutoShowDetails() - capabilities not found");
			}
		}

		return ret;
	}

	@Override
	public boolean isSupportNotficationIndicator(String deviceId) {
		boolean ret = false;

		if (deviceId != null) {
			NotiCapabilities capability = NotificationManager
					.getInstance(deviceId).getNotiCapabilities();

			if (capability != null) {
				ret = capability.supportsNotificationIndicator();
				NSHMLog.i(TAG, "isSupportNotficationIndicator() deviceId : " + deviceId + "  ret : " + ret);
			} else {
				Log.e(TAG, "isSupportNotficationIndicator() - capabilities not found");
			}
		}

		return ret;
	}

	@Override
	public void prepareAppList(String deviceID, boolean bOOBE) {
		try {
			NotificationManager.getInstance(deviceID).prepareAppList(bOOBE);
		} catch (Exception e) {
			Log.e(TAG, "Exception while prepareAppList : " + e.getMessage());
		}
	}

	@Override
	public void sendNotiBlockAppRequest(String deviceID, int appID) {
		try {
			NotificationManager.getInstance(deviceID).sendNotiBlockAppRequest(appID);

		} catch (Exception e) {
			Log.e(TAG, "Exception while sendNotiBlockAppRequest :" + e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void sendNotiUnBlockAppRequest(String deviceID, int appID) {
		try {
			NotificationManager.getInstance(deviceID).sendNotiUnBlockAppRequest(appID);

		} catch (Exception e) {
			Log.e(TAG, "Exception while sendNotiUnBlockAppRequest :" + e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void setAppAlertOnOff(String deviceID, String appName, boolean isOn) {

		try {
			NotificationManager.getInstance(deviceID).setAppAlertOnOff(appName, isOn);
		} catch (Exception e) {
			NSHMLog.e(TAG, "exception in setAppAlertOnOff() - " + e.getMessage(), e);
		}
	}

	@Override
	public void setAppAlertStyle(String deviceID, String appName, int style) {

		try {
			NotificationManager.getInstance(deviceID).setAppAlertStyle(appName, style);
		} catch (Exception e) {
			NSHMLog.e(TAG, "exception in setAppAlertStyle() - " + e.getMessage(), e);
		}
	}

	@Override
	public void setDNDSyncStatus(String deviceID, boolean DNDSync) {
		try {
			NotificationManager.getInstance(deviceID).setDNDSyncStatus(DNDSync);
		} catch (Exception e) {
			Log.e(TAG, "Exception while setDNDSyncStatus :" + e.getMessage());
		}
	}

	/**
	 * Each call replaces the stored host manager and calls addModuleListener again. It must run
	 * before getNotificationInfo is used.
	 */
	public void setHostManager(HostManager hostManager) {
		mHostManager = hostManager;
		NotificationsBackupMgr.getInstance().addModuleListener();
		NSHMLog.i(TAG,"ModuleListener is created.");
	}

	@Override
	public void setMuteNotiOnPhone(String deviceID, boolean showWhileWearingGear) {
		try {
			NotificationManager.getInstance(deviceID).setMuteNotiOnPhone(showWhileWearingGear);
		} catch (Exception e) {
			Log.e(TAG, "Exception while setMuteNotiOnPhone : " + e.getMessage());
		}
	}

	@Override
	public void setNotiIndication(String deviceID, boolean bNotiIndicate) {
		try {
			NotificationManager.getInstance(deviceID).setNotiIndication(bNotiIndicate);
		} catch (Exception e) {
			Log.e(TAG, "Exception while setNotiIndication :" + e.getMessage());
		}
	}

	@Override
	public boolean setNotificationAppMarked(String deviceID, int appID,
			boolean bMarked) {
		boolean ret = false;
		try {
			ret = NotificationManager.getInstance(deviceID).setAppMarked(appID, bMarked, false);
		} catch (Exception e) {
			Log.w(TAG, "setNotificationAppMarked : " + e.getMessage());
		}
		return ret;
	}

	@Override
	public void setNotificationMarkAll(String deviceID, boolean bMarked) {
		try {
			NotificationManager.getInstance(deviceID).markAll(bMarked);
		} catch (Exception e) {
			Log.w(TAG, "setNotificationMarkAll : " + e.getMessage());
		}
	}

	@Override
	public void setNotificationScreenOnOff(String deviceID, boolean bScreenOnOff) {
		try {
			NotificationManager.getInstance(deviceID).setNotificationScreenOnOff(bScreenOnOff);
		} catch (Exception e) {
			Log.e(TAG, "Exception while setNotificationScreenOnOff : " + e.getMessage());
		}
	}

	@Override
	public void setNotificationStyleOnWatch(String deviceID, String appName, boolean isOn) {
		try {
			NotificationManager.getInstance(deviceID).setNotificationStyleOnWatch(appName, isOn);
		} catch (Exception e) {
			NSHMLog.e(TAG, "exception in setNotificationStyleOnWatch() - " + e.getMessage(), e);
		}
	}

	@Override
	public void setShowWhileUsingPhone(String deviceID, boolean showWhileWearingGear) {
		try {
			NotificationManager.getInstance(deviceID).setShowWhileUsingPhone(showWhileWearingGear);
		} catch (Exception e) {
			Log.e(TAG, "Exception while setShowWhileUsingPhone : " + e.getMessage());
		}
	}

	@Override
	public void setShowWithDetails(String deviceID, boolean bDetailGesture) {
		try {
			NotificationManager.getInstance(deviceID).setShowWithDetails(bDetailGesture);
		} catch (Exception e) {
			Log.e(TAG, "Exception while setShowWithDetails :" + e.getMessage());
		}
	}

	@Override
	public void setTurnOnForNewApps(String deviceID, boolean turnOnForNewApps) {
		try {
			NotificationManager.getInstance(deviceID).setTurnOnForNewApps(turnOnForNewApps);
		} catch (Exception e) {
			Log.e(TAG, "Exception while setTurnOnForNewApps : " + e.getMessage());
		}
	}

	@Override
	public void triggerHiddenMenuEvent(int eventCode) {
		try {
			NotiIconDebugUtil.exportAllImages();
		} catch (Exception e) {
			Log.e(TAG, "exception in triggerHiddenMenuEvent() - event: " + eventCode, e);
		}
	}

	@Override
	public void updateAppList(String deviceID, int appID, boolean bMarked,
			int triggerID) {
		try {
			NotificationManager.getInstance(deviceID).updateAppList(appID, bMarked, triggerID);
		} catch (Exception e) {
			Log.e(TAG, "updateAppList : " + e.getMessage());
		}
	}

	@Override
	public void updateAppListAll(String deviceID) {
		try {
			NotificationManager.getInstance(deviceID).updateAppListAll();
		} catch (Exception e) {
			Log.e(TAG, "Exception while updateAppListAll : " + e.getMessage());
		}
	}
}
