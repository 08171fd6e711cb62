/*
 * Runs as an accessory agent that serves calendar data to a paired peer device and opens calendar
 * screens when that peer asks. Two inputs feed one background HandlerThread: system broadcasts
 * arrive through onStartCommand as Intents, and peer messages arrive through the message channel
 * as byte arrays. ServiceHandler sends Intents to onHandleIntent and byte arrays to
 * onHandleReceivedMsg. Outgoing packets are built by PacketConstructor from CalendarRepository
 * data, and all of them pass through sendMessage, which drops a packet unless a channel, a peer
 * and the peer's feature check are present. mPeerAgent is the shared connection state: found or
 * updated peers set it, unavailability and one error code clear it, and a missing peer starts a
 * new search. Launch requests that arrive while the screen is off are stored in mReceivedMsg and
 * replayed by a one-shot screen-on receiver.
 */
package com.samsung.wearable.providers.sacalendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;
import com.samsung.wearable.providers.sacalendar.message.PacketConstants;
import com.samsung.wearable.providers.sacalendar.message.PacketConstructor;
import com.samsung.wearable.providers.sacalendar.model.Alarm;
import com.samsung.wearable.providers.sacalendar.model.Event;
import com.samsung.wearable.providers.sacalendar.model.EventsContainer;
import com.samsung.wearable.providers.sacalendar.utils.CLogger;
import com.samsung.wearable.providers.sacalendar.utils.SAHostManager;
import com.samsung.wearable.providers.sacalendar.utils.TimeUtils;
import com.samsung.wearable.providers.utils.CommonUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;

public class SACalendarProviderImpl extends SAAgentV2 {

    /**
     * Returned by onBind, so in-process clients can reach this instance through
     * LocalBinder.getService().
     */
    private final IBinder mBinder = new LocalBinder();

    // HandlerThread will be initialised in onCreate() method.
    private Looper mServiceLooper;
    /**
     * Handler on the background looper; every queued Intent and received message is processed on
     * it, one at a time, in arrival order.
     */
    private ServiceHandler mServiceHandler;

    private static final String TAG = "SACalendarProviderImpl";
    private static final boolean DEBUG = false;

    private Context mContext;
    private SAHostManager mHostManager;
    /**
     * Current peer, or null while none is known. It is set by onFindPeerAgentsResponse and
     * onPeerAgentsUpdated, and cleared when the peer becomes unavailable or onError reports code
     * 2048; every send needs it to be non-null.
     */
    private SAPeerAgent mPeerAgent = null;
    /**
     * Channel built by createSAMessage; while it is null, every send is skipped.
     */
    private SAMessage mSAMessage;

    /**
     * These three Handlers use the no-argument constructor, so they post to the Looper of the
     * thread that constructs this agent, not to the background thread.
     */
    private final Handler mWakeLockHandler = new Handler();
    private final Handler mKeyGuardHandler = new Handler();
    private final Handler mLaunchHandler = new Handler();

    /**
     * Last launch command (6, 10 or 11) received from the peer; the screen-on receiver replays it.
     * Each new launch command overwrites it, and nothing clears it afterwards.
     */
    private byte[] mReceivedMsg;

    /**
     * Delay in milliseconds before a launch runnable fires. It is longer than the 100 ms keyguard
     * delay, so the dismissal posted just before it runs first.
     */
    private static final int LAUNCH_CALENDAR_DELAY_TIME = 500;

    /**
     * One-shot receiver for ACTION_SCREEN_ON, registered only when a launch arrives while the
     * device is not interactive.
     */
    private final BroadcastReceiver mScreenOnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                CLogger.i(TAG, "Received " + intent.getAction());

