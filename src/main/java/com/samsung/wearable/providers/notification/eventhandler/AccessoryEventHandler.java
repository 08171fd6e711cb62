/*
 * Tracks whether a cover is open and whether the device is docked, storing both flags in
 * NotificationData. When either flag turns false, it calls ForwardScheduler.pushScheduler(2).
 * Cover state arrives through the cover SDK listener registered in the constructor and through
 * "com.samsung.cover.OPEN" intents passed to onReceivedEvent. Dock state comes only from
 * ACTION_DOCK_EVENT intents.
 */
package com.samsung.wearable.providers.notification.eventhandler;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Message;

import com.samsung.android.sdk.cover.Scover;
import com.samsung.android.sdk.cover.ScoverManager;
import com.samsung.android.sdk.cover.ScoverState;
import com.samsung.wearable.providers.notification.data.NotificationData;
import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.notification.process.ForwardScheduler;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class AccessoryEventHandler 
extends ScoverManager.StateListener
implements EventCallback {
	private static final String TAG = "AccessoryEventHandler";
	
	/**
	 * Assigned only while SDK setup is succeeding; stays null if setup throws before it.
	 */
	private ScoverManager mScoverManager = null;
	
	/**
	 * Registering here seeds NotificationData with the current cover state as soon as the handler
	 * is built.
	 */
	public AccessoryEventHandler() {
		registerScoverCallback();
	}
	
	private void doPendingSync() {
		ForwardScheduler.getInstance().pushScheduler(2);
	}
	
	/**
	 * Only the false case triggers the scheduler push.
	 */
	private void onCoverStateChange(boolean cover) {
		NSLog.i(TAG, "onCoverStateChange - internal");
		if (cover == true) {
			NSLog.i(TAG, "coverOpen true");
			NotificationData.getInstance().setCoverOpen(true);
		} else {
			NSLog.i(TAG, "coverOpen false");
			NotificationData.getInstance().setCoverOpen(false);
			doPendingSync();
		}
	}
	
	private void processDockEventChanged(Intent intent) {
		NSLog.i(TAG, "processDockEventChanged");
		// -1 is the default for a missing extra, which is ignored without changing state. Every
		// state other than UNDOCKED counts as docked.
		int state = intent.getIntExtra(Intent.EXTRA_DOCK_STATE, -1);

		if(state == -1) {
			return;
		}
		
		if (state == Intent.EXTRA_DOCK_STATE_UNDOCKED) {
			NSLog.i(TAG, "something is unDocked");
			NotificationData.getInstance().setDocked(false);
			doPendingSync();
		} else {
			NSLog.i(TAG, "something is Docked");
			NotificationData.getInstance().setDocked(true);
		}
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	private void processScoverOpenChanged(Intent intent) {
		NSLog.i(TAG, "processScoverOpenChanged");
        // A missing "coverOpen" extra is read as open, so no scheduler push happens.
        boolean coverOpened = intent.getBooleanExtra("coverOpen", true);
        onCoverStateChange(coverOpened);
	}
	
	/**
	 * The cover state is left unchanged when getCoverState returns null. Any exception, including
	 * an unsupported SDK, records the cover as open. Returns true only once the listener is
	 * registered; the constructor ignores the result.
	 */
	private boolean registerScoverCallback() {
		NSLog.i(TAG, "registerScoverCallback");
		NotificationData instance = NotificationData.getInstance();
		
		NSLog.i(TAG, "Use SCover SDK");
		Scover scover = new Scover();
		boolean ret = false;
		try {
			scover.initialize(instance.getContext());
			mScoverManager = new ScoverManager(instance.getContext());
			ScoverState state = mScoverManager.getCoverState();
			if (state != null) {
				instance.setCoverOpen(state.getSwitchState());
			}
			mScoverManager.registerListener(this);
			ret = true;
		} catch (IllegalArgumentException e) {
			instance.setCoverOpen(true);
			NSLog.i(TAG, "IllegalArgumentException Exception");
			ret = false;
		} catch (SsdkUnsupportedException e) {
			instance.setCoverOpen(true);
			NSLog.i(TAG, "SsdkUnsupportedException Exception");
			ret = false;
		} catch (Exception e) {
			instance.setCoverOpen(true);
			NSLog.i(TAG, "Exception Exception");
			ret = false;
		}
		
		return ret;
	}	
	
	@Override
	public void onCoverStateChanged(ScoverState state) {
		onCoverStateChange(state.getSwitchState());
	}
	
	@Override
    public void onReceivedEvent(Message msg) {
        Intent intent = (Intent) msg.obj;

        // Intents are routed by action; anything else is only logged.
        if ("com.samsung.cover.OPEN".equals(intent.getAction())) {
        	processScoverOpenChanged(intent);
        } else if (Intent.ACTION_DOCK_EVENT.equals(intent.getAction())) {
        	processDockEventChanged(intent);
        } else {
        	NSLog.i(TAG, "must not enter here. Itent api is not defined");
        }
    }
}
