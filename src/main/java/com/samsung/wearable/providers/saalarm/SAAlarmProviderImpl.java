/*
 * Acts as an accessory-protocol agent that finds a connected peer and relays alarm packets between
 * that peer and the local clock app. It also keeps broadcast receivers and an observer registered
 * while a peer is present. Construction runs onCreate, which initializes the SDK, builds the
 * SAMessage channel and binds the host manager. A peer picked in onFindPeerAgentsResponse or
 * onPeerAgentsUpdated triggers onPeerConnected, which builds the shared SAAlarmPacketSender,
 * starts the parser thread and registers listeners. Incoming bytes go from SAMessage.onReceive to
 * the parser tagged with the peer's address, outgoing ones through sendMsg, and releaseAgent
 * undoes registrations guarded by boolean flags.
 */
package com.samsung.wearable.providers.saalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.wearable.providers.common.interfaces.SAAgentInterface;
import com.samsung.wearable.providers.common.interfaces.SAMessageCallBack;
import com.samsung.wearable.providers.saalarm.Model.ClockPackageInfo;
import com.samsung.wearable.providers.saalarm.Utils.ALog;
import com.samsung.wearable.providers.saalarm.Utils.SAAlarmUtil;
import com.samsung.wearable.providers.saalarm.Utils.SAHostManager;
import com.samsung.wearable.providers.saalarm.receivers.PackageAddRemReceiver;
import com.samsung.wearable.providers.saalarm.receivers.SAAlarmActionReceiver;
import com.samsung.wearable.providers.utils.CommonUtils;