                // With no stored command, the receiver still unregisters itself below.
                if (mReceivedMsg != null) {
                    dismissKeyGuard();

                    // Same bit split as in onHandleReceivedMsg: for a first byte of 0x8A the
                    // command is 0x8A & 0x3F = 10 (event detail), and the two logged flags are 1
                    // and 0.
                    byte cmd = (byte) (mReceivedMsg[0] & 0x3f);
                    CLogger.i(TAG, "Received MSG on mScreenOnReceiver :" + ((mReceivedMsg[0] & 0x80) == 0 ? 0 : 1) + ", " + ((mReceivedMsg[0] & 0x40) == 0 ? 0 : 1) + ", " + cmd);
                    // Resume the launch request that arrived while the screen was off.
                    switch (cmd) {
                        case 6:
                            launchCalendarMainInner();
                            break;
                        case 10:
                            launchEventDetailInner(mReceivedMsg);
                            break;
                        case 11:
                            launchEventEditInner(mReceivedMsg);
                            break;
                    }
                }
                // Unregistering after handling makes the receiver fire once per registration; any
                // exception from the replay or from unregistering is only logged.
                mContext.unregisterReceiver(this);

            } catch (Exception e) {
                CLogger.i(TAG, "Exception on ScreenOnReceiver : " + e.getMessage());
            }
        }
    };

    /**
     * Constructor
     */
    public SACalendarProviderImpl(Context context) {
        // The log tag doubles as the agent name passed to the SDK.
        super(TAG, context);
        try {
            mContext = context;
            // onCreate runs inside the constructor; if it throws part-way, the exception is only
            // logged, and later fields such as mServiceHandler or mSAMessage may stay null. The
            // null checks in onStartCommand and checkConditionBeforeSendingMessage cover that
            // case.
            onCreate();

        } catch (Exception e) {

            CLogger.e(TAG, "Exception on onCreate() : " + e.getMessage());

        }

    }

    /**
     * Order matters: the handler must exist before createSAMessage's callback posts to it, and
     * findPeerAgents runs last so that a response that reaches onPeerConnected can already send
     * through mSAMessage.
     */
    public void onCreate() {
        mHostManager = new SAHostManager(mContext);
        mHostManager.bindServices();

        // Create and start a background HandlerThread.
        HandlerThread thread = new HandlerThread(TAG, android.os.Process.THREAD_PRIORITY_FOREGROUND);
        thread.start();

        // Specify a Looper for the background thread.
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
        /* Initialise the SA SDK before the message is created. */
        SA mAccessory = new SA();
        try {
            // A failed SDK initialisation is only logged; setup continues and the message channel
            // is still created.
            mAccessory.initialize(mContext);
        } catch (Exception e) {
            CLogger.i(TAG, "Exception on initialize the SA : " + e.getMessage());
        }
        createSAMessage();

        findPeerAgents();
    }

    @Override
    public void releaseAgent() {
        CLogger.i(TAG, "releaseAgent()");
        // Local cleanup runs before the SDK releases the agent.
        onDestroy();
        super.releaseAgent();
    }

    @Override
    public void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
        CLogger.i(TAG, "onPeerAgentsUpdated");
        super.onPeerAgentsUpdated(peerAgents, result);
        // Result 1 adopts a peer from the list and starts the connect-time sync; result 2 clears
        // the peer, so the next send starts a new search.
        if (result == 1) {
            CLogger.i(TAG, "Peer agent available. id: " + peerAgents[0].getPeerId());

            // getPeerFromList may return null, which leaves mPeerAgent null and skips the size
            // update and the sync.
            mPeerAgent = CommonUtils.INSTANCE.getPeerFromList(peerAgents);
            if (null != mPeerAgent) {
                // Each adopted peer overwrites the process-wide message size limit before any sync
                // packet is built.
                setMaxAllowedMessageSize(mPeerAgent.getMaxAllowedMessageSize());
                onPeerConnected();
            }

        } else if (result == 2) {
            CLogger.i(TAG, "Peer agent is not unavailable");

            mPeerAgent = null;
        }
    }

    @Override
    public void onServiceConnectionRequested(SAPeerAgent peerAgent) {
        // Every incoming connection request is accepted without checks.
        super.acceptServiceConnectionRequest(peerAgent);
    }

    @Override
    public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgent, int result) {
        CLogger.i(TAG, "onFindPeerAgentResponse : " + result);
        // Result 0 means peers were returned. If none of them is usable, the search is repeated
        // through findPeers, which only searches while mPeerAgent is null. Other result codes are
        // logged and leave mPeerAgent as it was.
        if (result == 0) {
            CLogger.i(TAG, "PEER AGENT FOUND");

            // Check return peer Agent is correctly return with non null
            mPeerAgent = CommonUtils.INSTANCE.getPeerFromList(peerAgent);
            if (null != mPeerAgent) {
                setMaxAllowedMessageSize(mPeerAgent.getMaxAllowedMessageSize());
                onPeerConnected();
            } else {
                findPeers();
            }
        } else if (result == 1793) {
            CLogger.i(TAG, "FIND PEER DEVICE NOT CONNECTED");
        } else if (result == 1794) {
            CLogger.i(TAG, "FIND PEER SERVICE NOT FOUND");
        }
    }

    @Override
    public void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket thisConnection, int result) {
        CLogger.i(TAG, "onServiceConnectionResponse : " + result);
    }

    @Override
    public void onError(SAPeerAgent peerAgent, String errorMessage, int errorCode) {
        CLogger.i(TAG, "onError() - errorMessage: " + errorMessage + ", errorCode: " + errorCode);
        super.onError(peerAgent, errorMessage, errorCode);
        // Only this error code drops the peer; after any other error, later sends still go to the
        // same mPeerAgent.
        if (errorCode == 2048) {
            mPeerAgent = null;
        }
    }

    /**
     * Service events handler.
     */
    public final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            try {
                if (msg.obj instanceof Intent) {
                    onHandleIntent((Intent) msg.obj);
                } else {
                    onHandleReceivedMsg((byte[]) msg.obj);
                }
            } catch (Exception e) {
                CLogger.i(TAG, "Exception onHandleIntent : " + e.getMessage());
            }
        }
    }

    /**
     * LocalBinder.
     */
    public class LocalBinder extends Binder {
        /**
         * Returns the outer agent itself, so a bound client in the same process calls its public
         * methods directly.
         */
        public SACalendarProviderImpl getService() {
            return SACalendarProviderImpl.this;
        }
    }

    /**
     * Find Service Provider App & Connect.
     */
    public void findPeers() {
        // Prevents a second search while a peer is held; onFindPeerAgentsResponse relies on this
        // to retry when no usable peer came back.
        if (mPeerAgent == null) {
            findPeerAgents();
        } else {
            CLogger.i(TAG, "Already peer exist.");
        }
    }

    /**
     * Creates the message channel; received messages are handed to the service handler.
     */
    private void createSAMessage() {
        // The callback only forwards the raw bytes to the background handler, so parsing happens
        // on the handler thread in arrival order.
        mSAMessage = new SACalendarSAMessage(this, (message) -> {
            // Messages that arrive before the handler exists are dropped.
            if (mServiceHandler == null) {
                CLogger.i(TAG, "onReceive : mServiceHandler is null");
                return;
            }
            Message msg = mServiceHandler.obtainMessage();
            msg.obj = message;
            mServiceHandler.sendMessage(msg);
        });
    }

    /**
     * Send message to accessory.
     *
     * @param msg : message that will be sent to accessory.
     */
    private boolean sendMessage(byte[] msg) throws IOException {

        // A skipped send returns false rather than throwing. Only sendRequestSync and
        // sendCalendarSetting use the result, to record sync state just when the packet went out.
        // An IOException from the channel propagates to the caller's catch.
        if (checkConditionBeforeSendingMessage()) return false;

        mSAMessage.send(mPeerAgent, msg);

        return true;
    }

    /**
     * Returns true when the send must be skipped: no channel, no peer, or the peer reports feature
     * 0 as disabled.
     */
    private boolean checkConditionBeforeSendingMessage() {
        if (null == mSAMessage) {
            CLogger.i(TAG, "Can't send events : mSAMessage is null");
            return true;
        }

        if (null == mPeerAgent) {
            // A missing peer starts a new search, but the current packet is still dropped; nothing
            // queues it for later.
            findPeerAgents();
            CLogger.i(TAG, "Can't send events : mPeerAgent is null");
            return true;
        }

        if (!mPeerAgent.isFeatureEnabled(0)) {
            CLogger.i(TAG, "Can't send events : mPeerAgent is not enabled");
            return true;
        }

        return false;
    }

    // The watch may send seconds instead of milliseconds.
    private long adjustEpochTimeFromWatch(long epoch) {
        // Values below 10^12 are taken as seconds and scaled to milliseconds: 1700000000 becomes
        // 1700000000000, while 1700000000000 is returned unchanged. Zero and negative values also
        // pass this test, so 0 stays 0 and -1 becomes -1000.
        if (epoch < 1000000000000L) {
            CLogger.i(TAG, "[adjustEpochTimeFromWatch] " + epoch);
            epoch = epoch * 1000;
        }
        return epoch;
    }

    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Each Intent is queued to the background handler with its start id in arg1; a null Intent or
     * a missing handler drops it.
     */
    public void onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            CLogger.i(TAG, "[onStartCommand] intent is null");
            return;
        }

        if (mServiceHandler == null) {
            CLogger.i(TAG, "[onStartCommand] mServiceHandler is null");
            return;
        }

        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        mServiceHandler.sendMessage(msg);
    }

    /**
     * Quitting the looper discards messages still queued for the background thread. The three
     * field Handlers are not cleared, so wake-lock releases and launches already posted can still
     * run.
     */
    private void onDestroy() {
        CLogger.i(TAG, "onDestroy");

        if (mHostManager != null) {
            mHostManager.disConnect();
            mHostManager = null;
        }

        // Will destroy the background thread, and the assigned Looper.
        mServiceLooper.quit();
    }

    /**
     * Every branch here needs the read permission; the sharing and time-zone branch also needs a
     * current peer for its id.
     */
    private void onHandleIntent(Intent intent) {

        String action = intent.getAction();
        CLogger.i(TAG, "onHandleIntent : " + action);

        // hasCalendarPermission is true when the permission is missing, so the method returns
        // early in that case.
        if (hasCalendarPermission()) {
            CLogger.i(TAG, "Calendar Read Permission is not granted");
            return;
        }

        // Provider and content-change broadcasts refresh the cache without forcing it; the time
        // and locale branch below passes true to force the refresh.
        if (Intent.ACTION_PROVIDER_CHANGED.equalsIgnoreCase(action)
                || "com.samsung.android.calendar.ACTION_CROSS_PROFILE_CALENDAR_CHANGED".equalsIgnoreCase(action)
                || "com.samsung.android.calendar.EVENT_CONTENT_URI_CHANGED".equalsIgnoreCase(action)) {
            processProviderChanged(false);

        } else if ("com.android.calendar.SEND_ALERTINFO_ACTION".equals(action)) {
            processAlert(intent);

        } else if ("com.android.calendar.NEED_UPDATE_ACTION".equals(action)) {
            processDismissAlert(intent);

        } else if ("com.sec.android.intent.CHANGE_SHARE".equals(action) || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
            if (mPeerAgent == null) {
                CLogger.i(TAG, "PeerAgent is null.");
                return;
            }
            CalendarRepository calendarRepository = CalendarRepository.getInstance(mContext);
            if (calendarRepository.settingDataChanged(mPeerAgent.getPeerId())) {
                sendCalendarSetting();
            }
            if (calendarRepository.hideDeclinedEventChanged()) {
                processProviderChanged(false);
            }

        } else if (Intent.ACTION_TIME_CHANGED.equals(action)
                || Intent.ACTION_LOCALE_CHANGED.equals(action)) {
            processProviderChanged(true);

        } else if ("com.samsung.android.calendar.HOLIDAY_DATA_CHANGED".equals(action)) {
            sendHoliday();

        }
    }

    // Returns true when the read permission is NOT granted.
    private boolean hasCalendarPermission() {
        return ContextCompat.checkSelfPermission(mContext, "android.permission.READ_CALENDAR") != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * cacheDbUpdate reports whether the cached data changed, and only then is the peer sent a sync
     * request. Exceptions are logged here so that a failed refresh does not reach the handler.
     */
    private void processProviderChanged(boolean isForceUpdate) {
        try {
            CLogger.i(TAG, "Start SyncData.");
            CalendarRepository calendarRepository = CalendarRepository.getInstance(mContext);

            boolean cacheUpdated = calendarRepository.cacheDbUpdate(isForceUpdate);
            if (cacheUpdated) {
                sendRequestSync();
            }
            CLogger.i(TAG, "Finish SyncData.");

        } catch (Exception e) {
            CLogger.e(TAG, "Exception on onStartJob : " + e.getMessage());
        }
    }

    private void processAlert(Intent intent) {

        if (hasCalendarPermission()) {
            CLogger.i(TAG, "Calendar Read Permission is not granted");
            return;
        }

        // The notification setting is checked only while the host manager is bound; after
        // onDestroy clears it, alerts pass this check.
        if (mHostManager != null && !mHostManager.isCalendarNotificationEnabled()) {
            CLogger.i(TAG, "Calendar Notification is not enabled");
            return;
        }

        // Missing extras default to an event alert, event id 0 and notification id 0. Only
        // negative event ids are rejected, so 0 still reaches getAlarm.
        boolean isEventAlert = intent.getBooleanExtra("isEventAlert", true);
        if (!isEventAlert) return;

        long eventId = intent.getLongExtra("eventid", 0);
        int notificationId = intent.getIntExtra("notificationid", 0);

        if (eventId < 0) {
            CLogger.i(TAG, "[processAlert] invalid eventId : "+eventId);
            return;
        }

        CalendarRepository calendarRepository = CalendarRepository.getInstance(mContext);
        Alarm alarm = calendarRepository.getAlarm(eventId, notificationId);
        sendEventAlert(alarm);
    }

    private synchronized void processDismissAlert(Intent intent) {
        try {
            // The id put into the dismiss packet is read from the notificationid extra as a long;
            // a missing extra gives 0.
            long eventId = intent.getLongExtra("notificationid", 0);
            byte[] eventAlertPacket = PacketConstructor.dismissAlert(eventId);

            sendMessage(eventAlertPacket);
            CLogger.i(TAG, "Sent [DISMISS ALERT] : " + eventAlertPacket.length);
        } catch (Exception e) {

            CLogger.e(TAG, "Error on processDismissAlert : " + e.getMessage());

        }
    }

    // send - received (Scenario)
    // - Init Connection
    // - createSAMessage
    // - onHandleIntent (PROVIDER_CHANGED) - sentRequestSync
    // - onHandleReceivedMsg (00) - sendEventNow
    // - onHandleReceivedMsg (01) - sendInfoDetail
    // - onHandleReceivedMsg (09) - sendEventDetail
    private void onHandleReceivedMsg(byte[] msg) {
        // This check only rejects null or empty messages; per-command length checks follow below.
        if (msg == null || msg.length == 0) {
            CLogger.i(TAG, "Received MSG is empty");
            return;
        }

        // The low 6 bits of the first byte hold the command.
        byte cmd = (byte) (msg[0] & 0x3f);

        // The two high bits are only logged as 0 or 1 flags; they play no part in dispatch.
        CLogger.i(TAG, "Received MSG :" + ((msg[0] & 0x80) == 0 ? 0 : 1) + ", " + ((msg[0] & 0x40) == 0 ? 0 : 1) + ", " + cmd);

        // Minimum lengths follow the fixed layouts. Command 10 reads 8-byte longs at offsets 2, 11
        // and 20, so it needs 28 bytes; command 11 reads longs at 2 and 11, so it needs 19.
        // Commands 0, 1, 12 and 13 ignore everything after the first byte.
        switch (cmd) {
            case 0:
                sendEventNow();
                break;
            case 1:
                sendInfoDetail();
                break;
            case 5:
                sendDismissIntentToPhone(msg);
                break;
            case 6:
                // The command is stored before launching, so the screen-on receiver can replay it
                // if the screen turns out to be off.
                mReceivedMsg = msg;
                launchCalendarMain();
                break;
            case 9:
                sendEventDetail(msg);
                break;
            case 10:
                if (isTooShort(msg, 28)) {
                    break;
                }
                mReceivedMsg = msg;
                launchEventDetail(msg);
                break;
            case 11:
                if (isTooShort(msg, 19)) {
                    break;
                }
                mReceivedMsg = msg;
                launchEventEdit(msg);
                break;
            case 12:
                sendCalendarSetting();
                break;
            case 13:
                sendHoliday();
                break;
            // Commands 7 and 14 build the same week list; 14 passes true to hide declined events.
            case 7:
                sendEventListWithinAWeek(msg, false);
                break;
            case 14:
                sendEventListWithinAWeek(msg, true);
                break;
            default:
                break;
        }
    }

    /**
     * A true result means the message must be skipped; the actual length is logged.
     */
    private boolean isTooShort(byte[] msg, int minLength) {
        if (msg.length < minLength) {
            CLogger.i(TAG, "Received MSG is too short : " + msg.length);
            return true;
        }
        return false;
    }

    /**
     * Synchronized on the agent, so these synchronized senders never build and send at the same
     * time as each other.
     */
    private synchronized void sendEventAlert(Alarm alarm) {
        try {

            CalendarRepository calendarRepository = CalendarRepository.getInstance(mContext);
            // The alert packet uses the calendar time zone from the repository, not the device
            // default.
            String timeZone = calendarRepository.getCalendarTimeZone();

            byte[] eventInfoPacket = PacketConstructor.alertInfo(mContext, alarm, timeZone);
            sendMessage(eventInfoPacket);

            CLogger.i(TAG, "Sent [EVENT ALERT] : " + eventInfoPacket.length);

        } catch (Exception e) {

            CLogger.e(TAG, "Error on sendEventAlert : " + e.getMessage());

        }
    }

    private synchronized void sendCalendarInfoNow(List<Event> events, String timeZone) {
        try {
            // Callers pass only non-empty lists; the first event is logged before the packet is
            // built from all of them.
            CLogger.i(TAG, "EM : " + events.get(0).getBegin() + " / " + events.get(0).getEnd());
            byte[] eventInfoPacket = PacketConstructor.calendarInfoNow(events, events.size(), timeZone);
            sendMessage(eventInfoPacket);

            CLogger.i(TAG, "Sent [NOW EVENT] : " + eventInfoPacket.length);

        } catch (Exception e) {

            CLogger.e(TAG, "Error on sendCalendarInfoNow : " + e.getMessage());

        }
    }

    private synchronized void sendCalendarInfoDetail(List<Event> events, String timeZone) {
        try {
            byte[] eventInfoPacket = PacketConstructor.calendarInfoDetail(events, events.size(), timeZone);
            sendMessage(eventInfoPacket);

            CLogger.i(TAG, "Sent [Calendar INFO] : " + eventInfoPacket.length);

        } catch (Exception e) {

            CLogger.e(TAG, "Error on sendCalendarInfoDetail : " + e.getMessage());

        }
    }

    /**
     * Layout: command byte, eventId as a little-endian long at offsets 2 to 9, begin at 11 to 18.
     * The bytes at offsets 1 and 10 are not read.
     */
    private void sendEventDetail(byte[] msg) {

        if (hasCalendarPermission()) {
            CLogger.i(TAG, "Calendar Read Permission is not granted");
            return;
        }

        // eventId at offset 2, begin at offset 11 (little-endian longs)
        if (isTooShort(msg, 19)) {
            return;
        }

        byte[] eventIdBuffer = new byte[8];
        System.arraycopy(msg, 2, eventIdBuffer, 0, 8);
        long eventId = ByteBuffer.wrap(eventIdBuffer).order(ByteOrder.LITTLE_ENDIAN).getLong();
        byte[] beginBuffer = new byte[8];
        System.arraycopy(msg, 11, beginBuffer, 0, 8);
        long begin = ByteBuffer.wrap(beginBuffer).order(ByteOrder.LITTLE_ENDIAN).getLong();
        // begin may arrive in seconds; it is scaled so the repository lookup gets milliseconds.
        begin = adjustEpochTimeFromWatch(begin);

        try {
            // packet to send.
            CalendarRepository calendarRepository = CalendarRepository.getInstance(mContext);
            // The event is looked up by id and begin time; a null result sends nothing, not even a
            // no-data packet.
            Event event = calendarRepository.getEventDetail(eventId, begin);
            if (event == null) {
                CLogger.i(TAG, "[sendEventDetail] No event exist.");
                return;
            }
            byte[] eventInfoPacket = PacketConstructor.eventDetail(event, calendarRepository.getCalendarTimeZone());
            sendMessage(eventInfoPacket);

            CLogger.i(TAG, "Sent [EVENT DETAIL] to watch device : " + eventInfoPacket.length);

        } catch (Exception e) {

            CLogger.e(TAG, "Error on sendEventDetail : " + e.getMessage());

        }

    }

    /**
     * Sends upcoming events, with false passed to getUpcomingEventList, in detail form; an empty
     * list yields a no-data packet instead.
     */
    private void sendInfoDetail() {

        if (hasCalendarPermission()) {
            CLogger.i(TAG, "Calendar Read Permission is not granted");
            return;
        }

        CalendarRepository calendarRepository = CalendarRepository.getInstance(mContext);
        List<Event> events = calendarRepository.getUpcomingEventList(mContext, false);
        if (!events.isEmpty()) {
            sendCalendarInfoDetail(events, calendarRepository.getCalendarTimeZone());
        } else {
            sendNoData();
        }
    }

    /**
     * Like sendInfoDetail, but passes true to getUpcomingEventList and sends the now packet; an
     * empty list also yields a no-data packet.
     */
    private void sendEventNow() {

        if (hasCalendarPermission()) {
            CLogger.i(TAG, "Calendar Read Permission is not granted");
            return;
        }

        CalendarRepository calendarRepository = CalendarRepository.getInstance(mContext);
        List<Event> events = calendarRepository.getUpcomingEventList(mContext, true);
        if (!events.isEmpty()) {
            sendCalendarInfoNow(events, calendarRepository.getCalendarTimeZone());
        } else {
            sendNoData();
        }
    }

    /**
     * When the device is not interactive, the launch is deferred: the receiver is registered, a
     * wake lock is held, and the launch runs from mReceivedMsg when ACTION_SCREEN_ON arrives. When
     * it is interactive, keyguard dismissal is posted at 100 ms and the launch at 500 ms.
     */
    private void launchCalendarMain() {
        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        if (!powerManager.isInteractive()) {
            registerScreenOnReceiver();
            acquireWakeLock();
        } else {
            acquireWakeLock();
            dismissKeyGuard();

            launchCalendarMainInner();
        }
    }

    private void launchCalendarMainInner() {
        mLaunchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SACalendarLauncher.launchCalendarMain(mContext);
            }
        }, LAUNCH_CALENDAR_DELAY_TIME);
    }

    /**
     * Same deferral as launchCalendarMain. The immediate path uses msg, and the deferred path
     * reads mReceivedMsg, which holds the same array.
     */
    private void launchEventDetail(byte[] msg) {
        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        if (!powerManager.isInteractive()) {
            registerScreenOnReceiver();
            acquireWakeLock();
        } else {
            acquireWakeLock();
            dismissKeyGuard();

            launchEventDetailInner(msg);
        }
    }

    /**
     * The runnable decodes three little-endian longs at fixed offsets, eventId at 2, begin at 11
     * and end at 20, and scales each time from seconds when needed. Only messages of at least 28
     * bytes are stored for command 10.
     */
    private void launchEventDetailInner(byte[] msg) {
        mLaunchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                byte[] eventIdBuffer = new byte[8];
                System.arraycopy(msg, 2, eventIdBuffer, 0, 8);
                // Example: bytes 2 to 9 equal to 2A 00 00 00 00 00 00 00, read little-endian, give
                // eventId 42.
                long eventId = ByteBuffer.wrap(eventIdBuffer).order(ByteOrder.LITTLE_ENDIAN).getLong();
                byte[] beginBuffer = new byte[8];
                System.arraycopy(msg, 11, beginBuffer, 0, 8);
                long begin = ByteBuffer.wrap(beginBuffer).order(ByteOrder.LITTLE_ENDIAN).getLong();
                begin = adjustEpochTimeFromWatch(begin);

                byte[] endBuffer = new byte[8];
                System.arraycopy(msg, 20, endBuffer, 0, 8);
                long end = ByteBuffer.wrap(endBuffer).order(ByteOrder.LITTLE_ENDIAN).getLong();
                end = adjustEpochTimeFromWatch(end);

                SACalendarLauncher.launchEventDetail(mContext, eventId, begin, end);
            }
        }, LAUNCH_CALENDAR_DELAY_TIME);
    }

    private void launchEventEdit(byte[] msg) {
        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        if (!powerManager.isInteractive()) {
            registerScreenOnReceiver();
            acquireWakeLock();
        } else {
            acquireWakeLock();
            dismissKeyGuard();

            launchEventEditInner(msg);
        }
    }

    /**
     * Only two longs are read: offset 2 becomes begin and offset 11 becomes end, both scaled from
     * seconds when needed. No event id is passed to the edit launch.
     */
    private void launchEventEditInner(byte[] msg) {
        mLaunchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                byte[] eventIdBuffer = new byte[8];
                System.arraycopy(msg, 2, eventIdBuffer, 0, 8);
                long begin = ByteBuffer.wrap(eventIdBuffer).order(ByteOrder.LITTLE_ENDIAN).getLong();
                begin = adjustEpochTimeFromWatch(begin);

                byte[] beginBuffer = new byte[8];
                System.arraycopy(msg, 11, beginBuffer, 0, 8);
                long end = ByteBuffer.wrap(beginBuffer).order(ByteOrder.LITTLE_ENDIAN).getLong();
                end = adjustEpochTimeFromWatch(end);

                SACalendarLauncher.launchEventEdit(mContext, begin, end);
            }
        }, LAUNCH_CALENDAR_DELAY_TIME);
    }

    /**
     * Each call acquires the lock and posts its own release 3000 ms later, so overlapping launches
     * each schedule a release.
     */
    private void acquireWakeLock() {
        SACalendarWakeLock.acquire(mContext);
        mWakeLockHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SACalendarWakeLock.release();
            }
        }, 3000);
    }

    /**
     * Posted with a 100 ms delay on the same Looper as the launch handler, so it runs before a
     * launch posted at the same moment with the 500 ms delay.
     */
    private void dismissKeyGuard() {
        mKeyGuardHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SACalendarWakeLock.dismissKeyguard(mContext);
            }
        }, 100);
    }

    private void sendDismissIntentToPhone(byte[] msg) {
        // option at offset 2, eventId at 4, begin at 13, end at 22; begin and end may be missing.
        if (isTooShort(msg, 12)) {
            return;
        }

        byte option = msg[2];

        byte[] eventIdBuffer = new byte[8];
        System.arraycopy(msg, 4, eventIdBuffer, 0, 8);
        long eventId = ByteBuffer.wrap(eventIdBuffer).order(ByteOrder.LITTLE_ENDIAN).getLong();

        long begin = -1;
        long end = -1;
        // A message of 12 to 20 bytes throws on the first copy and keeps both times at -1. From 21
        // to 29 bytes, begin is set and end stays -1. From 30 bytes on, both are set.
        try {
            byte[] beginBuffer = new byte[8];
            System.arraycopy(msg, 13, beginBuffer, 0, 8);
            begin = ByteBuffer.wrap(beginBuffer).order(ByteOrder.LITTLE_ENDIAN).getLong();
            begin = adjustEpochTimeFromWatch(begin);

            byte[] endBuffer = new byte[8];
            System.arraycopy(msg, 22, endBuffer, 0, 8);
            end = ByteBuffer.wrap(endBuffer).order(ByteOrder.LITTLE_ENDIAN).getLong();
            end = adjustEpochTimeFromWatch(end);
        } catch (Exception e) {
            CLogger.i(TAG, "[sendDismissIntentToPhone] begin and end not supported : " + e.getMessage());
        }

        CalendarRepository calendarRepository = CalendarRepository.getInstance(mContext);
        // The birthday flag is looked up here and passed along with the option byte and the two
        // times.
        boolean isBirthdayEvent = calendarRepository.isBirthdayEvent(eventId);

        SACalendarIntentSender.sendDismissIntentToCalendar(mContext, eventId, begin, end, option, isBirthdayEvent);
    }

    /**
     * The sync is marked done for this peer only when sendMessage returned true; a skipped send
     * leaves the repository's sync state untouched.
     */
    private void sendRequestSync() {

        try {

            byte[] requestSyncPacket = PacketConstructor.requestSync();

            boolean success = sendMessage(requestSyncPacket);

            if (success) {

                CalendarRepository.getInstance(mContext).eventSynced(mPeerAgent.getPeerId());

            }

            CLogger.i(TAG, "Sent [REQUEST SYNC] : " + requestSyncPacket.length);

        } catch (Exception e) {

            CLogger.e(TAG, "Error on sendRequestSync : " + e.getMessage());

        }
    }

    private synchronized void sendNoData() {
        try {
            byte[] noDataPacket = PacketConstructor.calendarNoData();
            sendMessage(noDataPacket);

            CLogger.i(TAG, "Sent [NO DATA] : " + noDataPacket.length);

        } catch (Exception e) {

            CLogger.e(TAG, "Error on sendNoData : " + e.getMessage());

        }
    }

    /**
     * Settings are recorded as synced for this peer only after a successful send, using the same
     * values that were sent. Only IOException is caught here.
     */
    private void sendCalendarSetting() {

        try {

            CalendarRepository calendarRepository = CalendarRepository.getInstance(mContext);
            String firstDayOfWeek = calendarRepository.getFirstDayOfWeek();
            String timeZone = calendarRepository.getCalendarTimeZone();

            byte[] eventSettingPacket = PacketConstructor.calendarSetting(firstDayOfWeek, timeZone);

            boolean success = sendMessage(eventSettingPacket);

            if (success) {

                calendarRepository.settingDataSyncCompleted(mPeerAgent.getPeerId(), firstDayOfWeek, timeZone);

            }

            CLogger.i(TAG, "Sent [CALENDAR SETTING] to watch device : " + eventSettingPacket.length);


        } catch (IOException e) {

            CLogger.e(TAG, "Error on sendCalendarSetting : " + e.getMessage());

        }
    }

    private void sendHoliday() {

        try {

            // Sent on command 13 and on the holiday-changed broadcast; the send result is ignored.
            byte[] holidayPacket = PacketConstructor.holidayList(CalendarRepository.getInstance(mContext).getHolidayList());

            sendMessage(holidayPacket);

            CLogger.i(TAG, "Sent [HOLIDAY] to watch device : " + holidayPacket.length);


        } catch (IOException e) {

            CLogger.e(TAG, "Error on sendHoliday : " + e.getMessage());

        }
    }

    /**
     * An empty list is still sent, as packet 0 of a total of 1, with a fresh sequence number and
     * the current last-updated time stamp.
     */
    private void sendEmptyEventList(long lastUpdatedTimeStamp, String timeZone, boolean hideDenclinedEvent) {
        try {
            int seqNumOfPacket = getSeqNumOfPacket();
            byte[] eventListPacket = PacketConstructor.EventListWithinAWeek(new ArrayList<>(),
                    seqNumOfPacket, 1, 0, timeZone, lastUpdatedTimeStamp, hideDenclinedEvent);

            sendMessage(eventListPacket);
            CLogger.i(TAG, "Sent [EVENT LIST] No events. seqNumOfPacket." + seqNumOfPacket +
                    ", totalNumOfPacket." + 1 + ", curNumOfPacket." + 0 +", packetSize : " + eventListPacket.length);

        } catch (Exception e) {

            CLogger.e(TAG, "Error on sendEventListWithinAWeek : " + e.getMessage());

        }
    }

    /**
     * The classifier splits the list into sublists, and each sublist becomes one packet. For 3
     * sublists the packets carry (seq, 3, 0), (seq, 3, 1) and (seq, 3, 2). An exception stops the
     * loop, so the remaining parts are not sent, and an empty container sends nothing.
     */
    private void sendEventList(long lastUpdatedTimeStamp, String timeZone, List<Event> eventList, boolean hideDenclinedEvent) {
        EventClassifierImpl eventClassifier = new EventClassifierImpl();
        EventsContainer eventsContainer = eventClassifier.divideEventList(eventList, hideDenclinedEvent);
        try {
            List<List<Event>> eventListContainer = eventsContainer.getEventListContainer();
            // One sequence number is drawn per list send, not per packet, so all parts of one list
            // carry the same value.
            int seqNumOfPacket = getSeqNumOfPacket();
            int totalNumOfPacket = eventListContainer.size();
            for (int curNumOfPacket = 0; curNumOfPacket < totalNumOfPacket; curNumOfPacket++) {
                List<Event> dividedEvents = eventListContainer.get(curNumOfPacket);
                byte[] eventListPacket = PacketConstructor.EventListWithinAWeek(dividedEvents,
                        seqNumOfPacket, totalNumOfPacket, curNumOfPacket, timeZone, lastUpdatedTimeStamp, hideDenclinedEvent);

                sendMessage(eventListPacket);
                CLogger.i(TAG, "Sent [EVENT LIST] seqNumOfPacket." + seqNumOfPacket + ", totalNumOfPacket." + totalNumOfPacket + ", curNumOfPacket." + curNumOfPacket +", packetSize : " + eventListPacket.length);
            }
        } catch (Exception e) {

            CLogger.e(TAG, "Error on sendEventListWithinAWeek : " + e.getMessage());

        }
    }

    /**
     * Layout: command byte, one unread byte, then the last-updated time stamp as a little-endian
     * long at offsets 2 to 9, hence the 10-byte minimum.
     */
    private void sendEventListWithinAWeek(byte[] msg, boolean hideDenclinedEvent) {

        if (hasCalendarPermission()) {
            CLogger.i(TAG, "Calendar Read Permission is not granted");
            return;
        }

        // [8:lastUpdatedTimeStamp]
        if (isTooShort(msg, 10)) {
            return;
        }

        byte[] timeStampBuffer = new byte[8];
        System.arraycopy(msg, 2, timeStampBuffer, 0, 8);

        long requestedLastUpdatedTimeStamp = ByteBuffer.wrap(timeStampBuffer)
                .order(ByteOrder.LITTLE_ENDIAN).getLong();
        requestedLastUpdatedTimeStamp = adjustEpochTimeFromWatch(requestedLastUpdatedTimeStamp);
        long nowTimeStamp = System.currentTimeMillis();

        // A time stamp later than now is treated as invalid and reset to 0. For example, now
        // 1700000000000 and a request of 1800000000000 give 0, so the repository is asked for
        // updates after 0.
        if (nowTimeStamp < requestedLastUpdatedTimeStamp) {
            CLogger.i(TAG, "[sendEventListWithinAWeek] lastSyncTime is invalid : " +
                    nowTimeStamp + " < " + requestedLastUpdatedTimeStamp);
            requestedLastUpdatedTimeStamp = 0L;
        }

        CalendarRepository calendarRepository = CalendarRepository.getInstance(mContext);
        long lastUpdatedTimeStamp = calendarRepository.getLastUpdatedTimeStampAfter(requestedLastUpdatedTimeStamp);
        CLogger.i(TAG, "[sendEventListWithinAWeek] " +
                "Received lastSyncTime : " + requestedLastUpdatedTimeStamp +
                ", lastUpdatedEventTime : " + lastUpdatedTimeStamp);

        // A result of -1 means nothing changed after the requested time, so no packet is sent.
        // Otherwise the full visible list is sent, not only the changed events.
        if (lastUpdatedTimeStamp == -1) {
            CLogger.i(TAG, "[sendEventListWithinAWeek] No updated.");
            return;
        }

        // packet to send.
        List<Event> eventList = calendarRepository.getVisibleEventList();
        String timeZone = calendarRepository.getCalendarTimeZone();

        if (eventList.isEmpty()) {

            sendEmptyEventList(lastUpdatedTimeStamp, timeZone, hideDenclinedEvent);

        } else {

            logSendEventList(eventList);

            sendEventList(lastUpdatedTimeStamp, timeZone, eventList, hideDenclinedEvent);

        }
    }

    /**
     * Logging only: counts events per Julian day of their begin time in the default time zone. Two
     * events on one day and one on the next give entries with counts 2 and 1; HashMap order is
     * unspecified, so the entries may print in any order.
     */
    private void logSendEventList(List<Event> upcomingEventList) {
        Map<Integer, Integer> julianDayMap = new HashMap<Integer, Integer>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < upcomingEventList.size(); i++) {
            long begin = upcomingEventList.get(i).getBegin();

            // The offset is taken at each event's own begin time, so daylight-saving shifts within
            // the list are respected.
            int offset = calendar.getTimeZone().getOffset(begin);
            int julianDay = TimeUtils.getJulianDayFromMillis(begin, offset);
            Integer number = julianDayMap.get(julianDay);
            number = (number == null) ? 1 : number + 1;
            julianDayMap.put(julianDay, number);
        }

        StringBuilder sb = new StringBuilder();
        for (Integer julianDay : julianDayMap.keySet()) {
            sb.append("[");
            sb.append(julianDay);
            sb.append(", ");
            sb.append(julianDayMap.get(julianDay));
            sb.append("] ");
        }
        CLogger.i(TAG, "SendEventList : " + sb);
    }

    /**
     * Each event-list send calls this once, so all its packets carry the same number.
     */
    private int getSeqNumOfPacket() {
        CalendarRepository respository = CalendarRepository.getInstance(mContext);
        int seqNumOfPacket = respository.getNextSeqNumOfPacket();
        return seqNumOfPacket;
    }

    /**
     * Writes a static field, so the limit is shared across the process and the most recently
     * adopted peer's value wins.
     */
    private void setMaxAllowedMessageSize(int maxAllowedMessageSize) {
        PacketConstants.PEER_AGENT_ALLOW_MESSAGE_SIZE = maxAllowedMessageSize;
    }

    /**
     * Short-circuit: eventChanged(peerId) is asked only when the cache refresh reported no change,
     * and either one being true sends a sync request.
     */
    private void onPeerConnected() {
        if (mPeerAgent == null) {
            return;
        }
        String peerId = mPeerAgent.getPeerId();
        CalendarRepository calendarRepository = CalendarRepository.getInstance(mContext);
        boolean isEventChanged = calendarRepository.cacheDbUpdate(false);
        isEventChanged = isEventChanged || calendarRepository.eventChanged(peerId);
        if (isEventChanged) {
            sendRequestSync();
        }
    }

    private void registerScreenOnReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        // From API 33 on, a dynamically registered receiver must state its export flag, and this
        // one is registered as exported; earlier versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mScreenOnReceiver, intentFilter, null, null, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mScreenOnReceiver, intentFilter);
        }
    }
}
