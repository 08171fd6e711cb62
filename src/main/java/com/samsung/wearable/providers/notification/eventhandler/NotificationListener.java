/*
 * Forwards the platform's status-bar notifications toward a connected wearable, handling both
 * posted and removed notifications. Posted ones pass filters for peer availability, ignored
 * packages and group summaries. They are then wrapped with ranking and alert data and queued on
 * NotificationPreprocessor. Removed ones are wrapped as a NotificationUnit and pushed to
 * ForwardScheduler. The NotiSAPService agent arrives asynchronously through
 * SAAgentV2.requestAgent, and its callback stores it, starts a peer search, checks whether a
 * connect-time sync request is due and builds a Messenger over the agent's binder. Initial-data
 * requests go through mHandler4Event, which replays every active notification once the listener is
 * connected.
 */
package com.samsung.wearable.providers.notification.eventhandler;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RemoteController;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.connection.IWConnectionManager;
import com.samsung.wearable.hostmanager.notification.util.Utils;
import com.samsung.wearable.hostmanager.service.ServiceHelper;
import com.samsung.wearable.providers.notification.data.NotificationData;
import com.samsung.wearable.providers.notification.define.Constants;
import com.samsung.wearable.providers.notification.define.EventHandlerType;
import com.samsung.wearable.providers.notification.define.NotificationListenerWrapper;
import com.samsung.wearable.providers.notification.define.NotificationUnit;
import com.samsung.wearable.providers.notification.define.PackageList;
import com.samsung.wearable.providers.notification.define.SBNInformation;
import com.samsung.wearable.providers.notification.define.WearableManager;
import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.notification.process.ForwardScheduler;
import com.samsung.wearable.providers.notification.process.NotificationPreprocessor;
import com.samsung.wearable.providers.notification.sap.NotiSAPService;
import com.samsung.wearable.providers.notification.util.CommonUtil;
import com.samsung.wearable.providers.notification.util.NotificationAlertUtil;
import com.samsung.wearable.providers.notification.util.NotificationProcessUtil;
import com.samsung.wearable.providers.notification.util.SharedPreferenceUtil;
import com.samsung.wearable.providers.notification.voip.VoIPManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Objects;

