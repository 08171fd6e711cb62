/*
 * Runs one looper thread that takes notification work for a connected wearable as messages and
 * handles them in order. Callers use pushScheduler or removeAndPush, which start the thread on
 * first use and post a message whose arg2 selects the case in the handler built by run. When the
 * link is set up, REQUEST_SYNC_DATA_AFTER_CONNECT pushes capabilities, settings and a sync request
 * to the band. It then blocks until another thread calls setConnectDataSyncDone and posts
 * INIT_NOTIFICATION at the front of the queue. Ordinary forwarding proceeds only once both the
 * volatile capabilityHandshakeDone and connectDataSyncDone flags are true, and sends go through
 * NotiMessageSender only while an SAP service has been set.
 */
package com.samsung.wearable.providers.notification.process;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.samsung.wearable.hostmanager.notification.util.NotiCapabilities;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.NotificationSettings;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.notification.NotificationManager;
import com.samsung.wearable.hostmanager.notification.settings.NotiSettingsMsgSender;
import com.samsung.wearable.hostmanager.notification.settings.NotiSettingsUtil;
import com.samsung.wearable.hostmanager.service.NSHostManager;
import com.samsung.wearable.providers.notification.Interface.NotiConnectionCallBack;
import com.samsung.wearable.providers.notification.data.DBProvider;
import com.samsung.wearable.providers.notification.data.NotificationData;
import com.samsung.wearable.providers.notification.define.NotificationListenerWrapper;
import com.samsung.wearable.providers.notification.define.NotificationUnit;
import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.notification.messagesender.NotiMessageSender;
import com.samsung.wearable.providers.notification.packet.NotiConstructor;
import com.samsung.wearable.providers.notification.packet.PacketConstructor;
import com.samsung.wearable.providers.notification.sap.NotiSAPService;

/**
 * ForwardScheduler accept requests for each operation and dedicate one thread for schedule.
 * ForwardScheduler rule packet push sequence, makes SendData, forwards it.
 */
public class ForwardScheduler extends Thread implements NotiConnectionCallBack {
    private static final String TAG = "ForwardScheduler";
    /**
     * A period of 10 * 1000 = 10,000 ms, declared for callers; this class itself does not read it.
     */
    public static final int FLAG_ACTIVE_TIME = 10 * 1000;  //ms

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile ForwardScheduler mInstance = null;
    /**
     * Set from outside this class; REQUEST_SYNC_DATA_AFTER_CONNECT and
     * CHECK_FOR_CAPABILITY_HANDSHAKE re-send the capability request while it is false, and
     * setCapabilityToNotificationManager clears it when capabilities are missing.
     */
    public volatile boolean capabilityHandshakeDone = false;
    /**
     * Written only through setConnectDataSyncDone, from another thread; waitForConnectDataSyncDone
     * polls it, so it must stay volatile.
     */
    private volatile boolean connectDataSyncDone = false;

    /**
     * True once a sync-after-connect request has gone out; shouldProceedNotiOperation checks it so
     * it does not queue a second request while one is outstanding.
     */
    public volatile boolean connectDataSyncReqSent = false;
    private volatile boolean sendingCapabilityMsg = false;
    /**
     * Created inside run on the scheduler thread, so it stays null until the thread has started
     * and reached that point.
     */
    private Handler mHandler = null;
    /**
     * Any non-null value enables sending; while it is null, both send helpers drop the packet and
     * ask the listener to rebind.
     */
    private NotiSAPService mSAPService = null;

