/*
 * Bridges phone call activity to a connected wearable through an accessory-SDK agent. Call-state
 * changes from a PhoneStateListener, call-log changes from a ContentObserver and system or host
 * broadcasts all lead to methods that build packets with CallPacketConstructor and push them
 * through send() over SAMessage to mPeerAgent. Messages from the watch are parsed in the SAMessage
 * onReceive and become actions: place a call, reject with an SMS, silence the ringer, open the
 * call log, or refresh or clear missed calls. The IC host manager is bound first, and its
 * connection triggers the IU binding; work that needs IU is parked in Task fields until IU
 * connects. The last sent missed-call id and count are kept in shared preferences so that repeated
 * call-log changes send only new information.
 */
package com.samsung.wearable.providers.sacall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.provider.CallLog;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.PhoneStateListener;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;
import com.samsung.android.sdk.cover.Scover;
import com.samsung.android.sdk.cover.ScoverManager;
import com.samsung.android.sdk.cover.ScoverState;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.systemproperty.SystemPropertyFactory;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.userhandle.UserHandleFactory;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.windowmanager.WindowManagerFactory;
import com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface;
import com.samsung.wearable.hostmanager.aidl.IUHostManagerInterface;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.providers.SAAgentInterface;
import com.samsung.wearable.providers.SAMessageCallBack;
import com.samsung.wearable.providers.sacall.message.CallPacketConstructor;
import com.samsung.wearable.providers.sacall.message.CallPacketInfo;
import com.samsung.wearable.providers.sacall.utils.CSLog;
import com.samsung.wearable.providers.sacall.utils.SACallHandlerUtils;
import com.samsung.wearable.providers.sacall.utils.SACallSmsManager;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.BufferUnderflowException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The constructor runs onCreate, which binds services, registers listeners and picks call-log
 * URIs. releaseAgent undoes that setup through onDestroy. Most methods read and write shared
 * mutable fields without locking. They rely on the listener, the receiver and mHandler running on
 * the main looper.
 */
public class SACallHandlerService extends SAAgentV2 implements SAAgentInterface  {
    public static final String SENT_SMS_MESSAGE = "MESSAGE";
    public static final String SENT_SMS_NUMBER = "NUMBER";
    /**
     * Sentinel held in mLastSubscriptionId until updateLastSubscriptionId stores a real id. Until
     * then, sendRejectMessage passes this value to SACallSmsManager.
     */
    public static final int WRONG_SUBSCRIPTIONID = -99;
    private static final String TAG = "SACallHandlerService@240930_1";
    private final static String updateDate = "@240930_1";
    private final static String PERMISSION_SEND_NOTIFICATION_ITEM = "com.samsung.accessory.permission.TRANSPORTING_NOTIFICATION_ITEM";
    private final static String ACTION_ALERT_NOTIFICATION_ITEM = "com.samsung.accessory.intent.action.ALERT_NOTIFICATION_ITEM";
    private final static String ACTION_CHECK_NOTIFICATION_ITEM = "com.samsung.accessory.intent.action.CHECK_NOTIFICATION_ITEM";
    private final static String ACTION_CLEAR_ALL_WHEN_CONNECTED = "com.samsung.android.modenplugin.intent.action.CLEAR_ALL_WHEN_CONNECTED";
    private final static String ACTION_CLEAR_ALL_WHEN_DISCONNECTED = "com.samsung.android.modenplugin.intent.action.CLEAR_ALL_WHEN_DISCONNECTED";
    private final static String ACTION_CLEAR_MISSED_WHEN_CONNECTED_OPPO = "com.samsung.android.modenplugin.intent.action.MISSED_CALL_NOTI_REMOVED_FROM_PHONE_WHEN_CONNECTED";
    private final static String ACTION_CLEAR_MISSED_WHEN_DISCONNECTED_OPPO = "com.samsung.android.modenplugin.intent.action.MISSED_CALL_NOTI_REMOVED_FROM_PHONE_WHEN_DISCONNECTED";
    private final static String ACTION_TELECOM_UPDATE = "com.samsung.server.telecom.action.TELECOM_UPDATE";
    private final static String PACKAGE_PHONE = "com.android.phone";
    private final static String PACKAGE_TELECOM = "com.android.server.telecom";
    private final static String ACTION_CLEAR_NOTIFICATION_FROM_GEAR = "com.samsung.accessory.goproviders.sanotificationservice.ACTION_REMOVE_MISSED_CALL_NOTI_FOR_NON_SAMSUNG";
    private final static String ACTION_BAND_WEAR_STATUS = "com.samsung.android.modenplugin.intent.action.BAND_WEAR_STATUS";
    private final static String ACTION_RECENT_CALLS = "com.android.phone.action.RECENT_CALLS";
    private final static String EXTRA_EVENT = "event";
    private final static String EXTRA_BAND_WEAR_STATUS = "bandWearState";
    private final static String EXTRA_PACKAGE_NAME = "packageName";
    private final static String EXTRA_NOTIFICATION_ID = "notificationId";
    private final static String EXTRA_VALUE = "value";
    private final static String SETTING_NAME_CALL = "call";
    private static final String ACTION_PROVIDER_RECENTLY_RECEIVED_HISTORY_WRITE = "com.samsung.android.providers.notification.ACTION_PROVIDER_RECENTLY_RECEIVED_HISTORY_WRITE";
    public static final String ACTION_SENT_SMS_ACTION = "com.samsung.appcessory.callhandlerprovider.ACTION.SENT_SMS_ACTION";
    public static final String EXTRA_TIMESTAMP = "timeStamp";
    public static final String EXTRA_USER_ID = "userId";
    /**
     * Notification ids compared against incoming notification-item broadcasts; onCreate always
     * sets VOICEMAIL_NOTIFICATION to the L value, so the K value is never selected in this class.
     */
    private static final int VOICEMAIL_NOTIFICATION_NUM_FOR_K = 5;
    private static final int VOICEMAIL_NOTIFICATION_NUM_FOR_L = 3;
    private static final String NOTIFICATION_PACKAGE_NAME = "NOTIFICATION_PACKAGE_NAME";
    private static final String NOTIFICATION_ID = "NOTIFICATION_ID";
    private static final String NOTIFICATION_VM_NUMBER = "NOTIFICATION_VM_NUMBER";
    /**
     * The GED URIs are the platform call log and the SAM URIs are vendor providers. onCreate picks
     * one URI to observe for changes and a possibly different one (mCurrentCallQueryUri) to query.
     */
    private static Uri GED_CALL_LOG_URI = CallLog.Calls.CONTENT_URI;
    private static Uri SAM_CALL_LOG_URI = Uri.parse("content://logs/allcalls");
    private static Uri GED_CALL_LOG_QUERY_URI = GED_CALL_LOG_URI;
    private static Uri SAM_CALL_LOG_QUERY_URI = Uri.parse("content://logs/call");
    private static int VOICEMAIL_NOTIFICATION = VOICEMAIL_NOTIFICATION_NUM_FOR_L;
    /**
     * Handler message code for a deferred sendMissedCallInfo. The two delays are used by the
     * call-log observer (1000 ms) and by the ringing-to-idle transition (2000 ms).
     */
    private static final int SEND_MISSED_CALL_INFO = 105;
    private static final int SEND_MISSED_CALL_INFO_DELAY_1000 = 1000;
    private static final int SEND_MISSED_CALL_INFO_DELAY_2000 = 2000;
    private static final String NOTIFICATION_TIME = "NOTIFICATION_TIME";
    /**
     * Preference file and keys persisting the last missed-call row id and missed-call count
     * already delivered. This lets de-duplication survive the agent being recreated.
     */
    private static final String MISSED_CALL_PREF = "missedcall_pref";
    private static final String LAST_MISSED_CALL_ID = "missedcall_id";
    private static final String MISSED_CALL_COOUNT = "missedcall_count";
    /**
     * The call-log URI that sendMissedCallInfo and wakeupLogsDB query; onCreate replaces it
     * depending on the manufacturer and platform level.
     */
    private Uri mCurrentCallQueryUri = GED_CALL_LOG_QUERY_URI;
    private String PACKAGE_NAME = "com.samsung.wearable.fit3plugin";
    private ScoverManager mCoverManager;
    private ScoverManager.ScoverStateListener mCoverStateListener;
    private boolean mMuteRequest;
    /**
     * In-memory copies of the persisted missed-call id and count. sendMissedCallInfo reloads them
     * from preferences before each comparison.
     */
    private long mLastMissedCallId = 0;
    private int mMissedCallCount = 0;
    /**
     * Inputs to isDeviceActive. The screen and dock flags are updated by broadcasts and the cover
     * flag by the cover listener. mIsScoverOpened stays true when no cover support exists, so a
     * missing cover never makes the phone look inactive.
     */
    private boolean mIsScreenOn = true;
    private boolean mIsDocked = false;
    private KeyguardManager mKeyguardManager = null;
    private Scover mScover;
    private boolean mIsSupportScover = false;
    private boolean mIsScoverOpened = true;
    private ScoverState mScoverState;
    private TelephonyManager mTelephonyManager;
    private TelephonyManager mTelephonyManager2;
    /**
     * Subscription used for reject SMS, refreshed on every RINGING event.
     */
    private int mLastSubscriptionId = WRONG_SUBSCRIPTIONID;
    /**
     * Previous call state seen by the listener; it is assigned only at the end of
     * onCallStateChanged, so the code above it can compare old and new states.
     */
    private int mCallState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Last state handed to sendCallState while call notifications were enabled (or the previous
     * state was RINGING). onPeerConnected resends the current state when this lags behind
     * mCallState.
     */
    private int mRequestedCallStateForSending = TelephonyManager.CALL_STATE_IDLE;
    private boolean mIsSamSungDevice = true;
    /**
     * True from a RINGING event until the following IDLE. Call-state packets are sent only during
     * this window, so purely outgoing calls produce none.
     */
    private boolean mIsStartedByIncomingCall = false;
    /**
     * Tells the next missed-call packet to alert on the watch; set only when ringing ends
     * unanswered, and cleared by OFFHOOK and by every sendMissedCallInfo run.
     */
    private boolean mNeedToAlertMissedCallNotificationOnGear = false;
    /**
     * Results of bindService, not proof of a live connection; the binder fields below may still be
     * null while these are true.
     */
    private boolean mIsIUBounded = false;
    private boolean mIsICBounded = false;
    /**
     * Deferred actions that run in IU onServiceConnected if IU was not connected when they were
     * created.
     */
    private Task mMissedCallEnabledTask = null;
    private Task mServiceConnectionResponseTask = null;
    private IUHostManagerInterface mIUHostManager;
    private ICHostManagerInterface mICHostManager;
    /**
     * Snapshot of isCallEnabled taken when IU connects; sendNotificationInfo sends this value
     * instead of querying again.
     */
    private boolean mIsCallEnabled = true;
    private SAMessage mSAMessage;
    private SAMessageCallBack mSaMessageCallBack;
    private SAPeerAgent mPeerAgent = null;
    private String mPhoneNumber = "";
    /**
     * Handles the delayed SEND_MISSED_CALL_INFO message on the looper of the thread that creates
     * the agent.
     */
    private Handler mHandler = new Handler(this.new HandlerCallBack());
    /**
     * Core of the call flow. It normalizes the number, runs per-state side effects, forwards the
     * state to the watch for incoming-call sessions and then records the state. Example: RINGING
     * then IDLE with no OFFHOOK sends the contact name and a RINGING packet. When IDLE arrives,
     * the previous state is still RINGING, so a missed-call check is scheduled 2000 ms later and
     * an IDLE packet is sent.
     */
    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            CSLog.i(TAG, "onCallStateChanged " + state + ", READ_CALL_LOG permission " + SACallHandlerUtils.hasReadCallLogPermission(mContext));
            int numberLength = 0;

