/*
 * Routes broadcast Intents, carried in Message.obj, to handlers for accessory connection, band
 * battery, wear state and screen state. Charging and wear flags are written both to the
 * NotificationData singleton and to the NotificationManager for the connected Bluetooth address.
 * Pending notifications are rechecked when the band stops charging or is put on. A connection
 * event first queues message what=0 on the handler given to the constructor, then sends two
 * request messages on channel 11. A screen-on event schedules forwarding only when a connected
 * device ID can be found.
 */
package com.samsung.wearable.providers.notification.eventhandler;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.notification.NotificationManager;
import com.samsung.wearable.hostmanager.notification.NotificationPendingManager;
import com.samsung.wearable.hostmanager.notification.settings.NotificationSettingsManager;
import com.samsung.wearable.hostmanager.service.NSHostManager;
import com.samsung.wearable.providers.notification.data.NotificationData;
import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.notification.process.ForwardScheduler;

public class HMSAPEventHandler implements EventCallback {
	private Handler mHandler;
	private static final String TAG = "HMSAPEventHandler";
	/**
	 * The integer extras are compared against these values. CHARGING reuses WORN's value 1, so
	 * only chargingmode 1 counts as charging; any other value, including the default 0 when the
	 * extra is absent, counts as not charging.
	 */
	private static final Integer WORN = 1;
	private static final Integer NOT_WORN = 0;
	private static final Integer CHARGING = WORN;
	private static final Integer NOT_CHARGING = NOT_WORN;

	public HMSAPEventHandler(Handler handler) {
		this.mHandler = handler;
	}

	/**
	 * Returns the first entry of the connected-device list. If the lookup throws, for example
	 * IndexOutOfBoundsException from get(0) on an empty list, the exception is logged and null is
	 * returned instead of being rethrown.
	 */
	private String getConnectedDevId() {
		String devID = null;
		try {
			devID = NSHostManager.getInstance().getConnectedWearableDeviceID()
					.get(0);
		} catch (Exception e) {
			NSLog.e(TAG, "This exception should never come - getConnectedDevId()", e);
		}

		return devID;
	}

	@Override
	public void onReceivedEvent(Message message) {
		// message.obj must be an Intent; a null obj makes the getAction calls below throw
		// NullPointerException.
		Intent intent = (Intent) message.obj;

		// The connection action is matched case-sensitively and the other three ignoring case; an
		// action that matches none of them is dropped without logging.
		if ("com.samsung.android.app.watchmanager.widget.SAPCONNECT".equals(intent.getAction())) {
			processSAPConnection();
		} else if ("com.samsung.android.app.watchmanager.widget.getwearablebatterystatus.LEVEL"
				.equalsIgnoreCase(intent.getAction())) {
			processBandBatteryStateUpdate(intent);
		} else if ("com.samsung.android.modenplugin.intent.action.BAND_WEAR_STATUS"
				.equalsIgnoreCase(intent.getAction())) {
			processBandWearStateUpdate(intent);
		} else if ("com.samsung.android.modenplugin.intent.action.BAND_SCREEN_STATUS"
				.equalsIgnoreCase(intent.getAction())) {
			processBandScreenStatusUpdate(intent);
		}
	}

	private void processBandBatteryStateUpdate(Intent intent) {
		NSLog.FUNC_BEGIN(TAG, "processBandBatteryStatus");
		// Example: chargingmode 1 stores true and skips the pending check; 0, 2 or a missing extra
		// stores false and runs the check.
		int chargeStatus = intent.getIntExtra("chargingmode", 0);
		NSLog.i(TAG, "chargingmode: " + chargeStatus);

		// NotificationData is updated even when no Bluetooth address is connected, whereas
		// setBandChargingStatus skips its update in that case.
		NotificationData.getInstance().setIsBandChanrging(chargeStatus == CHARGING);
		setBandChargingStatus(chargeStatus == CHARGING);

		if (chargeStatus != CHARGING) {
			NotificationPendingManager.INSTANCE.checkForPendingNotification("processBandBatteryStateUpdate");
		}
	}

