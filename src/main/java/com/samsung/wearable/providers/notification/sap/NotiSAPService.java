/*
 * Accessory-SDK agent that keeps the link to one wearable peer and connects it to the notification
 * pipeline. The constructor initializes the SDK and creates the SAMessage channel. It then runs
 * init, which prepares NotificationData, the packet-parser thread, ForwardScheduler and
 * NotiMessageSender, and finally starts a peer search. The search and update callbacks choose a
 * peer with CommonUtils.getPeerFromList. A peer found by search runs onPeerConnected, which
 * registers it with NotiMessageSender and requests capabilities; loss of the peer runs
 * onPeerUnavailable. Incoming bytes go to NotiPacketParser tagged with the peer's address, and
 * outgoing data goes through NotiMessageSender. Handshake and data-sync flags on the shared
 * ForwardScheduler are cleared on a peer change, on disconnect and on release.
 */
package com.samsung.wearable.providers.notification.sap;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.notification.permission.NotificationNlsPermissionManager;
import com.samsung.wearable.hostmanager.notification.settings.NotificationSettingsManager;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;
import com.samsung.wearable.hostmanager.service.ServiceHelper;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.providers.SAAgentInterface;
import com.samsung.wearable.providers.SAMessageCallBack;
import com.samsung.wearable.providers.bigdata.BigDataConstants;
import com.samsung.wearable.providers.notification.data.NotificationData;
import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.notification.messagesender.NotiMessageSender;
import com.samsung.wearable.providers.notification.packet.NotiPacketParser;
import com.samsung.wearable.providers.notification.process.ForwardScheduler;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class NotiSAPService extends SAAgentV2 implements SAAgentInterface {
    private static final String TAG = "NotiSAPService";

    private Context mContext;

    /**
     * Currently chosen peer. It is set by the find and update callbacks and set to null on
     * unavailability, on error 2048 and on release. onPeerConnected reads it without a null check,
     * so it must be set before that call.
     */
    private SAPeerAgent mPeerAgent = null;

    /**
     * Created, with its thread started, only when absent in init. releaseAgent stops it and sets
     * it to null, after which received messages are only logged.
     */
    private NotiPacketParser mReceiveParser = null;

    /**
     * Milliseconds to wait after a connection before checking notification-access permission.
     */
    private static final int DELAYED_TIME = 5000;

    // message sent when the notification listener service has started
    public static final int MSG_NLS_STARTED = 0x0;

    /**
     * Its binder is what onBind returns, so bound clients deliver messages such as MSG_NLS_STARTED
     * to IncomingHandler. That handler runs on the looper of the thread that constructs this
     * service.
     */
    private final Messenger mMessenger = new Messenger(new IncomingHandler());

    /**
     * Set through setSAMessageCallBack; when null, onPeerConnected only logs.
     */
    private SAMessageCallBack saMessageCallBack;

    private Handler mShutdownHandler = null;

    /**
     * Accessory address of the chosen peer, set whenever a peer is picked and passed along with
     * every received packet.
     */
    private String mDeviceId = null;

    private SAMessage mSAMessage;

    /**
     * Steps run in order, and the peer search comes last so its callbacks find the parser,
     * scheduler and sender already set up. An SDK initialization failure is only logged and
     * construction continues.
     */
    public NotiSAPService(Context context) {
        super(TAG, context);
        NSLog.i(TAG, "NotiSAPService Func Begin*****");
        SA mAccessory = new SA();
        mContext = context;
        final NotiMessageSender notiMessageSender = NotiMessageSender.Companion.getInstance();

        // init the noti manager on connection
        notiMessageSender.setReinitOfNotiManagerNeeded(true);

        try {
            mAccessory.initialize(context);
        } catch (SsdkUnsupportedException e) {
            processUnsupportedException(e);
        } catch (Exception e1) {
            NSLog.e(TAG, e1.getMessage(), e1);
        }
        createSAMessage();
        init();

        findPeers();
    }

    /**
     * Joins versionName and versionCode as name[code]; any lookup failure is logged and yields
     * "unknown".
     */
    private String getVersion() {
        try {
            PackageInfo packageinfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return packageinfo.versionName + "[" + packageinfo.versionCode + "]";
        } catch (PackageManager.NameNotFoundException e) {
            NSLog.w(TAG, e.toString());
        } catch (Exception e) {
            NSLog.w(TAG, e.toString());
        }

        return "unknown";
    }

    /**
     * Only logs a message chosen by the exception's type; a type outside 0 to 4 gets no message
     * beyond the debug line.
     */
    private void processUnsupportedException(SsdkUnsupportedException e) {
        Log.d(TAG, "processUnsupportedException");
        int status = e.getType();
        if (status == 0
                || 1 == status) {
            Log.e(TAG, "This device does not support SAccessory.", e);
        } else if (2 == status) {
            Log.e(TAG, "You need to install SAccessory package to use this application.", e);
        } else if (3 == status) {
            Log.e(TAG, "You need to update SAccessory package to use this application", e);
        } else if (4 == status) {
            Log.e(TAG,
                    "We recommend that you update your Samsung Accessory software before using this application.",
                    e);
        }
    }

    /**
     * Runs MSG_NLS_STARTED by asking NotificationSettingsManager to refresh the phone's mute-alert
     * state and passes other codes to the base Handler. Every exception is caught so none escapes
     * into the looper.
     */
    public static class IncomingHandler extends Handler {
        private IncomingHandler() {}

        @Override
        public void handleMessage(Message msg) {
            try{
                NSLog.i2(TAG, "handleMessage()");
                switch (msg.what) {
                case MSG_NLS_STARTED:
                    NSLog.i(TAG, "MSG_NLS_STARTED");
                    try {
                        NotificationSettingsManager.INSTANCE.updatePhoneMuteAlertState("NOTI_LISTENER_SERVICE_STARTED");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
                default:
                    NSLog.i(TAG, "default");
                    super.handleMessage(msg);
                    break;
                }
            }catch (Exception e){
                NSLog.e(TAG, "exception NS Main handler", e);
            }

        }
    }

    /**
     * NotificationData gets its context first, before the later steps. The parser is made only if
     * absent, so a second init does not start a second thread. The scheduler is stopped before
     * start so that a running one restarts, then given this agent.
     */
    private void init() {
        NSLog.FUNC_BEGIN(TAG, "init");

        NSLog.i(TAG, "[INFO] APK version : " + getVersion());
        NSLog.i(TAG, "[INFO] SDK version : " + Build.VERSION.SDK_INT);

        initNotiData();
        if (NotificationData.getInstance().getNotificationListener() != null) {
            // The service is started only when a notification listener is already registered with
            // NotificationData.
            ServiceHelper.startServiceAfterNotiPiermission(mContext);
        }

        if (null == mReceiveParser) {
            mReceiveParser = new NotiPacketParser();
            mReceiveParser.startThread();
        }

        ForwardScheduler.getInstance().stopScheduler();
        ForwardScheduler.getInstance().start();
        ForwardScheduler.getInstance().setSAPService(NotiSAPService.this);

        final NotiMessageSender notiMessageSender = NotiMessageSender.Companion.getInstance();

        notiMessageSender.setNotificationSAPService(this);

        mShutdownHandler = new Handler(mContext.getMainLooper());

        NSLog.FUNC_END(TAG, "init");
    }

    /**
     * The check runs DELAYED_TIME (5000 ms) later on the looper of the calling thread, since a
     * Handler made with no looper uses the current thread's looper.
     */
    private void handleNLSService() {

        Handler mHandler2 = new Handler();
        mHandler2.postDelayed(() -> {
            NSHMLog.i(TAG, "handleNLSService, called");
            NotificationNlsPermissionManager.INSTANCE.checkNotificationAccessPermission(HMApplication.getAppContext());

        }, DELAYED_TIME);
    }

    /**
     * Stores the context returned by FileEncryptionUtils in NotificationData; with no context it
     * returns and sets nothing.
     */
    private void initNotiData() {
        if (mContext == null) {
            NSLog.e(TAG, "context is null");
            return;
        }

        NSLog.i(TAG, "Init notification data");
        NotificationData.getInstance().setContext(FileEncryptionUtils
                .getEncryptionContext(mContext));

    }

    /**
     * Clears the same three ForwardScheduler flags that onPeerUnavailable and a peer change clear,
     * so all of them read as not done.
     */
    private void resetConfigInfo() {
        NSLog.FUNC_BEGIN(TAG, "resetConfigInfo");

        ForwardScheduler.getInstance().capabilityHandshakeDone = false;
        ForwardScheduler.getInstance().setConnectDataSyncDone(false);
        ForwardScheduler.getInstance().connectDataSyncReqSent = false;
    }

    /**
     * Addresses are compared ignoring letter case, so the same address in other case counts as the
     * same peer. The flags are reset when the address differs or either side is null. The stored
     * address is replaced in every case, even by null.
     */
    private void setLastPeerInNotiData() {
        String currPeerId = mPeerAgent.getAccessory().getAddress();
        boolean isPeerChanged = true;

        // if we already have a last connected peerId
        if (currPeerId != null && NotificationData.getInstance().getLastConnectedDevice() != null
                && currPeerId.equalsIgnoreCase(NotificationData.getInstance().getLastConnectedDevice())) {
            // set isAddressChanged as false if the current address and last connected address match
            isPeerChanged = false;
        }

        // save the current connected peer Id
        NotificationData.getInstance().setLastConnectedDevice(currPeerId);

        // if this is a different peer, set data synced to false
        if (isPeerChanged) {
            ForwardScheduler.getInstance().capabilityHandshakeDone = false;
            ForwardScheduler.getInstance().setConnectDataSyncDone(false);
            ForwardScheduler.getInstance().connectDataSyncReqSent = false;
        }
    }

    public void createSAMessage() {
        // onSent and onError report the message id to the big-data sender as success or failure;
        // onReceive hands the bytes and current device address to the parser.
        mSAMessage = new SAMessage(this) {
            @Override
            public void onSent(SAPeerAgent peerAgent, int id) {
                NSLog.i(TAG, "Message successfully sent to agent: " + peerAgent.getPeerId());
                NotiMessageSender.Companion.getInstance().getBigDataSender()
                        .onSendSuccess(id);
            }

            @Override
            public void onReceive(SAPeerAgent peerAgent, byte[] message) {
                NSLog.i(TAG, "SAMessage - onReceive : " + message.length);

                if (mReceiveParser != null) {
                    mReceiveParser.receivePacket(message, mDeviceId);

                } else {
                    NSLog.e(TAG, "SAMessage - onReceive : mReceiveParser null");
                }
            }

            @Override public void onError(SAPeerAgent peerAgent, int id, int errorCode) {
                NSLog.e(TAG, "Error while sending message to agent: " + peerAgent.getPeerId());
                NotiMessageSender.Companion.getInstance().getBigDataSender()
                        .onSendFailed(id);
            }
        };
        // The same channel instance is handed to NotiMessageSender for its big-data sender;
        // releaseAgent later clears it there.
        NotiMessageSender.Companion.getInstance().setSAMessageToBigDataSender(mSAMessage);
    }

    @Override
    public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        NSLog.i2(TAG, "run filedump from dumpstate");
        // A null writer ends the dump silently. Otherwise the database records and
        // NotificationData's text form are written, and any exception is logged rather than
        // thrown.
        if (writer == null) {
            return;
        }
        try{
            writer.println("\n" + "[dump info]");

            NotificationData unitData = NotificationData.getInstance();
            if (unitData != null) {
                unitData.getDBProvider().printRecords(writer);
                writer.println("\n" + unitData.toString());
            }
        }catch (Exception e){
            NSLog.e(TAG, e.getMessage(), e);
        }
    }

    public void dumpFromOurService(FileDescriptor fd, PrintWriter writer, String[] args) {
        // Public entry point that runs the same dump.
        dump(fd, writer, args);
    }

    /**
     * Both search methods only call findPeerAgents and differ only in logging; the answer arrives
     * in onFindPeerAgentsResponse.
     */
    public void findPeers() {
        NSLog.i(TAG, "findPeers() - is mPeerAgent null: " + (mPeerAgent == null));
        findPeerAgents();
    }

    public void findPeersForcefully() {
        NSLog.FUNC_BEGIN(TAG, "findPeers");
        findPeerAgents();
    }

    public IBinder onBind() {
        NSLog.FUNC_BEGIN(TAG, "onBind");
        return mMessenger.getBinder();
    }

    @Override
    public void onError(SAPeerAgent peerAgent, String errorMessage, int errorCode) {
        NSLog.e(TAG, "onError() - errorMessage: " + errorMessage + ", errorCode: " + errorCode);
        super.onError(peerAgent, errorMessage, errorCode);

        switch (errorCode) {
            // Only error code 2048 is treated as losing the peer; other codes are just logged and
            // passed to the superclass.
            case 2048:
                mPeerAgent = null;
                onPeerUnavailable();
                break;
        }
    }

    /**
     * Records the peer address first, so the sync flags are reset before the peer is registered
     * with NotiMessageSender and before the capability request is sent.
     */
    private void onPeerConnected() {
        NSLog.FUNC_BEGIN(TAG, "onPeerConnected");

        setLastPeerInNotiData();

        ForwardScheduler.getInstance().setSAPService(NotiSAPService.this);

        final NotiMessageSender notiMessageSender = NotiMessageSender.Companion.getInstance();

        notiMessageSender.setSAAgentToBigDataSender(mPeerAgent);

        notiMessageSender.setNotificationSAPService(this);

        notiMessageSender.setNotificationAgent(mPeerAgent);

        NotificationData.getInstance().setIsPeerAvailable(true);

        NSLog.i(TAG,
                "In onServiceConnectionResponse, connectDataSyncDone = " + ForwardScheduler
                        .getInstance().getConnectDataSyncDone());

        int maxDataLen = mPeerAgent.getMaxAllowedDataSize();
        NSLog.i(TAG, "onPeerConnected() - maxDataLen for this peer: " + maxDataLen);
        // Only a positive size replaces the packet length in BigDataConstants; zero or a negative
        // value keeps the previous one.
        if (maxDataLen > 0) {
            BigDataConstants.setMaxPacketLen(maxDataLen);
        }

        // The permission check is posted with a delay, while the mute-alert update and capability
        // request below run at once.
        handleNLSService();
        // checking the settings on phone for setting mute alert setting when connected with band
        NotificationSettingsManager.INSTANCE.updatePhoneMuteAlertState("SAP_CONNECTED");

        notiMessageSender.sendCapabilityRequest();


        if (saMessageCallBack != null) {
            saMessageCallBack.onPeerConnected(7);
        } else {
            NSLog.e(TAG, "saMessageCallBack == null");
        }
    }

    @Override
    public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
        NSLog.i(TAG, "onFindPeerAgentResponse: Enter, result : " + result);
        // Results 1793 and 1794 are only logged, and codes other than those and 0 are ignored.
        switch (result) {
            case 1793:
                NSLog.i(TAG, "onFindPeerAgentsResponse()- FINDPEER_DEVICE_NOT_CONNECTED");
                break;

            case 1794:
                NSLog.i(TAG, "onFindPeerAgentsResponse() - FINDPEER_SERVICE_NOT_FOUND");
                break;

            case 0:
                SAPeerAgent[] tempPeerAgent = peerAgents;
                SAPeerAgent peer = CommonUtils.getPeerFromList(tempPeerAgent);
                // mPeerAgent is replaced even when no peer was chosen; a null choice triggers a
                // fresh search immediately.
                this.mPeerAgent = peer;
                if (peer != null) {
                    NSLog.i(TAG, "onFindPeerAgentsResponse() -  PEER_AGENT_FOUND");
                    mDeviceId = mPeerAgent.getAccessory().getAddress();

                    onPeerConnected();

                } else {
                    NSLog.i(TAG, "onFindPeerAgentsResponse() - got null from list");
                    findPeerAgents();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
        super.onPeerAgentsUpdated(peerAgents, result);

        // Result 1 chooses a peer and records its address but does not run onPeerConnected, so
        // connection setup runs only from the search response. Result 2 clears the peer.
        if (result == 1) {
            NSLog.i(TAG, "onPeerAgentsUpdated() - Peer agents count: " + peerAgents.length);
            SAPeerAgent peer = CommonUtils.getPeerFromList(peerAgents);
            mPeerAgent = peer;
            if (peer != null) {
                NSLog.i(TAG, "onPeerAgentsUpdated() - PEER_AGENT_AVAILABLE");
                mDeviceId = peer.getAccessory().getAddress();
            } else {
                NSLog.i(TAG, "onPeerAgentsUpdated() - got null from list");
                findPeerAgents();
            }
        } else if (result == 2) {
            NSLog.i(TAG, "onPeerAgentsUpdated() - Peer agent unavailable.");
            mPeerAgent = null;
            onPeerUnavailable();
        }
    }

    /**
     * Marks the notification manager for re-initialization, detaches the peer from the big-data
     * sender, marks the peer unavailable, updates the mute-alert state and clears the sync flags.
     */
    private void onPeerUnavailable() {
        NSLog.i(TAG, "onPeerUnavailable()");
        final NotiMessageSender notiMessageSender = NotiMessageSender.Companion.getInstance();

        notiMessageSender.setReinitOfNotiManagerNeeded(true);
        notiMessageSender.setSAAgentToBigDataSender(null);

        NotificationData.getInstance().setIsPeerAvailable(false);

        NotificationSettingsManager.INSTANCE.updatePhoneMuteAlertState("SAP_DISCONNECTED");

        ForwardScheduler.getInstance().capabilityHandshakeDone = false;
        ForwardScheduler.getInstance().setConnectDataSyncDone(false);
        ForwardScheduler.getInstance().connectDataSyncReqSent = false;
    }

    @Override
    public void releaseAgent() {
        // Besides detaching the sender and stopping the scheduler, it closes the database lock and
        // drops the provider, leaving NotificationData without one until it is set again.
        super.releaseAgent();
        NSLog.FUNC_BEGIN(TAG, "releaseAgent");

        final NotiMessageSender notiMessageSender = NotiMessageSender.Companion.getInstance();

        notiMessageSender.setSAMessageToBigDataSender(null);
        notiMessageSender.setSAAgentToBigDataSender(null);

        ForwardScheduler.getInstance().stopScheduler();

        NotificationData unitData = NotificationData.getInstance();
        if (unitData.getDBProvider() != null) {
            unitData.getDBProvider().closeMemoryDbLock();
            unitData.setDBProvider(null);
        }

        unitData.setIsPeerAvailable(false);

        mPeerAgent = null;

        resetConfigInfo();

        if(mReceiveParser != null){
            mReceiveParser.stopThread();
            mReceiveParser = null;
        }

        NSLog.FUNC_END(TAG, "releaseAgent");
    }

    @Override
    public void send(byte[] data) {
        NSLog.i(TAG, "send:: Enter Sending data using NotiMessageSender.sendNormalDataToBand(data)");
        // Every outgoing payload is passed on unchanged to NotiMessageSender's normal-data path.
        NotiMessageSender.Companion.getInstance().sendNormalDataToBand(data);
    }

    @Override
    public void setSAMessageCallBack(SAMessageCallBack saMessageCallBack) {
        this.saMessageCallBack = saMessageCallBack;
    }
}
