/*
 * An SAAgentV2 agent that carries hand wash requests to the paired band and routes the band's
 * replies back to the request in progress. Callers push Messages through pushMessage onto a
 * private handler thread, where MessageHandler makes the carried Request current and runs it. The
 * request then sends its bytes with sendRequestData. SAMessage callbacks report send success or
 * failure to the current request and pass received bytes to a PacketParser that holds a reference
 * to this agent. The peer is cached, and a search starts again when a send finds it missing or
 * fails.
 */
package com.samsung.wearable.hostmanager.handwash;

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
import com.samsung.wearable.hostmanager.utils.CommonUtils;

import java.io.IOException;

/**
 * This class handles the SAP part of the handwashing feature.
 */
public class HandWashSAPService extends SAAgentV2 {

    private static final String TAG = "HandWashSAPService";
    /**
     * Message channel to the peer; its callbacks call into mCurrentRequest and mReceiveParser.
     */
    private SAMessage mSAMessage;
    /**
     * Cached peer: null until a find or update callback selects one, and reset when the peer
     * becomes unavailable or error code 2048 arrives.
     */
    private SAPeerAgent mPeerAgent = null;
    private PacketParser mReceiveParser = null;
    private HandlerThread mMsgHandlerThread = null;
    private Messenger mMessenger = null;
    /**
     * The request being served. MessageHandler sets it, the SAMessage callbacks and
     * onResponseFromBand read it, and resetCurrentRequest clears it. Only one request is tracked,
     * so a newer message replaces the older one.
     */
    private Request mCurrentRequest = null;
    private Context mContext;

    public HandWashSAPService(Context context) {
        super("HandWashSAPService", context);
        mContext = context;
        // Setup runs in this order: SDK check, message channel, parser and handler thread, then
        // the peer search. A failed SDK check is only logged, and construction continues.
        checkIfAccessoryServiceIsUp(context);
        createSAMessage();
        init();
        findPeerAgents();
    }

    private void checkIfAccessoryServiceIsUp(Context context) {
        SA mAccessory = new SA();
        try {
            mAccessory.initialize(context);
        } catch (com.samsung.android.sdk.SsdkUnsupportedException e) {
            // report why the accessory SDK is unavailable
            processUnsupportedException(e);
        } catch (Exception e1) {
            // Failures other than the unsupported-SDK case are logged, and the agent still builds
            // its message channel afterwards.
            HWLog.e(TAG, "checkIfAccessoryServiceIsUp ", e1);
        }
    }

    /**
     * Create SAMessage.
     */
    private void createSAMessage() {
        mSAMessage = new SAMessage(this) {
            /**
             * Called when an error occurs while sending message to the peer.
             *
             * @param peerAgent     - the peer to which the message was send
             * @param error - error code
             * @param userParam     - user parameter
             */
            @Override
            public void onError(SAPeerAgent peerAgent, int error, int userParam) {
                // Send failures go to the current request's onSendFailed; with no current request,
                // the error is only logged.
                HWLog.e(TAG, "SAMessage - onError: Error while sending message to agent: " + peerAgent.getPeerId());
                if (mCurrentRequest != null) {
                    mCurrentRequest.onSendFailed();
                }
                else {
                    HWLog.e(TAG, "SAMessage - onError: mCurrentRequest == null");
                }
            }

            /**
             * Called when the message is received from the peer.
             *
             * @param peerAgent - the peer who sent the message
             * @param message   - the message
             */
            @Override
            public void onReceive(SAPeerAgent peerAgent, final byte[] message) {

                HWLog.i(TAG, "SAMessage - onReceive : " + message.length);
                if (mReceiveParser != null) {
                    // Raw bytes go to the parser created and started in init; if it is missing,
                    // the bytes are logged and dropped.
                    mReceiveParser.receivePacket(message);
                }
                else {
                    HWLog.e(TAG, "SAMessage - onReceive : mReceiveParser null");
                }
            }

            /**
             * Called when the message is successfully sent to the peer.
             *
             * @param peerAgent - the peer who received the message
             * @param id        - unique message id
             */
            @Override
            public void onSent(SAPeerAgent peerAgent, int id) {
                HWLog.i(TAG, "SAMessage - onSent: Message successfully sent to agent: " + peerAgent.getPeerId());
                if (mCurrentRequest != null) {
                    // A successful send notifies the current request; the message id is not
                    // compared with the request.
                    mCurrentRequest.onSendSuccess();
                }
                else {
                    HWLog.e(TAG, "SAMessage - onSent: mCurrentRequest == null");
                }
            }
        };
    }

