/*
 * Connects the quick settings provider to one peer agent on an accessory and carries raw byte
 * packets both ways over a Samsung Accessory message channel. The constructor starts the SDK,
 * builds the message channel and creates the packet parser with its thread. Peer discovery through
 * findPeers and onFindPeerAgentsResponse, or an onPeerAgentsUpdated event, stores the chosen peer
 * and its accessory address and reports id 19 to the registered SAMessageCallBack. Incoming
 * packets go to the parser tagged with that address, and outgoing packets are sent only while a
 * peer with feature 0 enabled is held. releaseAgent queues a control byte to the parser, then
 * stops its thread and drops it.
 */
package com.samsung.wearable.providers.quicksettings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.providers.SAAgentInterface;
import com.samsung.wearable.providers.SAMessageCallBack;
import com.samsung.wearable.providers.quickpanel.PacketParser;
import com.samsung.wearable.providers.quickpanel.QPLog;

import java.io.IOException;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class QSSAPService extends SAAgentV2 implements SAAgentInterface {

    private static final java.lang.String TAG = "QSSAPService";
    /**
     * Used only by getVersion to read this package's version info.
     */
    private Context mContext;
    /**
     * Peer SA agent.
     */
    private SAPeerAgent mPeerAgent = null;
    /**
     * Parser for received packets
     */
    private PacketParser mReceiveParser = null;
    /**
     * Callback for peer connection events
     */
    private SAMessageCallBack saMessageCallBack;
    /**
     * Created once in the constructor. Both sending and receiving go through this channel, and
     * sending stops if it is null.
     */
    private SAMessage mSAMessage;
    /**
     * Accessory address of the peer chosen most recently. It is set whenever a peer is found and
     * is passed with every received packet. Losing the peer does not clear it.
     */
    private String mDeviceId;

    /**
     * SDK start-up failures are only logged, so construction always goes on to build the message
     * channel and the parser. A packet that arrives before init has created the parser is dropped
     * with a log line.
     */
    public QSSAPService(Context context) {
        super(TAG, context);

        SA SA = new SA();
        mContext = context;
        try {
            SA.initialize(context);
        } catch (SsdkUnsupportedException e) {
            processUnsupportedException(e);
        } catch (Exception e1) {
            QPLog.e(TAG, e1.getMessage());
        }
        createSAMessage();
        init();
    }

    /**
     * Public static wrapper so the anonymous SAMessage subclass can log packets through the
     * private printByteArray.
     */
    public static void printPacket(byte[] packet) {
        printByteArray(packet);
    }

    private byte[] createMsgReqQSToBand() {
        return new byte[]{0};
    }

    private void createSAMessage() {

        // The anonymous subclass is bound to this agent. Its callbacks reach the parser and the
        // device id through the static accessors at the end of the class.
        this.mSAMessage = new SAMessage(this) {


            @Override
            public void onError(SAPeerAgent arg0, int arg1, int arg2) {
                // Send failures are only logged. The error codes in arg1 and arg2 are ignored, and
                // nothing is retried.
                QPLog.e(TAG, "Error while sending message to agent: " + arg0.getPeerId());
            }

            @Override
            public void onReceive(SAPeerAgent peer, byte[] buffer) {
                QPLog.i(TAG, "onPeerAgentsUpdated()", "SAMessage - onReceive() : " + buffer.length);

                QSSAPService.printPacket(buffer);

                // Hand the packet to the receive parser
                PacketParser receiveParser = QSSAPService.getReceiveParser(QSSAPService.this);
                // The parser is null after releaseAgent, so packets arriving after release are
                // dropped with a log line.
                if (receiveParser != null)
                    receiveParser.receivePacket(buffer,
                            QSSAPService.getDeviceId(QSSAPService.this));
                else QPLog.e(TAG, "SAMessage - onReceive : mReceiveParser null");

            }

            @Override
            public void onSent(SAPeerAgent peer, int id) {
                QPLog.e(TAG, "Message successfully sent to agent: " + peer.getPeerId());
            }

        };
    }

    /**
     * Get version
     */
    private String getVersion() {
        // Builds the string as versionName[versionCode], for example name 2.0 with code 5 gives
        // "2.0[5]". Any failure in the lookup leaves "unknown".
        String version = "unknown";
        PackageInfo packageInfo;
        try {
            PackageManager pkgManager = mContext.getPackageManager();
            packageInfo = pkgManager.getPackageInfo(mContext.getPackageName(), 0);
            version = packageInfo.versionName + "[" + packageInfo.versionCode + "]";

        } catch (PackageManager.NameNotFoundException e) {
            QPLog.w(TAG, "getVersion()", e.toString());
        } catch (Exception e) {
            QPLog.w(TAG, "getVersion()", e.toString());
        }
        return version;
    }

    private void init() {
        QPLog.FUNC_BEGIN(TAG, "init");

        QPLog.i(TAG, "init()", "[INFO] APK version : " + getVersion());
        QPLog.i(TAG, "init()", "[INFO] SDK version : " + Build.VERSION.SDK_INT);

        // The null check keeps a repeated init from creating a second parser and starting a second
        // thread.
        if (mReceiveParser == null) {
            mReceiveParser = new PacketParser();
            // start threads
            mReceiveParser.startThread();
        }

        QPLog.FUNC_END(TAG, "init()");
    }

    private void onPeerConnected() {
        QPLog.FUNC_BEGIN(TAG, "onPeerConnected()");
        if (saMessageCallBack != null) {
            // Connected and ready are reported together as soon as a peer is stored. The id 19
            // matches the one sent on disconnect in onPeerUnavailable.
            saMessageCallBack.onPeerConnected(19);
            saMessageCallBack.onPeerReady(19);
        } else {
            QPLog.i(TAG, "onPeerConnected() saMessageCallBack == null");
        }
    }

    private void onPeerUnavailable() {
        QPLog.i(TAG, "onPeerUnavailable()", "onPeerUnavailable()");
        // Clearing the peer makes sendQSMessage refuse to send until discovery stores a new one.
        mPeerAgent = null;
        if (saMessageCallBack != null) {
            saMessageCallBack.onPeerDisconnected(19);
        } else {
            // With no callback registered, the disconnect is only logged.
            QPLog.i(TAG, "onPeerUnavailable() saMessageCallBack == null");
        }
    }

    /**
     * Prints the bytes as signed decimals, so 0xFF shows as -1, and breaks the line after every
     * tenth value. For example, 12 bytes give one line of 10 values and a second line of 2.
     */
    private static void printByteArray(byte[] packet) {
        QPLog.i(TAG, "printByteArray()", "printing byte array packet -----------------------------------------------------------------");
        QPLog.i(TAG, "printByteArray()", "packetLen: " + packet.length);
        StringBuffer sb = new StringBuffer("");
        for (int idx = 0; idx < packet.length; idx++) {
            sb.append(packet[idx] + " ");
            if ((idx + 1) % 10 == 0) {
                sb.append("\n");
            }

        }
        QPLog.i(TAG, "printByteArray()", "\n" + sb.toString());
        QPLog.i(TAG, "printByteArray()", "********************************************************************************************");
    }

    private void processUnsupportedException(SsdkUnsupportedException e) {
        Log.i(TAG, "processUnsupportedException");

        QPLog.e(TAG, e.getMessage());
        int errType = e.getType();
        // Types 0 and 1 share a message. Any other type logs only the exception text written
        // above.
        if (errType == 0 || errType == 1) {
            Log.e(TAG, "This device does not support SAccessory.");
        } else if (errType == 2) {
            Log.e(TAG, "You need to install SAccessory package to use this application.");
        } else if (errType == 3) {
            Log.e(TAG, "You need to update SAccessory package to use this application");
        } else if (errType == 4) {
            Log.e(TAG, "We recommend that you update your Samsung Accessory software before using this application.");
        }
    }

    /**
     * Clears config info
     */
    private void resetConfigInfo() {
        QPLog.FUNC_BEGIN(TAG, "resetConfigInfo");
        // Queues the single control byte 3 into the parser's buffer, but only when both the parser
        // and its buffer exist.
        if (mReceiveParser != null && mReceiveParser.getBuffer() != null) {
            // control byte queued to the receive parser
            byte[] cmd = {3};
            QPLog.i(TAG, "resetConfigInfo()", "buffer is empty");
            mReceiveParser.getBuffer().addbyteStream(cmd);
        }
    }

    /**
     * Asynchronous: the outcome arrives later in onFindPeerAgentsResponse.
     */
    public void findPeers() {
        QPLog.i(TAG, "findPeers()", "start");
        findPeerAgents();
    }

    @Override
    public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
        QPLog.i(TAG, "onFindPeerAgentsResponse()", "onFindPeerAgentResponse: Enter, result : " + result);
        // Only result 0 stores a peer. Codes 1793 and 1794 are just logged, and any other code is
        // ignored.
        switch (result) {
            case 0:
                mPeerAgent = CommonUtils.getPeerFromList(peerAgents);
                if (mPeerAgent != null) {
                    Log.i(TAG, "onFindPeerAgentsResponse() -  PEER_AGENT_FOUND");
                    mDeviceId = mPeerAgent.getAccessory().getAddress();
                    onPeerConnected();
                } else {
                    Log.i(TAG, "onFindPeerAgentsResponse() - got null from list");
                    // If no peer is selected from the list, a new search starts. This repeats for
                    // as long as the list yields no peer.
                    findPeerAgents();
                }

                break;

            case 1793:
                QPLog.i(TAG, "onFindPeerAgentsResponse()", "FINDPEER_DEVICE_NOT_CONNECTED");
                break;
            case 1794:
                QPLog.i(TAG, "onFindPeerAgentsResponse()", "FINDPEER_SERVICE_NOT_FOUND");
                break;
        }

    }

    @Override
    public void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
        QPLog.FUNC_BEGIN(TAG, "onPeerAgentsUpdated()");
        // The base class handles the update first. The branches below then apply result 1 as
        // available and result 2 as unavailable.
        super.onPeerAgentsUpdated(peerAgents, result);
        // Reads peerAgents[0] before choosing, so result 1 expects a non-empty array.
        if (result == 1) {
            QPLog.i(TAG, "onPeerAgentsUpdated()", "Peer agent available. id: " + peerAgents[0].getPeerId());

            mPeerAgent = CommonUtils.getPeerFromList(peerAgents);
            if (mPeerAgent != null) {
                Log.i(TAG, "onPeerAgentsUpdated() - PEER_AGENT_AVAILABLE");
                mDeviceId = mPeerAgent.getAccessory().getAddress();
                onPeerConnected();
            } else {
                Log.i(TAG, "onPeerAgentsUpdated() - got null from list");
                findPeerAgents();
            }
        } else if (result == 2) {
            QPLog.i(TAG, "onPeerAgentsUpdated()", "Peer agent unavailable.");

            mPeerAgent = null;
            onPeerUnavailable();
        }
        QPLog.FUNC_END(TAG, "onPeerAgentsUpdated");
    }


    @Override
    public void releaseAgent() {
        // The base agent is released first. The parser is reset before stopThread so the control
        // byte is queued while the thread still exists.
        super.releaseAgent();
        QPLog.i(TAG, "releaseAgent()", "on service Destroy IN");
        resetConfigInfo();
        if (mReceiveParser != null) {
            mReceiveParser.stopThread();
            mReceiveParser = null;
        }

        QPLog.i(TAG, "releaseAgent()", "on service Destroy OUT");
    }

    @Override
    public void send(byte[] data) {
        Log.i(TAG, "send()");
        sendQSMessage(data);
    }

    public void sendQSMessage(byte[] packet) {
        Log.i(TAG, "sendQSMessage()");
        printByteArray(packet);

        QPLog.i(TAG, "sendQSMessage()", "sending packet ");

        // All three conditions must hold: a channel, a peer, and feature 0 enabled on that peer.
        if (mSAMessage != null && mPeerAgent != null && mPeerAgent.isFeatureEnabled(0)) {
            QPLog.i(TAG, "sendQSMessage()", "sending packet : " + packet.length);
            try {
                // The returned status is only logged. Whether delivery worked is reported later
                // through onSent or onError.
                int sentStatus = mSAMessage.send(mPeerAgent, packet);
                QPLog.i(TAG, "sendQSMessage()", " sent status : " + sentStatus + " agent " + mPeerAgent);
            } catch (IOException e) {
                QPLog.i(TAG, "sendQSMessage()", "I/O Error occured while send");
                QPLog.e(TAG, e.getMessage());
            }
        } else {
            // Logs only the first condition that failed, in the same order as the check above.
            if (mSAMessage == null) {
                QPLog.e(TAG, "sendFullSettingMessage: msamessage is null!");
            } else if (mPeerAgent == null) {
                QPLog.e(TAG, "sendFullSettingMessage: msapeeragent is null!");
            } else if (!mPeerAgent.isFeatureEnabled(0)) {
                QPLog.e(TAG, "sendFullSettingMessage: device accessory feature not supported on the peer agent's end!!");
            }
        }
    }

    @Override
    public void setSAMessageCallBack(SAMessageCallBack saMessageCallBack) {
        // A callback registered after a peer is already connected is not told about that earlier
        // connection.
        this.saMessageCallBack = saMessageCallBack;
    }

    /**
     * Static accessor used by the anonymous SAMessage subclass to read the stored address.
     */
    public static String getDeviceId(QSSAPService service) {
        return service.mDeviceId;
    }

    public static PacketParser getReceiveParser(QSSAPService service) {
        return service.mReceiveParser;
    }

}
