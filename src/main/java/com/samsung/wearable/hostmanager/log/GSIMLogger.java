/*
 * Collects the current host and watch settings for one device and records each one as a status
 * entry through LoggerUtil.Builder, keyed by a GSIMLogType code or a literal code. init, or the
 * three-argument constructor, stores the context, device id and connection flag that the sendlog
 * methods read. startStatusGSIMLogger is the entry point: it calls setAppId, runs the sendlog
 * methods in a fixed order, and after all the saveBuilder calls invokes sendBuilderList once on a
 * fresh builder. Each sendlog method reads its own sources, such as secure and system settings,
 * encrypted shared preferences, per-device preferences and host-manager services. When a source is
 * missing, the value falls back to off, zero or empty.
 */
package com.samsung.wearable.hostmanager.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.text.TextUtils;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.NotificationSettings;
import com.samsung.wearable.hostmanager.aidl.SettingsSetup;
import com.samsung.wearable.hostmanager.manager.ManagerUtils;
import com.samsung.wearable.hostmanager.notification.NotificationManager;
import com.samsung.wearable.hostmanager.service.ICHostManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.setup.SetupManager;
import com.samsung.wearable.hostmanager.utils.Log;
import com.samsung.wearable.bandplugin.util.LoggerUtil;
import com.samsung.wearable.hostmanager.utils.PrefUtils;
import com.samsung.wearable.hostmanager.utils.Settings;
import com.samsung.wearable.hostmanager.utils.WatchFaceUtils;

import java.util.List;

import registry.DeviceDatabase;
import settings.SettingsHelper;
import registry.DeviceRecord;

public class GSIMLogger {
	public static final String TAG = "GSIMLogger";

	/**
	 * These three fields are set only by init. A null context is replaced with the application
	 * context in startStatusGSIMLogger, but the device id gets no such fallback.
	 */
	private Context mContext = null;
	private String mDeviceId = null;
	private boolean mIsConnected = false;

	/**
	 * Leaves all fields at their defaults. Call init before the sendlog methods; only
	 * startStatusGSIMLogger repairs a null context.
	 */
	public GSIMLogger(){

	}

	public GSIMLogger(Context context, String deviceId, boolean isConnected) {
		init(context, deviceId, isConnected);
	}

	public void init(Context context, String deviceId, boolean isConnected) {
		mContext = context;
		mDeviceId = deviceId;
		mIsConnected = isConnected;
	}

	public void sendlogForHM() {

		Context encryptionContext = FileEncryptionUtils.getEncryptionContext(mContext);
		// The setting is read as a string with the default "false". Boolean.valueOf returns true
		// only for "true" in any letter case, so a stored "1" or "on" is logged as off.
		boolean autoSwitch = Boolean.valueOf(SettingsHelper.Secure.getString(encryptionContext.getContentResolver(), "auto_switch", "false"));

		Log.d(TAG, "sendlogForHM() autoSwitch : "+autoSwitch);

		new LoggerUtil.Builder(this.mContext, GSIMLogType.GSIM_STATUS_CONNECTION_ON_OFF)
				.setOnOffValue(this.mIsConnected).saveBuilder();

		new LoggerUtil.Builder(this.mContext, GSIMLogType.GSIM_STATUS_AUTOSWITCH_ON_OFF).setOnOffValue(autoSwitch).saveBuilder();

		// Names are joined with " + " in list order. For example, devices A, B and C give "A + B +
		// C", and a single device gives just its name. The empty-string test picks the first name,
		// so if a device name is empty, the next name is written without a leading separator.
		String paired_devices = "";
		List<DeviceRecord> pairedDeviceList = new DeviceDatabase().getDeviceList(this.mContext);
		if ((pairedDeviceList != null) && (pairedDeviceList.size() > 0)) {
			for (DeviceRecord record : pairedDeviceList) {
				if ("".equals(paired_devices))
					paired_devices = record.deviceName;
				else
					paired_devices += " + " + record.deviceName;
			}
		}
		// Runs even for a null or empty device list, and then records an empty extra string.
		new LoggerUtil.Builder(this.mContext, GSIMLogType.GSIM_STATUS_PAIRED_GEAR_DEVICES)
				.setExtra(paired_devices).saveBuilder();
	}