    public void resetCurrentRequest() {
        // After this call, send callbacks and band replies are logged as having no request instead
        // of reaching the finished one.
        mCurrentRequest = null;
    }

    private void init() {

        HWLog.i(TAG, "init");

        // The null checks keep one parser and one handler thread even if init is called again.
        if (mReceiveParser == null) {
            mReceiveParser = new PacketParser();
            mReceiveParser.setHandWashSAPService(HandWashSAPService.this);
            mReceiveParser.startThread();
        }

        if (mMsgHandlerThread == null) {
            mMsgHandlerThread = new HandlerThread("MsgHandlerThread") {
                @Override
                public void onLooperPrepared() {
                    HWLog.FUNC_BEGIN(TAG, "onLooperPrepared");
                    // Created inside onLooperPrepared, so the Handler binds to MsgHandlerThread's
                    // looper and mMessenger stays null until that thread is running; pushMessage
                    // only logs messages sent before then.
                    mMessenger = new Messenger(new MessageHandler());
                }
            };
            mMsgHandlerThread.start();
        }
    }

    private void processUnsupportedException(com.samsung.android.sdk.SsdkUnsupportedException e) {
        HWLog.i(TAG, "processUnsupportedException");
        e.printStackTrace();
        int errType = e.getType();
        // Type values 0 through 4 each log a message; any other type leaves only the printed stack
        // trace.
        if (errType == 0 || errType == 1) {
            HWLog.e(TAG, "This device does not support SAccessory.");
        } else if (errType == 2) {
            HWLog.e(TAG, "You need to install SAccessory package to use this application.");
        } else if (errType == 3) {
            HWLog.e(TAG, "You need to update SAccessory package to use this application");
        } else if (errType == 4) {
            HWLog.e(TAG, "We recommend that you update your Samsung Accessory software before using this application.");
        }
    }

    public void findPeers() {
        HWLog.i(TAG, "findPeers");
        // Searches only when no peer is cached, so repeated calls while a peer is known start
        // nothing.
        if (mPeerAgent == null) {
            this.findPeerAgents();
        }
        else {
            HWLog.i(TAG, "mPeerAgent is already present");
        }
    }

    /**
     * On error, plugin needs to wait for the known error.
     * This event is called by the framework when something goes wrong.
     * This is not a callback for a request
     *
     * @param peerAgent    - SAP peer device that sent the data
     * @param errorMessage - Error details
     * @param errorCode    - Error code
     */
    @Override
    public void onError(SAPeerAgent peerAgent, String errorMessage, int errorCode) {

        HWLog.e(TAG, "onError() - errorMessage: " + errorMessage + ", errorCode: " + errorCode);
        super.onError(peerAgent, errorMessage, errorCode);

        // Other error codes leave the cached peer in place.
        if (errorCode == 2048) {
            // forget the peer so that it is looked up again
            mPeerAgent = null;
        }
    }

    /**
     * This callback is called automatically,
     * When you have requested for peer devices by
     * calling findPeerAgents(void)
     */
    @Override
    public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
        HWLog.i(TAG, "onFindPeerAgentResponse: Enter, result : " + result);