    /**
     * Message type codes; each is stored in Message.arg2, which the handler switches on, and in
     * Message.what, which removeMessages matches on.
     */
    public static class ForwardSchedulerMsgType {
        public static final int MAKE_AND_FORWARD = 0;
        public static final int SEND_MODEN_NOTI = 1;
        public static final int SEND_PENDING_SYNC = 2;
        public static final int REQUEST_SET_ACTIVE_NOTI_FLAG = 3;
        public static final int REMOVE_USERID_AND_PENDING_SYNC = 4;
        public static final int SEND_SYNC = 5;
        public static final int REQUEST_SYNC_DATA_AFTER_CONNECT = 6;
        public static final int INIT_NOTIFICATION = 7;
        public static final int BLOCK_APP_REQ = 8;
        public static final int FORWARD_SYNC = 9;
        public static final int PREPARE_FOR_IMAGE_SYNC = 10;
        public static final int SYNC_NEXT_IMAGE = 11;
        public static final int CHECK_FOR_CAPABILITY_HANDSHAKE = 12;
        public static final int SYNC_MUTED_NOTI = 13;

        /**
         * Used only for log text; codes outside 0..13 map to a fixed unknown label.
         */
        public static String toString(int type) {
            String s;
            switch (type) {
                case MAKE_AND_FORWARD:
                    s = "MAKE_AND_FORWARD";
                    break;
                case SEND_MODEN_NOTI:
                    s = "SEND_MODEN_NOTI";
                    break;
                case SEND_PENDING_SYNC:
                    s = "SEND_PENDING_SYNC";
                    break;
                case REQUEST_SET_ACTIVE_NOTI_FLAG:
                    s = "REQUEST_SET_ACTIVE_NOTI_FLAG";
                    break;
                case REMOVE_USERID_AND_PENDING_SYNC:
                    s = "REMOVE_USERID_AND_PENDING_SYNC";
                    break;
                case SEND_SYNC:
                    s = "SEND_SYNC";
                    break;
                case REQUEST_SYNC_DATA_AFTER_CONNECT:
                    s = "REQUEST_SYNC_DATA_AFTER_CONNECT";
                    break;
                case INIT_NOTIFICATION:
                    s = "INIT_NOTIFICATION";
                    break;
                case BLOCK_APP_REQ:
                    s = "BLOCK_APP_REQ";
                    break;
                case FORWARD_SYNC:
                    s = "FORWARD_SYNC";
                    break;
                case PREPARE_FOR_IMAGE_SYNC:
                    s = "PREPARE_FOR_IMAGE_SYNC";
                    break;
                case SYNC_NEXT_IMAGE:
                    s = "SYNC_NEXT_IMAGE";
                    break;
                case CHECK_FOR_CAPABILITY_HANDSHAKE:
                    s = "CHECK_FOR_CAPABILITY_HANDSHAKE";
                    break;
                case SYNC_MUTED_NOTI:
                    s = "SYNC_MUTED_NOTI";
                    break;
                default:
                    s = "SchedulerTaskType_UNKNOWN";
            }
            return s;
        }
    }

    /**
     * Software implementation for thread safe singleton pattern
     */
    private ForwardScheduler() {
        // Names the thread; the constructor does not start it, and pushScheduler and removeAndPush
        // start it lazily.
        super("THR:NSForwardScheduler");
    }

    /**
     * use destroy internally.
     */
    private void destroyInstance() {
        // Clears the singleton so the next getInstance builds a new thread object, because a
        // finished Java thread cannot be started again.
        synchronized (ForwardScheduler.class) {
            mInstance = null;
        }
    }

    /**
     * Returns Instance of Forward Scheduler class.
     *
     * @return Instance of ForwardScheduler.
     */
    public static ForwardScheduler getInstance() {
        // Double-checked locking: the unlocked read skips the lock on the common path, and the
        // second check inside the lock stops two racing callers from creating two instances.
        if (mInstance == null) {
            synchronized (ForwardScheduler.class) {
                if (mInstance == null) {
                    mInstance = new ForwardScheduler();
                }
            }
        }
        return mInstance;
    }

    private void registerNotiConnectionCallback() {
        NSLog.i(TAG, "registerNotiConnectionCallback:: Enter");
        WearableConnectionManager wearableConnectionMgr =
                (WearableConnectionManager) HMApplication.getWearableConnectionMgr();
        // The existence check keeps repeated REQUEST_SYNC_DATA_AFTER_CONNECT attempts while
        // disconnected from registering the same callback more than once; onMainPeerReady later
        // removes it.
        if (!wearableConnectionMgr.isNotiConnectionCallBackExist(this.getInstance())) {
            wearableConnectionMgr.registerNotiConnectionCallBacks(this.getInstance());
        }
    }

