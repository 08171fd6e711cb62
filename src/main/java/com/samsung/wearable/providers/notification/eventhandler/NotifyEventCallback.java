/*
 * Keeps one process-wide registry that maps an event source type to a single EventCallback.
 * notifyEvent sends each Message to the callback registered under the message's what value.
 * Registering the same type again replaces the earlier callback.
 */
package com.samsung.wearable.providers.notification.eventhandler;

import android.os.Message;

import com.samsung.wearable.providers.notification.log.NSLog;

import java.util.HashMap;

public class NotifyEventCallback {

	private static final String TAG = "NotifyEventCallback";
	private static NotifyEventCallback mNotifyEventCallback = null;
	/**
	 * Keyed by eventSourceType, so senders must put the registered type in Message.what.
	 */
	private HashMap<Integer, EventCallback> mControlCallbackListeners = null;

	public NotifyEventCallback() {
		mControlCallbackListeners = new HashMap<Integer, EventCallback>();
	}

	/**
	 * Lazy creation runs under the class lock, so concurrent first calls get the same instance.
	 */
	public static synchronized NotifyEventCallback getInstance() {
		if (mNotifyEventCallback == null) {
			mNotifyEventCallback = new NotifyEventCallback();
			NSLog.i(TAG, "getInstance - no instance. create object");
		}
		return mNotifyEventCallback;
	}

	/**
	 * notifies event
	 */
	public void notifyEvent(Message message) {
		if (mControlCallbackListeners == null) {
			NSLog.i(TAG, "notifyEvent - no instance. return");
			return;
		}
		// A message whose what has no registered callback is logged and dropped.
		EventCallback mEventListner = mControlCallbackListeners.get(message.what);
		if (mEventListner != null) {
			mEventListner.onReceivedEvent(message);
		} else {
			NSLog.w(TAG, "ControlCallback listener is null");
		}
	}

	/**
	 * register callback
	 */
	public void registerCallback(EventCallback controlCallback, int eventSourceType) {
		if (mControlCallbackListeners == null) {
			NSLog.i(TAG, "registerCallback - no instance. return");
			return;
		}
		NSLog.i(TAG, "registerCallback : " + controlCallback.toString());
		mControlCallbackListeners.put(eventSourceType, controlCallback);
	}
}