        switch (result) {
            case PEER_AGENT_FOUND:
                // getPeerFromList may return null; in that case another search starts right away.
                mPeerAgent = CommonUtils.getPeerFromList(peerAgents);
                if (mPeerAgent != null) {
                    HWLog.i(TAG, "onFindPeerAgentsResponse() -  PEER_AGENT_FOUND");
                }
                else {
                    HWLog.i(TAG, "onFindPeerAgentsResponse() - got null from list");
                    // try call find agents again.
                    this.findPeerAgents();
                }
                break;
            // These results keep whatever peer was cached before.
            case FINDPEER_DEVICE_NOT_CONNECTED:
                HWLog.i(TAG, "FINDPEER_DEVICE_NOT_CONNECTED");
                break;
            case FINDPEER_SERVICE_NOT_FOUND:
                HWLog.i(TAG, "FINDPEER_SERVICE_NOT_FOUND");
                break;
        }
    }

    /**
     * Called when the available peer agents change.
     **/
    @Override
    public void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {

        HWLog.i(TAG, "onPeerAgentsUpdated");

        super.onPeerAgentsUpdated(peerAgents, result);

        // An available update replaces the cached peer from the new list; an unavailable update
        // clears it, so the next send starts a new search.
        if (result == PEER_AGENT_AVAILABLE) {
            HWLog.i(TAG, "Peer agent available. id: " + peerAgents[0].getPeerId());
            mPeerAgent = CommonUtils.getPeerFromList(peerAgents);
            if (mPeerAgent != null) {
                HWLog.i(TAG, "onPeerAgentsUpdated() - PEER_AGENT_AVAILABLE");
            }
            else {
                HWLog.i(TAG, "onPeerAgentsUpdated() - got null from list");
                // try call find agents again.
                this.findPeerAgents();
            }
        }
        else if (result == PEER_AGENT_UNAVAILABLE) {
            HWLog.i(TAG, "Peer agent unavailable.");
            mPeerAgent = null;
        }

        HWLog.i(TAG, "onPeerAgentsUpdated");
    }

    // msgHandler used to do send Message
    @SuppressLint("HandlerLeak")
    public class MessageHandler extends Handler {

        /**
         * With no looper argument, the Handler takes the looper of the creating thread, which is
         * MsgHandlerThread.
         */
        private MessageHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {

            try {
                HWLog.FUNC_BEGIN(TAG, "handleMessage");
                switch (msg.what) {
                    case 0: {
                        HWLog.i(TAG, "SEND_MESSAGE: " + HandWashUtils.getMessage((byte) msg.arg2));
                        // what 0 means send. The Request in msg.obj becomes current before it
                        // runs, so its callbacks can find it. arg2 0 and 1, set by HandWashManager
                        // for info and sync requests, run processRequest; other arg2 values become
                        // current without running.
                        mCurrentRequest = (Request) msg.obj;

                        if (msg.arg2 == 0
                                || msg.arg2 == 1) {
                            mCurrentRequest.processRequest();
                        }
                        break;
                    }

                    default:
                        super.handleMessage(msg);
                }

            } catch (Exception e) {
                // Exceptions from a request are logged, so the handler thread keeps serving later
                // messages.
                HWLog.e(TAG, "exception MessageHandler: ", e);
            }
        }
    }

    // This method is called when Accessory receive data from band
    public void onResponseFromBand(byte[] message) {

        HWLog.FUNC_BEGIN(TAG, "onResponseFromBand");
        // Reads the field once, so the null check and the call use the same request even if the
        // field is reset in between.
        Request request = mCurrentRequest;
        if (request != null) {
            request.onResponse(message);
        }
        else {
            HWLog.e(TAG, "onResponseFromBand: mCurrentRequest == null");
        }
    }

    public boolean sendRequestData(byte[] data) {

        if (mSAMessage != null) {

            if (mPeerAgent != null) {
                HWLog.i(TAG, "sending data: " );
                HandWashUtils.printByteArray(TAG, data);

                int msgId = -1;
                try {
                    // send returns a message id, and only a positive id counts as success; after a
                    // caught IOException, msgId stays -1 and the method returns false.
                    msgId = mSAMessage.send(mPeerAgent, data);
                    HWLog.e(TAG, " sent status : " + msgId + " agent " + mPeerAgent.getPeerId());
                } catch (IOException e) {
                    HWLog.e(TAG, "sendRequestData() - error: ", e);
                    // try call find agents again.
                    this.findPeerAgents();
                }

                if (msgId > 0) {
                    return true;
                }
            } else {
                // With no peer, the call starts a search and returns false; the data is not kept
                // for a later send.
                HWLog.e(TAG, "mPeerAgent == null");
                this.findPeers();
            }
        } else {
            HWLog.e(TAG, "mSAMessage == null");
        }

        return false;
    }

    public void pushMessage(Message msg) throws RemoteException {
        HWLog.FUNC_BEGIN(TAG, "pushMessage");

        if (mMessenger != null) {
            // Messenger.send posts to MessageHandler on MsgHandlerThread and can throw
            // RemoteException to the caller.
            mMessenger.send(msg);
        }
        else {
            HWLog.e(TAG, "mMessenger == null");
        }
    }

    @Override
    public void releaseAgent() {
        // The base release runs first; the end marker is logged only after it returns.
        super.releaseAgent();
        HWLog.FUNC_END(TAG, "releaseAgent");
    }
}