    /**
     * Asks the notification listener to bind to the SAP service again.
     */
    private void requestToConnectSAPAgain() {
        NSLog.FUNC_BEGIN(TAG, "requestToConnectSAPAgain");
        NotificationData nd = NotificationData.getInstance();
        NotificationListenerWrapper nls = nd.getNotificationListener();
        // If there is no listener, nothing can rebind, so the request is simply dropped.
        if (nls == null) {
            NSLog.e(TAG, "nls == null, returning");
            return;
        }

        nls.bindAgainToSAPService();
    }

    private void sendDataToBand(byte[] data) {
        NSLog.i(TAG, "sendDataToBand:: Enter");

        // The packet is not kept: with no SAP service it is discarded and only a rebind is
        // requested, so the caller must push it again after reconnecting.
        if (mSAPService == null) {
            NSLog.e(TAG, "sendDataToBand: mSAPService is null!");
            requestToConnectSAPAgain();
        } else {
            NotiMessageSender.Companion.getInstance().sendNormalDataToBand(data);
        }
    }

    /**
     * Chooses the next step after the connect sync wait; arg1 carries the caller's afterConnection
     * value through to INIT_NOTIFICATION, where it becomes the argument of
     * forwardActiveNotification.
     */
    private void sendNextMessageBasedOnDataSyncStatus(int afterConnection) {
        NSLog.i(TAG, "sendNextMessageBasedOnDataSyncStatus:: Enter, afterConnection: " + afterConnection);
        Message newMsg = new Message();
        newMsg.obj = null;

        // If the sync is still not confirmed, the request is repeated, and connectDataSyncReqSent
        // is reset so the repeat is treated as a fresh attempt; this keeps retrying while the
        // device stays connected.
        if (!connectDataSyncDone) {
            newMsg.arg2 = ForwardSchedulerMsgType.REQUEST_SYNC_DATA_AFTER_CONNECT;
            newMsg.arg1 = afterConnection;
            connectDataSyncReqSent = false;
        } else {
            newMsg.arg2 = ForwardSchedulerMsgType.INIT_NOTIFICATION;
            newMsg.arg1 = afterConnection;
        }
        // Posted at the front of the queue so the sync sequence continues before any forwarding
        // work that is already waiting.
        mHandler.sendMessageAtFrontOfQueue(newMsg);
    }

    private void sendNotiSettingsToBand(String deviceId, Context context) {
        NSLog.i(TAG, "sendNotiSettingsToBand:: Enter");
        NotificationSettings notificationSettings = NotificationManager.getInstance(deviceId).getNotificationSettings();
        // The phone's DND state is sent before the settings bundle, but only when the DND-sync
        // option is on.
        if (notificationSettings.getIsSyncDNDOnOff()) {
            NSLog.i(TAG, "sendNotiSettingsToBand:: Sync DND with phone is enabled");
            syncPhoneDndStateWithBandOnReconnection(context);
        }
        NotiSettingsMsgSender.INSTANCE.sendSyncSettingsToBand(notificationSettings);
    }

    private void sendNotiSyncDataAfterConnectToBand() {
        NSLog.i(TAG, "sendNotiSyncDataAfterConnectToBand:: Enter");
        NotificationUnit unit = new NotificationUnit();
        unit.setNotiComponent(NotiConstructor.makeRequestDataForSyncAfterConnect());

        // The request is sent through the plain send path, so with no SAP service it is lost, yet
        // the flag below is still set to true.
        byte[] data = PacketConstructor.createModenPacket(unit);

        sendDataToBand(data);
        connectDataSyncReqSent = true;
    }

