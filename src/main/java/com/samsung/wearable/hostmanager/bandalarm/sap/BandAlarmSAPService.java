/*
 * Connects the host to a band peer through the Samsung Accessory SDK and carries request packets
 * between callers and that peer. The constructor initializes the SDK, builds the SAMessage
 * callback object, starts a PacketParser thread and a HandlerThread, then begins peer discovery.
 * Callers pass a Message to pushMessage. The handler thread stores its Request in mCurrentRequest
 * and, for four request types, calls processRequest. Send outcomes, parsed responses and peer loss
 * all go back to whatever Request mCurrentRequest holds, so that field links outgoing and incoming
 * traffic. releaseAgent stops both threads and clears the Messenger.
 */
package com.samsung.wearable.hostmanager.bandalarm.sap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.wearable.hostmanager.bandalarm.Request;
import com.samsung.wearable.hostmanager.bandalarm.define.BandAlarmPacketConstants;
import com.samsung.wearable.hostmanager.bandalarm.define.IResponseListener;
import com.samsung.wearable.hostmanager.bandalarm.log.BALog;
import com.samsung.wearable.hostmanager.bandalarm.packet.PacketParser;
import com.samsung.wearable.hostmanager.utils.CommonUtils;

import java.io.IOException;

/**
 * The Class BandAlarmSAPService is responsible to send and receive response
 * from SAP framework.
 */
public class BandAlarmSAPService extends SAAgentV2 implements IResponseListener {

    private static final String TAG = "BandAlarmSAPService";

    /**
     * The band peer used for every send. Discovery or a peer update sets it, and
     * PEER_AGENT_UNAVAILABLE or error code 2048 clears it. isPeerAvailable only reports whether it
     * is non-null.
     */
    private SAPeerAgent mPeerAgent = null;

    private SAMessage mSAMessage;

    /**
     * Receives raw bytes from onReceive and runs its own thread. This service is registered as its
     * response listener, so responses come back through onResponseFromBand.
     */
    private PacketParser mReceiveParser = null;

    /**
     * Value of Message.what that MesaageHandler treats as a request to run. Any other value goes
     * to Handler's default handling.
     */
    public static final int SEND_MESSAGE = 0;

    private HandlerThread mMsgHandlerThread = null;

    /**
     * Created on the handler thread once its looper is ready. It is briefly null after init, and
     * pushMessage returns false during that window.
     */
    private Messenger mMessenger = null;

    /**
     * The single in-flight request, and the target of every send, response and disconnect
     * callback. Each SEND_MESSAGE replaces it.
     */
    private Request mCurrentRequest = null;

    private Context mContext;

    /**
     * Instantiates a new band alarm sap service.
     * 
     * @param context the context
     */
    public BandAlarmSAPService(Context context) {
        super(TAG, context);
        mContext = context;
        SA mAccessory = new SA();
        // Initialization failures are only logged. Construction still goes on to build the message
        // object, start the threads and begin discovery.
        try {
            mAccessory.initialize(context);
        } catch (com.samsung.android.sdk.SsdkUnsupportedException ex) {
            processUnsupportedException(ex);
        } catch (Exception e) {
            BALog.e(TAG, "BandAlarmSAPService constructor ", e);
        }
        createSAMessage();
        init();
        // start finding peers.
        findPeerAgents();
    }

    private void createSAMessage() {
        // Routes SDK callbacks: send outcomes go to mCurrentRequest and incoming bytes go to
        // mReceiveParser.
        mSAMessage = new SAMessage(this) {

            @Override
            public void onSent(SAPeerAgent peerAgent, int id) {
                BALog.i(TAG, "Message successfully sent to agent: " + peerAgent.getPeerId());
                if (mCurrentRequest != null) {
                    mCurrentRequest.onSendSuccess();
                } else {
                    BALog.e(TAG, "mCurrentRequest == null");
                }
            }

            @Override
            public void onReceive(SAPeerAgent peerAgent, byte[] message) {
                BALog.i(TAG, "SAMessage - onReceive : " + message.length);
                if (mReceiveParser != null) {
                    // The bytes are handed to the parser instead of being handled here. What it
                    // produces reaches the request through onResponseFromBand.
                    mReceiveParser.receivePacket(message);
                } else {
                    BALog.e(TAG, "SAMessage - onReceive : mReceiveParser null");
                }
            }

            @Override
            public void onError(SAPeerAgent peerAgent, int id, int errorCode) {
                // peerAgent can be null in this callback, so its id is logged only when it is
                // present.
                if (peerAgent != null) {
                    BALog.e(TAG, "Error while sending message to agent: " + peerAgent.getPeerId());
                }
                if (mCurrentRequest != null) {
                    mCurrentRequest.onSendFailed();
                } else {
                    BALog.e(TAG, "mCurrentRequest == null");
                }
            }
        };
    }

