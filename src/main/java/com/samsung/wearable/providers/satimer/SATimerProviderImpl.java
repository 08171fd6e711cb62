/*
 * Links a paired wearable peer, reached over Samsung Accessory messaging, with timer events from
 * the phone's clock package. The constructor initializes the accessory SDK, creates the message
 * channel and binds the host manager. Peer discovery callbacks then choose a peer, store its
 * accessory address as the device id and run the connect routine. That routine builds one packet
 * sender and one threaded packet parser, which incoming messages and the broadcast receivers
 * share, reports whether the clock package is installed, and only when it is registers the timer
 * receiver and sends the initial timer data. Two boolean flags record which receivers are
 * registered, so release unregisters only those.
 */
package com.samsung.wearable.providers.satimer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.wearable.providers.common.interfaces.SAAgentInterface;
import com.samsung.wearable.providers.common.interfaces.SAMessageCallBack;
import com.samsung.wearable.providers.satimer.Model.ClockPackageInfo;
import com.samsung.wearable.providers.satimer.Utils.SAHostManager;
import com.samsung.wearable.providers.satimer.Utils.SATimerUtil;
import com.samsung.wearable.providers.satimer.Utils.TLog;
import com.samsung.wearable.providers.satimer.receivers.PackageAddRemReceiver;
import com.samsung.wearable.providers.satimer.receivers.SATimerActionReceiver;
import com.samsung.wearable.providers.utils.CommonUtils;

import java.io.IOException;

import com.samsung.android.sdk.SsdkUnsupportedException;

/**
 * Serves as the accessory agent, the host manager's connection listener and the send endpoint used
 * by other provider code.
 */
public class SATimerProviderImpl extends SAAgentV2 implements SAHostManager.ConnectionCompleteListener, SAAgentInterface {

    private static final String TAG = "SATimerProvider";
    private final Context mContext;
    private SAMessage mSAMessage;
    /**
     * Null means no current peer: onPeerAgentsUpdated accepts a newly available peer only while
     * this is null, and sendMsg requests discovery when it is null.
     */
    private SAPeerAgent mPeerAgent = null;
    private SAHostManager mHostManager;
    /**
     * Accessory address of the chosen peer, passed with every received packet to the parser.
     */
    private String mDeviceId;
    /**
     * Built on the first connection and afterwards only re-pointed with setAgent, so the receivers
     * constructed around it keep using the same sender object.
     */
    public SATimerPacketSender saTimerPacketSender;
    private BroadcastReceiver mSATimerActionReceiver;
    /**
     * Prevents a second registration when the peer connects again, and tells releaseAgent whether
     * to unregister.
     */
    private boolean isRecieverTimerActionRegisted = false;
    private BroadcastReceiver mPackageAddRemReceiver;
    private boolean isRecieverPackageAddRemRegiested = false;
    /**
     * Null until the first peer connection; releaseAgent stops its thread and clears it, so
     * packets arriving while it is null are logged and dropped.
     */
    private SATimerPacketParser mReceiveParser = null;

    /**
     * mContext is assigned before onCreate runs because onCreate uses it for SDK init and host
     * manager binding.
     */
    public SATimerProviderImpl(Context context) {
        super(TAG, context);
        mContext = context;
        onCreate();
    }

    /**
     * Replaces any previous channel with a new one bound to this agent; called from onCreate and
     * again from sendMsg when the channel is null.
     */
    private void createSAMessage() {
        TLog.i(TAG,"createSAMessage");
        mSAMessage = new SAMessage(this) {
            @Override
            public void onError(SAPeerAgent agent, int code, int message) {
                TLog.e(TAG, "Error while sending message to agent: " + agent.getPeerId());
            }
            @Override
            public void onReceive(SAPeerAgent peerAgent,  byte[] packet){
                TLog.d(TAG,"SAMessage - onReceive : "+packet.length);
                SATimerUtil.Companion.printByteArray(TAG,packet);
                CommonUtils.INSTANCE.printByteArray(packet,TAG,true);
                // Every packet is handed on with the current device id, so the parser sees the
                // address of the peer chosen last.
                if (mReceiveParser != null) {
                    mReceiveParser.receivePacket(packet, mDeviceId);
                } else {
                    TLog.e(TAG,"SAMessage - onReceive : mReceiveParser null");
                }
            }
            @Override
            public void onSent(SAPeerAgent agent, int id) {
                TLog.e(TAG, "Message successfully sent to agent: " + agent.getPeerId());
            }
        };
    }