    private void sendNotiSyncDataToBand(byte[] packet, int sequenceId) {
        NSLog.i(TAG, "sendNotiSyncDataToBand", "sequenceId: " + sequenceId);

        if (mSAPService == null) {
            NSLog.e(TAG, "sendNotiSyncDataToBand: mSAPService is null!");
            requestToConnectSAPAgain();
        } else {
            // Failures from the sync send are logged and swallowed, so one bad packet does not
            // reach the handler's own catch blocks.
            try {
                NotiMessageSender.Companion.getInstance().sendNotiSyncAsNormalDataToBand(packet, sequenceId);
            } catch (Exception e)
            {
                NSLog.e(TAG, "sendNotiSyncDataToBand", "exeption: " + e.getMessage());
            }

        }

    }

    private void setCapabilityToNotificationManager(String deviceId, NotificationData notiData) {
        NSLog.i(TAG, "setCapabilityToNotificationManager:: Enter");
        NotiCapabilities cap = notiData.getNotiCapabilities();
        // With capabilities present, they are copied to the per-device NotificationManager;
        // otherwise the handshake flag is cleared and a new capability request is sent, so later
        // operations wait for a fresh handshake.
        if (cap != null) {
            NotificationManager.getInstance(deviceId).setNotiCapabilities(cap);
        } else {
            capabilityHandshakeDone = false;
            NSLog.e(TAG, "Capabailties Null, Should not be null here");
            NotiMessageSender.Companion.getInstance().sendCapabilityRequest();
        }
    }

    /**
     * Returns true only when the handshake and the connect sync are both done. When the handshake
     * is done but the sync is not, a sync request is put at the front of the queue unless one is
     * already outstanding. The operation that asked is still skipped; it is not queued again.
     */
    private boolean shouldProceedNotiOperation() {
        boolean result = capabilityHandshakeDone;
        if (result) {
            result = connectDataSyncDone;
            if (!result) {
                NSLog.e(TAG, "shouldProceedNotiOperation() - ABORT [connectDataSyncDone == false]");
                if (!connectDataSyncReqSent) {
                    Message newMsg = new Message();
                    newMsg.arg2 = ForwardSchedulerMsgType.REQUEST_SYNC_DATA_AFTER_CONNECT;
                    newMsg.obj = null;
                    newMsg.arg1 = 0;
                    mHandler.sendMessageAtFrontOfQueue(newMsg);
                }
            } else {
                NSLog.e(TAG, "shouldProceedNotiOperation() - ABORT [connectDataSyncDone == true]");
            }
        } else {
            NSLog.e(TAG, "shouldProceedNotiOperation() - ABORT [capabilityHandshakeDone == false]");
        }

        return result;
    }


    private boolean shouldSendForNotiSync(NotificationUnit notificationUnit) {
        boolean should = false;
        byte messageId = notificationUnit.getNotiComponent().getMessageId();
        // Message ids 5, 0 and 18 go through the sequenced sync send path; every other id uses the
        // plain send.
        if (messageId == 5 || messageId == 0 || messageId == 18)
            should = true;

        NSLog.i(TAG, "shouldSendForNotiSync", "messageId: " + messageId + " returns: " + should);
        return should;
    }

    private void syncPhoneDndStateWithBandOnReconnection(Context context) {
        boolean dndMode = NotiSettingsUtil.INSTANCE.isDndModeEnabledOnPhone(context);
        NSLog.i(TAG, "syncPhoneDndStateWithBandOnReconnection: dndMode: " + dndMode);

        // Sends the phone DND flag to the band under settings key 1005.
        NotiSettingsMsgSender.INSTANCE.sendDataToBand(1005, dndMode);
    }

