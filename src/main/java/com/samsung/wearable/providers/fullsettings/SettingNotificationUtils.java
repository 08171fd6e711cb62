/*
 * Posts and cancels one ongoing do-not-disturb sync notification under a fixed id, and shows a
 * toast naming the connected device's model. The notification's tap and its turn-off button are
 * broadcasts aimed explicitly at SettingReceiver, which tells them apart by the START_SYNC_DND and
 * ACTION_SYNC_DND_TURN_OFF actions.
 */
package com.samsung.wearable.providers.fullsettings;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.R;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.utils.Log;

import app.lorrivik.IconResources;

import androidx.core.content.ContextCompat;

public class SettingNotificationUtils {
	private static final String TAG = SettingNotificationUtils.class.getSimpleName();
	/**
	 * Shared by notify and cancel, so cancel removes exactly the posted notification and posting
	 * again replaces it.
	 */
	private static final int NOTIFICATION_ID = 8213;
	public static final String ACTION_SYNC_DND_TURN_OFF = "com.samsung.neatplugin.ACTION_SYNC_DND_TURN_OFF";
	public static final String START_SYNC_DND = "com.samsung.neatplugin.START_SYNC_DND";
	public static String getTag() {
		return TAG;
	}

	public static void cancel(Context context) {
		Log.d(TAG, "cancel()");
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
	}
	public static PendingIntent getNotificationIntent(Context context){
	    Intent intent = new Intent(START_SYNC_DND);
	    intent.setComponent(new ComponentName(context.getPackageName(), SettingReceiver.class.getName()));
		// Both PendingIntents use request code 0 but differ in action, so they stay distinct;
		// FLAG_UPDATE_CURRENT refreshes an existing one and FLAG_IMMUTABLE keeps others from
		// filling in its fields.
		return PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
	}
	private static void notify(Context context, Notification notification) {
		// A null context skips posting without any log.
		if (context != null) {
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
		}
	}

	public static void showNotification(final Context context) {
		Log.d(TAG, "showNotification()");
		// The button has icon id 0 and fires turnOffIntent.
		Notification.Action action = new Notification.Action(0,
				context.getString(R.string.turn_off),
				turnOffIntent(context));
		// Ongoing and not auto-cancelled, so it stays until cancel is called, as the turn-off path
		// in SettingReceiver does.
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(IconResources.wear_indicator)
				.setColor(ContextCompat.getColor(context, R.color.notification_icon_color_plugin_app))
				.setContentTitle(context.getString(R.string.sync_dnd_noti_title))
				.setContentText(context.getString(R.string.sync_dnd_noti_content))
				.setContentIntent(getNotificationIntent(context))
				.setOngoing(true)
				.setAutoCancel(false)
				.addAction(action)
				.setOnlyAlertOnce(true)
				.setShowWhen(true);
		// On API 26 and later a channel with this id must exist, or the system drops the post.
		builder.setChannelId("h.SYNC_DO_NOT_DISTURB");
		builder.setVisibility(Notification.VISIBILITY_PUBLIC);
		// The style lets the same content text expand past one line; the notification is built
		// through the style.
		Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle(builder);
		bigTextStyle.bigText(context.getString(R.string.sync_dnd_noti_content));
		notify(context, bigTextStyle.build());
	}

	public static void showToast(final Context context) {
		// Posted to the main looper so it can be called from any thread; the device address and
		// model name are looked up when the runnable runs, not when showToast is called.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "ShowToast()");
				String deviceId = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
				Log.d(TAG, "deviceId: " + deviceId);
				String modelName = BandInfoManager.getInstance().getModelName(deviceId);
				// The model name fills the placeholder in the localized format string.
				Toast.makeText(context, String.format(context.getString(R.string.sync_dnd_toast),modelName),Toast.LENGTH_LONG).show();
			}
		});
	}

	public static PendingIntent turnOffIntent(Context context){
		Intent intent = new Intent(ACTION_SYNC_DND_TURN_OFF);
		intent.setComponent(new ComponentName(context.getPackageName(), SettingReceiver.class.getName()));
		return PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