import java.io.IOException;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class SAAlarmProviderImpl extends SAAgentV2 implements SAHostManager.ConnectionCompleteListener, SAAgentInterface {
    private static final String TAG = "SAAlarmProvider";

    private final Context mContext;
    private SAHostManager mHostManager;
    /**
     * Created on the first peer connection and set back to null by releaseAgent; onReceive drops
     * packets while it is null.
     */
    private SAAlarmPacketParser mReceiveParser = null;

    /**
     * Null until a find or update callback picks a peer, and reset when the peer becomes
     * unavailable, which lets onPeerAgentsUpdated accept a new one.
     */
    private SAPeerAgent mPeerAgent = null;
    private SAMessage mSAMessage;
    /**
     * One sender is shared by the parser, both receivers and the content observer; it is kept
     * across reconnections and only its agent is replaced.
     */
    public SAAlarmPacketSender saAlarmPacketSender;
    /**
     * Accessory address of the current peer, passed with every received packet to the parser.
     */
    private String mDeviceId;
    private BroadcastReceiver mSAAlarmActionReceiver;
    /**
     * These flags let onPeerConnected avoid registering twice and let releaseAgent unregister only
     * what was registered.
     */
    private boolean isReceiverAlarmActionRegister = false;
    private BroadcastReceiver mPackageAddRemReceiver;
    private boolean isReceiverPackageAddRemRegister = false;
    private boolean isObserverRegistered = false;
    public String action = null;

    public SAAlarmProviderImpl(Context context) {
        super(TAG, context);
        this.mContext = context;
        // onCreate runs directly from the constructor, so SDK init and host manager binding happen
        // as soon as the object exists.
        onCreate();
    }

    private void createSAMessage() {
        ALog.i(TAG, "createSAMessage");
        // Sends and send errors are only logged; received packets are the only data handed on, to
        // the parser.
        mSAMessage = new SAMessage(this) {
            @Override
            public void onSent(SAPeerAgent peerAgent, int id) {
                ALog.e(TAG, "Message successfully sent to agent: " + peerAgent.getPeerId());
            }

            @Override
            public void onReceive(SAPeerAgent peerAgent, byte[] message) {
                ALog.i(TAG, "SAMessage - onReceive : " + message.length);
                CommonUtils.INSTANCE.printByteArray(message, "fit3ClockAlarm$" + TAG, true);
                // The parser exists only between the first peer connection and releaseAgent, so a
                // packet arriving outside that window is logged and dropped.
                if (mReceiveParser != null) {
                    mReceiveParser.receivePacket(message, mDeviceId);
                } else {
                    ALog.e(TAG, "SAMessage - onReceive : mReceiveParser null");
                }
            }

            @Override
            public void onError(SAPeerAgent agent, int messageId, int error) {
                ALog.e(TAG, "Error while sending message to agent: " + agent.getPeerId());
            }
        };
    }

    private void onPeerUnavailable() {
        ALog.i(TAG, "onPeerUnavailable()");
        // Only the peer reference is cleared; receivers, observer, parser thread and sender stay
        // in place for a later peer to reuse.
        mPeerAgent = null;
    }

    private void onPeerConnected() {
        ALog.i(TAG, "Start->onPeerConnected() IN");
        try {
            // On reconnection the existing sender is pointed at the new peer, so receivers and the
            // observer already holding it keep working.
            if (saAlarmPacketSender == null) {
                saAlarmPacketSender = new SAAlarmPacketSender(mSAMessage, mPeerAgent, mHostManager);
            } else {
                saAlarmPacketSender.setAgent(mPeerAgent);
            }

            // The parser and its thread are started once and survive peer loss; only releaseAgent
            // stops them.
            if (mReceiveParser == null) {
                mReceiveParser = new SAAlarmPacketParser(mContext, saAlarmPacketSender);
                mReceiveParser.startThread();
            }

            if (mPackageAddRemReceiver == null) {
                mPackageAddRemReceiver = new PackageAddRemReceiver(saAlarmPacketSender);
            }
            if (!isReceiverPackageAddRemRegister) {
                registerPackageAddRemBroadcast();
            }

            // Package info is refreshed on every connection; when the clock package is missing the
            // peer is told so, and the alarm receiver, alarm data and observer are not set up,
            // while the package add/remove receiver registered above stays active.
            ClockPackageInfo.Companion.initInfo(mContext);
            if (!ClockPackageInfo.Companion.getINSTANCE().isInstalled()) {
                saAlarmPacketSender.sendMessageClockPackageInfoRequest(false);
                ALog.i(TAG, "ClockPackage not installed return");
                return;
            } else {
                saAlarmPacketSender.sendMessageClockPackageInfoRequest(true);
            }

            if (mSAAlarmActionReceiver == null) {
                mSAAlarmActionReceiver = new SAAlarmActionReceiver(saAlarmPacketSender);
            }
            if (!isReceiverAlarmActionRegister) {
                registerAlarmActionBroadcast();
            }

            saAlarmPacketSender.initAlarmData(mContext);
            if (!isObserverRegistered) {
                SAAlarmUtil.Companion.registerObserver(mContext, saAlarmPacketSender);
                isObserverRegistered = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ALog.i(TAG, "Start->onPeerConnected() OUT");
    }

    private void registerPackageAddRemBroadcast() {
        ALog.i(TAG, "registerPackageAddRemBroadcast");
        isReceiverPackageAddRemRegister = true;
        try {
            IntentFilter packageIntentFilter = new IntentFilter();
            // The scheme-specific part is matched literally, so only add and remove events of the
            // one clock package reach the receiver.
            packageIntentFilter.addDataScheme("package");
            packageIntentFilter.addDataSchemeSpecificPart("com.sec.android.app.clockpackage", 0);
            packageIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            packageIntentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // From TIRAMISU on, the receiver is registered with a required sender permission and a
            // flags argument; older versions use the plain two-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(mPackageAddRemReceiver, packageIntentFilter,
                        "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                        null, 2);
            } else {
                mContext.registerReceiver(mPackageAddRemReceiver, packageIntentFilter);
            }
        } catch (Exception e) {
            ALog.i(TAG, "registerPackageAddRemBroadcast failed: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void registerAlarmActionBroadcast() {
        ALog.i(TAG, "registerAlarmActionBroadcast");
        isReceiverAlarmActionRegister = true;
        try {
            IntentFilter alarmIntentFilter = new IntentFilter();
            // Three alarm alert actions from the clock app and one notification list update action
            // all go to the same receiver.
            alarmIntentFilter.addAction("com.samsung.sec.android.clockpackage.alarm.ALARM_STARTED_IN_ALERT");
            alarmIntentFilter.addAction("com.samsung.sec.android.clockpackage.alarm.ALARM_STOPPED_IN_ALERT");
            alarmIntentFilter.addAction("com.samsung.sec.android.clockpackage.alarm.ALARM_MUTED_IN_ALERT");
            alarmIntentFilter.addAction("android.intent.hostmanager.action.NOTIFICATION_LIST_UPDATE");

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                // RECEIVER_EXPORTED lets broadcasts sent by other apps, such as the clock app,
                // reach this receiver.
                mContext.registerReceiver(mSAAlarmActionReceiver, alarmIntentFilter, null, null, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(mSAAlarmActionReceiver, alarmIntentFilter, null, null);
            }
        } catch (Exception e) {
            ALog.i(TAG, "registerAlarmActionBroadcast failed: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void send(byte[] message) {
        ALog.i(TAG, "send()");
        sendMsg(message);
    }

    @Override
    public void setSAMessageCallBack(SAMessageCallBack saMessageCallBack) {
    }

    /**
     * Results arrive later through onFindPeerAgentsResponse, not as a return value.
     */
    public void findPeers() {
        ALog.i(TAG, "findPeers");
        findPeerAgents();
    }

    public void onCreate() {
        ALog.i(TAG, "onCreate() : " + "onCreate of SAAlarmProviderImpl Provider Service " + "context : " + mContext);
        // Initialization failures are only logged; the message channel and host manager are still
        // created afterwards.
        SA mAccessory = new SA();
        try {
            mAccessory.initialize(mContext);
        } catch (SsdkUnsupportedException e) {
            processUnsupportedException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }

        createSAMessage();
        mHostManager = new SAHostManager(mContext, this);
        mHostManager.bindServices();
    }

    private void processUnsupportedException(SsdkUnsupportedException e) {
        ALog.i(TAG, "processUnsupportedException");
        e.printStackTrace();
        // Error type reported by the accessory SDK on initialization
        switch (e.getType()) {
            // Types 0 and 1 share one message; any other type logs nothing beyond the stack trace.
            case 0:
            case 1:
                ALog.e(TAG, "This device does not support SAccessory.");
                break;
            case 2:
                ALog.e(TAG, "Install SAccessory package to use this application.");
                break;
            case 3:
                ALog.e(TAG, "Update SAccessory package to use this application");
                break;
            case 4:
                ALog.e(TAG, "Update your Samsung Accessory software before using this application.");
                break;
        }
    }

    public void onDestroy() {
        ALog.i(TAG, "onDestroy() ");
        // The host manager is disconnected and nulled here, so the same step inside releaseAgent
        // is skipped.
        if (mHostManager != null) {
            mHostManager.disConnect();
            mHostManager = null;
        }
        releaseAgent();
        ALog.i(TAG, "Service Stopped.");
    }

    @Override
    public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
        ALog.i(TAG, "onFindPeerAgentResponse: Enter, result : " + result);
        // Only result 0 leads to a connection; 1793 and 1794 are logged by the names shown and any
        // other value as no accessory connected.
        switch (result) {
            case 1793:
                ALog.i(TAG, "FINDPEER_DEVICE_NOT_CONNECTED");
                break;
            case 1794:
                ALog.i(TAG, "FINDPEER_SERVICE_NOT_FOUND");
                break;
            case 0:
                // If getPeerFromList yields null a new search starts, which repeats for as long as
                // the returned list gives no usable peer.
                mPeerAgent = CommonUtils.INSTANCE.getPeerFromList(peerAgents);
                if (mPeerAgent != null) {
                    ALog.i(TAG, "onFindPeerAgentsResponse() -  PEER_AGENT_FOUND : peer = " + mPeerAgent.getPeerId());
                    mDeviceId = mPeerAgent.getAccessory().getAddress();
                    onPeerConnected();
                } else {
                    ALog.i(TAG, "onFindPeerAgentsResponse() - got null from list");
                    findPeers();
                }
                break;
            default:
                ALog.i(TAG, "Peer Agents are not found, no accessory device connected.");
                break;
        }
    }

    @Override
    public void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
        ALog.i(TAG, "onPeerAgentsUpdated");
        // The base class handles the update first; this override only tracks the single current
        // peer.
        super.onPeerAgentsUpdated(peerAgents, result);
        // 1: peer agent available, 2: peer agent unavailable
        if (result == 1) {
            ALog.i(TAG, "Peer agent available. id: " + peerAgents[0].getPeerId());
            // An already held peer wins: another available peer is ignored until the current one
            // is reported unavailable.
            if (mPeerAgent != null) {
                ALog.i(TAG, "There is already a peer connected and available with id: " + mPeerAgent.getPeerId());
                return;
            }
            mPeerAgent = CommonUtils.INSTANCE.getPeerFromList(peerAgents);
            if (mPeerAgent != null) {
                ALog.i(TAG, "onPeerAgentsUpdated() - PEER_AGENT_AVAILABLE");
                mDeviceId = mPeerAgent.getAccessory().getAddress();
                onPeerConnected();
            } else {
                ALog.i(TAG, "onPeerAgentsUpdated() - got null from list");
                findPeers();
            }
        } else if (result == 2) {
            ALog.i(TAG, "Peer agent unavailable.");
            onPeerUnavailable();
        }
        ALog.i(TAG, "The end onPeerAgentsUpdated");
    }

    @Override
    public void releaseAgent() {
        // Tears down what onPeerConnected and onCreate set up, each step guarded so repeated calls
        // do nothing more.
        super.releaseAgent();
        ALog.i(TAG, "on releaseAgent");
        if (isReceiverPackageAddRemRegister) {
            mContext.unregisterReceiver(mPackageAddRemReceiver);
            isReceiverPackageAddRemRegister = false;
        }
        if (isReceiverAlarmActionRegister) {
            mContext.unregisterReceiver(mSAAlarmActionReceiver);
            isReceiverAlarmActionRegister = false;
        }
        if (isObserverRegistered) {
            SAAlarmUtil.Companion.unregisterObserver(mContext);
            isObserverRegistered = false;
        }

        // With the thread stopped and the parser nulled, packets received afterwards are dropped
        // in onReceive.
        if (mReceiveParser != null) {
            mReceiveParser.stopThread();
            mReceiveParser = null;
        }

        if (mHostManager != null) {
            mHostManager.disConnect();
            mHostManager = null;
        }
    }

    @Override
    public void completed(boolean isConnected) {
    }

    public void sendMsg(byte[] message) {
        ALog.i(TAG, "SAAgentInterface.send");
        // Null or empty payloads are dropped before any channel or peer work.
        if (message == null || message.length == 0) {
            ALog.e(TAG, "No data to send: ");
            return;
        }
        // The channel is rebuilt on demand, though onCreate normally has already created it.
        if (mSAMessage == null) {
            ALog.e(TAG, "mSAMessage is null");
            createSAMessage();
        }
        // The search only sets mPeerAgent when a find or update callback runs, so this call goes
        // ahead only if a callback has already set it.
        if (mPeerAgent == null) {
            ALog.e(TAG, "mPeerAgent is null");
            findPeers();
        }
        // The peer must also report feature 0 enabled; otherwise the message is skipped without a
        // log line.
        if (mSAMessage != null && mPeerAgent != null && mPeerAgent.isFeatureEnabled(0)) {
            try {
                // The returned status is only logged; on IOException the error is logged and the
                // length log below still runs.
                int status = mSAMessage.send(mPeerAgent, message);
                CommonUtils.INSTANCE.printByteArray(message, "fit3ClockAlarm$" + TAG, false);
                ALog.i(TAG, " sent status : " + status + " agent " + mPeerAgent.getPeerId());
            } catch (IOException e) {
                ALog.e(TAG, "Error on send: " + e.getMessage());
            }
            ALog.i(TAG, "sending packet : " + message.length);
        }
    }
}