@SuppressLint("NewApi")
public class NotificationListener extends NotificationListenerWrapper implements
		RemoteController.OnClientUpdateListener {

	private static final int NLS_RECOVERY_DELAYED_TIME = 3000;
	private static final String TAG = "NotificationListener";
	/**
	 * Message codes read by mHandler4Event. sendReceivedInitData posts EVENT_RECEIVE_INIT_DATA and
	 * puts its after-connection value in arg1.
	 */
	public static final int EVENT_SAP_CONNECTED = 0;
	public static final int EVENT_RECEIVE_INIT_DATA = 1;
	/**
	 * Set only by onAgentAvailable or setNotiSAPService, and cleared by onError and onDestroy.
	 * Several paths treat null as "agent not obtained yet" and request it again.
	 */
	private NotiSAPService mNotiSAPService;
	private RemoteController mRemoteController;
	/**
	 * Built lazily by checkService over the agent's binder. onDestroy resets it so a later
	 * checkService builds a fresh one.
	 */
	private Messenger mService = null;
	private EventHandler mEventHandler = null;
	private NotificationPreprocessor mNotificationPreprocessor = null;
	/**
	 * Mirrors the bind state reported by onListenerConnected and onListenerDisconnected. It gates
	 * the active-notification replay and is also persisted to shared preferences.
	 */
	private boolean mListenerConnected = false;

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onClientChange(boolean clearing) {
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
		NSLog.FUNC_BEGIN(TAG, "onClientMetadataUpdate");
		// The metadata goes to EventHandler under the MUSIC event ordinal, and EventHandler does
		// the actual handling.
		mEventHandler.notifyEvent(EventHandlerType.Event.MUSIC.ordinal(), metadataEditor,
				10002, 0);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onClientPlaybackStateUpdate(int state) {
		NSLog.i(TAG, "onClientPlaybackStateUpdate state : " + state);
		mEventHandler.notifyEvent(EventHandlerType.Event.MUSIC.ordinal(), Integer.valueOf(state),
				10001, 0);

	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs,
			long currentPosMs, float speed) {
		NSLog.i(TAG, "onClientPlaybackStateUpdate state : " + state);
		// Behaves the same as the one-argument overload; the timing, position and speed arguments
		// are dropped and only the state is forwarded.
		mEventHandler.notifyEvent(EventHandlerType.Event.MUSIC.ordinal(), Integer.valueOf(state),
				10001, 0);

	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onClientTransportControlUpdate(int transportControlFlags) {

	}

	@Override
	public void onCreate() {
		super.onCreate();
		NSLog.i(TAG, "onCreate");
		Context context = getApplicationContext();
		NotificationData data = NotificationData.getInstance();
		// The context is stored in NotificationData first because later steps read it back from
		// there, for example onListenerConnected when it persists the listener state.
		data.setContext(context);

		// EventHandler receives mHandler4Event, so events it raises can reach this service's
		// handler.
		mEventHandler = EventHandler.getInstance(context, mHandler4Event);
		ServiceHelper.stopGearForegroundService(getApplicationContext());
		FeatureUtil.init(context);
		// Registers this instance so other code can reach it through NotificationData; onDestroy
		// clears it again.
		data.setNotificationListener(this);
		// The agent request is asynchronous, so mNotiSAPService stays null until onAgentAvailable
		// runs.
		bindToNotiSAPService();
		mNotificationPreprocessor = NotificationPreprocessor.getInstance();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		NSLog.i(TAG, "onDestroy");
		// The agent is released and the Messenger dropped so nothing keeps using a released agent.
		if (mNotiSAPService != null) {
			mNotiSAPService.releaseAgent();
			mNotiSAPService = null;
		}
		mService = null;

		// Restarts the foreground service that onCreate stopped.
		ServiceHelper.startGearForegroundService(getApplicationContext());
		NotificationData.getInstance().setNotificationListener(null);
	}

	@Override
	public void onListenerConnected() {
		NSLog.FUNC_BEGIN(TAG, "onListenerConnected");
		// The flag is set before the state is persisted, so the stored value reads true.
		mListenerConnected = true;
		super.onListenerConnected();
		// This requests the agent again even if onCreate already did; each callback overwrites
		// mNotiSAPService.
		bindToNotiSAPService();
		SharedPreferenceUtil.setNotificationListenerState(NotificationData.getInstance().getContext(), mListenerConnected);
	}

	@Override
	public void onListenerDisconnected() {
        NSLog.FUNC_BEGIN(TAG, "onListenerDisconnected");
        mListenerConnected = false;
        super.onListenerDisconnected();
        SharedPreferenceUtil.setNotificationListenerState(NotificationData.getInstance().getContext(), mListenerConnected);
	}

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		if (sbn == null) {
			NSLog.e(TAG, "[ABORT] - onNotificationPosted(NULL)");
			return;
		}
		NSLog.i(TAG, "onNotificationPosted - " + sbn.getPackageName() + "[ "
				+ sbn.getUserId() + " / " + sbn.getId() + " ] : "
				+ sbn.getTag());
		// isPostedNotification is true, so ranking and the alert type are computed.
		// afterConnection is 0 for live posts.
		checkAndSendNotificationAhead(sbn, true, 0);
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
		if (sbn == null) {
			NSLog.e(TAG, "onNotificationRemoved(NULL)");
			return;
		}
		NSLog.i(TAG, "onNotificationRemoved(" + sbn.getPackageName() + ")");
		// Removals from ignored packages are dropped unless the tag is "low_battery". The posted
		// path, by contrast, drops low-battery notifications too.
		if (CommonUtil.isContainPackage(sbn.getPackageName(),
				PackageList.IGNORE_PACKAGES)
				&& !"low_battery".equals(sbn.getTag())) {
			NSLog.i(TAG, "This is an ignored package : " + sbn.getPackageName());
			return;
		}
		sendIntent4ProviderApps(sbn);

		// A removal that NotificationProcessUtil classifies as a missed-call notification only
		// notifies the call provider, passing the band connection state; it is not scheduled.
		if (NotificationProcessUtil.isOppoMissedCallNotiRemoved(sbn)) {
			CommonUtil.notifyCallProviderAboutMissedCallNotiRemovedFromPhone(CommonUtil.isBandConnected());
		} else {
			NotificationUnit notificationUnit = new NotificationUnit();

			notificationUnit.setApplicationPackage(sbn.getPackageName());
			notificationUnit.setNotificationId(sbn.getId());
			notificationUnit.setNotiTag(sbn.getTag());
			// Urgent only when the priority is exactly PRIORITY_HIGH, so a PRIORITY_MAX
			// notification is marked not urgent.
			notificationUnit.setIsUrgent(sbn.getNotification().priority == Notification.PRIORITY_HIGH);
			// A null tag is replaced by a placeholder string so the unit always carries a non-null
			// tag.
			if (notificationUnit.getNotiTag() == null) {
				notificationUnit.setNotiTag("#%_VALUE_NULL_%#");
			}
			notificationUnit.setWindowId(sbn);
			// After the removal is scheduled, pending wearable actions for the same window and the
			// VoIP entry under the notification key are discarded.
			ForwardScheduler.getInstance().pushScheduler(
					9, notificationUnit);
			WearableManager
					.removeActionsByWindow(notificationUnit.getWindowId());
			VoIPManager.removeKey(sbn.getKey());
		}
	}

	@Override
	public void sendReceivedInitData(int afterConnection) {
		NSLog.FUNC_BEGIN(TAG, "sendReceivedInitData");
		if (mHandler4Event != null) {
			// Posting through the handler makes the replay run on the handler's thread rather than
			// the caller's.
			Message msg = Message.obtain(mHandler4Event, EVENT_RECEIVE_INIT_DATA, null);
			msg.arg1 = afterConnection;
			mHandler4Event.sendMessage(msg);
		}
	}

	@Override
	public void bindAgainToSAPService() {
		NSLog.FUNC_BEGIN(TAG, "bindAgainToSAPService");
		bindToNotiSAPService();
	}

	@Override
	public void clearNotificationFromPanel(int id, NotificationUnit notiUnit) {
		NSLog.i(TAG, "clearNotificationFromPanel", "appName: "
				+ notiUnit.getAppName() + " package: "
				+ notiUnit.getApplicationPackage() + " seqId: "
				+ notiUnit.getSequenceNumber() + " notiWhen: "
				+ notiUnit.getNotiWhen() + " syncStatus: "
				+ Constants.NotificationSyncStatus.toString(notiUnit.getStatus())
				+ " windowsId: " + notiUnit.getWindowId());
		// The unit's window id is passed to cancelNotification as the notification key.
		cancelNotification(notiUnit.getWindowId());
		return;
	}

	@Override
	public void clearNotificationFromPanel(StatusBarNotification sbn) {
		NSLog.i(TAG, "clearNotificationFromPanel() sbn : " + sbn.getKey());
		cancelNotification(sbn.getKey());
	}

	@Override
	public boolean isListenerConnected() {
		return mListenerConnected;
	}

	@Override
	public void checkForNotiSAPService() {
		// Without an agent it requests one; with an agent it forces a new peer search.
		if (mNotiSAPService == null) {
			NSLog.e(TAG,
					"checkForNotiSAPService() - mNotiSAPService == null");
			bindToNotiSAPService();
		} else {
			NSLog.i(TAG,
					"checkForNotiSAPService() - mNotiSAPService available");
			mNotiSAPService.findPeersForcefully();
		}
	}
	@Override
	public void dump(FileDescriptor fd, PrintWriter pw, String[] args) {
		if (mNotiSAPService != null) {
			mNotiSAPService.dumpFromOurService(fd, pw, args);
		}
	}

	private void bindToNotiSAPService() {
		NSLog.FUNC_BEGIN(TAG, "bindToNotiSAPService");
		// The request uses the application context, and the result arrives in mConnectionCallback.
		SAAgentV2.requestAgent(HMApplication.getAppContext(),
				NotiSAPService.class.getName(), mConnectionCallback);
	}

	private void checkAndSendNotificationAhead(StatusBarNotification sbn,
			boolean isPostedNotification, int afterConnection) {
		// Nothing is queued while no peer is available. Active notifications can be sent later
		// through the replay started by sendReceivedInitData.
		if (!NotificationData.getInstance().isIsPeerAvailable()) {
			NSLog.w(TAG, "checkAndSendNotificationAhead() [ABORT] - isIsPeerAvailable == false");
			return;
		}
		if (sbn == null) {
			NSLog.e(TAG, "[ABORT] - checkAndSendNotificationAhead(NULL)");
			return;
		}
		// Notifications from this music package also send their extras to EventHandler as a MUSIC
		// event, then continue through the same filters.
		if (sbn != null && sbn.getPackageName().contains("com.sonyericsson.music")) {
			sonyMusicController(sbn);
		}
		NSLog.i(TAG,
				"checkAndSendNotificationAhead - " + sbn.getPackageName()
						+ "[ " + sbn.getUserId() + " / " + sbn.getId() + " ] : "
						+ sbn.getTag() + ",   isPostedNotification: "
						+ isPostedNotification+", afterConnection: "+afterConnection);
		String packageName = sbn.getPackageName();
		// Ignored packages are always dropped here, including low-battery notifications; the
		// branch only changes the log text.
		if (CommonUtil.isContainPackage(packageName,
				PackageList.IGNORE_PACKAGES)) {
			if ("low_battery".equals(sbn.getTag())) {
				NSLog.i(TAG,
						"isSendable() [ABORT] - "
								+ packageName
								+ " -  This is low battery system noti but for now, it wont be synced");
			} else {
				NSLog.i(TAG, "isSendable() [ABORT] - " + packageName
						+ " -  This is an ignored package : "
						+ packageName);
			}
			return;
		}

		/**
		 * Abort the group summary notifications except Telegram
		 */
		if (CommonUtil.isGroupSummary(sbn.getNotification())) {
			if (!Objects.equals(packageName, "org.telegram.messenger")) {
				NSLog.i(TAG, "isSendable", "[ABORT] - This is group summary notification");
				return;
			} else {
				NSLog.i(TAG, "isSendable", "This is Telegram group summary notification, so don't abort");
			}
		} else {
			NSLog.i(TAG, "isSendable", " - This is not group summary notification");
		}

		boolean isAlert = false;
		// The Ranking is filled only for live posts. Replayed notifications keep an empty Ranking
		// and are never alerting, so their channel alert type is 0.
		NotificationListenerService.Ranking ranking = new NotificationListenerService.Ranking();
		if (isPostedNotification) {
			getCurrentRanking().getRanking(sbn.getKey(), ranking);
			isAlert = NotificationAlertUtil.INSTANCE.isAlertNotification(sbn,
					ranking);
		}
		SBNInformation sbnInfo = new SBNInformation(sbn, ranking);
		NotificationUnit notificationAhead = new NotificationUnit();
		notificationAhead.setSbn(sbn);
		notificationAhead.setSbnInfo(sbnInfo);
		if (isAlert) {
			notificationAhead
					.setChannelAlertType(1);
		} else {
			notificationAhead
					.setChannelAlertType(0);
		}
		if (mNotificationPreprocessor != null) {
			// The unit is queued with the after-connection value and the posted flag, and the
			// preprocessor takes it from there.
			mNotificationPreprocessor.pushScheduler(notificationAhead,
					1, afterConnection,
					isPostedNotification);
		} else {
			NSLog.e(TAG, "mNotificationPreprocessor == null");
		}
	}

	private void checkService() {
		NSLog.i(TAG, "checkService");
		// The Messenger is built only once per agent. Example: first call with an agent present:
		// onBind() gives the agent's binder directly, mService is wrapped around it, then a what=0
		// message is sent. That send calls checkService again, but mService is no longer null, so
		// it does not recurse.
		if (mService == null) {
			if (mNotiSAPService != null) {
				IBinder binder = mNotiSAPService.onBind();
				mService = new Messenger(binder);
				sendMsgToNotiSAPService(Message.obtain(null,
						0, 0, 0, 0));
			} else {
				NSLog.i(TAG, "Local binder is null");
			}
		}
	}

	private void checkSyncRequest() {
		NSLog.i(TAG, "checkSyncRequest");
		boolean eventSap = false;
		String deviceAddr = null;
		IWConnectionManager mgr = HMApplication.getWearableConnectionMgr();
		// eventSap is true only when the manager exists, reports a connected address, and confirms
		// that address is connected.
		if (mgr != null) {
			deviceAddr = mgr.getConnectedBTAddress();

			if (deviceAddr != null) {
				eventSap = mgr.isConnected(deviceAddr);
			}
		}
		// A sync request is pushed only once per connection. Example: connected, handshake done,
		// sync not done and no request sent, so pushScheduler(6) runs; if the request was already
		// sent, it is only logged.
		if (eventSap && ForwardScheduler.getInstance().capabilityHandshakeDone && !ForwardScheduler.getInstance().getConnectDataSyncDone()) {
			if (!ForwardScheduler.getInstance().connectDataSyncReqSent) {
				ForwardScheduler.getInstance().pushScheduler(6);
			} else {
				NSLog.i(TAG,"Sync Request Already Sent");
			}
		} else {
			NSLog.e(TAG,"No need of SyncRequest : eventSap: " + eventSap + ", Handshake: "
						+ ForwardScheduler.getInstance().capabilityHandshakeDone + ", Sync Done: "
						+ ForwardScheduler.getInstance().getConnectDataSyncDone());
		}
	}

	SAAgentV2.RequestAgentCallback mConnectionCallback = new SAAgentV2.RequestAgentCallback() {
		@Override
		public void onAgentAvailable(SAAgentV2 agent) {
			NSLog.FUNC_BEGIN(TAG, "onAgentAvailable");
			// The order matters: the peer search starts first, then the sync request check, and
			// finally checkService, which needs mNotiSAPService already set to build the
			// Messenger.
			mNotiSAPService = (NotiSAPService) agent;
			if (mNotiSAPService != null) {
				mNotiSAPService.findPeers();
			}
			checkSyncRequest();
			checkService();
		}

		@Override
		public void onError(int errorCode, String message) {
			NSLog.i(TAG, "onError");
			// Clearing the agent makes checkForNotiSAPService and EVENT_SAP_CONNECTED request it
			// again later.
			mNotiSAPService = null;
		}
	};

	private Handler mHandler4Event = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg == null) {
				return;
			}
			NSLog.i(TAG, "mHandler4Event - handleMessage : " + msg.what);
			switch (msg.what) {
			case EVENT_RECEIVE_INIT_DATA:
				syncNoNotificationAfterConnected(msg.arg1);
				break;
			case EVENT_SAP_CONNECTED:
				NSLog.i(TAG, "EVENT_SAP_CONNECTED");
				// A connect event that arrives before the agent is ready triggers a new agent
				// request instead of scheduling.
				if (mNotiSAPService == null) {
					NSLog.e(TAG, "mNotiSAPService == null");
					bindToNotiSAPService();
				} else {
					ForwardScheduler.getInstance().pushScheduler(
							6, 1, null);
				}
				break;
			default:
				NSLog.i(TAG, "onServiceConnected - to NotiSAPService");
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void remoteControllerDestory(){
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		audioManager.unregisterRemoteController(mRemoteController);
	}
	
	private void remoteControllerInit() {
		mRemoteController = new RemoteController(getApplicationContext(), this);
		mRemoteController.setArtworkConfiguration(1024,
				1024);

		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		audioManager.registerRemoteController(mRemoteController);
	}
	
	private void sonyMusicController(StatusBarNotification sbn){
		Notification notification = sbn.getNotification();
		mEventHandler.notifyEvent(EventHandlerType.Event.MUSIC.ordinal(), notification.extras,
				10003, 0);
	}

	private void sendAddedNoti(StatusBarNotification[] activeNotifications, int afterConnection) {

		NSLog.FUNC_BEGIN(TAG, "sendAddedNoti");

		for (StatusBarNotification sbn : activeNotifications) {
			// Sound, vibration and defaults are cleared on each replayed notification object
			// before it is forwarded, so replayed entries carry no alert settings. The
			// notification is passed as not posted.
			sbn.getNotification().sound = null;
			sbn.getNotification().vibrate = null;
			sbn.getNotification().defaults = 0;

			checkAndSendNotificationAhead(sbn, false, afterConnection);
		}
	}

	private void sendIntent4ProviderApps(StatusBarNotification sbn) {
		if (Utils.isSamsungDevice()) {
			Intent intent = new Intent("com.samsung.android.hostmanager.provider.sanotificationservice.ACTION_REMOVED_NOTIFICATION");
			intent.putExtra("packageName", sbn.getPackageName());
			intent.putExtra("notificationId", sbn.getId());
			// The broadcast only reaches receivers that hold the named permission.
			BroadcastHelper.sendBroadcast(this, intent,"com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
		}
	}

	private void sendMsgToNotiSAPService(Message msg) {
		try {
			
			// checkService runs first so the Messenger is created on demand. Any failure to send
			// is printed, not thrown.
			checkService();
			if (mService != null) {
				mService.send(msg);
			} else {
				NSLog.i(TAG, "mService is null");
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		} catch (RuntimeException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	private void syncNoNotificationAfterConnected(int afterConnection) {

		NSLog.FUNC_BEGIN(TAG, "syncNoNotificationAfterConnected, afterConnection: "+afterConnection);
		// The replay runs only while the listener is bound, since getActiveNotifications needs a
		// bound listener.
		if (mListenerConnected) {
			StatusBarNotification[] activeNotifications = null;
			try {
				activeNotifications = getActiveNotifications();
				if (activeNotifications != null) {
					sendAddedNoti(activeNotifications, afterConnection);
				}
			} catch (Exception e) {
				NSLog.e(TAG,
						"syncNoNotificationAfterConnected() - error getting active notifications");
			}
		} else {
			NSLog.e(TAG, "listener not connected");
		}
	}

	/**
	 * These static helpers let other classes read or set the agent and run private steps on a
	 * given instance.
	 */
	public static NotiSAPService getNotiSAPService(NotificationListener that) {
		return that.mNotiSAPService;
	}

	public static void setNotiSAPService(NotificationListener that,
			NotiSAPService notiSAPService) {
		that.mNotiSAPService = notiSAPService;
	}

	public static void runBindToNotiSAPService(NotificationListener that) {
		that.bindToNotiSAPService();
	}

	public static void runCheckService(NotificationListener that) {
		that.checkService();
	}

	public static void runCheckSyncRequest(NotificationListener that) {
		that.checkSyncRequest();
	}

	public static void runSyncNoNotificationAfterConnected(
			NotificationListener that, int afterConnection) {
		that.syncNoNotificationAfterConnected(afterConnection);
	}

}
