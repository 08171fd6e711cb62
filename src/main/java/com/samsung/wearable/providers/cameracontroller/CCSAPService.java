/*
 * Links the phone's camera controller to a peer agent on a wearable over the accessory SDK's
 * message channel. The constructor initializes the SDK, builds the SAMessage used for both
 * directions, and makes sure the shared SupportApi instance exists. Peer discovery, either through
 * findPeers or through peer updates, sets mPeerAgent and mDeviceId and then runs onPeerConnected.
 * That step creates the CCPacketSender and CCPacketParser on first use, registers the broadcast
 * receiver once, and requests capability info. Incoming bytes go to the parser, outgoing packets
 * go through sendCCMessage, and releaseAgent tears down the parser thread and the receiver.
 */
package com.samsung.wearable.providers.cameracontroller;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.wearable.providers.cameracontroller.event.SupportApi;
import com.samsung.wearable.providers.cameracontroller.receiver.CCEventReceiver;
import com.samsung.wearable.providers.common.interfaces.SAAgentInterface;
import com.samsung.wearable.providers.common.interfaces.SAMessageCallBack;
import com.samsung.wearable.providers.utils.CommonUtils;

import java.io.IOException;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class CCSAPService extends SAAgentV2 implements SAAgentInterface {

    private static final String TAG = "[CCtrl]" + "_CCSAPService";
    private final Context mContext;
    private String mDeviceId;
    /**
     * Created once in the constructor and shared by the receive callbacks and sendCCMessage, so it
     * exists before any peer is found.
     */
    private SAMessage mSAMessage;

    /**
     * Current peer. It is null until a find response or update yields one and is cleared when the
     * peer goes unavailable; sendCCMessage drops packets while it is null.
     */
    private SAPeerAgent mPeerAgent = null;
    private CCPacketParser mReceiveParser = null;
    private CCPacketSender ccPacketSender;
    private CCEventReceiver mCameraEventReceiver;

    /**
     * Set on first registration so later reconnects do not register the receiver again;
     * releaseAgent checks it before unregistering.
     */
    private boolean receiverAlreadyRegistered = false;

    public CCSAPService(Context _context) {
        super(TAG, _context);
        Log.i(TAG, "CCSAPService initiated");
        //SA Initialization
        SA mAccessory = new SA();
        mContext = _context;
        // A failed initialize is only logged, and construction still goes on to create the
        // SAMessage and run init.
        try {
            mAccessory.initialize(mContext);
        } catch (SsdkUnsupportedException e1) {
            processUnsupportedException(e1);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
        }

        createSAMessage();
        init();
    }

    @Override
    public void setSAMessageCallBack(SAMessageCallBack callBack) {

    }
    private void createSAMessage() {
        Log.i(TAG, "createSAMessage");
        mSAMessage = new SAMessage(this) {
            public void onError(SAPeerAgent peerAgent, int errorCode, int errorSubCode) {
                Log.e(TAG, "Error while sending message to agent: " + peerAgent.getPeerId());
            }

            public void onReceive(SAPeerAgent peerAgent, byte[] message) {
                Log.i(TAG, "SAMessage - onReceive : " + message.length);
                printByteArray(message);
                CommonUtils.INSTANCE.printByteArray(message, TAG, true);

                // Reading the field once means the null check and the call use the same reference,
                // even though releaseAgent nulls the field.
                CCPacketParser receiveParser = mReceiveParser;
                if (receiveParser != null) {
                    // mDeviceId is set by the last find response or peer update that found a peer.
                    receiveParser.receivePacket(message, mDeviceId);
                } else {
                    Log.e(TAG, "SAMessage - onReceive : mReceiveParser null");
                }

            }  public void onSent(SAPeerAgent peerAgent, int messageId) {
                Log.e(TAG, "Message successfully sent to agent: " + peerAgent.getPeerId());
            }
        };
    }

    private void init() {
        Log.i(TAG, "init");
        Log.i(TAG, "[INFO] APK version : " + getVersion());
        Log.i(TAG, "[INFO] SDK version : " + Build.VERSION.SDK_INT);
        // The context-taking getInstance is called only when the no-argument lookup returns null,
        // so an existing SupportApi is reused.
        if(SupportApi.getInstance() == null) {
            SupportApi.getInstance(mContext);
        }
    }

    private String getVersion() {
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // For example, versionName "2.0.1" with versionCode 5 yields "2.0.1[5]"; any lookup
            // failure yields "unknown".
            return packageInfo.versionName + "[" + packageInfo.versionCode + "]";
        } catch (Exception e) {
            Log.w(TAG, e.toString());
            return "unknown";
        }
    }

    /**
     * Runs on every successful peer discovery. It reuses the sender by swapping in the new agent,
     * starts the parser thread only once, and sends a capability request each time. An exception
     * is printed and skips the remaining steps.
     */
    private void onPeerConnected() {
        Log.i(TAG, "Start->onPeerConnected()");
        try {
            if(ccPacketSender == null) {
                ccPacketSender = new CCPacketSender(mSAMessage, mPeerAgent);
            }
            else{
                ccPacketSender.setAgent(mPeerAgent);
            }

            if(mReceiveParser == null) {
                // The parser is built after the sender because it takes the sender as an argument,
                // as does the receiver registered below.
                mReceiveParser = new CCPacketParser(mContext,ccPacketSender);
                mReceiveParser.startThread();
            }
            if (receiverAlreadyRegistered == false) {
                registerReceiver();
            }
            ccPacketSender.sendCCCapabilityInfoRequest();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void onPeerUnavailable() {
        Log.i(TAG, "onPeerUnavailable()");
        mPeerAgent = null;
    }

    /**
     * Logs bytes as signed decimals with a line break after every tenth value. For example, 12
     * bytes give a line of 10 and a line of 2, and 0xFF prints as -1.
     */
    private static void printByteArray(byte[] bArray){
        Log.i(TAG, "printing byte array packet -----------------------------------------------------------------");
        Log.i(TAG, "packetLen: " + bArray.length);
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < bArray.length; i++) {
            sb.append(bArray[i]).append(" ");
            if((i+1)%10 == 0){
                sb.append("\n");
            }
        }
        Log.i(TAG, "\n" + sb);
        Log.i(TAG, "********************************************************************************************");

    }

    private void processUnsupportedException(SsdkUnsupportedException e1) {
        Log.i(TAG, "processUnsupportedException");
        e1.printStackTrace();
        int errType = e1.getType();
        // Only types 0 to 4 get a message; any other type leaves just the stack trace.
        if (errType == 0 || errType == 1) {
            Log.e(TAG, "This device does not support SAccessory.");
        } else if (errType == 2) {
            Log.e(TAG,
                "You need to install SAccessory package to use this application.");
        } else if (errType == 3) {
            Log.e(TAG,
                "You need to update SAccessory package to use this application");
        } else if (errType == 4) {
            Log.e(TAG,
                "We recommend that you update your Samsung Accessory software before using this application.");
        }
    }

    private void registerReceiver(){
        Log.i(TAG, "registerReceiver() enter");
        // The flag is set before the filter is built and the receiver is registered.
        receiverAlreadyRegistered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sec.android.app.camera.ACTION_CAMERA_START");
        filter.addAction("com.sec.android.app.camera.ACTION_CAMERA_STOP");
        filter.addAction("com.samsung.intent.action.SSRM_REQUEST");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");

        // The receiver keeps the sender that exists at registration time.
        mCameraEventReceiver = new CCEventReceiver(ccPacketSender);
        // TIRAMISU added the overload that takes flags, and here the receiver is marked exported;
        // older releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mCameraEventReceiver, filter,null,null,Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mCameraEventReceiver, filter);
        }
    }

    /**
     * Appends a single byte to the parser's buffer when both the parser and its buffer exist;
     * otherwise it does nothing.
     */
    private void resetConfigInfo(){
        Log.i(TAG, "Start-> resetConfigInfo");
        if((mReceiveParser != null) && (mReceiveParser.getBuffer() != null)) {
            byte[] byteStream = {3};
            Log.i(TAG, "buffer is empty");
            mReceiveParser.getBuffer().addbyteStream(byteStream);
        }
    }

    //#### Public functions ####
    public void findPeers(){
        Log.i(TAG, "findPeers");
        // The result arrives asynchronously in onFindPeerAgentsResponse.
        findPeerAgents();
    }

    public CCPacketSender getCcPacketSender(){
        return this.ccPacketSender;
    }

    @Override
    public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
        Log.i(TAG, "onFindPeerAgentResponse: Enter, result : "+result);
        // 0: peer agent found, 1793: device not connected, 1794: service not found
        if (result == 0) {
            // If the helper picks no peer from the list, the search is started again, and this can
            // repeat for as long as it keeps returning null.
            mPeerAgent = CommonUtils.INSTANCE.getPeerFromList(peerAgents);
            if (mPeerAgent != null) {
                Log.i(TAG, "onFindPeerAgentsResponse() -  PEER_AGENT_FOUND");
                // mDeviceId is set before onPeerConnected so packets parsed afterwards carry this
                // peer's address.
                mDeviceId = mPeerAgent.getAccessory().getAddress();
                mPeerAgent.getAccessory().getProductId();
                onPeerConnected();
            } else {
                Log.i(TAG, "onFindPeerAgentsResponse() - got null from list");
                findPeerAgents();
            }
        } else if (result == 1793) {
            Log.i(TAG, "FINDPEER_DEVICE_NOT_CONNECTED");
        } else if (result == 1794) {
            Log.i(TAG, "FINDPEER_SERVICE_NOT_FOUND");
        }
    }

    public void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
        Log.i(TAG, "onPeerAgentsUpdated()");

        // The base class handles the update first, then the result code chooses connect or clear.
        super.onPeerAgentsUpdated(peerAgents, result);
        // 1: peer agent available, 2: peer agent unavailable
        if (result == 1) {
            Log.i(TAG, "Peer agent available. id: " + peerAgents[0].getPeerId());
            mPeerAgent = CommonUtils.INSTANCE.getPeerFromList(peerAgents);
            if(mPeerAgent  != null) {
                Log.i(TAG, "onPeerAgentsUpdated() - PEER_AGENT_AVAILABLE");
                mDeviceId = mPeerAgent.getAccessory().getAddress();
                onPeerConnected();
            } else {
                Log.i(TAG, "onPeerAgentsUpdated() - got null from list");
                findPeerAgents();
            }
        } else if (result == 2) {
            Log.i(TAG, "Peer agent unavailable.");
            mPeerAgent = null;
            onPeerUnavailable();
        }
        Log.i(TAG, "The end onPeerAgentsUpdated");
    }

    /**
     * Alias that forwards unchanged to sendCCMessage.
     */
    public void send(byte[] bytes) {
        Log.i(TAG, "send()");
        sendCCMessage(bytes);
    }

    public void sendCCMessage(byte[] packet) {
        Log.i(TAG, "sendQSMessage()");
        printByteArray(packet);
        Log.i(TAG, "sending packet ");
        // All three conditions must hold to send; otherwise the packet is dropped and only the
        // first failing condition is logged. An IOException during send is logged and the packet
        // is not retried.
        if ((mSAMessage != null) && (mPeerAgent != null) && (mPeerAgent.isFeatureEnabled(0))) {
            Log.i(TAG, "sending packet : " + packet.length);
            try {
                int sendStatus = mSAMessage.send(mPeerAgent, packet);
                CommonUtils.INSTANCE.printByteArray(packet, TAG, false);
                Log.i(TAG, " sent status : " + sendStatus + " agent " + mPeerAgent);
            } catch (IOException e) {
                Log.i(TAG, "I/O Error occured while send");
                Log.e(TAG, e.getMessage());
            }
            return;
        }
        if(mSAMessage == null){
            Log.e(TAG, "sendFullSettingMessage: msamessage is null!");
        }
        else if(mPeerAgent == null){
            Log.e(TAG, "sendFullSettingMessage: msapeeragent is null!");
        }
        else if(!mPeerAgent.isFeatureEnabled(0)) {
            Log.e(TAG, "sendFullSettingMessage: device accessory feature not supported on the peer agent's end!!");
        }
    }

    @Override
    public void releaseAgent() {
        super.releaseAgent();
        Log.i(TAG, "on service Destroy IN");

        //--Reset the config info
        resetConfigInfo();

        if(mReceiveParser != null) {
            mReceiveParser.stopThread();
            mReceiveParser = null;
        }
        if(receiverAlreadyRegistered == true) {
            mContext.unregisterReceiver(mCameraEventReceiver);
        }

        Log.i(TAG, "on service Destroy OUT");
    }
}