    /**
     * The sender must exist before the parser because the parser is built with it. The package
     * receiver is registered before the install check, so later install or removal of the clock
     * package can still be reported when it is absent now. Any exception is caught and only
     * printed, which can leave later steps undone.
     */
    private void onPeerConnected(){
        TLog.i(TAG, "Start->onPeerConnected() IN");
        try {
            // Example: on a second connection with a new peer, the existing sender is kept and
            // only its agent is swapped.
            if (saTimerPacketSender == null) {
                saTimerPacketSender = new SATimerPacketSender(mSAMessage, mPeerAgent, mHostManager);
            } else {
                saTimerPacketSender.setAgent(mPeerAgent);
            }
            if (mReceiveParser == null) {
                mReceiveParser = new SATimerPacketParser(mContext, saTimerPacketSender);
                mReceiveParser.startThread();
            }
            // Add App install, Remove Broadcast
            if (mPackageAddRemReceiver == null) {
                mPackageAddRemReceiver = new PackageAddRemReceiver(saTimerPacketSender);
            }
            if (!isRecieverPackageAddRemRegiested) {
                registerPackageAddRemBroadcast();
            }
            final ClockPackageInfo.Companion companion = ClockPackageInfo.Companion;
            companion.initInfo(mContext);
            // When the clock package is missing, the peer is told false and the method returns,
            // skipping the timer receiver and initTimerData.
            if (!companion.getINSTANCE().isInstalled()) {
                saTimerPacketSender.sendMessageClockPackageInfoRequest(false);
                TLog.i(TAG, "ClockPackage not installed return");
                return;
            }
            saTimerPacketSender.sendMessageClockPackageInfoRequest(true);

            // Timer Action
            if (mSATimerActionReceiver == null) {
                mSATimerActionReceiver = new SATimerActionReceiver(saTimerPacketSender);
            }
            if (!isRecieverTimerActionRegisted) {
                registerTimerActionBroadcast();
            }
            saTimerPacketSender.initTimerData();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            TLog.i(TAG, "Start->onPeerConnected() OUT");
        }
    }

    /**
     * Only the peer is cleared, so the next available update is accepted; the sender, parser and
     * receivers stay as they are.
     */
    private void onPeerUnavailable(){
        TLog.i(TAG,"onPeerUnavailable()");
        mPeerAgent = null;
    }
    /**
     * Maps the exception type to a log line: types 0 and 1 share one message, and types above 4
     * are ignored.
     */
    private void processUnsupportedException(SsdkUnsupportedException exp) {
        TLog.d(TAG,"processUnsupportedException");
        exp.printStackTrace();
        switch (exp.getType()) {
            case 0:
            case 1:
                TLog.e(TAG,"This device does not support SAccessory.");
                break;
            case 2:
                TLog.e(TAG,"Install SAccessory package to use this application.");
                break;
            case 3:
                TLog.e(TAG,"Update SAccessory package to use this application");
                break;
            case 4:
                TLog.e(TAG,"Update your Samsung Accessory software before using this application.");
                break;
            default:
                break;
        }
    }