            // A null number and the literal "PRIVATE NUMBER" both become an empty string, so later
            // contact lookups and SMS replies never see null; numberLength is logged from the
            // original value.
            if (incomingNumber != null) {
                numberLength = incomingNumber.length();
                if (incomingNumber.equals("PRIVATE NUMBER")) {
                    CSLog.i(TAG, "onCallStateChanged, PRIVATE NUMBER");
                    incomingNumber = "";
                }
            } else {
                incomingNumber = "";
                CSLog.i(TAG, "onCallStateChanged, number is null");
            }

            // Stored for later use by sendRejectMessage and onPeerConnected, so a reject SMS goes
            // to the number of the most recent state change.
            mPhoneNumber = incomingNumber;
            CSLog.i(TAG, "onCallStateChanged, numberLength: " + numberLength);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    CSLog.d(TAG, "onCallStateChanged, CALL_STATE_RINGING");
                    // Setting this before sendCallState below lets this RINGING packet itself pass
                    // the session check.
                    mIsStartedByIncomingCall = true;
                    // The enable flag goes out before the contact-name packet. The subscription is
                    // captured while the call is still ringing, so an SMS reject uses the right
                    // SIM.
                    sendNotificationInfo();
                    sendCallPhoneContactName();
                    updateLastSubscriptionId(mTelephonyManager);
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    CSLog.d(TAG, "onCallStateChanged, CALL_STATE_OFFHOOK");
                    // Answering the call cancels any pending missed-call alert flag.
                    mNeedToAlertMissedCallNotificationOnGear = false;
                    // Touches the call log with a query on each OFFHOOK and IDLE, so the provider
                    // is active when the missed-call check follows.
                    wakeupLogsDB();
                    // A mute requested from the watch during ringing is undone once the call is
                    // answered or ends, restoring the saved ringer mode.
                    if (mMuteRequest) {
                        SACallHandlerUtils.returnToOriginalRingerMode(getApplicationContext());
                        mMuteRequest = false;
                    }
                    break;

