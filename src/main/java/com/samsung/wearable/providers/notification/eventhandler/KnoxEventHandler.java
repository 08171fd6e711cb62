/*
 * Keeps a per-user notification policy flag in NotificationData and triggers forwarding when a
 * user's policy becomes "true". On construction, it sends one ACTION_PLUGIN_CHANGE_NOTI broadcast
 * for each user profile that PersonaManagerFactory reports as isKnoxUser, requesting that user's
 * setting values. The constructor therefore needs NotificationData's context to be available.
 * Later policy-changed intents update the stored flag for that user.
 */
package com.samsung.wearable.providers.notification.eventhandler;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.UserHandle;
import android.os.UserManager;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.knox.PersonaManagerFactory;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.userhandle.UserHandleFactory;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.providers.notification.data.NotificationData;
import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.notification.process.ForwardScheduler;

import java.util.List;

public class KnoxEventHandler implements EventCallback {
	private static final String TAG = "KnoxEventHandler";

	private static final String STR_PERSONAL_ID = "personaId";
	private static final String STR_POLICY = "policy";

	public KnoxEventHandler() {
		sendNotiforKnoxContainer(NotificationData.getInstance().getContext());
	}

	@Override
	public void onReceivedEvent(Message message) {
		Intent intent = (Intent) message.obj;

		// Any other action is only logged.
		if ("samsung.knox.intent.action.NOTIFICATION_POLICY_CHANGED".equals(intent
				.getAction())) {
			processNotiPolicyChanged(intent);
		} else {
			NSLog.i(TAG, "must not enter here. Itent api is not defined");
		}
	}

	private void processNotiPolicyChanged(final Intent intent) {
		NSLog.i(TAG, "[Intent] processNotiPolicyChanged");

		String policy = intent.getStringExtra(STR_POLICY);
		int uid = intent.getIntExtra(STR_PERSONAL_ID, -1);

		// A missing personaId extra reads as -1, and the event is dropped before logging. A null
		// policy is dropped after logging.
		if (uid == -1) {
			return;
		}

		NSLog.i(TAG, "uid : " + uid + " policy : " + policy);

		if (null == policy) {
			return;
		}

		checkpolicyAndPushFwdScheduler(policy, uid);
	}

	private void checkpolicyAndPushFwdScheduler(final String policy,
			final int uid) {
		// The comparison is exact and case-sensitive: "true" stores true and pushes scheduler 4,
		// while "TRUE", "false" or any other string stores false without scheduling.
		if (policy.equals("true")) {
			NotificationData.getInstance().putKnoxHash(uid, true);
			ForwardScheduler.getInstance().pushScheduler(4);
		} else {
			NotificationData.getInstance().putKnoxHash(uid, false);
		}
	}

	private void sendNotiforKnoxContainer(final Context context) {
		NSLog.i(TAG, "[Intent] sendNotiforKnoxContainer");

		UserManager um = (UserManager) context
				.getSystemService(Context.USER_SERVICE);

		List<UserHandle> userProfiles = um.getUserProfiles();

		// A null profile list ends the request without any broadcast.
		if (userProfiles == null) {
			return;
		}

		// The broadcast is identical for each qualifying user, so two qualifying profiles produce
		// two identical broadcasts; only the log line carries the user ID.
		for (UserHandle u : userProfiles) {
			int userId = UserHandleFactory.get().getIdentifier(u);

			if (PersonaManagerFactory.get().isKnoxUser(userId)) {
				BroadcastHelper
						.sendBroadcast(
								context,
								new Intent(
										"com.samsung.android.plugin.ACTION_PLUGIN_CHANGE_NOTI"));

				NSLog.i(TAG, "request Knox setting values : " + userId);
			}
		}
	}

}