    private void waitForConnectDataSyncDone() {
        NSLog.i(TAG, "waitForConnectDataSyncDone:: Enter");
        // The loop polls every 50 ms for up to 600 checks, so 600 × 50 ms gives about 30 s. It
        // runs on the scheduler thread, so all other queued messages wait until the flag turns
        // true or time runs out.
        int maxRetries = 600;  //30seconds total

        try {
            // The loop exits early as soon as setConnectDataSyncDone(true) is seen through the
            // volatile field.
            while ((!connectDataSyncDone) && ((maxRetries--) > 0)) {
                Thread.sleep(50);
            }
        } catch (Exception e) {
            NSLog.i(TAG, "waitForConnectDataSyncDone:: Exception occurred: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public boolean getConnectDataSyncDone() {
        return connectDataSyncDone;
    }

    @Override
    public void onConnected() {
        NSLog.i(TAG, "onConnected");
    }

    @Override
    public void onDisConnected() {
        NSLog.i(TAG, "onDisConnected");
    }

    /**
     * Called once the main peer is ready after a registration made while disconnected. It retries
     * the sync request and then unregisters, so each registration triggers at most one retry.
     */
    @Override
    public void onMainPeerReady() {
        NSLog.i(TAG, "onMainPeerReady");
        tryAgainSyncDataRequest();
        WearableConnectionManager wearableConnectionMgr =
                (WearableConnectionManager) HMApplication.getWearableConnectionMgr();
        wearableConnectionMgr.unregisterNotiConnectionCallBacks(this.getInstance());
    }

    public void pushScheduler(int schType, NotificationUnit notificationUnit, int delay, int afterConnection) {
        // Only a NEW thread can be started; a thread that has already ended is left as is and the
        // message is dropped by the isAlive check below.
        if (!isAlive()) {
            if (getState() == State.NEW) {
                NSLog.e(TAG, "pushScheduler(), isAlive == false --> Start again");
                synchronized (ForwardScheduler.class) {
                    // The state is checked again under the lock so that concurrent callers do not
                    // call start twice, which would throw IllegalThreadStateException.
                    if (!isAlive() && getState() == Thread.State.NEW) {
                        start();
                        // This short pause gives run time to prepare the looper and assign
                        // mHandler before a message is posted.
                        SystemClock.sleep(100);
                    }
                }
            }
        }

        if (isAlive()) {
            Message newMsg = new Message();
            newMsg.arg2 = schType;
            newMsg.obj = notificationUnit;
            newMsg.what = schType;
            NSLog.i(TAG, "pushScheduler: " + ForwardSchedulerMsgType.toString(schType) + ", afterConnection: " + afterConnection);

            // arg1 means different things by type: afterConnection for forwarding and sync
            // requests, and the delay for the active flag, where the handler treats any non-zero
            // value as "inactive".
            switch (schType) {
                case ForwardSchedulerMsgType.MAKE_AND_FORWARD:
                case ForwardSchedulerMsgType.REQUEST_SYNC_DATA_AFTER_CONNECT:
                    newMsg.arg1 = afterConnection;
                    break;
                case ForwardSchedulerMsgType.REQUEST_SET_ACTIVE_NOTI_FLAG:
                    newMsg.arg1 = delay;
                    break;
                default:
                    break;
            }

            if (mHandler != null) {
                boolean result;
                // A delayed push replaces pending messages with the same what. For example, two
                // REQUEST_SET_ACTIVE_NOTI_FLAG pushes with delay 10,000 a few seconds apart leave
                // only the later one, which fires 10 s after it was pushed and sets the flag
                // inactive.
                if (delay != 0) {  //send delayed, remove pending messages of the same type first
                    mHandler.removeMessages(schType);
                    result = mHandler.sendMessageDelayed(newMsg, delay);
                } else {
                    result = mHandler.sendMessage(newMsg);
                }
                NSLog.w2(TAG, "pushScheduler() result : " + result);
            } else {
                NSLog.e(TAG, "pushScheduler() mHandler == null");
            }
        } else {
            NSLog.e(TAG, "pushScheduler(), isAlive == false");
        }
    }

    /**
     * Posts a type with no payload, no delay and afterConnection 0.
     */
    public void pushScheduler(int schType) {
        pushScheduler(schType, null, 0, 0);
    }

    public void pushScheduler(int schType, NotificationUnit notificationUnit) {
        pushScheduler(schType, notificationUnit, 0, 0);
    }

    /**
     * Same as the full form with delay 0, so the afterConnection value lands in arg1 only for the
     * types the switch above lists.
     */
    public void pushScheduler(int schType, int afterConn, NotificationUnit notificationUnit) {
        NSLog.e(TAG, "pushScheduler() afterConnection: " + afterConn);
        pushScheduler(schType, notificationUnit, 0, afterConn);
    }

    /**
     * Removes pending messages of the given type and pushes a new one.
     */
    public void removeAndPush(int schType, NotificationUnit notificationUnit, int afterConnection) {
        // Uses the same lazy start as pushScheduler: only a NEW thread is started, and it gets a
        // brief pause so mHandler can be created.
        if (!isAlive()) {
            if (getState() == State.NEW) {
                NSLog.e(TAG, "removeAndPush(), isAlive == false --> Start again");
                synchronized (ForwardScheduler.class) {
                    if (!isAlive() && getState() == Thread.State.NEW) {
                        start();
                        SystemClock.sleep(100);
                    }
                }
            }
        }

        if (isAlive()) {
            Message newMsg = new Message();
            newMsg.arg2 = schType;
            // Unlike pushScheduler, arg1 is always set to afterConnection, whatever the type.
            newMsg.arg1 = afterConnection;
            newMsg.obj = notificationUnit;
            newMsg.what = schType;
            NSLog.i(TAG, "removeAndPush: " + ForwardSchedulerMsgType.toString(schType));

            if (mHandler != null) {
                // Drops every pending message of this type, delayed ones included, before queuing
                // the new one to run at once, so at most one is waiting afterward.
                mHandler.removeMessages(schType);
                boolean result = mHandler.sendMessage(newMsg);
                NSLog.w2(TAG, "removeAndPush() result : " + result);
            } else {
                NSLog.e(TAG, "removeAndPush() mHandler == null");
            }
        } else {
            NSLog.e(TAG, "removeAndPush(), isAlive == false");
        }
    }

    /**
     * Use SuppressLint for use handler.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void run() {
        try {
            // Binds a looper to this thread; the no-argument Handler below attaches to it, so
            // every handleMessage call runs serially here.
            Looper.prepare();

            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        NSLog.i(TAG, "Got message in scheduler Handler: "
                                + ForwardSchedulerMsgType.toString(msg.arg2));
                        // A new ForwardManager is built for each message, so nothing is kept in it
                        // between messages.
                        ForwardManager fwdManager = new ForwardManager();
                        NotificationData nd = NotificationData.getInstance();

                        switch (msg.arg2) {
                            case ForwardSchedulerMsgType.MAKE_AND_FORWARD:
                                NSLog.i(TAG, "MAKE_AND_FORWARD");
                                // If the gate fails, the unit is dropped; the gate may also have
                                // queued a sync request ahead of other work.
                                if (shouldProceedNotiOperation()) {
                                    NotificationUnit notificationUnit = (NotificationUnit) msg.obj;
                                    fwdManager.forwardNotification(msg.arg1, notificationUnit);
                                }
                                break;

                            case ForwardSchedulerMsgType.SEND_MODEN_NOTI:
                            case ForwardSchedulerMsgType.SEND_SYNC:
                                // Both types send an already built unit unchanged; the message id
                                // decides which send path is used.
                                NotificationUnit notificationUnit = (NotificationUnit) msg.obj;
                                NSLog.i(TAG, "SEND_MODEN_NOTI/ SEND_SYNC: messageID: "
                                        + notificationUnit.getNotiComponent().getMessageId());

                                byte[] packet = PacketConstructor.createModenPacket(notificationUnit);

                                if (shouldSendForNotiSync(notificationUnit)) {
                                    sendNotiSyncDataToBand(packet, notificationUnit.getSequenceNumber());
                                } else {
                                    sendDataToBand(packet);
                                }
                                break;

                            case ForwardSchedulerMsgType.SEND_PENDING_SYNC:
                                NSLog.i(TAG, "SEND_PENDING_SYNC");
                                notificationUnit = (NotificationUnit) msg.obj;
                                NotiCapabilities cap = nd.getNotiCapabilities();
                                // Unlike INIT_NOTIFICATION, this case also runs when capabilities
                                // are still unknown (null). It stops only when they are known and
                                // say persistent notifications are unsupported.
                                if (cap == null || cap.isPersistentNotiSupported()) {
                                    fwdManager.forwardPendingSync(true);
                                    fwdManager.forwardPendingNotificationsToNewDevice();
                                    fwdManager.forwardActiveNotification(0);
                                } else {
                                    NSLog.i(TAG, "persistent noti not supported, aborting SEND_PENDING_SYNC");
                                }

                                break;

                            case ForwardSchedulerMsgType.REQUEST_SET_ACTIVE_NOTI_FLAG:
                                NSLog.i(TAG, "REQUEST_SET_ACTIVE_NOTI_FLAG");
                                cap = nd.getNotiCapabilities();
                                if (cap != null && cap.isPersistentNotiSupported()) {
                                    boolean isActive = true;
                                    // Pushes with delay 0 give arg1 0 and set the flag to active;
                                    // any delayed push, such as one with FLAG_ACTIVE_TIME, sets it
                                    // inactive.
                                    if (msg.arg1 != 0) {
                                        isActive = false;
                                    }
                                    fwdManager.requestSetActiveFlag(isActive);
                                } else {
                                    NSLog.i(TAG, "persistent noti not supported, aboiting REQUEST_SET_ACTIVE_NOTI_FLAG");
                                }
                                break;

                            case ForwardSchedulerMsgType.REQUEST_SYNC_DATA_AFTER_CONNECT:

                                NSLog.i(TAG, "REQUEST_SYNC_DATA_AFTER_CONNECT");
                                NSLog.i(TAG, "capabilityHandshakeDone: " + capabilityHandshakeDone);

                                // Asks again for capabilities if the handshake is not done, but
                                // the sync below goes ahead without waiting for the reply.
                                if (!capabilityHandshakeDone) {
                                    NotiMessageSender.Companion.getInstance().sendCapabilityRequest();
                                }

                                // Uses the first connected wearable ID only; the remaining IDs are
                                // not handled here.
                                String deviceID = NSHostManager.getInstance().getConnectedWearableDeviceID().get(0);

                                String modelName = BandInfoManager.getInstance().getModelNumber(deviceID);
                                boolean isConnected = HMApplication.getWearableConnectionMgr().isConnected(deviceID);

                                // When the device is missing, disconnected or has no model number,
                                // a connection callback is registered instead, and onMainPeerReady
                                // starts this request again later.
                                if (deviceID == null || !isConnected || modelName == null) {
                                    registerNotiConnectionCallback();
                                } else {  // connected case
                                    NSLog.i(TAG, "REQUEST_SYNC_DATA_AFTER_CONNECT:: Syncing started, arg1: " + msg.arg1);

                                // The database provider is switched to this model and device
                                // before capabilities and settings are applied, so the later steps
                                // use that device's store.
                                nd.setDBProvider(DBProvider.getInstance(nd.getContext(), modelName, deviceID));

                                setCapabilityToNotificationManager(deviceID, nd);
                                sendNotiSettingsToBand(deviceID, nd.getContext());
                                sendNotiSyncDataAfterConnectToBand();
                                // Blocks this thread for up to about 30 s and then either repeats
                                // the request or moves on to INIT_NOTIFICATION, based on the flag.
                                waitForConnectDataSyncDone();
                                sendNextMessageBasedOnDataSyncStatus(msg.arg1);
                                }

                                break;

                            case ForwardSchedulerMsgType.INIT_NOTIFICATION:
                                NSLog.i(TAG, "INIT_NOTIFICATION, arg1: " + msg.arg1);
                                cap = nd.getNotiCapabilities();
                                // Needs known capabilities that support persistent notifications.
                                // It sends pending sync data, then active notifications, then
                                // removes images the band's capabilities do not support.
                                if (cap != null && cap.isPersistentNotiSupported()) {
                                    fwdManager.forwardPendingSync(true);
                                    fwdManager.forwardActiveNotification(msg.arg1);
                                    fwdManager.deleteUnsupportedImages(cap);
                                } else {
                                    NSLog.i(TAG, "persistent noti not supported, aborting INIT_NOTIFICATION");
                                }

                                break;

                            case ForwardSchedulerMsgType.FORWARD_SYNC:
                                NSLog.i(TAG, "FORWARD_SYNC");
                                fwdManager.forwardRemovedNotificationInfo((NotificationUnit) msg.obj);
                                break;
                            case ForwardSchedulerMsgType.SYNC_MUTED_NOTI:
                                NSLog.i(TAG, "SYNC_MUTED_NOTI");
                                fwdManager.forwardMutedPendingNotificationToBand();
                                break;
                            case ForwardSchedulerMsgType.CHECK_FOR_CAPABILITY_HANDSHAKE:
                                NSLog.i(TAG, "CHECK_FOR_CAPABILITY_HANDSHAKE");
                                NSLog.i(TAG, "capabilityHandshakeDone: " + capabilityHandshakeDone);

                                // Either re-sends the capability request or, once the handshake is
                                // done, queues a sync request at the back of the queue rather than
                                // the front.
                                if (!capabilityHandshakeDone) {
                                    NotiMessageSender.Companion.getInstance().sendCapabilityRequest();
                                } else {
                                    pushScheduler(ForwardSchedulerMsgType.REQUEST_SYNC_DATA_AFTER_CONNECT);
                                }
                                break;
                        }

                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        NSLog.e(TAG, "Packet Construction Error in handler. " + e.toString());
                        e.printStackTrace();
                    }
                }
            };
            // Blocks until the looper quits, which stopScheduler does; the thread then ends.
            Looper.loop();
        } catch (Exception e) {
            // If setup or the loop fails, the singleton is replaced by a fresh, unstarted
            // instance, which the next pushScheduler starts; this thread object then ends.
            NSLog.e(TAG, "Thread Exception, Looper thread will stop. " + e.toString());
            destroyInstance();
            getInstance();
            e.printStackTrace();
        }
    }

    /**
     * Called from outside the scheduler thread when the band confirms the connect sync, which ends
     * the wait loop early.
     */
    public void setConnectDataSyncDone(boolean connectDataSyncDone) {
        this.connectDataSyncDone = connectDataSyncDone;
    }

    /**
     * Passing null makes both send helpers request a rebind instead of sending.
     */
    public void setSAPService(NotiSAPService mSAPService) {
        this.mSAPService = mSAPService;
    }

    public void stopScheduler() {
        if (isAlive()) {
            if (mHandler != null) {
                // Quitting the looper lets run return so the thread ends; mHandler is cleared so
                // later posts through this instance are only logged.
                mHandler.getLooper().quit();
                mHandler = null;
            } else {
                NSLog.e(TAG, "mHandler == null");
            }
            // Clears the singleton so the next getInstance returns a new thread that pushScheduler
            // can start.
            destroyInstance();
        } else {
            NSLog.e(TAG, "StopScheduler(), isAlive == false");
        }
    }

    /**
     * Puts a sync request ahead of everything already queued; it relies on run having created
     * mHandler.
     */
    public void tryAgainSyncDataRequest() {
        NSLog.i(TAG, "tryAgainSyncDataRequest");

        Message msg = new Message();
        msg.obj = null;
        msg.arg2 = ForwardSchedulerMsgType.REQUEST_SYNC_DATA_AFTER_CONNECT;
        msg.arg1 = 0;
        mHandler.sendMessageAtFrontOfQueue(msg);
    }
}
