/*
 * Detects whether an Android notification has an action that accepts a typed reply, and keeps what
 * is needed to fire that reply later. checkIfReplyNeeded checks the wearable extender's actions
 * first and falls back to the notification's own actions. The first action whose remote input has
 * a usable result key gets a fresh id and is wrapped in a WearableActionExecutor in a static id
 * map. The id and key are written onto the NotificationUnit. A second static map ties each window
 * id to its ids so removeActionsByWindow can drop them together, and sendQuickReply looks an id up
 * and runs it.
 */
package com.samsung.wearable.providers.notification.define;

import android.app.Notification;
import android.app.PendingIntent;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.notification.database.entities.WearActions;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;
import com.samsung.wearable.providers.notification.log.NSLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.Action;
import androidx.core.app.NotificationCompat.WearableExtender;
import androidx.core.app.RemoteInput;

public class WearableManager {
	public static final String TAG = "WearableManager";
	/**
	 * Result key that a com.facebook.orca remote input must carry to count as a reply action; any
	 * other key from that package is passed over.
	 */
	public static String FACEBOOK_MESSANGER_QUICK_REPLY_INTENT_KEY = "direct_reply";
	
	/**
	 * Manage reply actions
	 */
	private final static Map<Integer, WearableActionExecutor> mActionMap = new HashMap<Integer, WearableActionExecutor>();
	/**
	 * Window id to the action ids created for it; checkReplyAction replaces the window's list on
	 * every call, even with an empty list.
	 */
	private final static Map<String, ArrayList<Integer>> mNotiActionMap = new HashMap<String, ArrayList<Integer>>();
	/**
	 * Last id handed out; getNextActionId increments before returning, so the first id is 1.
	 */
	private static int mNextActionId = 0;

	/**
	 * If an extender action yields a reply action, the plain notification actions are never
	 * examined. Otherwise every NotificationCompat action is gathered and checked. The second
	 * checkReplyAction call overwrites the window's list, which is harmless because a failed first
	 * check leaves it empty.
	 */
	public static void checkIfReplyNeeded(Notification noti, NotificationUnit notiUnit) {
		boolean replyActionFound = false;

		WearableExtender wearableExtender = new WearableExtender(noti);
		
		List<Action> actions = wearableExtender.getActions();
		if (actions != null) {
			NSLog.i(TAG, "checkIfReplyNeeded() - wearableExtender action count: " + actions.size());
			replyActionFound = checkReplyAction(notiUnit, actions);
			if(replyActionFound) {
				return;
			}
		} else {
			NSLog.i(TAG, "[WearExtender] Action is not Found");
		}

		int actionCount = NotificationCompat.getActionCount(noti);
		NSLog.i(TAG, "checkIfReplyNeeded() - notification action count: " + actionCount);
		if (actionCount > 0) {
			List<Action> notiActions = new ArrayList<Action>();
			for (int i = 0; i < NotificationCompat.getActionCount(noti); i++) {
				Action notiAction = NotificationCompat.getAction(noti, i);
				notiActions.add(notiAction);
			}
			replyActionFound = checkReplyAction(notiUnit, notiActions);
			NSLog.i(TAG, "checkIfReplyNeeded() - replyActionFound: " + replyActionFound);
		}
	}

	/**
	 * Walks actions in order and stops at the first remote input whose result key is non-empty.
	 * That action's PendingIntent and all of its remote inputs are stored under a new id, so a
	 * window's list holds at most one id. The list is still written when nothing matched.
	 */
	private static boolean checkReplyAction(NotificationUnit notiUnit, List<Action> actions) {
		boolean replyActionFound = false;
		ArrayList<Integer> actionIdList = new ArrayList<Integer>();

		for (Action action : actions) {
			NSLog.i(TAG, "Action Found = " + action.title);
			RemoteInput[] remoteInputs = action.getRemoteInputs();
			// Is this action "support 'quick reply'"
			if (remoteInputs != null) {
				for (RemoteInput remoteInput : remoteInputs) {
					if (remoteInput.getLabel() != null) {
						NSLog.i(TAG, "REMOTEINPUT_LABEL: " + remoteInput.getLabel());
					}
					String key = remoteInput.getResultKey();
					NSLog.i(TAG, "REMOTEINPUT_KEY: " + key);
					if (!key.isEmpty()) {
						/*If this notification belongs to messenger app, it should be contained the extras that it's key is direct_reply.
						 * Otherwise, it cannot support quick reply.*/
						if(notiUnit.getApplicationPackage().equals("com.facebook.orca") && !key.equals(FACEBOOK_MESSANGER_QUICK_REPLY_INTENT_KEY)){
							NSLog.i(TAG, "facebook messenger app notification and key is not direct_reply, so iterate to the next item");
						}
						else{
							NSLog.i(TAG, "this notification supports reply");
							replyActionFound = true;
							
							// Save Reply Action Info
							notiUnit.setShowQuickResponses(true);
							int actionId = getNextActionId();
							notiUnit.setReplyActionId(actionId);
							notiUnit.setReplyActionKey(key);
							mActionMap.put(actionId, new WearableActionExecutor(action.actionIntent, remoteInputs));
							actionIdList.add(actionId);

							// Leaves only the remote-input loop; the check below then leaves the
							// action loop.
							break;
						}
					}
				}
			}

			if (replyActionFound) {
				break;
			}
		}

		String windowId = notiUnit.getWindowId();
		// With a null window id, the executor is stored but belongs to no window list, so only
		// removeReplyAction can drop it.
		if (windowId != null) {
			mNotiActionMap.put(windowId, actionIdList);
		}

		return replyActionFound;
	}

