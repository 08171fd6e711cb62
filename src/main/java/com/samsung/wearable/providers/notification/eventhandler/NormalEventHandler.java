/*
 * Routes system and app broadcast Intents, carried in Message.obj, to handlers by action. Screen
 * on, user present, screen off and the silent-alert option each update the phone mute alert state
 * in NotificationSettingsManager with a reason string. Screen-on may also dismiss the keyguard,
 * and screen-off may check for pending notifications for the connected device. Shutdown and
 * backup-log actions post message 1002 to the handler given to the constructor, and the dump
 * action prints the database records.
 */
package com.samsung.wearable.providers.notification.eventhandler;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.samsung.wearable.hostmanager.notification.NotificationManager;
import com.samsung.wearable.hostmanager.notification.NotificationPendingManager;
import com.samsung.wearable.hostmanager.notification.settings.NotificationSettingsManager;
import com.samsung.wearable.hostmanager.service.NSHostManager;
import com.samsung.wearable.providers.notification.data.NotificationData;
import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.notification.util.CommonUtil;

public class NormalEventHandler implements EventCallback {
	private static final String TAG = "NormalEventHandler";
	private Handler mHandler;

	public NormalEventHandler(Context context, Handler handler) {
		this.mHandler = handler;
	}

	@Override
	public void onReceivedEvent(Message message) {
		Intent intent = (Intent) message.obj;

		String action = intent.getAction();
		if (Intent.ACTION_PACKAGE_ADDED.equals(action)
				|| Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
			processPackageChanged(intent);
		} else if (Intent.ACTION_SCREEN_ON.equals(action)
				|| Intent.ACTION_USER_PRESENT.equals(action)) {
			processScreenOn(intent);
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			processScreenOff(intent);
		} else if (Intent.ACTION_SHUTDOWN.equals(action)
				|| "com.samsung.android.plugin.BACKUP_LOG".equals(action)) {
			processBackup();
		} else if ("android.app.action.INTERRUPTION_FILTER_CHANGED".equals(action)) {
			handleDNDModeChange();
		} else if ("android.intent.hostmanager.action.NOTIFICATION_SILENT_PHONE_ALERT_OPTION".equals(action)) {
			processSilentPhoneAlertOption();
		} else if ("com.samsung.android.hostmanager.notification.ACTION_DUMP_NOTI".equals(action)) {
			processDump();
		} else {
			NSLog.e(TAG, "must not enter here. Intent api is not defined: "
					+ action);
		}
	}

	private void processScreenOn(final Intent message) {
		NSLog.i(TAG, "[Intent] processScreenOn");
		NotificationData nd = NotificationData.getInstance();

		/*
		 * Dismiss the keyguard only when the screen was woken up by NS.
		 */
		if (nd.isWakeUpFromNS()) {
			CommonUtil.dismissKeyguard();
			nd.setWakeUpFromNS(false);
			NSLog.i(TAG, "isWakeUpFromNS - dismissKeyguard");
		}
		NotificationSettingsManager.INSTANCE.updatePhoneMuteAlertState(
				"PHONE_SCREEN_ON");
	}

	private void processScreenOff(final Intent message) {
		NSLog.i(TAG, "[Intent] processScreenOff");

		/*
		 * Check for Pending notification only when "Show while using Phone" is
		 * false.
		 */
		String deviceId = getConnectedDevId();
		// Pending notifications are checked only when a device is connected and its "show while
		// using phone" setting is false; the mute update below runs in every case.
		if (deviceId != null) {
			if (!NotificationManager.getInstance(deviceId)
					.getShowWhileUsingPhone()) {
				NotificationPendingManager.INSTANCE
						.checkForPendingNotification("Phone screen off");
			}
		}

		NotificationSettingsManager.INSTANCE.updatePhoneMuteAlertState(
				"PHONE_SCREEN_OFF");
	}

	private void handleDNDModeChange() {
	}

	private void processBackup() {
		NSLog.i(TAG, "[Intent] processBackup");
		// With a null handler, the backup request is dropped silently.
		if (mHandler != null) {
			mHandler.sendEmptyMessage(1002);
		}
	}

	private void processDump() {
		NSLog.i(TAG, "[Intent] processDump");

		try {
			NotificationData nd = NotificationData.getInstance();

			NSLog.i(TAG, "processDump - run dump");
			// Any exception from getting the provider or printing the records is logged at info
			// level and not rethrown.
			nd.getDBProvider().printRecords(null);

		} catch (Exception e) {
			NSLog.i(TAG, "processDump - " + e.toString());
		}
	}

	private void processPackageChanged(final Intent message) {

	}

	private void processSilentPhoneAlertOption() {
		NSLog.i(TAG, "[Intent] processSilentPhoneAlertOption");

		NotificationSettingsManager.INSTANCE.updatePhoneMuteAlertState(
				"MUTE_SETTINGS_VALUE_UPDATE_FROM_UI");
	}

	/**
	 * Returns the first connected device ID, or null after logging when the lookup throws, such as
	 * on an empty device list.
	 */
	private String getConnectedDevId() {
		String devID = null;
		try {
			devID = NSHostManager.getInstance().getConnectedWearableDeviceID()
					.get(0);
		} catch (Exception e) {
			NSLog.e(TAG,
					"This exception should never come - getConnectedDevId()", e);
		}

		return devID;
	}
}