	public void sendlogForPM() {
	}

	/**
	 * Each value starts as off or zero, so that missing managers or settings still produce an
	 * entry for every code.
	 */
	public void sendlogForNS() {
		boolean smartRelayValue = false;
		boolean showWhileUsingPhone = false;
		boolean gestureDetail = false;
		boolean screenOnOff = false;

		boolean notiIndication = false;
		int markedApps = 0;
		SettingsSetup settingsSetup = null;
		// With no setup manager or no settings object for this device, smart relay stays false.
		SetupManager setupMgr = ManagerUtils.getSetupMgr(mDeviceId);
		if (setupMgr != null) {
			settingsSetup = setupMgr.getSettingsSetup();
			if (settingsSetup != null) {
				Log.d(TAG, "settingSetup is not null");
				smartRelayValue = settingsSetup.getSmart();
			}
		}

		Log.d(TAG, "smartRelayValue " + smartRelayValue);

		// Settings and the marked-app count share this try. If reading the settings throws, the
		// count is also skipped and stays 0.
		try {
			NotificationSettings notificationSettings =
					NotificationManager.getInstance(mDeviceId).getNotificationSettings();
			if (notificationSettings != null) {
				showWhileUsingPhone = notificationSettings.getShowWhileUsingPhone();
				screenOnOff = notificationSettings.getScreenOnoff();
				// The indicator comes from WatchFaceUtils rather than the settings object, yet it
				// is read only when the settings object is non-null. parseBoolean turns null or
				// anything other than "true" into false.
				notiIndication =
						Boolean.parseBoolean(WatchFaceUtils.getNotificationIndicator());
				gestureDetail = notificationSettings.getShowWithDetails();
			}
			markedApps =
					NotificationManager.getInstance(mDeviceId).getMarkedAppsCount();
		} catch (Exception e) {
			// Failures are only logged, and the defaults go on to be recorded below.
			Log.e(TAG, e.getMessage(), e);
		}

		Log.d(TAG, "showWhileUsingPhone " + showWhileUsingPhone);
		Log.d(TAG, "gestureDetail " + gestureDetail);
		Log.d(TAG, "screenOnOff " + screenOnOff);
		Log.d(TAG, "notiIndication " + notiIndication);

		new LoggerUtil.Builder(this.mContext, GSIMLogType.GSIM_STATUS_SMART_RELAY_ON_OFF)
				.setOnOffValue(smartRelayValue).saveBuilder();

		new LoggerUtil.Builder(this.mContext, GSIMLogType.GSIM_STATUS_SHOW_WHILE_USING_PHONE)
				.setOnOffValue(showWhileUsingPhone).saveBuilder();

		new LoggerUtil.Builder(this.mContext, GSIMLogType.GSIM_STATUS_SCREEN_ON_OFF)
				.setOnOffValue(screenOnOff).saveBuilder();

		new LoggerUtil.Builder(this.mContext, GSIMLogType.GSIM_STATUS_INDICATOR_ON_OFF)
				.setOnOffValue(notiIndication).saveBuilder();

		new LoggerUtil.Builder(this.mContext, GSIMLogType.GSIM_STATUS_AUTO_SHOW_DETAILS)
				.setOnOffValue(gestureDetail).saveBuilder();
		// Uses a literal code instead of a GSIMLogType constant, and records the count with
		// setValue rather than an on/off flag.
		new LoggerUtil.Builder(this.mContext, "ENAB").setValue(markedApps).saveBuilder();
	}