    private void init() {
        BALog.FUNC_BEGIN(TAG, "init");
        // The null checks create each thread at most once, until releaseAgent clears the fields.
        if (mReceiveParser == null) {
            mReceiveParser = new PacketParser();
            mReceiveParser.setResponseListener(BandAlarmSAPService.this);
            mReceiveParser.startThread();
        }
        if (mMsgHandlerThread == null) {
            // create and start handler thread to receive messages.
            mMsgHandlerThread = new HandlerThread("MsgHandlerThread") {

                @Override
                public void onLooperPrepared() {
                    BALog.FUNC_BEGIN(TAG, "onLooperPrepared");
                    // The Handler is built on this thread, so messages sent through the Messenger
                    // run on MsgHandlerThread's looper and not on the caller's thread.
                    BandAlarmSAPService.this.mMessenger = new Messenger(new MesaageHandler());
                }

            };
            mMsgHandlerThread.start();
        }

    }

    @SuppressLint("HandlerLeak")
    public class MesaageHandler extends Handler {

        private MesaageHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                BALog.FUNC_BEGIN(TAG, "handleMessage");
                switch (msg.what) {
                case SEND_MESSAGE:
                    // arg2 carries the request type as a byte code.
                    BALog.i(TAG, "SEND_MESSAGE: " + BandAlarmPacketConstants.getMessage((byte)msg.arg2));
                    // The request is stored before its type is checked. A type that is not
                    // processed here still becomes the target of later send, response and
                    // disconnect callbacks.
                    mCurrentRequest = (Request)msg.obj;
                    // only these request types are processed right away
                    switch (msg.arg2) {
                    case BandAlarmPacketConstants.ADD_UPDATE_ALARM:
                    case BandAlarmPacketConstants.DELETE_ALARM_LIST:
                    case BandAlarmPacketConstants.SYNC_ALARMS:
                    case BandAlarmPacketConstants.BNR_REQUEST:
                        mCurrentRequest.processRequest();
                        break;
                    }

                    break;
                default:
                    BALog.i(TAG, "default");
                    super.handleMessage(msg);

                }
            } catch (Exception e) {
                // Exceptions from processing are logged and swallowed, so the handler thread's
                // looper keeps running.
                BALog.e(TAG, "exception MessageHandler: ", e);
            }
        }
    }

    private void onPeerConnected() {
        BALog.FUNC_BEGIN(TAG, "onPeerConnected");
    }

    private void onPeerUnavailable() {
        BALog.FUNC_BEGIN(TAG, "onPeerUnavailable");
        if (mCurrentRequest != null) {
            // Peer loss is passed to the in-flight request through onDisconnected.
            mCurrentRequest.onDisconnected();
        } else {
            BALog.e(TAG, "mCurrentRequest == null");
        }
    }

    private void processUnsupportedException(com.samsung.android.sdk.SsdkUnsupportedException e) {
        BALog.i(TAG, "processUnsupportedException");
        e.printStackTrace();
        // Each type code maps only to a log message. No case stops construction.
        switch (e.getType()) {
        case 0:
        case 1:
            BALog.e(TAG, "This device does not support SAccessory.");
            break;
        case 2:
            BALog.e(TAG, "You need to install SAccessory package to use this application.");
            break;
        case 3:
            BALog.e(TAG, "You need to update SAccessory package to use this application");
            break;
        case 4:
            BALog.e(TAG, "We recommend that you update your Samsung Accessory software before using this application.");
            break;
        default:
            break;
        }
    }

    /**
     * find peers of Band.
     */
    public void findPeers() {
        BALog.FUNC_BEGIN(TAG, "findPeers");
        // Discovery starts only when no peer is held.
        if (mPeerAgent == null) {
            findPeerAgents();
        } else {
            BALog.i(TAG, "mPeerAgent is already present");
        }
    }

    /**
     * Checks if peer is available.
     * 
     * @return true, if peer is available
     */
    public boolean isPeerAvailable() {
        return mPeerAgent != null;
    }

    @Override
    public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
        BALog.i(TAG, "onFindPeerAgentResponse: Enter, result : " + result);
        switch (result) {
        case PEER_AGENT_FOUND:
            mPeerAgent = CommonUtils.getPeerFromList(peerAgents);
            // getPeerFromList can return null. Discovery then restarts at once, and this repeats
            // for each response that still yields null.
            if (mPeerAgent != null) {
                BALog.i(TAG, "onFindPeerAgentsResponse() -  PEER_AGENT_FOUND");
                onPeerConnected();
            } else {
                BALog.i(TAG, "onFindPeerAgentsResponse() - got null from list");
                findPeerAgents();
            }
            break;
        case FINDPEER_DEVICE_NOT_CONNECTED:
            BALog.i(TAG, "FINDPEER_DEVICE_NOT_CONNECTED");
            break;
        case FINDPEER_SERVICE_NOT_FOUND:
            BALog.i(TAG, "FINDPEER_SERVICE_NOT_FOUND");
            break;
        default:
            break;
        }
    }

    @Override
    public void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
        BALog.FUNC_BEGIN(TAG, "onPeerAgentsUpdated");
        super.onPeerAgentsUpdated(peerAgents, result);
        if (result == PEER_AGENT_AVAILABLE) {
            // peerAgents[0] is read before getPeerFromList, so this branch expects a non-empty
            // array.
            BALog.i(TAG, "Peer agent available. id: " + peerAgents[0].getPeerId());
            mPeerAgent = CommonUtils.getPeerFromList(peerAgents);
            if (mPeerAgent != null) {
                BALog.i(TAG, "onPeerAgentsUpdated() - PEER_AGENT_AVAILABLE");
                onPeerConnected();
            } else {
                BALog.i(TAG, "onPeerAgentsUpdated() - got null from list");
                findPeerAgents();
            }
        } else if (result == PEER_AGENT_UNAVAILABLE) {
            BALog.i(TAG, "Peer agent unavailable.");
            // Cleared before onPeerUnavailable, so isPeerAvailable already returns false when the
            // request hears of the disconnect.
            mPeerAgent = null;
            onPeerUnavailable();
        }
        BALog.FUNC_END(TAG, "onPeerAgentsUpdated");
    }

    /**
     * onError() is invoked after any error occurs in framework level.
     */
    @Override
    public void onError(SAPeerAgent peerAgent, String errorMessage, int errorCode) {
        BALog.e(TAG, "onError() - errorMessage: " + errorMessage + ", errorCode: " + errorCode);
        super.onError(peerAgent, errorMessage, errorCode);
        switch (errorCode) {
        case 2048:
            // the peer agent can no longer be reached
            mPeerAgent = null;
            break;
        default:
            break;
        }
    }

    /**
     * Release agent resources: the parser thread and the message handler thread end here.
     */
    @Override
    public void releaseAgent() {
        super.releaseAgent();
        if (mReceiveParser != null) {
            mReceiveParser.stopThread();
            mReceiveParser = null;
        }
        if (mMsgHandlerThread != null) {
            // quitSafely lets messages already due in the queue finish before the looper stops.
            // Clearing mMessenger then makes pushMessage return false.
            mMsgHandlerThread.quitSafely();
            mMsgHandlerThread = null;
            mMessenger = null;
        }
        BALog.FUNC_END(TAG, "releaseAgent");
    }

    /**
     * push a message to MessageHandler for processing.
     * 
     * @param requestMessage the request message
     * @return true, if successfully pushed the message.
     * @throws RemoteException the remote exception
     */
    public boolean pushMessage(Message requestMessage) throws RemoteException {
        // Returns false until the handler thread's looper is ready and the Messenger exists, and
        // again once the agent is released.
        BALog.FUNC_BEGIN(TAG, "pushMessage");
        if (mMessenger != null) {
            // send only enqueues the message on the handler thread, so true means queued, not
            // processed. A RemoteException from send propagates to the caller.
            mMessenger.send(requestMessage);
            return true;
        } else {
            BALog.e(TAG, "mMessenger == null");
            return false;
        }
    }

    /**
     * send packet data to Band via SAP.
     * 
     * @param dataToSend the packet to be sent.
     * @return true, if successfully sent packet to Band.
     */
    public boolean sendRequestData(byte[] dataToSend) {
        if (mSAMessage != null) {
            if (mPeerAgent != null) {
                BALog.i(TAG, "sending data: ");
                BandAlarmPacketConstants.printByteArray(TAG, dataToSend);
                // status stays -1 if send throws. An IOException therefore ends in a false return
                // after a new discovery has been started.
                int status = -1;
                try {
                    status = mSAMessage.send(mPeerAgent, dataToSend);
                    BALog.i(TAG, " sent status : " + status + " agent " + mPeerAgent.getPeerId());
                } catch (IOException e) {
                    BALog.e(TAG, "sendRequestData() - error: ", e);
                    findPeerAgents();
                }
                // Only a positive id counts as success here. The delivery result arrives later
                // through onSent or onError.
                if (status > 0) {
                    return true;
                }
            } else {
                BALog.e(TAG, "mPeerAgent == null");
                // With no peer, discovery is started and false is returned, so the caller must
                // retry once a peer appears.
                findPeers();
            }
        } else {
            BALog.e(TAG, "mSAMessage == null");
        }
        return false;
    }

    /**
     * Reset current request to null.
     */
    public void resetCurrentRequest() {
        // After a reset, later send, response and disconnect callbacks are only logged as having
        // no request.
        mCurrentRequest = null;
    }

    @Override
    public void onResponseFromBand(byte[] responseData) {
        BALog.FUNC_BEGIN(TAG, "onResponseFromBand");
        // Copied to a local so the null check and the call use the same reference, even if the
        // handler thread replaces the field in between.
        Request request = mCurrentRequest;
        if (request != null) {
            request.onResponse(responseData);
        } else {
            BALog.e(TAG, "mCurrentRequest == null");
        }
    }
}