    //Registering a receiver to recieve ACTION_PACKAGE_ADDED/REMOVED Intents
    private void registerPackageAddRemBroadcast(){
        TLog.i(TAG, "registerPackageAddRemBroadcast");
        isRecieverPackageAddRemRegiested = true;
        try {
            IntentFilter filter = new IntentFilter();
            // The package scheme plus the literal match type 0 limits this filter to add and
            // remove events for exactly the clock package.
            filter.addDataScheme("package");
            filter.addDataSchemeSpecificPart("com.sec.android.app.clockpackage",0);
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);

            // On Android 13 and later the exported flag is passed explicitly, and this branch also
            // requires senders to hold the host manager permission; the older branch sets no
            // sender permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(
                        mPackageAddRemReceiver,
                        filter,
                        "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                        null,
                        Context.RECEIVER_EXPORTED
                );
            } else {
                mContext.registerReceiver(mPackageAddRemReceiver, filter);
            }

        } catch (Exception e) {
            TLog.i(TAG,"registerPackageAddRemBroadcast failed: "+e.getMessage());
            e.printStackTrace();
        }
    }

    // Registering a receiver to recieve timer alert/stop/muted Intents
    private void registerTimerActionBroadcast(){
        TLog.i(TAG, "registerTimerActionBroadcast");
        isRecieverTimerActionRegisted = true;
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.samsung.sec.android.clockpackage.timer.EXPLICIT_TIMER_ALERT");
            filter.addAction("com.samsung.sec.android.clockpackage.timer.ACTION_TIMER_ALERT_STOP");
            filter.addAction("com.samsung.sec.android.clockpackage.timer.ACTION_TIMER_MUTED_IN_ALERT");
            filter.addAction("android.intent.hostmanager.action.NOTIFICATION_LIST_UPDATE");

            // Neither branch sets a sender permission; the newer one differs only by the exported
            // flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(
                        mSATimerActionReceiver,
                        filter,
                        null,
                        null,
                        Context.RECEIVER_EXPORTED
                );
            } else {
                mContext.registerReceiver(mSATimerActionReceiver, filter, null, null);
            }

        } catch (Exception e) {
            TLog.i(TAG,"registerTimerActionBroadCast failed: "+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The outcome is delivered through onFindPeerAgentsResponse, not returned here.
     */
    public void findPeers(){
        TLog.i(TAG,"findPeers");
        findPeerAgents();
    }


    public void onCreate(){
        TLog.d(TAG,"onCreate() : onCreate of SATimerProviderImpl Provider Service context : "+mContext);
        // A failed SDK initialization is only logged; the message channel and host manager are
        // still created below.
        SA mAccessory = new SA();
        try {
            mAccessory.initialize(mContext);
        } catch (SsdkUnsupportedException e) {
            processUnsupportedException(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        createSAMessage();
        mHostManager = new SAHostManager(mContext, this);
        mHostManager.bindServices();
    }



    /**
     * The host manager is disconnected and cleared first, so the same check inside releaseAgent
     * finds it null and skips it.
     */
    public void onDestroy(){
        TLog.d(TAG,"onDestroy() ");
        if(mHostManager!=null){
            mHostManager.disConnect();
            mHostManager = null;
        }
        releaseAgent();
        TLog.i(TAG, "Service Stopped.");
    }
    @Override
    public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
        TLog.d(TAG,"onFindPeerAgentResponse: Enter, result : "+result);
        // Result 0 is success; a null pick from the list triggers another discovery, which can
        // repeat while the list yields no peer. Codes 1793 and 1794 are only logged.
        if (result == 0) {
            mPeerAgent = CommonUtils.INSTANCE.getPeerFromList(peerAgents);
            if(mPeerAgent!=null){
                TLog.i(TAG,"onFindPeerAgentsResponse() -  PEER_AGENT_FOUND : peer = "+mPeerAgent.getPeerId());
                mDeviceId = mPeerAgent.getAccessory().getAddress();
                onPeerConnected();
            }else {
                TLog.i(TAG,"onFindPeerAgentsResponse() - got null from list");
                findPeers();
            }
        }
        else if (result == 1793) {
            TLog.d(TAG,"FINDPEER_DEVICE_NOT_CONNECTED");
        }
        else if (result == 1794) {
            TLog.d(TAG,"FINDPEER_SERVICE_NOT_FOUND");
        }
        else {
            TLog.i(TAG,"Peer Agents are not found, no accessory device connected.");
        }
    }

    @Override
    public void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
        TLog.i(TAG,"onPeerAgentsUpdated");
        super.onPeerAgentsUpdated(peerAgents, result);
        final SAPeerAgent[] peers = peerAgents;
        final int status = result;
        if (status == 1){
            // Reads peers[0] only to log it, before the list is filtered.
            TLog.d(TAG,"Peer agent available. id: "+peers[0].getPeerId());
            if (this.mPeerAgent != null) {
                TLog.d(TAG, "There is already a peer connected and available with id: " + this.mPeerAgent.getPeerId());
                return;
            }
            this.mPeerAgent = CommonUtils.INSTANCE.getPeerFromList(peers);
            if(this.mPeerAgent!=null){
                TLog.i(TAG,"onPeerAgentsUpdated() - PEER_AGENT_AVAILABLE");
                mDeviceId = this.mPeerAgent.getAccessory().getAddress();
                onPeerConnected();
            }else {
                TLog.i(TAG,"onPeerAgentsUpdated() - got null from list");
                findPeers();
            }
        }
        else if (status == 2){
            TLog.d(TAG,"Peer agent unavailable.");
            onPeerUnavailable();
        }
        TLog.i(TAG,"The end onPeerAgentsUpdated");
    }

    @Override
    public void releaseAgent() {
        // The superclass release runs first. Each flag is reset after unregistering, so a repeated
        // call skips receivers that are already gone. The sender and the receiver objects survive,
        // and a later connection reuses them.
        super.releaseAgent();
        TLog.i(TAG,"on releaseAgent IN");
        if (isRecieverPackageAddRemRegiested) {
            mContext.unregisterReceiver(mPackageAddRemReceiver);
            isRecieverPackageAddRemRegiested = false;
        }
        if (isRecieverTimerActionRegisted) {
            mContext.unregisterReceiver(mSATimerActionReceiver);
            isRecieverTimerActionRegisted = false;
        }
        if (mReceiveParser != null) {
            mReceiveParser.stopThread();
            mReceiveParser = null;
        }
        if (mHostManager != null) {
            mHostManager.disConnect();
            mHostManager=null;
        }
        TLog.i(TAG,"on releaseAgent OUT");
    }

    @Override
    public void send(byte[] data){
        TLog.i(TAG,"send()");
        // Delegates to sendMsg, which also holds the empty-data and missing-peer checks.
        sendMsg(data);
    }

    @Override
    public void completed(boolean result) {
    }

    @Override
    public void setSAMessageCallBack(SAMessageCallBack callback) {
    }


    /**
     * Null or empty data is dropped. A missing channel is rebuilt and a missing peer starts
     * discovery, but the data goes out in this call only if a peer is set after that step and it
     * reports feature 0 enabled; otherwise nothing is sent and nothing is logged.
     */
    public void sendMsg(byte[] data) {

        TLog.d(TAG,"SAAgentInterface.send" );

        if(data==null||data.length==0) {
            TLog.e(TAG,"No data to send: ");
            return;
        }

        if(mSAMessage == null) {
            TLog.e(TAG,"mSAMessage is null");
            createSAMessage();
        }
        if(mPeerAgent == null){
            TLog.e(TAG,"mPeerAgent is null");
            findPeers();
        }
        if(mSAMessage != null && mPeerAgent != null && mPeerAgent.isFeatureEnabled(0)) {
            try {
                // The returned status is only logged; an IOException is logged and the packet is
                // not retried.
                int status = mSAMessage.send(mPeerAgent, data);
                CommonUtils.INSTANCE.printByteArray(data,TAG,false);

                TLog.d(TAG, " sent status : " + status + " agent " + mPeerAgent.getPeerId());
            } catch (IOException e) {
                TLog.e(TAG,"Error on send: " + e.getMessage());
            }
            TLog.d(TAG,"sending packet : " + data.length);
        }
    }


}