	public void sendlogForGeneral() {
		Context encryptionContext = FileEncryptionUtils.getEncryptionContext(mContext);
		// The preference file and the key share the same name. A missing key reads as false.
		final SharedPreferences pref = encryptionContext.getSharedPreferences("findMyDeviceControlRemotelyPref", Context.MODE_PRIVATE);
		boolean remoteControlPref = pref
				.getBoolean("findMyDeviceControlRemotelyPref", false);

		boolean mPrefenerceEnabled = false;
		String gearLockStatus =
				PrefUtils.getPreferenceWithFilename(HMApplication.getAppContext(),
						mDeviceId, "screenlock",
						"screenlock_key");
		// Only the exact string "gearLock" turns the lock flag on. A null or any other value
		// leaves it off.
		if ("gearLock".equals(gearLockStatus)) {
			mPrefenerceEnabled = true;
		}

		// A throw from any call in this block skips every entry after it. Entries already saved
		// above it stay saved.
		try {
			new LoggerUtil.Builder(this.mContext,
					GSIMLogType.GSIM_STATUS_CONTROL_REMOTELY_FIND_MY_GEAR).setOnOffValue(remoteControlPref).saveBuilder();

			SharedPreferences sharedPref = FileEncryptionUtils.getEncryptionContext(mContext).getSharedPreferences("bnr_FMG_OWNER_CONTACT_INFO", Context.MODE_PRIVATE);
			String str = sharedPref.getString("contactInfo", "");
			// A missing key returns the default "", so the contact-info entry is off exactly when
			// no non-empty string is stored.
			if (str.equals("")) {
				new LoggerUtil.Builder(this.mContext, GSIMLogType.GSIM_STATUS_LOCK_GEAR_CONTACT_INFO)
						.setOnOffValue(false).saveBuilder();
			} else {
				new LoggerUtil.Builder(this.mContext, GSIMLogType.GSIM_STATUS_LOCK_GEAR_CONTACT_INFO)
						.setOnOffValue(true).saveBuilder();
			}

			if (mPrefenerceEnabled) {
				new LoggerUtil.Builder(this.mContext, GSIMLogType.GSIM_STATUS_GEARLOCK_ON_OFF_STATUS)
						.setOnOffValue(true).saveBuilder();
			} else {
				new LoggerUtil.Builder(this.mContext, GSIMLogType.GSIM_STATUS_GEARLOCK_ON_OFF_STATUS)
						.setOnOffValue(false).saveBuilder();
			}

			// If this returns null, size() throws into the catch below. In that case the alias,
			// unknown-sources and auto-update entries are not recorded.
			List quickmessages
					= IUHostManager.getInstance().getQuickMessageList(mDeviceId, 1);
			long quickMessageCount = quickmessages.size();

			Log.d(TAG, "quickResponseCount :" + quickmessages.size());
			new LoggerUtil.Builder(mContext, GSIMLogType.GSIM_STATUS_NUMBER_OF_GENERAL_MESSAGES)
					.setValue(quickMessageCount).
					saveBuilder();
			new LoggerUtil.Builder(mContext, GSIMLogType.GSIM_STATUS_QUICK_RESPONSES)
					.setValue(quickMessageCount)
					.saveBuilder();

			String name = IUHostManager.getInstance().
					getConnectedDeviceInfo(mDeviceId,
					"wearable_device_name");
			String alias = name;
			int connType = ICHostManager.getInstance().
					getConnectedByDeviceID(mDeviceId);

			// The alias entry always carries the device name as extra. Its value is 1000 when the
			// connection type is 2 or 4, and 0 otherwise.
			if( (connType == 2) ||
					(connType == 4)){
				new LoggerUtil.Builder(mContext, GSIMLogType.GSIM_STATUS_DEVICE_ALIASNAME)
						.setExtra(alias).setValue(1000L).saveBuilder();
			}else{
				new LoggerUtil.Builder(mContext, GSIMLogType.GSIM_STATUS_DEVICE_ALIASNAME)
						.setExtra(alias).setValue(0L).saveBuilder();
			}

			String srcData = IUHostManager.getInstance().
					getPreference(mDeviceId, "unknown_sources");
			// parseBoolean gives false for a null preference, so a missing value logs as off.
			boolean srcunknown = Boolean.parseBoolean(srcData);
			new LoggerUtil.Builder(this.mContext,
					GSIMLogType.GSIM_STATUS_LOGGING_UNKNOWN_SOURCES)
					.setOnOffValue(srcunknown).saveBuilder();

			// A missing system setting reads as 1 and therefore logs as on.
			int auto_update_notification = Settings.System.getInt(
					mContext, "TORRITIX_UPDATE_AUTO_UPDATE", 1);
			new LoggerUtil.Builder(mContext, GSIMLogType.GSIM_STATUS_AUTO_CHECK_UPDATE)
					.setOnOffValue(auto_update_notification == 1).saveBuilder();

		} catch (Exception e) { // the service's methods run in-process and throw no RemoteException
			e.printStackTrace();
		}

	}