	/**
	 * On int overflow the counter restarts at 0 and steps past ids still in mActionMap. Example:
	 * 2147483647 + 1 wraps to -2147483648, so the counter resets to 0. If ids 0 and 1 are still
	 * held, it returns 2. Ids on the normal path are not checked against the map.
	 */
	public static int getNextActionId() {
		int actionId = ++mNextActionId;

		if (actionId < 0) {
			mNextActionId = 0;
			while (mActionMap.get(mNextActionId) != null) {
				mNextActionId++;
			}
		}

		return mNextActionId;
	}

	/**
	 * Builds one WearActions per extender action, each taking an id from the shared counter
	 * without storing an executor. A null remote-input array gives a null key. An empty array uses
	 * up an id, but its action is left out of the list.
	 */
	public static ArrayList<WearActions> getWearActions(Notification noti) {
		WearableExtender wearableExtender = new WearableExtender(noti);
		List<Action> wearableExtenderActions = wearableExtender.getActions();
		ArrayList<WearActions> wearActionList = new ArrayList<WearActions>();

		NSHMLog.i(TAG, "getWearActions", "wearableExtenderActions size: " + wearableExtenderActions.size());
		if (wearableExtenderActions.size() > 0) {
			for (Action action : wearableExtenderActions) {
				String actionName = action.title.toString();
				int actionId = WearableManager.getNextActionId();
				PendingIntent pendingIntent = action.actionIntent;

				NSHMLog.i(TAG, "getWearActions", "actionName: " + actionName + " actionId: " + actionId);
				RemoteInput[] remoteInputs = action.getRemoteInputs();
				if (remoteInputs != null) {
					String resultKey = null;
					if (remoteInputs.length > 0) {
						// Only the first remote input's key is carried over.
						resultKey = remoteInputs[0].getResultKey();
						NSHMLog.i(TAG, "getWearActions", "resultKey: " + resultKey);

						wearActionList.add(new WearActions(actionName, actionId, resultKey, pendingIntent));
					}
				} else {
					NSHMLog.i(TAG, "getWearActions", "RemoteInputs null for actionName: " + actionName);

					wearActionList.add(new WearActions(actionName, actionId, null, pendingIntent));
				}
			}
		}

		NSHMLog.i(TAG, "getWearActions", "returns wearActionList size: " + wearActionList.size());

		return wearActionList;
	}

	/**
	 * Removes the window's list and every executor it names; an unknown window only logs.
	 */
	public static void removeActionsByWindow(String windowId) {
		ArrayList<Integer> actionIdList = mNotiActionMap.remove(windowId);
		if (actionIdList == null) {
			NSLog.i(TAG, "Action:: no actions for window: " + windowId);
			return;
		}
		
		NSLog.i(TAG, "Action:: Remove actions for window: " + windowId);
		Iterator<Integer> iter = actionIdList.iterator();
		while (iter.hasNext()) {
			int actionId = iter.next();
			NSLog.i2(TAG, "Action:: remove actionId: " + actionId);
			mActionMap.remove(actionId);
		}
		NSLog.i(TAG, "Action:: remove actions for window: " + windowId + " done!");
	}

	/**
	 * The executor stays in the map after running, so the same id can send another reply until the
	 * window or id is removed. Returns false for an unknown or removed id.
	 */
	public static boolean sendQuickReply(int actionId, String key, String reply) {
		NSLog.i(TAG, "sendQuickReply(actionId: " + actionId + ", actionKey: " + key + ", reply: " + reply + ")");
		
		WearableActionExecutor actionExecutor = mActionMap.get(actionId);
		if (actionExecutor != null) {
			actionExecutor.execute(HMApplication.getAppContext(), key, reply);
			return true;
		} else {
			NSLog.e(TAG, "actionExecutor == null");
			return false;
		}
	}

	public static void removeReplyAction(int actionId) {
		mActionMap.remove(actionId);
	}

}