	private void processBandWearStateUpdate(Intent intent) {
		NSLog.FUNC_BEGIN(TAG, "processBandWearStateUpdate");
		int bandWearState = intent.getIntExtra("bandWearState",0);
		NSLog.i(TAG, "bandWearState: " + bandWearState);

		// Only bandWearState 1 stores true and triggers the pending check; any other value stores
		// false.
		NotificationData.getInstance().setIsBandOnHand(bandWearState == WORN);
		setBandWearStatus(bandWearState == WORN);
		// The mute alert state is re-evaluated on every wear change, whether the band was put on
		// or taken off.
		NotificationSettingsManager.INSTANCE.updatePhoneMuteAlertState("BAND_WEARING_STATE_CHANGED");

		if (bandWearState == WORN) {
			NotificationPendingManager.INSTANCE.checkForPendingNotification("processBandWearStateUpdate");
		}
	}

	/**
	 * Process the Band status related to screen state on the band
	 */
	private void processBandScreenStatusUpdate(final Intent intent) {
		NSLog.FUNC_BEGIN(TAG, "processBandScreenStatusUpdate");
		// Only the value 1 means the screen is on; a missing extra reads as 0 and records the
		// screen as off.
		final int bandScreenState = intent.getIntExtra("bandScreenState",0);
		NSLog.i(TAG, "bandScreenState: " + bandScreenState);

		NotificationData.getInstance().setIsBandScreenON(bandScreenState == 1);

		/*
		 * When the band screen turns on, schedule forwarding if a device is
		 * connected.
		 */
		if (bandScreenState == 1) {
			final String devId = getConnectedDevId();
			if (null == devId) {
				NSLog.i(TAG, "deviceID is null");
			} else {

				// Forwarding is scheduled only on screen-on with a device ID present; screen-off
				// only records the flag.
				ForwardScheduler.getInstance().pushScheduler(13);

			}
		}
	}

	private void processSAPConnection() {
		NSLog.FUNC_BEGIN(TAG, "processSAPConnection");
		// The handler message is enqueued before the band-status requests are sent, but the
		// handler processes it later on its own looper.
		Message message = Message.obtain();
		message.what = 0;
		mHandler.sendMessage(message);
		sendRequestForBandStatus();
	}

	private void sendRequestForBandStatus() {
		// Two messages with format 0 and type 0 are sent, IDs 2 and then 34. A fresh builder is
		// used for the second so that nothing set on the first carries over.
		SAMessageData.Builder builder = new SAMessageData.Builder();
		builder.setMessageFormat((byte) 0);
		builder.setMessageType((byte) 0);
		builder.setMessageID((byte) 2);
		sendMessageOnFullSettingsChannel(builder.build().getBytes());

		builder = new SAMessageData.Builder();
		builder.setMessageFormat((byte) 0);
		builder.setMessageType((byte) 0);
		builder.setMessageID((byte) 34);
		sendMessageOnFullSettingsChannel(builder.build().getBytes());
	}

	/**
	 * The cast throws ClassCastException if getWearableConnectionMgr returns any other type.
	 */
	private void sendMessageOnFullSettingsChannel(final byte[] message) {
		((WearableConnectionManager) HMApplication.getWearableConnectionMgr())
				.sendMessageToChannel(11, message);
	}

	private void setBandChargingStatus(final boolean isCharging) {
		String btAddr = HMApplication.getWearableConnectionMgr()
				.getConnectedBTAddress();
		// Without a connected address, the per-device NotificationManager state is left unchanged.
		if (btAddr != null) {
			NotificationManager.getInstance(btAddr).setIsBandChanrging(
					isCharging);
		}
	}

	private void setBandWearStatus(final boolean isBandWear) {
		String btAddr = HMApplication.getWearableConnectionMgr()
				.getConnectedBTAddress();
		if (btAddr != null) {
			NotificationManager.getInstance(btAddr).setIsBandOnHand(isBandWear);
		}
	}
}