	public void sendlogForAutoBackup() {
		boolean autoBackup = false;
		String isBack =
				PrefUtils.getPreference(mContext, mDeviceId, "auto_cloud_backup");
		// parseBoolean gives false unless the stored string is "true" in any case.
		autoBackup = Boolean.parseBoolean(isBack);
		new LoggerUtil.Builder(mContext, GSIMLogType.GSIM_STATUS_AUTO_BACKUP_ON_OFF)
				.setOnOffValue(autoBackup).saveBuilder();
	}

	/**
	 * Unlike the other methods, this one uses buildAndSend instead of saveBuilder for its entries.
	 */
	private void sendlofForApps() {
		String auto_update = PrefUtils.getPreference(HMApplication.getAppContext(),
				mDeviceId, "ConnectionOption");
		String auto_update_notification =
				PrefUtils.getPreference(HMApplication.getAppContext(), mDeviceId,
						"AutoUpdateNotificationSetting");
		int auto_update_notification_status = 0;
		int auto_update_notification_status_notify = 0;

		// An empty or missing "ConnectionOption" counts as status 1.
		if (TextUtils.isEmpty(auto_update)) {
			auto_update_notification_status = 1;

		} else {
			// A non-numeric stored value makes parseInt throw. This method does not catch that, so
			// startStatusGSIMLogger stops before sendBuilderList.
			int status = Integer.parseInt(auto_update);
			auto_update_notification_status = status;
		}

		// Status 0 records the description as off and statuses 1 and 2 record it as on. Any other
		// number records no description entry.
		if (auto_update_notification_status == 0) {
			new LoggerUtil.Builder(mContext, GSIMLogType.GSIM_STATUS_LOGGING_AUTO_UPDATE_DESCRIPTION)
					.setOnOffValue(false).buildAndSend();
		} else if (auto_update_notification_status == 1 || auto_update_notification_status == 2) {
			new LoggerUtil.Builder(mContext, GSIMLogType.GSIM_STATUS_LOGGING_AUTO_UPDATE_DESCRIPTION)
					.setOnOffValue(true).buildAndSend();
		}

		// The notification entry is off when the notify preference parses to 1. Otherwise it is on
		// only when the connection status is 0. For example, "2" with notify "1" gives off; "0"
		// with notify "0" gives on; "2" with notify "0" gives no entry.
		if (!(TextUtils.isEmpty(auto_update_notification))) {
			auto_update_notification_status_notify =
					Integer.parseInt(auto_update_notification);
			if (auto_update_notification_status_notify == 1) {
				new LoggerUtil.Builder(mContext, GSIMLogType.GSIM_STATUS_LOGGING_AUTO_UPDATE_NOTIFICATION)
						.setOnOffValue(false).buildAndSend();
			} else if (auto_update_notification_status == 0) {
				new LoggerUtil.Builder(mContext, GSIMLogType.GSIM_STATUS_LOGGING_AUTO_UPDATE_NOTIFICATION)
						.setOnOffValue(true).buildAndSend();
			}
		} else {
			// With no notify preference, only connection status 0 produces an entry, and that
			// entry is on.
			if (auto_update_notification_status == 0) {
				new LoggerUtil.Builder(mContext, GSIMLogType.GSIM_STATUS_LOGGING_AUTO_UPDATE_NOTIFICATION)
						.setOnOffValue(true).buildAndSend();
			}
		}
	}

	public void startStatusGSIMLogger() {

		// A null context is first replaced with the application context. If that is also null,
		// nothing is recorded or sent.
		if(mContext == null) {
			mContext = HMApplication.getAppContext();
			if(mContext == null)
				return;
		}

		// setAppId is called on its own builder before any entry is saved.
		new LoggerUtil.Builder(this.mContext).setAppId();

		sendlogForHM();

		sendlogForPM();

		sendlogForNS();

		sendlogForGeneral();

		sendlogForAutoBackup();

		sendlofForApps();

		// Runs after every sendlog method has saved its entries, on a new builder built from the
		// same context.
		new LoggerUtil.Builder(this.mContext).sendBuilderList();
	}

	
	
}
