/*
 * Runs the phone side of a Samsung Accessory link that pulls logs from a band. The constructor
 * initializes the accessory SDK, builds the message channel, starts the packet parser thread and
 * begins a peer search, in that order. When a peer is found, a log request goes out one minute
 * later. Bytes the band sends back go to the parser, whose listener answers with an
 * acknowledgement through the same send path. The stored peer agent is the shared state: search
 * results and peer updates set it, while unavailability or one error code in onError clear it, and
 * a send with no peer or a failed send starts a new search.
 */
package com.samsung.wearable.hostmanager.bandSALogging.sap;

import android.content.Context;
import android.os.Handler;

import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.wearable.hostmanager.bandSALogging.packet.LoggingEventListener;
import com.samsung.wearable.hostmanager.bandSALogging.packet.PacketConstants;
import com.samsung.wearable.hostmanager.bandSALogging.packet.PacketParser;
import com.samsung.wearable.hostmanager.bandSALogging.util.BSALog;
import com.samsung.wearable.hostmanager.bandalarm.log.BALog;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.utils.CommonUtils;

import java.io.IOException;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class BandSALoggingSAPService extends SAAgentV2 {
    private static final String TAG = "BandSALoggingSAPService";
    private SAPeerAgent mPeerAgent = null;
    private PacketParser mReceiveParser = null;
    private Context mContext = null;
    private SAMessage mSAMessage = null;

    /**
     * SDK initialization failures are only logged and construction goes on, so the message
     * channel, parser and peer search are set up even when the accessory SDK is unsupported; init
     * runs before the peer search so a parser exists when the first message arrives.
     */
    public BandSALoggingSAPService(Context context) {
        super(TAG, context);
        mContext = context;

        SA sa = new SA();
        try {
            sa.initialize(context);
        } catch (SsdkUnsupportedException e) {
            processUnsupportedException(e);
        } catch (Exception e) {
            BALog.e(TAG, "BandSALoggingSAPService constructor ", e);
        }
        createSAMessage();
        init();
        findPeerAgents();
    }


    /**
     * Bridge from the parser back to the band: each outcome the parser reports is sent on to the
     * band as an acknowledgement message.
     */
    private LoggingEventListener mLoggingEventListener = new LoggingEventListener() {
        @Override
        public void sendAcknoledgement(boolean success) {
            BSALog.i(TAG, "sendAcknoledgement(success: " + success + ")");
            sendAckToBand(success);
        }
    };

    private void createSAMessage() {
        // The sent and error callbacks only log; sendMessageToBand also logs the send result, and
        // nothing here retries a failed message.
        mSAMessage = new SAMessage(this) {
            @Override
            public void onSent(SAPeerAgent remotePeer, int id) {
                BSALog.i(TAG, "Message successfully sent to agent: " + remotePeer.getPeerId());
            }

            @Override
            public void onError(SAPeerAgent remotePeer, int id, int errorCode) {
                BSALog.e(TAG, "Error while sending message to agent: " + remotePeer.getPeerId());
            }

            @Override
            public void onReceive(SAPeerAgent peer, byte[] message) {
                BSALog.i(TAG, "SAMessage - onReceive : " + message.length);
                // Received bytes go straight to the parser, which runs its own thread; without a
                // parser the message is dropped after logging.
                if (mReceiveParser != null) {
                    mReceiveParser.receivePacket(message);
                } else {
                    BSALog.e(TAG, "SAMessage - onReceive : mReceiveParser null");
                }
            }
        };
    }

    private void init() {
        BSALog.FUNC_BEGIN(TAG, "init");
        // Guarded so repeated calls keep one parser and one parser thread; the listener is set
        // before the thread starts so the first parsed packet can already be acknowledged.
        if (mReceiveParser == null) {
            mReceiveParser = new PacketParser();
            mReceiveParser.setLoggingEventListener(mLoggingEventListener);
            mReceiveParser.startThread();
        }
    }

    private void onPeerConnected() {
        BSALog.FUNC_BEGIN(TAG, "onPeerConnected");
        // The no-argument Handler binds to the calling thread's looper. Each peer-found event
        // schedules its own request, so two connection events within a minute send two log
        // requests.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                sendLogRequestToBand();
            }
        }, 60000);
    }

    private void onPeerUnavailable() {
        BSALog.i(TAG, "onPeerUnavailable()");
    }

    private void processUnsupportedException(SsdkUnsupportedException e) {
        BSALog.i(TAG, "processUnsupportedException");

        e.printStackTrace();
        int errType = e.getType();
        // Maps the SDK exception type to a log message; types outside 0 to 4 only get the stack
        // trace printed above.
        if (0 == errType || 1 == errType) {
            BSALog.e(TAG, "This device does not support SAccessory.");
        } else if (3 == errType) {
            BSALog.e(TAG, "You need to update SAccessory package to use this application");
        } else if (4 == errType) {
            BSALog.e(TAG, "We recommend that you update your Samsung Accessory software before using this application.");
        } else if (2 == errType) {
            BSALog.e(TAG, "You need to install SAccessory package to use this application.");
        }
    }

    /**
     * Shared send path for acks and log requests. The bytes are printed first, even when nothing
     * is sent. A missing peer or an IOException starts a new peer search, but the current message
     * is neither queued nor resent.
     */
    private void sendMessageToBand(byte[] data, String methodName) {
        PacketConstants.printByteArray(TAG, data);
        if (mSAMessage != null) {
            if (mPeerAgent != null) {
                try {
                    BSALog.i(TAG, methodName + " - sent status : " + mSAMessage.send(mPeerAgent, data)
                            + " agent " + mPeerAgent.getPeerId());
                } catch (IOException e) {
                    BSALog.e(TAG, methodName + " - error while sending log request: ", e);
                    findPeerAgents();
                }
            } else {
                BSALog.e(TAG, methodName + " - mPeerAgent == null");
                findPeerAgents();
            }
        } else {
            BSALog.e(TAG, methodName + " - mSAMessage == null");
        }
    }

    /**
     * Public way to start a search that does nothing when a peer is already stored, so it never
     * replaces a known peer.
     */
    public void findPeers() {
        BSALog.i(TAG, "findPeers() - is mPeerAgent null: " + (mPeerAgent == null));
        if (mPeerAgent == null) {
            findPeerAgents();
        }

    }

    @Override
    public void onError(SAPeerAgent peerAgent, String errorMessage, int errorCode) {
        BSALog.e(TAG, "onError() - errorMessage: " + errorMessage + ", errorCode: " + errorCode);
        super.onError(peerAgent, errorMessage, errorCode);
        // Only this error code drops the stored peer, so the next send or findPeers call searches
        // again; other errors keep the current peer.
        if (errorCode == 2048) {
            mPeerAgent = null;
        }
    }

    @Override
    public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
        BSALog.i(TAG, "onFindPeerAgentResponse: Enter, result : " + result);
        // Not-connected and service-not-found results only log and leave mPeerAgent as it was.
        if (FINDPEER_DEVICE_NOT_CONNECTED == result) {
            BSALog.i(TAG, "FINDPEER_DEVICE_NOT_CONNECTED");
        } else if (FINDPEER_SERVICE_NOT_FOUND == result) {
            BSALog.i(TAG, "FINDPEER_SERVICE_NOT_FOUND");
        } else if (PEER_AGENT_FOUND == result) {
            // The peer is picked from the list by a shared helper; when it yields null the search
            // is started again, and this repeats for as long as the helper keeps returning null.
            mPeerAgent = CommonUtils.getPeerFromList(peerAgents);
            if (mPeerAgent != null) {
                BSALog.i(TAG, "onFindPeerAgentsResponse() -  PEER_AGENT_FOUND");
                onPeerConnected();
            } else {
                BSALog.i(TAG, "onFindPeerAgentsResponse() - got null from list");
                findPeerAgents();
            }
        }
    }

    @Override
    public void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
        BSALog.FUNC_BEGIN(TAG, "onPeerAgentsUpdated");
        super.onPeerAgentsUpdated(peerAgents, result);
        // Updates mirror the search result: an available peer is stored and schedules the delayed
        // log request, while an unavailable one clears the field so later sends start a search
        // instead.
        if (result == PEER_AGENT_AVAILABLE) {
            BSALog.i(TAG, "Peer agent available. id: " + peerAgents[0].getPeerId());
            mPeerAgent = CommonUtils.getPeerFromList(peerAgents);
            if (mPeerAgent != null) {
                BSALog.i(TAG, "onPeerAgentsUpdated() - PEER_AGENT_AVAILABLE");
                onPeerConnected();
            } else {
                BSALog.i(TAG, "onPeerAgentsUpdated() - got null from list");
                findPeerAgents();
            }
        } else if (result == PEER_AGENT_UNAVAILABLE) {
            BSALog.i(TAG, "Peer agent unavailable.");
            mPeerAgent = null;
            onPeerUnavailable();
        }
        BSALog.FUNC_END(TAG, "onPeerAgentsUpdated");
    }

    @Override
    public void releaseAgent() {
        super.releaseAgent();
        BSALog.FUNC_BEGIN(TAG, "releaseAgent");
    }

    /**
     * Builds a message with type 1, format 0 and ID 1 that carries the parser's outcome as
     * parameter 4, then sends it through the shared send path.
     */
    public void sendAckToBand(boolean success) {
        BSALog.i(TAG, "sendAckToBand(success: " + success + ")");
        SAMessageData.Builder builder = new SAMessageData.Builder();
        builder.setMessageType((byte) 1);
        builder.setMessageFormat((byte) 0);
        builder.setMessageID((byte) 1);
        builder.addParam((byte) 4, success);
        SAMessageData requestSAMessage = builder.build();
        sendMessageToBand(requestSAMessage.getBytes(), "sendAckToBand()");
    }

    /**
     * The log request carries only a header of type 0, format 0 and ID 0 with no parameters; it
     * fires from the delayed runnable and can also be called directly.
     */
    public void sendLogRequestToBand() {
        BSALog.FUNC_BEGIN(TAG, "sendLogRequestToBand");
        SAMessageData.Builder builder = new SAMessageData.Builder();
        builder.setMessageType((byte) 0);
        builder.setMessageFormat((byte) 0);
        builder.setMessageID((byte) 0);
        SAMessageData requestSAMessage = builder.build();
        sendMessageToBand(requestSAMessage.getBytes(), "sendLogRequestToBand()");
    }

}