                case TelephonyManager.CALL_STATE_IDLE:
                    CSLog.d(TAG, "onCallStateChanged, CALL_STATE_IDLE");
                    wakeupLogsDB();
                    if (mMuteRequest) {
                        SACallHandlerUtils.returnToOriginalRingerMode(getApplicationContext());
                        mMuteRequest = false;
                    }
                    // Ringing ended without being answered: check the call log for the missed call after a delay
                    if (mCallState == TelephonyManager.CALL_STATE_RINGING) {
                        CSLog.i(TAG, "onCallStateChanged, single missed call notification with delay by call state");
                        mNeedToAlertMissedCallNotificationOnGear = true;
                        sendMissedCallInfoDelay(SEND_MISSED_CALL_INFO_DELAY_2000);
                    }
                    break;
            }
            // OFFHOOK to RINGING only logs a second incoming call; the new state is still sent
            // like any other in the session.
            if (mIsStartedByIncomingCall) {
                if (mCallState == TelephonyManager.CALL_STATE_OFFHOOK && state == TelephonyManager.CALL_STATE_RINGING) {
                    CSLog.i(TAG, "onCallStateChanged, 2nd Incoming call");
                }
                sendCallState(state);
            } else {
                CSLog.i(TAG, "onCallStateChanged, Do not send call state packet bacause it is not started by incoming call");
            }
            // Cleared after sending, so the closing IDLE packet is delivered while later outgoing
            // calls stay silent.
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                mIsStartedByIncomingCall = false;
            }
            mCallState = state;
        }
        @Override
        public void onMessageWaitingIndicatorChanged(boolean mwi) {
            CSLog.i(TAG, "onMessageWaitingIndicatorChanged");
        }

    };
    /**
     * IU is the service used for the per-feature enable checks and the show-while-using setting.
     * Its connection refreshes the enable snapshot and then drains both parked tasks, missed-call
     * first.
     */
    private final ServiceConnection mIUServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CSLog.i(TAG, "IU::onServiceConnected()");
            mIUHostManager = IUHostManagerInterface.Stub.asInterface(service);
            mIsIUBounded = true;
            mIsCallEnabled = isCallEnabled();
            // run the tasks that were waiting for the IUHostManager connection
            if (mMissedCallEnabledTask != null) {
                mMissedCallEnabledTask.action();
                mMissedCallEnabledTask = null;
            }
            if (mServiceConnectionResponseTask != null) {
                mServiceConnectionResponseTask.action();
                mServiceConnectionResponseTask = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            CSLog.i(TAG, "IU::onServiceDisconnected()");
            // Only the binder is dropped; mIsIUBounded stays true, which is why bind methods also
            // test for a null binder.
            mIUHostManager = null;
        }
    };
    /**
     * Connecting IC triggers the IU bind, so IU is requested only after IC is up.
     */
    private final ServiceConnection mICServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CSLog.d(TAG, "IC::onServiceConnected()");
            mICHostManager = ICHostManagerInterface.Stub.asInterface(service);
            bindIUHostManager();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            CSLog.d(TAG, "IC::onServiceDisconnected()");
            mICHostManager = null;
        }
    };
    /**
     * Each call-log change schedules a missed-call check 1000 ms later. sendMissedCallInfoDelay
     * removes any pending message first, so a burst of changes leads to one query after the last
     * change.
     */
    private ContentObserver mCallLogContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            CSLog.i(TAG, "CallLogContentObserver onChange:");
            sendMissedCallInfoDelay(SEND_MISSED_CALL_INFO_DELAY_1000);
        }
    };
    /**
     * Handles host, system and notification-item broadcasts registered in onCreate. Each branch
     * either updates a device-state flag used by isDeviceActive or sends a missed-call, voicemail
     * or silence packet.
     */
    private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            CSLog.i(TAG, "onReceive intent action: " + action);
            if (ACTION_TELECOM_UPDATE.equals(action)) {
                String event = intent.getStringExtra(EXTRA_EVENT);
                String value = intent.getStringExtra(EXTRA_VALUE);
                CSLog.i(TAG, "event= " + event + " value= " + value);

                // The silence event is forwarded only while a call is ringing or active, so
                // idle-time events are ignored.
                if ("silenceRinger".equals(event)) {
                    if (mCallState != TelephonyManager.CALL_STATE_IDLE) {
                        CSLog.i(TAG, "Send silenceRinger event to Watch only during call " + action);
                        sendSilenceRingerToGear();
                    }
                }
            } else if(ACTION_CLEAR_ALL_WHEN_CONNECTED.equals(action) || ACTION_CLEAR_ALL_WHEN_DISCONNECTED.equals(action)) {
                // Clear-all requests cancel the phone's own missed-call notification instead of
                // sending a packet to the watch.
                removeMissedCallNotification();

            } else if (ACTION_CLEAR_MISSED_WHEN_CONNECTED_OPPO.equals(action) || ACTION_CLEAR_MISSED_WHEN_DISCONNECTED_OPPO.equals(action)) {
                // The missed call notification was removed on the phone; clear it on the watch, too.
                sendMissedCallNotificationClear();

            } else if (action.equals(ACTION_ALERT_NOTIFICATION_ITEM)) {
                // A missing id defaults to 0, which never matches VOICEMAIL_NOTIFICATION (3), so
                // only voicemail notifications are forwarded.
                int notiId = intent.getIntExtra(NOTIFICATION_ID, 0);
                if (notiId == VOICEMAIL_NOTIFICATION) {
                    CSLog.i(TAG, "ACTION_ALERT_NOTIFICATION_ITEM, voice mail");
                    long time = intent.getLongExtra(NOTIFICATION_TIME, 0);
                    String voicemailNumber = intent.getStringExtra(NOTIFICATION_VM_NUMBER);
                    sendVoiceMailInformation(voicemailNumber, time, false);
                }
            } else if (action.equals(ACTION_CHECK_NOTIFICATION_ITEM)) {
                String pkgName = intent.getStringExtra(NOTIFICATION_PACKAGE_NAME);
                if (TextUtils.isEmpty(pkgName)) {
                    CSLog.i(TAG, "ACTION_CHECK_NOTIFICATION_ITEM, empty package name");
                    return;
                }
                // A plain substring filter: any package whose name contains "phone" or "telecom"
                // counts as the call app.
                if (!pkgName.contains("phone") && !pkgName.contains("telecom")) {
                    CSLog.i(TAG, "ACTION_CHECK_NOTIFICATION_ITEM, It is not from call");
                    return;
                }
                int notiId = intent.getIntExtra(NOTIFICATION_ID, 0);
                if (notiId == VOICEMAIL_NOTIFICATION) {
                    removeVoiceMailInformation();
                }

            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                // After the screen turns off, isDeviceActive returns false because mIsScreenOn is
                // now false. The missed-call refresh therefore depends only on a valid device id
                // and the show-while-using setting being off.
                mIsScreenOn = false;
                String deviceId = getConnectedDeviceID();
                if (isDeviceIdValid(deviceId)) {
                    boolean isShowWhileUsingPhoneSettingEnabled = isShowWhileUsingPhoneSettingEnabled(deviceId);
                    boolean isDeviceActive = isDeviceActive();
                    if (!isShowWhileUsingPhoneSettingEnabled && !isDeviceActive) {
                        sendMissedCallInfo();
                    }
                }
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                mIsScreenOn = true;
            } else if (Intent.ACTION_DOCK_EVENT.equals(action)) {
                // Missing extra defaults to -1, which differs from EXTRA_DOCK_STATE_UNDOCKED (0)
                // and so counts as docked.
                int dockState = intent.getIntExtra(Intent.EXTRA_DOCK_STATE, -1);
                if (dockState == Intent.EXTRA_DOCK_STATE_UNDOCKED) {
                    mIsDocked = false;
                } else {
                    mIsDocked = true;
                }
            } else if (action.equals(ACTION_BAND_WEAR_STATUS)) {
                int bandWearState = intent.getIntExtra(EXTRA_BAND_WEAR_STATUS, 0);
                CSLog.i(TAG, "ACTION_BAND_WEAR_STATUS, bandWearState: " + bandWearState);
                if (bandWearState == 1) {   // on band wear, send packet for missed call
                    sendMissedCallInfo();
                }
            }
        }
    };

    private Context mContext;

    /**
     * Uses the number from the most recent call-state change.
     */
    private void sendCallPhoneContactName() {
        sendCallPhoneContactName(mPhoneNumber);
    }

    private void setSilenceRinger() {
        setSilenceRinger(mCallState);
    }

    /**
     * Sends the caller's contact name, number, time and video flag to the watch, marking whether
     * the number is on the do-not-disturb exception list. PhoneNumberUtils.compare matches numbers
     * loosely, so formatting differences do not block a match. The loop keeps scanning after a
     * hit; the result is the same either way.
     */
    private void sendCallPhoneContactName(String phoneNumber) {
        if (!isCallEnabled()) {
            CSLog.i(TAG, "sendCallPhoneContactName: Call notification is disabled");
            return;
        }
        String contactName = SACallHandlerUtils.getContactName(getApplicationContext(), phoneNumber, mIsSamSungDevice);
        long currentTime = System.currentTimeMillis();
        List<String> exceptionContacts = getExceptionContact();
        boolean isExceptionContact = false;
        if (exceptionContacts != null) {
            for (String number : exceptionContacts) {
                if (PhoneNumberUtils.compare(number, phoneNumber)) {
                    isExceptionContact = true;
                }
            }
        }
        CSLog.i(TAG, "ExceptionContact Found - " + isExceptionContact);
        byte[] msg = CallPacketConstructor.getCallPhoneContactNamePacket(mContext, isVideoCall(),
                currentTime, contactName, phoneNumber, isExceptionContact);
        if (msg != null) {
            send(msg);
        }
    }

    /**
     * Silences the ringer on request from the watch, at most once per call. mMuteRequest is set
     * only while ringing on pre-L or non-vendor devices and is cleared at OFFHOOK or IDLE after
     * the ringer mode is restored. While it is set, further requests do nothing.
     */
    private void setSilenceRinger(int callState) {
        CSLog.d(TAG, "setSilenceRinger, muteRequest:" + mMuteRequest);
        if (!mMuteRequest) {
            if (callState == TelephonyManager.CALL_STATE_RINGING
                    && (!SACallHandlerUtils.overLos() || !mIsSamSungDevice)) {
                mMuteRequest = true;
            }
            SACallHandlerUtils.runSilenceRinger(getApplicationContext(), callState, mIsSamSungDevice);
        }
    }

    /**
     * Failures thrown by onCreate are printed and construction still completes, so a partly
     * initialized agent can exist with null fields such as mSAMessage.
     */
    public SACallHandlerService(Context context) {
        super("SACallHandlerService", context, SecCallHandlerProviderConnectionHandler.class);
        try {
            mContext = context;
            onCreate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Binds when never bound or when bound but the binder was lost. isBandCharging and
     * isBandOnHand reset mIsICBounded to false, so a later call rebinds.
     */
    private void bindICHostManager() {
        if (!mIsICBounded || (mICHostManager == null && mContext != null)) {
            CSLog.i(TAG, "bindICHostManager, do ICHostManager bind service");
            Intent icIntent = new Intent("com.samsung.android.hostmanager.service.ICHostManager");
            icIntent.setPackage(mContext.getPackageName());
            mIsICBounded = mContext.bindService(icIntent, mICServiceConn, Context.BIND_AUTO_CREATE);
        }
        CSLog.i(TAG, "bindICHostManager, mIsICBounded = " + mIsICBounded);
    }
    /**
     * Returns whether bindService succeeded; the IU binder may still be null until
     * onServiceConnected, so callers that need it check mIUHostManager too.
     */
    private boolean bindIUHostManager() {

        if (!mIsIUBounded || (mIUHostManager == null && mContext != null)) {
            CSLog.i(TAG, "bindIUHostManager");
            Intent iuIntent = new Intent("com.samsung.android.hostmanager.service.IUHostManager");
            iuIntent.setPackage(mContext.getPackageName());
            mIsIUBounded = mContext.bindService(iuIntent, mIUServiceConn, Context.BIND_AUTO_CREATE);
        }
        CSLog.i(TAG, "bindIUHostManager, connect=" + mIsIUBounded);
        return mIsIUBounded;
    }
    /**
     * Binds only IC here; IU is bound from the IC connection callback or on demand by
     * sendMissedCallInfo and onServiceConnectionResponse.
     */
    private void bindServices() {
        bindICHostManager();
    }
    /**
     * Creates the message channel used by send() and the handler for commands from the watch.
     */
    private void createSAMessage() {
        mSAMessage = new SAMessage(this) {
            @Override
            public void onError(SAPeerAgent peerAgent, int errorCode, int reason) {
                CSLog.e(TAG, "Error while sending message to agent: " + peerAgent.getPeerId() + ", " + errorCode + ", " + reason);
            }
            @Override
            public void onReceive(SAPeerAgent peerAgent, byte[] messageData) throws IOException {
                CSLog.d(TAG, "SAMessage - onReceive, length:" + messageData.length + ", :" + Arrays.toString(messageData));
                try {
                    // Parses using the call packet layout; malformed data throws one of the caught
                    // exceptions and skips the command switch.
                    SAMessageData parsedData = SAMessageData.createFromByteArray(messageData, new CallPacketInfo());
                    int messageId = parsedData.getMessageID();
                    CSLog.d(TAG, "SAMessage - messageId: " + messageId);
                    switch (messageId) {
                        case 13:
                            // Each message id maps to one action: place a call to the number in
                            // parameter 3, reject with an SMS built from parameter 8, open the
                            // call log, reject the call, silence the ringer, resend missed-call
                            // info, or clear the missed-call notification. Other ids are ignored
                            // here.
                            String number = parsedData.getParamStringValue((byte) 3);
                            CSLog.d(TAG, "SAMessage - requestCall: " + CSLog.pii(number));
                            SACallHandlerUtils.requestCall(mContext, number);
                            break;

                        case 14:
                            String rejectMessage = parsedData.getParamStringValue((byte) 8);
                            CSLog.d(TAG, "SAMessage - reject call with message: " + rejectMessage);
                            sendRejectMessage(rejectMessage);
                            break;

                        case 4:
                            requestCallLogLaunch();
                            break;

                        case 5:
                            SACallHandlerUtils.rejectCallByGear(mContext, mTelephonyManager, mIsSamSungDevice);
                            break;

                        case 1:
                            // Passes the current call state, so a silence request outside ringing
                            // does not set mMuteRequest.
                            setSilenceRinger();
                            break;

                        case 9:
                            sendMissedCallInfo();
                            break;

                        case 15:
                            CSLog.d(TAG, "SAMessage - clear missed call notification");
                            removeMissedCallNotification();
                            break;
                    }
                } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException | BufferUnderflowException e) {
                    CSLog.e(TAG, "onReceive: createFromByteArray: " + e.getMessage());
                }

                // Every raw message, parsed or not, is also handed to the registered callback with
                // type 3.
                if (mSaMessageCallBack != null) {
                    mSaMessageCallBack.onReceive(3, messageData);
                } else {
                    CSLog.e(TAG, "CallBack is not set");
                }
            }

            @Override
            public void onSent(SAPeerAgent peerAgent, int id) {
                CSLog.d(TAG, "Message successfully sent to agent: " + peerAgent.getPeerId() + ", " + id);
            }
        };
    }
    /**
     * Clears the lock screen so that launchActivity can bring up the call log over it.
     */
    private void dismissKeyguard() {
        CSLog.i(TAG, "dismissKeyguard()");
        KeyguardManager keyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        WindowManagerFactory.get().dismissKeyguard(keyguardManager);
    }
    /**
     * Takes the first connected device id from IC. The result is an empty string when IC is
     * unbound, the call fails or no device is listed, and isDeviceIdValid rejects that.
     */
    private String getConnectedDeviceID() {
        String deviceId = null;
        List<String> deviceIds = null;
        try {
            if (mICHostManager != null) {
                deviceIds = mICHostManager.getConnectedWearableDeviceID();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (deviceIds != null && !deviceIds.isEmpty()) {
            deviceId = deviceIds.get(0);
        }
        if (deviceId == null) {
            deviceId = "";
        }
        CSLog.i(TAG, "getConnectedDeviceID = " + CSLog.pii(deviceId));
        return deviceId;
    }
    /**
     * Flattens the host's do-not-disturb exception entries, each of which may hold several numbers
     * separated by ';', into one normalized list. Example: "555-0100;+1 555 0101" becomes
     * "5550100" and "+15550101". It returns null only when the host returns null.
     */
    private List<String> getExceptionContact() {
        List<String> exceptionContacts = IUHostManager.getInstance().getDndExceptionContactList();
        CSLog.i(TAG, "ExceptionContact Found - ");
        if(exceptionContacts != null) {
            List<String> numbers = new ArrayList<>();
            for (String number : exceptionContacts) {
                Collections.addAll(numbers, number.split(";"));
            }
            List<String> normalizedNumbers = new ArrayList<>();
            for (String number : numbers) {
                normalizedNumbers.add(PhoneNumberUtils.normalizeNumber(number));
            }
            return normalizedNumbers;
        }
        return null;
    }
    /**
     * Creates the cover manager and a listener that tracks whether the cover is open. onCreate
     * registers the listener only after cover initialization succeeds.
     */
    private void initScoverState() {
        mCoverManager = new ScoverManager(mContext);
        mCoverStateListener = new ScoverManager.ScoverStateListener() {
            @Override
            public void onCoverStateChanged(ScoverState state) {
                mScoverState = state;
                mIsScoverOpened = mScoverState.getSwitchState();
                CSLog.i(TAG, "initScoverState - coverState: " + mScoverState);
            }
        };
    }
    /**
     * Falls back to true when IC is unavailable or the call fails. Marking IC unbound makes the
     * next bindICHostManager rebind; the value is only logged by sendPacket.
     */
    private boolean isBandCharging(String deviceId) {
        boolean isCharging = true;

        if (mICHostManager == null) {
            CSLog.e(TAG, "isBandCharging, mICHostManager IS NULL");
            mIsICBounded = false;
        } else {
            try {
                isCharging = mICHostManager.isBandCharging(deviceId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return isCharging;
    }
    /**
     * Same fallback as isBandCharging: true when IC is missing or fails, with IC marked unbound so
     * a later bind is attempted.
     */
    private boolean isBandOnHand(String deviceId) {
        boolean isOnHand = true;

        if (mICHostManager == null) {
            CSLog.e(TAG, "isBandOnHand, mICHostManager IS NULL");
            mIsICBounded = false;
        } else {
            try {
                isOnHand = mICHostManager.isBandOnHand(deviceId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return isOnHand;
    }
    /**
     * Returns true unless IU is connected and reports no devices for the call setting. A
     * disconnected IU or a failing call is treated as enabled, so call packets still go out before
     * IU connects.
     */
    private boolean isCallEnabled() {
        boolean isEnabled = true;

        try {
            if (mIUHostManager != null) {
                if (mIUHostManager.getDevicesToSend(SETTING_NAME_CALL) != null) {
                    isEnabled = true;
                } else {
                    isEnabled = false;
                }
                CSLog.i(TAG, "isCallEnabled  device [" + isEnabled + "]"+mIUHostManager.getDevicesToSend(SETTING_NAME_CALL));
            }
        } catch (Exception e) {
            CSLog.e(TAG, "isCallEnabled Error");
            e.printStackTrace();
        }
        return isEnabled;
    }
    /**
     * Counts the phone as in use only when it is undocked, the cover is open, the screen is on and
     * the keyguard is unlocked. A docked phone is always inactive, whatever the other flags say.
     */
    private boolean isDeviceActive() {
        boolean isPhoneLocked = (mKeyguardManager != null ? mKeyguardManager.isKeyguardLocked() : false);
        if (mIsDocked) {
            CSLog.i(TAG, "isDeviceActive - DOCKED is ACTIVE");
            return false;
        }
        if (mIsScoverOpened && mIsScreenOn && !isPhoneLocked) {
            CSLog.i(TAG, "isDeviceActive - DEVICE IS AWAKE AND UNLOCKED AND UNCOVER :: ACTIVE");
            return true;
        }
        CSLog.i(TAG, "isDeviceActive - INACTIVE");
        return false;
    }
    private boolean isDeviceIdValid(String deviceId) {

        return deviceId != null && !TextUtils.isEmpty(deviceId);
    }
    /**
     * True for the dual or triple SIM values of the radio property; any other value, including
     * null, means a single-SIM path.
     */
    public static boolean isMultiSimConfigEnabled(){
        String multiSimConfig =
                SystemPropertyFactory.getAndroidSystemProperty().get("persist.radio.multisim.config");
        return ("dsds".equals(multiSimConfig)
                || "dsda".equals(multiSimConfig)
                || "tsts".equals(multiSimConfig));

    }
    /**
     * Unlike isCallEnabled, a disconnected IU means disabled here, so missed-call packets are sent
     * only once IU is connected and reports devices for the call setting.
     */
    private boolean isNotiMissedCallEnabled() {
        boolean isEnabled = true;

        try {
            if (mIUHostManager == null || mIUHostManager.getDevicesToSend(SETTING_NAME_CALL) == null) {
                isEnabled = false;
            }
        } catch (Exception e) {
            CSLog.e(TAG, "isNotiMissedCallEnabled Error");
            e.printStackTrace();
        }
        CSLog.d(TAG, "isNotiMissedCallEnabled [" + isEnabled + "]");
        return isEnabled;
    }
    /**
     * Uses the same rule as isNotiMissedCallEnabled: IU must be connected and report devices for
     * the call setting.
     */
    private boolean isNotiVoicemailEnabled() {
        boolean isEnabled = true;

        try {
            if (mIUHostManager == null || mIUHostManager.getDevicesToSend(SETTING_NAME_CALL) == null) {
                isEnabled = false;
            }
        } catch (Exception e) {
            CSLog.e(TAG, "isNotiVoicemailEnabled Error");
            e.printStackTrace();
        }
        CSLog.d(TAG, "isNotiVoicemailEnabled [" + isEnabled + "]");
        return isEnabled;
    }
    /**
     * Returns false when IU is not connected and true when the query throws. Example: a failing IU
     * call lets sendPacket deliver even while the phone is in use.
     */
    private boolean isShowWhileUsingPhoneSettingEnabled(String deviceId) {
        boolean res = true;
        try {
            if (mIUHostManager != null) {
                res = mIUHostManager.getShowWhileUsingPhoneSetting(deviceId);
            } else {
                CSLog.i(TAG, "isShowWhileUsingPhoneSettingEnabled - IUHostManager is null");
                res = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = true;
        }
        CSLog.d(TAG, "isShowWhileUsingPhoneSettingEnabled [" + res + "]");
        return res;
    }
    /**
     * Calls a hidden video-call query by reflection through TelephonyManager.from, choosing the
     * method name by platform level; any reflection or invocation failure leaves the result false.
     */
    private boolean isVideoCall() {
        boolean result = false;
        String method;

        if (SACallHandlerUtils.overQos()) {
            method = "semIsVideoCall";
        } else {
            method = "isVideoCall";
        }

        try {
            final Class<?> telephonyManagerClass = Class.forName("android.telephony.TelephonyManager");
            final Method from = telephonyManagerClass.getDeclaredMethod("from", Context.class);
            final Method func = telephonyManagerClass.getDeclaredMethod(method);

            from.setAccessible(true);
            func.setAccessible(true);

            final Object telephonyManagerObject = from.invoke(telephonyManagerClass, getApplicationContext());

            //Call method
            result = (boolean) func.invoke(telephonyManagerObject);

        } catch (Exception e) {
            CSLog.d(TAG, "isVideoCall() exception:" + e.getMessage());
            e.printStackTrace();
        }

        CSLog.i(TAG, "isVideoCall : " + result);
        return result;
    }
    /**
     * Wakes the screen with a lock capped at 5000 ms, schedules its release after 3000 ms and
     * dismisses the keyguard before starting the activity. Start failures are logged and do not
     * propagate.
     */
    private void launchActivity(Intent intent) {
        WakeLock.acquire(mContext);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WakeLock.release();
            }
        }, 3000);
        dismissKeyguard();
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            CSLog.i(TAG, "startActivity : ActivityNotFoundException");
        }
    }
    /**
     * Catches the watch up after a peer becomes available. If the last state handed to
     * sendCallState differs from the current one, it resends the contact name while ringing and
     * then the state. Example: a RINGING that came while call notifications were disabled is sent
     * once the peer connects.
     */
    private void onPeerConnected() {
        CSLog.i(TAG, "onPeerConnected");
        if (mRequestedCallStateForSending != mCallState) {
            // send the current state if it has not been sent yet
            if (mCallState == TelephonyManager.CALL_STATE_RINGING) {
                CSLog.i(TAG, "onPeerConnected: sendCallPhoneContactName");
                sendCallPhoneContactName();
            }
            CSLog.i(TAG, "onPeerConnected: sendCallState cause: requested " + mRequestedCallStateForSending + " cur " + mCallState);
            sendCallState(mCallState);
        }
    }
    private void onPeerUnavailable() {
        CSLog.i(TAG, "onPeerUnavailable()");
        mPeerAgent = null;
    }
    /**
     * Listens on the default TelephonyManager and, if present, a second one from the service name
     * TELEPHONY_SERVICE + 2, which receives only call-state events. Message-waiting events come
     * from the first manager alone. The shared listener means both SIMs feed the same mCallState.
     */
    @SuppressLint("WrongConstant")
    private void registerPhoneStateListener()
    {
        CSLog.i(TAG, "registerPhoneStateListener");
        mTelephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);

        mTelephonyManager2 = null;;
        try {
            mTelephonyManager2 = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE + 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
         mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE | PhoneStateListener.LISTEN_MESSAGE_WAITING_INDICATOR);
        if (mTelephonyManager2 != null) {
            mTelephonyManager2.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
    /**
     * Asks the notification plugin, addressed by PACKAGE_NAME, to remove notification id 1 of the
     * telecom or phone package. The package depends on the platform level. The call log is not
     * touched.
     */
    private void removeMissedCallNotiWithoutUpdatingDB() {
        String pkgName = null;

        if (SACallHandlerUtils.overLos()) {     // for android L
            pkgName = PACKAGE_TELECOM;
        } else {                                // before L
            pkgName = PACKAGE_PHONE;
        }

        Intent clearIntent = new Intent(ACTION_CLEAR_NOTIFICATION_FROM_GEAR);
        clearIntent.setPackage(PACKAGE_NAME);
        clearIntent.putExtra(EXTRA_PACKAGE_NAME, pkgName);
        clearIntent.putExtra(EXTRA_NOTIFICATION_ID, 1);
        CSLog.d(TAG, "removeMissedCallNotiWithoutUpdatingDB for " + pkgName);
        BroadcastHelper.sendBroadcast(mContext, clearIntent);
    }
    /**
     * From L on, it uses TelecomManager to cancel the missed-call notification; when that manager
     * is missing or throws, it falls back to the plugin broadcast. Older platforms always use the
     * broadcast.
     */
    private void removeMissedCallNotification() {
        if (!SACallHandlerUtils.overLos()) {    // before L
            removeMissedCallNotiWithoutUpdatingDB();

        } else {
            TelecomManager telecomManager = (TelecomManager) mContext.getSystemService(Context.TELECOM_SERVICE);
            try {
                if (telecomManager != null) {
                    CSLog.i(TAG, "removeMissedCallNotification: cancelMissedCallsNotification by TelecomManager");
                    telecomManager.cancelMissedCallsNotification();
                } else {
                    removeMissedCallNotiWithoutUpdatingDB();
                }
            } catch (Exception e) {
                e.printStackTrace();
                removeMissedCallNotiWithoutUpdatingDB();
            }
        }
    }
    /**
     * Sends the voicemail delete packet through the shared voicemail path; number and time are
     * unused for deletion.
     */
    private void removeVoiceMailInformation() {
        CSLog.i(TAG, "removeVoiceMailInformation");
        sendVoiceMailInformation("", 0, true);
    }
    /**
     * Opens the phone's call-log list through a typed VIEW intent, as requested from the watch.
     */
    private void requestCallLogLaunch() {
        CSLog.d(TAG, "requestCallLogLaunch ");
        Intent deviceIntent = new Intent();
        deviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        deviceIntent.setAction(Intent.ACTION_VIEW);
        deviceIntent.setType("vnd.android.cursor.dir/calls");
        launchActivity(deviceIntent);
    }
    /**
     * Records a recently-received event for the given feature through an in-process local
     * broadcast, stamped with the current user id and wall-clock time.
     */
    private void sendActionProviderRecentlyReceivedHistoryWrite(String feature) {
        Intent historyWriteIntent = new Intent();
        final int userId = UserHandleFactory.get().myId();
        final long timeStamp = System.currentTimeMillis();
        CSLog.i(TAG, "sendActionProviderRecentlyReceivedHistoryWrite - packageName: " + CSLog.pii(feature) + ", userId: " +
                userId + ", currentSystemTime: " + timeStamp);

        historyWriteIntent.setAction(ACTION_PROVIDER_RECENTLY_RECEIVED_HISTORY_WRITE);
        historyWriteIntent.putExtra(EXTRA_PACKAGE_NAME, feature);
        historyWriteIntent.putExtra(EXTRA_USER_ID, userId);
        historyWriteIntent.putExtra(EXTRA_TIMESTAMP, timeStamp);

        sendIntentToInternal(historyWriteIntent);
    }
    /**
     * Sends a call-state packet and records it in mRequestedCallStateForSending. A RINGING state
     * also writes a history entry even when the packet is not sent.
     */
    private void sendCallState(int state) {
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            sendActionProviderRecentlyReceivedHistoryWrite("call");
        }

        // mCallState still holds the previous state when the listener calls this, so the check
        // lets the first state after RINGING through. Example: with call notifications disabled,
        // RINGING to IDLE still sends IDLE, so the watch is never left showing a ring.
        if (isCallEnabled() || mCallState == TelephonyManager.CALL_STATE_RINGING) {
            byte[] msg = CallPacketConstructor.getCallStatePacket(state);
            if (msg != null) {
                send(msg);
            }
            mRequestedCallStateForSending = state;
        } else {
            CSLog.i(TAG, "sendCallState: Call notification is disabled");
        }
    }
    /**
     * Local broadcast only reaches receivers in this process.
     */
    private void sendIntentToInternal(Intent intent) {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        CSLog.i(TAG, "sendIntentToInternal - " + intent);
    }
    /**
     * Queries new missed calls from the call log and sends the newest one to the watch unless that
     * id and count were already delivered. When none remain, it sends a clear packet. From M on,
     * the READ_CALL_LOG permission is needed, and the query itself runs only with IU connected
     * because sending depends on the IU settings.
     */
    private void sendMissedCallInfo() {
        CSLog.d(TAG, "sendMissedCallInfo");
        final Context context = getApplicationContext();

        if (SACallHandlerUtils.overMos()) {
            if (context.checkSelfPermission(Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                CSLog.i(TAG, "no permission for READ_CALL_LOG");
                return;
            }
        }

        boolean res = bindIUHostManager(); // Wait for connection, then check whether Call is enabled
        // Replaces any previously parked missed-call task, so only the newest request waits for
        // IU.
        mMissedCallEnabledTask = new Task() {
            @Override
            public void action() {

                CSLog.i(TAG, "sendMissedCallInfo-action, " + mCurrentCallQueryUri.toString());
                // A run that starts now makes any scheduled delayed run redundant, so that message
                // is dropped.
                mHandler.removeMessages(SEND_MISSED_CALL_INFO);
                Cursor cursor = null;
                StringBuilder queryStringBuilder = null;
                try {
                    // Selects unread rows of MISSED_TYPE (3): "new = 1 AND type = 3".
                    queryStringBuilder = new StringBuilder()
                            .append(CallLog.Calls.NEW)
                            .append(" = 1  AND ")
                            .append(CallLog.Calls.TYPE)
                            .append(" = ")
                            .append(CallLog.Calls.MISSED_TYPE);

                    cursor = mContext.getContentResolver().query(
                            mCurrentCallQueryUri,
                            new String[]{
                                    CallLog.Calls._ID,
                                    CallLog.Calls.NUMBER,
                                    CallLog.Calls.DATE,
                                    CallLog.Calls.CACHED_NAME,
                            },
                            queryStringBuilder.toString(),
                            null,
                            CallLog.Calls.DEFAULT_SORT_ORDER + " "); // Sort in descending order

                    int cursorCount = cursor.getCount();
                    // Reloads the delivered id and count each run, so in-memory values set
                    // elsewhere never override what was persisted.
                    SharedPreferences sp = context.getSharedPreferences(MISSED_CALL_PREF, Context.MODE_MULTI_PROCESS);
                    mLastMissedCallId = sp.getLong(LAST_MISSED_CALL_ID, 0);
                    mMissedCallCount = sp.getInt(MISSED_CALL_COOUNT, 0);
                    CSLog.i(TAG,"GET Shared preference mLastMissedCallId : " + mLastMissedCallId + "Shared preference mMissedCallcount : " + mMissedCallCount);
                    // No unread missed calls left but one was delivered earlier: the watch copy is
                    // cleared. The stored values reset only if the clear packet was actually sent,
                    // so a failed clear is retried on the next run.
                    if (cursorCount < 1 && mLastMissedCallId != 0) {
                        // clear
                        if(sendMissedCallNotificationClear()) {
                            mLastMissedCallId = 0;
                            mMissedCallCount = 0;
                            CSLog.i(TAG,"Shared preference mLastMissedCallId : " + mLastMissedCallId + "Shared preference mMissedCallcount : " + mMissedCallCount);
                            setmissedPreference(context, mLastMissedCallId, mMissedCallCount);
                        }
                        mNeedToAlertMissedCallNotificationOnGear = false;
                        CSLog.i(TAG, "sendMissedCallInfo-action, cursor count: " + cursorCount);
                    } else if (cursor.moveToFirst()) {
                        long curMissedCallNumberId = cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls._ID));
                        long curMissedCallTime = cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls.DATE));
                        String curMissedCallNumber = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.NUMBER));
                        String curMissedCallContactName = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME));
                        CSLog.i(TAG, "sendMissedCallInfo-action, lastMissedCallId: " + mLastMissedCallId + ", curMissedCallNumberId: " + curMissedCallNumberId
                                + ", cursor.getCount: " + cursorCount + ", missedCallCount: " + mMissedCallCount
                                + ", curMissedCallTime: " + CSLog.pii(DateFormat.getDateTimeInstance().format(curMissedCallTime)));

                        // Sends when the newest id or the unread count changed. Example: stored id
                        // 42 and count 2; a new missed call with id 43 and count 3 is sent. An
                        // unrelated log change that leaves id 42 and count 2 is skipped. Reading
                        // an older call (id 42, count 1) resends so the count stays accurate.
                        if (mLastMissedCallId != curMissedCallNumberId || mMissedCallCount != cursorCount ) {
                            CSLog.i(TAG, "sendMissedCallInfo-action, calling sendSingleMissedCallNotification");
                            sendSingleMissedCallNotification(curMissedCallContactName, curMissedCallNumber, curMissedCallTime,
                                    mNeedToAlertMissedCallNotificationOnGear, curMissedCallNumberId, cursorCount);
                            sendActionProviderRecentlyReceivedHistoryWrite("call");

                        } else {
                            CSLog.i(TAG, "sendMissedCallInfo-action, already send missed call notification");
                        }
                    } else {
                        CSLog.i(TAG, "sendMissedCallInfo-action, moveToFirst failed " + cursor.toString());
                        mNeedToAlertMissedCallNotificationOnGear = false;
                    }
                } catch (Exception e) {
                    CSLog.e(TAG, "Cursor Exception" + e.toString());
                    mNeedToAlertMissedCallNotificationOnGear = false;
                    e.printStackTrace();
                } finally {
                    // The alert flag is cleared after every run, so only the first check after an
                    // unanswered ring alerts on the watch.
                    mNeedToAlertMissedCallNotificationOnGear = false;
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        };
        // Runs right away only when the bind succeeded and IU is already connected; otherwise the
        // task stays parked for onServiceConnected.
        if(res && mIUHostManager != null) {
            mMissedCallEnabledTask.action();
            mMissedCallEnabledTask = null;
        }
    }
    /**
     * Replacing any pending message means repeated triggers within the delay collapse into one run
     * at the end.
     */
    private void sendMissedCallInfoDelay(int msec) {
        CSLog.i(TAG, "sendMissedCallInfoDelay");
        mHandler.removeMessages(SEND_MISSED_CALL_INFO);
        mHandler.sendEmptyMessageDelayed(SEND_MISSED_CALL_INFO, msec);
    }
    /**
     * Returns true only when missed-call notifications are enabled and the clear packet was handed
     * to send(). sendMissedCallInfo uses that result to decide whether to reset the stored state.
     */
    private boolean sendMissedCallNotificationClear() {
        CSLog.i(TAG, "sendNotificationClearInformation");

        if (isNotiMissedCallEnabled()) {
            return sendPacket_clear(CallPacketConstructor.getCallMissedCallNotiDeleteFromMobilePacket());
        } else {
            CSLog.i(TAG, "sendMissedCallNotificationClear: Missed call notification is disabled");
        }
        return false;
    }
    /**
     * Uses the snapshot taken at IU connection rather than a fresh query.
     */
    private void sendNotificationInfo() {
        byte[] msg = CallPacketConstructor.getCallEnableNotificationPacket(mIsCallEnabled);
        if (msg != null) {
            send(msg);
        }
    }
    /**
     * Sends a notification packet unless the phone is actively in use and the show-while-using
     * setting is off. Returns false in that case or for a null packet. Without a valid device id
     * the gate is skipped and the packet is sent. Charging and on-hand values are logged only.
     */
    private boolean sendPacket(byte[] packet) {
        String deviceId = getConnectedDeviceID();
        if (isDeviceIdValid(deviceId)) {
            boolean bCharging = isBandCharging(deviceId);
            boolean bOnHand = isBandOnHand(deviceId);
            boolean bShowWhileUsingPhoneSettingEnabled = isShowWhileUsingPhoneSettingEnabled(deviceId);
            boolean bIsDeviceActive = isDeviceActive();
            CSLog.i(TAG, "sendPacket - : "
                    + ", isBandCharging: " + bCharging
                    + ", isBandOnHand: " + bOnHand
                    + ", isShowWhileUsingPhoneSettingEnabled: " + bShowWhileUsingPhoneSettingEnabled
                    + ", isDeviceActive: " + bIsDeviceActive
            );
            if (!bShowWhileUsingPhoneSettingEnabled && bIsDeviceActive ) {
                // the phone is in use and the "show while using phone" setting is off
                CSLog.i(TAG,"Can't send packet by ShowWhileUsingPhoneSetting");
                return false;
            }
        }

        // true means only that send() was called; send() itself may still drop the message, for
        // example without a peer.
        if (packet != null) {
            send(packet);
            return true;
        }
        return false;
    }
    /**
     * Logs the same device diagnostics as sendPacket but never blocks on device activity, so clear
     * packets reach the watch even while the phone is in use.
     */
    private boolean sendPacket_clear(byte[] packet) {
        String deviceId = getConnectedDeviceID();
        if (isDeviceIdValid(deviceId)) {
            boolean bCharging = isBandCharging(deviceId);
            boolean bOnHand = isBandOnHand(deviceId);
            boolean bShowWhileUsingPhoneSettingEnabled = isShowWhileUsingPhoneSettingEnabled(deviceId);
            boolean bIsDeviceActive = isDeviceActive();
            CSLog.i(TAG, "sendPacket - : "
                    + ", isBandCharging: " + bCharging
                    + ", isBandOnHand: " + bOnHand
                    + ", isShowWhileUsingPhoneSettingEnabled: " + bShowWhileUsingPhoneSettingEnabled
                    + ", isDeviceActive: " + bIsDeviceActive
            );
        }

        if (packet != null) {
            send(packet);
            return true;
        }
        return false;
    }
    /**
     * Replies to the last seen caller with the text chosen on the watch, using the subscription
     * recorded when the call rang.
     */
    private void sendRejectMessage(String rejectMessage) {
        CSLog.i(TAG, "sendRejectMessage: " + rejectMessage);
        SACallHandlerRejectMessageData rejectData = new SACallHandlerRejectMessageData();
        rejectData.mPhoneNumber = mPhoneNumber;
        rejectData.mRejectMessage = rejectMessage;

        SACallSmsManager.sendSms(getApplicationContext(), rejectData.mPhoneNumber, rejectData.mRejectMessage, mLastSubscriptionId);
    }
    /**
     * Tells the watch the phone's ringer was silenced, only when call notifications are enabled.
     */
    private void sendSilenceRingerToGear() {
        if (isCallEnabled()) {
            byte[] msg = CallPacketConstructor.getCallSilenceRingerToGearPacket();
            if (msg != null) {
                send(msg);
            }
        } else {
            CSLog.i(TAG, "sendSilenceRingerToGear: Call notification is disabled");
        }
    }
    /**
     * Sends one missed-call entry, with a null contact name replaced by an empty string. The id
     * and count are stored only when sendPacket reports success, so a blocked send is retried on
     * the next call-log change or trigger.
     */
    private void sendSingleMissedCallNotification(String missedCallContactName, String missedCallNumber, long missedCallTime
            , boolean needAlert, long missedCallId, int missedCallCount) {
        boolean result = false;

        if (!isNotiMissedCallEnabled()) {
            CSLog.i(TAG, "sendSingleMissedCallNotification: Missed call notification is disabled");
            return;
        }
        if (missedCallContactName == null) {
            CSLog.i(TAG, "sendSingleMissedCallNotification: Name is empty");
            missedCallContactName = "";
        }
        result = sendPacket(CallPacketConstructor.getCallSingleMissedCallNotiPacket(mContext, missedCallContactName
                , missedCallNumber, missedCallTime, needAlert));
        if(result) {
            Context context = getApplicationContext();
            mLastMissedCallId = missedCallId;
            mMissedCallCount = missedCallCount;
            setmissedPreference(context,missedCallId,missedCallCount);
        }
    }
    /**
     * Sends a voicemail notification or its delete packet through sendPacket, so the
     * device-activity gate applies. The history entry is written before the enabled check and so
     * happens even when notifications are off.
     */
    private void sendVoiceMailInformation(String phoneNumber, long time, boolean isRemoveOnDevice) {
        sendActionProviderRecentlyReceivedHistoryWrite("call");

        if (!isNotiVoicemailEnabled()) {
            CSLog.i(TAG, "sendVoiceMailInformation: Voice mail notification is disabled");
            return;
        }
        if (phoneNumber == null) {
            CSLog.i(TAG, "sendVoiceMailInformation: Number is null");
            phoneNumber = "";
        }
        sendPacket(isRemoveOnDevice ? CallPacketConstructor.getCallVoiceMailNotiDeleteFromMobilePacket()
                : CallPacketConstructor.getCallVoiceMailNotificationPacket(phoneNumber, time));
    }
    /**
     * commit() writes synchronously, so the next sendMissedCallInfo read sees the new values.
     */
    private void setmissedPreference(Context context, Long missedcallId, int missedcallCount) {

        CSLog.i(TAG,"Shared preference mLastMissedCallId : "+missedcallId+ "Shared preference mMissedCallcount : "+missedcallCount  );
        SharedPreferences sp = context.getSharedPreferences(MISSED_CALL_PREF, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(LAST_MISSED_CALL_ID, missedcallId);
        editor.putInt(MISSED_CALL_COOUNT, missedcallCount);
        editor.commit();
    }
    /**
     * The flag is cleared before unbinding, so a failing unbind still leaves the state marked
     * unbound and a later bind can retry.
     */
    private void unbindICHostManager() {
        CSLog.i(TAG, "unbindICHostManager called");
        if (mIsICBounded && mContext != null) {
            try {
                mIsICBounded = false;
                CSLog.d(TAG, "do ICHostManager unbind");
                mContext.unbindService(mICServiceConn);
            } catch (Exception e) {
                CSLog.d(TAG, e.getMessage());
            }
        }
    }
    private void unbindIUHostManager() {
        CSLog.d(TAG, "unbindIUHostManager called");
        if (mIsIUBounded && mContext != null) {
            try {
                mIsIUBounded = false;
                CSLog.i(TAG, "do IUHostManager unbind");
                mContext.unbindService(mIUServiceConn);
            } catch (Exception e) {
                CSLog.i(TAG, e.getMessage());
            }
        }
    }
    private void unbindServices() {
        unbindICHostManager();
        unbindIUHostManager();
    }
    /**
     * Records the subscription of the ringing call for SMS replies. Nothing happens before L. On
     * multi-SIM configurations only P-or-later vendor devices update the id. Single-SIM devices
     * read the hidden getSubId of the given manager by reflection and keep the old value on
     * failure.
     */
    private void updateLastSubscriptionId(TelephonyManager telephonyManager) {
        if(telephonyManager == null) return;
        if (!SACallHandlerUtils.overLos()) {
            return;
        }

        if(isMultiSimConfigEnabled()) {

            if(SACallHandlerUtils.overPos() && mIsSamSungDevice) {
                CSLog.i(TAG, "updateLastSubscriptionId for multi sim");
                updateSubscriptionIdMultiSim(mContext, telephonyManager);
            }

        } else {
            try {
                String className = telephonyManager.getClass().getName();
                Class<?> cls = Class.forName(className);
                Method methodSubId = cls.getDeclaredMethod("getSubId");
                methodSubId.setAccessible(true);
                mLastSubscriptionId = (int) methodSubId.invoke(telephonyManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        CSLog.i(TAG, "getSubId " + mLastSubscriptionId);
    }
    /**
     * Picks the SIM that is not idle, checking slot 0 first. Example: subIds 1 and 2, slot 0 idle
     * and slot 1 ringing, gives 2. If both are idle or the reflection fails, the result is 0. With
     * only slot 0 active its id is used; otherwise slot 1 is tried, and a missing slot 1 throws
     * and leaves 0. The result always overwrites mLastSubscriptionId.
     */
    private void updateSubscriptionIdMultiSim(Context context, TelephonyManager telephonyManager) {

        int subId1 = 0;
        int subId2 = 0;
        int subId = 0;
        SubscriptionManager mSubscriptionManager = SubscriptionManager.from(context);


        if (mSubscriptionManager != null) {
            SubscriptionInfo sim1 = mSubscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0);
            SubscriptionInfo sim2 = mSubscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1);
            if (sim1 != null && sim2 != null) {
                subId1 = sim1.getSubscriptionId();
                subId2 = sim2.getSubscriptionId();
                CSLog.d(TAG, "updateSubscriptionIdMultiSim, subId1: " + subId1 + " subId2: " + subId2);
                try {
                    int state = TelephonyManager.CALL_STATE_IDLE;

                    String className = telephonyManager.getClass().getName();
                    Class<?> cls = Class.forName(className);
                    Method methodSubId = cls.getDeclaredMethod("getCallState", int.class);
                    methodSubId.setAccessible(true);
                    state = (int) methodSubId.invoke(telephonyManager, subId1);
                    CSLog.d(TAG, "updateSubscriptionIdMultiSim, callState SIM1: " + state);

                    if (state != TelephonyManager.CALL_STATE_IDLE) {
                        subId = subId1;
                    } else {
                        state = (int) methodSubId.invoke(telephonyManager, subId2);
                        CSLog.d(TAG, "updateSubscriptionIdMultiSim, callState SIM2: " + state);
                        if (state != TelephonyManager.CALL_STATE_IDLE) {
                            subId = subId2;
                        }
                    }
                    CSLog.i(TAG, "updateSubscriptionIdMultiSim, subId : " + subId);

                } catch (Exception e) {
                    CSLog.i(TAG, "updateSubscriptionIdMultiSim, exception: " + e.toString());
                    e.printStackTrace();
                }
            } else if (sim1 != null && sim2 == null) {
                subId = sim1.getSubscriptionId();
                CSLog.d(TAG, "updateSubscriptionIdMultiSim, subId1 : " + subId);

            } else {
                try {
                    subId = sim2.getSubscriptionId();
                    CSLog.d(TAG, "updateSubscriptionIdMultiSim, subId2 : " + subId);
                } catch (Exception e) {
                    CSLog.i(TAG, "updateSubscriptionIdMultiSim, exception: " + e.toString());
                    e.printStackTrace();
                }
            }
            }
        mLastSubscriptionId = subId;
    }
    /**
     * Runs the missed-call query and closes the cursor without reading it. Only a
     * NullPointerException is caught here; other query failures propagate to the listener.
     */
    private void wakeupLogsDB() {
        Cursor cursor = null;
        StringBuilder queryStringBuilder = null;
        CSLog.i(TAG, "wakeupLogsDB");

        if (!SACallHandlerUtils.hasReadCallLogPermission(getApplicationContext())) {
            CSLog.i(TAG, "no permission for READ_CALL_LOG");
            return;
        }

        try {
            queryStringBuilder = new StringBuilder()
                    .append(CallLog.Calls.NEW)
                    .append(" = 1  AND ")
                    .append(CallLog.Calls.TYPE)
                    .append(" = ")
                    .append(CallLog.Calls.MISSED_TYPE);

            cursor = mContext.getContentResolver().query(
                    mCurrentCallQueryUri,
                    new String[]{
                            CallLog.Calls._ID,
                            CallLog.Calls.NUMBER,
                            CallLog.Calls.DATE,
                            CallLog.Calls.CACHED_NAME,
                    },
                    queryStringBuilder.toString(),
                    null,
                    CallLog.Calls.DEFAULT_SORT_ORDER + " "); // Sort in descending order

            if (cursor == null) {
                return;
            }
            cursor.close();
        } catch(NullPointerException e) {
            CSLog.e(TAG, "Error mCurrentCallQueryUri " + e);
        }
    }
    /**
     * Asks the SDK to discover peers; the answer arrives in onFindPeerAgentsResponse.
     */
    public void findPeers() {
        CSLog.d(TAG, "findPeers");
        findPeerAgents();
    }
    /**
     * Order matters: services are bound and the message channel created before listeners, so early
     * events find mSAMessage set. The call-log URIs are chosen before the observer is registered.
     * Without READ_PHONE_STATE on M or later, no call-state listener exists, and onDestroy skips
     * the managers because they are null.
     */
    public void onCreate() {
        CSLog.i(TAG, "onCreate of SecCallHandlerProviderService");
        Context context = getApplicationContext();

        bindServices();
        createSAMessage();

        if (SACallHandlerUtils.overMos()) {
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                CSLog.i(TAG, "onCreate, READ_CALL_LOG permission " +
                        SACallHandlerUtils.hasReadCallLogPermission(context));
                registerPhoneStateListener();
            } else {
                CSLog.i(TAG, "onCreate, no permission for READ_PHONE_STATE");
                mTelephonyManager = null;
                mTelephonyManager2 = null;
            }
        } else {
            registerPhoneStateListener();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_DOCK_EVENT);
        filter.addAction(ACTION_TELECOM_UPDATE);
        filter.addAction(ACTION_CLEAR_ALL_WHEN_CONNECTED);
        filter.addAction(ACTION_CLEAR_ALL_WHEN_DISCONNECTED);
        filter.addAction(ACTION_CLEAR_MISSED_WHEN_CONNECTED_OPPO);
        filter.addAction(ACTION_CLEAR_MISSED_WHEN_DISCONNECTED_OPPO);
        filter.addAction(ACTION_BAND_WEAR_STATUS);
        IntentFilter notificationItemFilter = new IntentFilter();
        notificationItemFilter.addAction(ACTION_ALERT_NOTIFICATION_ITEM);
        notificationItemFilter.addAction(ACTION_CHECK_NOTIFICATION_ITEM);
        // Both receivers are permission-protected. From Tiramisu on they must be registered with
        // an explicit exported flag, so the two branches differ only in that flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mIntentReceiver, filter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", (Handler) null, Context.RECEIVER_EXPORTED);
            mContext.registerReceiver(mIntentReceiver, notificationItemFilter, PERMISSION_SEND_NOTIFICATION_ITEM, (Handler) null, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mIntentReceiver, filter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", (Handler) null);
            mContext.registerReceiver(mIntentReceiver, notificationItemFilter, PERMISSION_SEND_NOTIFICATION_ITEM, (Handler) null);
        }

        // check device manufacturer
        String manufacturer = Build.MANUFACTURER;
        Uri currentCallLogUri;
        // The vendor path observes the vendor all-calls URI but queries the platform log before L
        // and the vendor call URI from L on. Other manufacturers use the platform call log for
        // both.
        if (manufacturer.equals("samsung")) {
            mIsSamSungDevice = true;
            currentCallLogUri = SAM_CALL_LOG_URI;
            mCurrentCallQueryUri = GED_CALL_LOG_QUERY_URI;
            if(SACallHandlerUtils.overLos()) {
                mCurrentCallQueryUri = SAM_CALL_LOG_QUERY_URI;
            }
        } else {
            mIsSamSungDevice = false;
            currentCallLogUri = GED_CALL_LOG_URI;
            mCurrentCallQueryUri = GED_CALL_LOG_QUERY_URI;
        }
        CSLog.i(TAG, "isSamungDevice :" + mIsSamSungDevice + " " + manufacturer);
        CSLog.i(TAG, "current uri :" + currentCallLogUri + ", " + mCurrentCallQueryUri);
        try {
            // Observing descendants means changes to any call-log row trigger the debounced
            // missed-call check.
            getApplicationContext().getContentResolver().registerContentObserver(currentCallLogUri, true, mCallLogContentObserver);

            mKeyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
            mScover = new Scover();

            // Cover support is optional. An unsupported device leaves mIsSupportScover false, so
            // no cover listener is registered and mIsScoverOpened stays true.
            try {
                mScover.initialize(mContext);
                mIsSupportScover = true;
            } catch (IllegalArgumentException e) {
                CSLog.e(TAG, "IllegalArgumentException occur!!! just return!!!!");
            } catch (com.samsung.android.sdk.SsdkUnsupportedException e) {
                CSLog.e(TAG, "This device does not support S cover feature!!! just return!!!!");
                mIsSupportScover = false;
            }

            if (mIsSupportScover) {
                initScoverState();
                mCoverManager.registerListener(mCoverStateListener);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        VOICEMAIL_NOTIFICATION = VOICEMAIL_NOTIFICATION_NUM_FOR_L;
    }
    /**
     * Reverses onCreate: unbinds services, stops both telephony listeners, unregisters the
     * receiver and the call-log observer, and removes the cover listener if it was registered.
     * Pending handler messages and parked tasks are left as they are.
     */
    public void onDestroy() {
        CSLog.i(TAG, "onDestroy, Service Stopped.");
        unbindServices();
        if (mTelephonyManager != null) {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (mTelephonyManager2 != null) {
            mTelephonyManager2.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        mContext.unregisterReceiver(mIntentReceiver);
        getApplicationContext().getContentResolver().unregisterContentObserver(mCallLogContentObserver);
        if (mIsSupportScover && mCoverManager != null) {
            mCoverManager.unregisterListener(mCoverStateListener);
        }
    }
    public void onError(String errorMessage, int errorCode) {
        CSLog.e(TAG, "ERROR: " + errorCode + ": " + errorMessage);
    }
    /**
     * Result 0 means peers were returned. A usable peer becomes mPeerAgent and onPeerConnected
     * catches it up. An empty selection starts another discovery. Other results are only logged.
     */
    @Override
    public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
        CSLog.i(TAG, "onFindPeerAgentsResponse: " + result);
        switch (result) {
            case 0:
                SAPeerAgent peerAgent = CommonUtils.getPeerFromList(peerAgents);
                mPeerAgent = peerAgent;
                if (peerAgent != null) {
                    CSLog.i(TAG, "onFindPeerAgentsResponse: PEER_AGENT_FOUND");
                    onPeerConnected();
                } else {
                    CSLog.i(TAG, "onFindPeerAgentsResponse: got null from list");
                    findPeerAgents();
                }
                break;
            case 1793:
                CSLog.i(TAG, "onFindPeerAgentsResponse: FINDPEER_DEVICE_NOT_CONNECTED");
                break;
            case 1794:
                CSLog.i(TAG, "onFindPeerAgentsResponse: FINDPEER_SERVICE_NOT_FOUND");
                break;
            default:
                CSLog.i(TAG, "onFindPeerAgentResponse: default case");
                break;
        }
    }
    /**
     * Result 1 means peers became available and is handled like a successful find; result 2 means
     * they went away and clears the peer, so send() starts discovery again.
     */
    @Override
    public void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
        CSLog.i(TAG, "onPeerAgentsUpdated - result" + result);
        super.onPeerAgentsUpdated(peerAgents, result);

        if (result == 1) {
            CSLog.i(TAG, "Peer agent available. id: " + peerAgents[0].getPeerId());
            SAPeerAgent peerAgent = CommonUtils.getPeerFromList(peerAgents);
            mPeerAgent = peerAgent;
            if (peerAgent != null) {
                CSLog.i(TAG, "onPeerAgentsUpdated() - PEER_AGENT_AVAILABLE");
                onPeerConnected();
            } else {
                CSLog.i(TAG, "onPeerAgentsUpdated() - got null from list");
                findPeerAgents();
            }

        } else if (result == 2) {
            CSLog.i(TAG, "Peer agent unavailable.");
            mPeerAgent = null;
            onPeerUnavailable();
        }
    }
    @Override
    public void onServiceConnectionRequested(SAPeerAgent peerAgent) {
        CSLog.i(TAG, "onServiceConnectionRequested");
        super.onServiceConnectionRequested(peerAgent);
    }
    /**
     * On success the socket gets a connection id from the low 8 bits of the current time (a clock
     * value of 1000 gives 232), IU is bound and the enable flag is resent if a call is in
     * progress. When the bind fails, the task waits for onServiceConnected. Error results are only
     * logged.
     */
    @Override
    public void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result) {
        if (result == 0) {
            SecCallHandlerProviderConnectionHandler uHandler = null;
            if (socket != null) {
                uHandler = (SecCallHandlerProviderConnectionHandler) socket;
                boolean bRet = bindIUHostManager();

                uHandler.mConnectionId = (int) (System.currentTimeMillis() & 255);
                CSLog.d(TAG, "onServiceConnectionResponse connectionID = " + uHandler.mConnectionId);
                CSLog.d(TAG, "onServiceConnectionResponse currentDeviceName = " + socket.getConnectedPeerAgent().getAccessory().getAddress());
                mServiceConnectionResponseTask = new Task() {
                    @Override
                    public void action() {
                        if (mCallState != TelephonyManager.CALL_STATE_IDLE) {
                            sendNotificationInfo();
                        }
                    }
                };
                if (bRet) {
                    try {
                        mServiceConnectionResponseTask.action();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mServiceConnectionResponseTask = null;
                }
            } else {
                CSLog.e(TAG, "onServiceConnectionResponse: SASocket object is null");
            }
        } else if (result == 1029) {
            CSLog.w(TAG, "onServiceConnectionResponse CONNECTION_ALREADY_EXIST");
        } else if (result == 1031
                || result == 1030) {
            CSLog.e(TAG, "onServiceConnectionResponse CONNECTION_FAILURE_PEERAGENT_REJECTED, CONNECTION_FAILURE_PEERAGENT_NO_RESPONSE");
        } else {
            CSLog.e(TAG, "onServiceConnectionResponse result error =" + result);
        }
    }
    /**
     * onDestroy runs before the SDK release so listeners and bindings are gone before the agent is
     * torn down.
     */
    @Override
    public void releaseAgent() {
        CSLog.d(TAG, "releaseAgent");
        onDestroy();
        super.releaseAgent();
    }
    /**
     * Delivers a packet to the current peer. Without one it starts discovery; a disabled feature
     * is only logged. The send is still attempted afterwards and any exception from it is logged,
     * so callers never see a failure. Packets are not queued for a later peer.
     */
    @Override
    public void send(byte[] message) {
        CSLog.d(TAG, "SAAgentInterface.send");
        if (mSAMessage == null) {
            CSLog.i(TAG, "Can't send events : mSAMessage is null");
            return;
        }

        if(mPeerAgent == null) {
            CSLog.i(TAG, "Can't send events : mPeerAgent is null");
            findPeers();

        } else if(!mPeerAgent.isFeatureEnabled(0)) {
            CSLog.i(TAG, "Can't send events : mPeerAgent is not enabled");
        }

        try {
            mSAMessage.send(mPeerAgent, message);
            CSLog.d(TAG, " sent status packet to peer: " + mPeerAgent.getPeerId() + " / length: " + message.length);
        } catch(Exception e) {
            CSLog.e(TAG, "Error on send: " + e.getMessage());
        }
    }
    /**
     * The callback receives every message from the watch, from the SAMessage onReceive.
     */
    @Override
    public void setSAMessageCallBack(SAMessageCallBack callBack) {
        CSLog.d(TAG, "SAAgentInterface.setSAMessageCallBack");
        mSaMessageCallBack = callBack;
    }
    /**
     * A deferred action parked until the IU host manager connects.
     */
    public interface Task {
        void action();
    }
    /**
     * Holds one process-wide screen wake lock. A new acquire releases the previous lock first, so
     * repeated launches never stack locks. Each lock times out after 5000 ms even if release is
     * never called.
     */
    public static class WakeLock {

        private static PowerManager.WakeLock sWakeLock;

        private WakeLock() {
        }

        @SuppressLint("InvalidWakeLockTag")
        public static synchronized void acquire(Context context) {
            if (sWakeLock != null) {
                sWakeLock.release();
            }

            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                sWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, SACallHandlerService.TAG);
                sWakeLock.acquire(5000);
                CSLog.i(TAG, "wake lock");
            } else {
                CSLog.e(TAG, "PowerManager is null");
            }
        }

        public static synchronized void release() {

            if (sWakeLock != null) {
                sWakeLock.release();
                sWakeLock = null;
            }
        }
    }
    /**
     * Turns the delayed SEND_MISSED_CALL_INFO message into a sendMissedCallInfo run. It reports
     * other message codes as unhandled.
     */
    public class HandlerCallBack implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            CSLog.d(TAG, "Handler : " + message.what);
            switch(message.what) {
                case SEND_MISSED_CALL_INFO:
                    sendMissedCallInfo();
                    break;
                default:
                    return false;
            }
            return true;
        }
    }
    /**
     * Socket type the SDK creates for service connections. It stores the connection id set in
     * onServiceConnectionResponse; its callbacks only log, and watch commands arrive through the
     * SAMessage in createSAMessage instead.
     */
    public class SecCallHandlerProviderConnectionHandler extends SASocket {
        public final String TAG = SACallHandlerService.TAG;
        private int mConnectionId;

        public SecCallHandlerProviderConnectionHandler() {
            super(SecCallHandlerProviderConnectionHandler.class.getName());
        }

        @Override
        public void onError(int channelId, String errorString, int error) {
            CSLog.e(TAG, "Connection is not alive ERROR: " + errorString + "  " + error);
        }

        @Override
        public void onReceive(int channelId, byte[] packet) {
            CSLog.i(TAG, "onReceive ENTER channel = " + channelId);
        }

        @Override
        public void onServiceConnectionLost(int reason) {
            CSLog.e(TAG, "onServiceConnectionLost " + reason);
        }
    }
}
