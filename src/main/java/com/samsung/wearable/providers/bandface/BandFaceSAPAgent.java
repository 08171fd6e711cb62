/*
 * Links one wearable peer to the app through the accessory SDK's message service. Incoming data
 * and peer events go to a registered SAMessageCallBack, and send results go to status listeners.
 * The constructor sets up the SDK and builds the SAMessage whose onReceive, onSent and onError
 * drive that reporting. findPeers starts discovery, and onFindPeerAgentsResponse and
 * onPeerAgentsUpdated set or clear mPeerAgent. Both send overloads do nothing until a peer is
 * held, so discovery must succeed first. The two-argument send records its payload and listener
 * per transaction id, in maps that the asynchronous callbacks read under the mPendingData lock.
 */
package com.samsung.wearable.providers.bandface;

import android.content.Context;
import android.os.Build;

import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.wearable.hostmanager.bandface.log.BFLOG;
import com.samsung.wearable.hostmanager.bandface.messenger.OnMessageSenderStatusListener;
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.providers.SAAgentInterface;
import com.samsung.wearable.providers.SAMessageCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class BandFaceSAPAgent extends SAAgentV2 implements SAAgentInterface {

    
    
   
  private static final String TAG = "BandFaceSAPAgent";

 
  private Context mContext = null;

  private SAPeerAgent mPeerAgent = null;

 
    
    
    /**
     * Built once by createSAMessage in the constructor; both send overloads return without sending
     * while it is null.
     */
    private SAMessage mSAMessage;
  
    /**
     * When this is null, incoming data and peer events are only logged and then dropped.
     */
    private SAMessageCallBack saMessageCallBack;
	
    /**
     * Static, so it is shared by every instance. It holds the payload of the latest two-argument
     * send and is the fallback payload in forwardPendingStatus.
     */
    private static byte[] mSendingDate;
    
    /**
     * The listener from the latest two-argument send. notifyTransferStatus reports only to it, so
     * a newer send replaces it for any older fallback reports.
     */
    private OnMessageSenderStatusListener mSenderStatusListener;

    /**
     * Maps transaction id to payload. An entry is added after a successful SAMessage.send and
     * removed by the first onSent or onError lookup with that key. This map's monitor also guards
     * mPendingListeners.
     */
    private final Map<Integer, byte[]> mPendingData = new HashMap<>();

    /**
     * Kept in step with mPendingData: it is written and removed under the same lock and with the
     * same key.
     */
    private final Map<Integer, OnMessageSenderStatusListener> mPendingListeners = new HashMap<>();
    
    
    
    /**
     * Errors from SDK initialization are logged, not thrown, so the agent is always constructed
     * and its message service is still created.
     */
    public BandFaceSAPAgent(Context context) {
        super(TAG, context);
        
        SA mAccessory = new SA();
        mContext = context;

        try {
            mAccessory.initialize(context);
        } catch (SsdkUnsupportedException e) {
            processUnsupportedException(e);
      
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        createSAMessage();
        init();
    }

    /**
     * Sends without a listener and without a pending entry, so only logs show the result. An
     * IOException is caught and logged rather than reported.
     */
    @Override
    public void send(byte[] data) {
        if (mSAMessage != null && mPeerAgent != null) {
            // The payload is dropped without any report when isFeatureEnabled(0) is false for the
            // peer.
            if (mPeerAgent.isFeatureEnabled(0)) {
                try {
                    mSAMessage.send(mPeerAgent, data);
                    
                    BFLOG.d(TAG, " sent status packet to peer: "
                            + mPeerAgent.getPeerId());

                } catch (IOException e) {
                    BFLOG.d(TAG, "I/O Error occured while send");
                    e.printStackTrace();
                }
                BFLOG.d(TAG, "sending packet : " + data.length);
            }
        }
    }
    
    public static SAMessageCallBack getSaMessageCallBack(BandFaceSAPAgent bandfaceSAPAgent) {
        return bandfaceSAPAgent.saMessageCallBack;
    }
    
    public static void forwardTransferStatus(BandFaceSAPAgent bandfaceSAPAgent, boolean sent, byte[] data) {
        bandfaceSAPAgent.notifyTransferStatus(sent, data);
    }

    public static byte[] getSendingData() {
        return mSendingDate;
    }
    
    /**
     * Listener and payload are stored before the checks. The async onSent and onError report the
     * payload and listener kept for their own transaction. If a check fails, the
     * listener hears nothing.
     */
    public void send(byte[] data, OnMessageSenderStatusListener listener) {
        mSenderStatusListener = listener;
        mSendingDate = data;
        if (mSAMessage != null && mPeerAgent != null) {
            if (mPeerAgent.isFeatureEnabled(0)) {
                try {
                    // The send runs inside the lock, so an onSent or onError arriving on another
                    // thread waits until the transaction id and listener are recorded.
                    synchronized (mPendingData) {
                        int transactionId = mSAMessage.send(mPeerAgent, data);
                        mPendingData.put(transactionId, data);
                        mPendingListeners.put(transactionId, listener);
                    }
                    
                    BFLOG.d(TAG, " sent status packet to peer: "
                            + mPeerAgent.getPeerId());

                } catch (IOException e) {
                    BFLOG.d(TAG, "I/O Error occured while send");
                    e.printStackTrace();
                    // A failed send is reported through notifyTransferStatus. That reaches the
                    // listener stored just above, with this payload, and nothing is added to the
                    // pending maps.
                    notifyTransferStatus(false, data);
                }
                BFLOG.d(TAG, "sending packet : " + data.length);
            }
        }
    }
    
    private void createSAMessage() {
        mSAMessage = new SAMessage(this) {

            @Override
            public void onError(SAPeerAgent saPeerAgent, int errorType, int errorCode) {
                BFLOG.e(TAG, "Error while sending message to agent: " + saPeerAgent.getPeerId());
                // The errorType argument is the key for the pending lookup. When no entry has that
                // key, the failure goes to the latest listener with the latest payload.
                forwardPendingStatus(errorType, false);
            }

            @Override
            public void onReceive(SAPeerAgent saPeerAgent, byte[] data) throws IOException {
                BFLOG.d(TAG, "SAMessage - onReceive : " + data.length);
                if ( getSaMessageCallBack(BandFaceSAPAgent.this) != null) {

                    // Every incoming message is forwarded on channel id 6, the same id used for
                    // all peer events in this class.
                    getSaMessageCallBack(BandFaceSAPAgent.this).onReceive( 6,data);
                }
                else{
                    BFLOG.d(TAG, "CallBack is not set");
                }
            }

            @Override
            public void onSent(SAPeerAgent saPeerAgent, int transactionId) {
                BFLOG.e(TAG, "Message successfully sent to agent: " + saPeerAgent.getPeerId());
                forwardPendingStatus(transactionId, true);
            }
        };
    }
    
    private void init() {
    	
    	BFLOG.d(TAG, "[INFO] APK version : " + BandFaceSharedUtil.getAppVersion(mContext));
        BFLOG.d(TAG, "[INFO] SDK version : " + Build.VERSION.SDK_INT);
    }
    
    /**
     * Looks up the payload and listener for the id, removes them, and calls the listener after
     * leaving the lock. Example: a send gets id 5, and onSent(5) calls that listener's onSent with
     * that payload. A second onSent(5) finds no entry and falls back to mSenderStatusListener with
     * getSendingData().
     */
    private void forwardPendingStatus(int transactionId, boolean sent) {
        byte[] data;
        OnMessageSenderStatusListener listener;
        synchronized (mPendingData) {
            if (!mPendingData.containsKey(transactionId)) {
                forwardTransferStatus(this, sent, getSendingData());
                return;
            }
            data = mPendingData.remove(transactionId);
            listener = mPendingListeners.remove(transactionId);
        }
        // The listener is null when the two-argument send was given a null listener.
        if (listener == null) {
            BFLOG.d(TAG, "forwardPendingStatus -> listener is null");
        } else if (sent) {
            listener.onSent(data);
        } else {
            listener.onFailed(data);
        }
    }

    private void notifyTransferStatus(boolean status, byte[] data) {
        if (mSenderStatusListener != null) {
            if (status) {
                mSenderStatusListener.onSent(data);
            } else {
                mSenderStatusListener.onFailed(data);
            }
        } else {
            BFLOG.d(TAG, "notifyTransferStatus -> mSenderStatusListener is null");
        }
    }


    
    /**
     * Sends onPeerConnected and then onPeerReady, in that order, on channel 6 for each peer that
     * is found or becomes available.
     */
    private void onPeerConnected() {
        BFLOG.d(TAG, "onPeerConnected()");
        if ( saMessageCallBack != null) {
            saMessageCallBack.onPeerConnected(6);
            saMessageCallBack.onPeerReady(6);
        } else {
            BFLOG.d(TAG, "saMessageCallBack == null");
        }

    }
    
    private void onPeerUnavailable() {
        BFLOG.d(TAG, "onPeerUnavailable()");
        
        // Clearing the peer makes both send overloads drop payloads until discovery or an update
        // sets a new peer.
        mPeerAgent = null;
        
        if (saMessageCallBack != null) {
            saMessageCallBack.onPeerDisconnected(6);
        } else {
            BFLOG.d(TAG, "saMessageCallBack == null");
        }

    }
    
    /**
     * Logs the length, then each byte as a signed decimal, with a line break after every tenth.
     * For example, 25 bytes print as rows of 10, 10 and 5.
     */
    private static void printByteArray(byte[] packet) {
        BFLOG.d(TAG, "printing byte array packet -----------------------------------------------------------------");
        BFLOG.d(TAG, "packetLen: " + packet.length);
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < packet.length; i++) {
            sb.append(packet[i] + " ");
            if ((i + 1) % 10 == 0) {
                sb.append("\n");
            }
        }
        BFLOG.d(TAG, "\n" + sb.toString());

        BFLOG.d(TAG, "********************************************************************************************");

    }
    
    

    private void processUnsupportedException(SsdkUnsupportedException e) {
        BFLOG.d(TAG, "processUnsupportedException");
        e.printStackTrace();
        int errType = e.getType();
        // Types 0 and 1 share one message, types 2 to 4 each log their own, and any other type
        // gets only the stack trace.
        switch (errType) {
        case 0:
        case 1:
            BFLOG.e(TAG, "This device does not support SAccessory.");
            break;
        case 2:
            BFLOG.e(TAG, "You need to install SAccessory package to use this application.");
            break;
        case 3:
            BFLOG.e(TAG, "You need to update SAccessory package to use this application");
            break;
        case 4:
            BFLOG.e(TAG, "We recommend that you update your Samsung Accessory software before using this application.");
            break;
        default:
            break;
        }
    }
    
    /**
     * Discovery is asynchronous; its outcome arrives in onFindPeerAgentsResponse.
     */
    public void findPeers() {
        findPeerAgents();
    }

    @Override
    public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
        BFLOG.d(TAG, "onFindPeerAgentResponse: Enter, result : " + result);
        switch (result) {
            case 0:
                // If CommonUtils.getPeerFromList returns null, discovery is started again, and
                // this repeats for as long as it returns null.
                mPeerAgent = CommonUtils.getPeerFromList(peerAgents);
                if (mPeerAgent != null) {
                    BFLOG.i(TAG, "onFindPeerAgentsResponse() -  PEER_AGENT_FOUND");
                    onPeerConnected();
                } else {
                    BFLOG.i(TAG, "onFindPeerAgentsResponse() - got null from list");
                    findPeerAgents();
                }
                break;

            // Results 1793 and 1794, and any other code not listed, are only logged and leave
            // mPeerAgent as it was.
            case 1793:
                BFLOG.d(TAG, "FINDPEER_DEVICE_NOT_CONNECTED");
                break;

            case 1794:
                BFLOG.d(TAG, "FINDPEER_SERVICE_NOT_FOUND");
                break;
        }
    }

    @Override
    public void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
        BFLOG.d(TAG, "onPeerAgentsUpdated()");
        super.onPeerAgentsUpdated(peerAgents, result);
        if (result == 1) {
            // Result 1 reads peerAgents[0] for this log before a peer is chosen, so it expects at
            // least one entry.
            BFLOG.d(TAG, "Peer agent available. id: " + peerAgents[0].getPeerId());
            mPeerAgent = CommonUtils.getPeerFromList(peerAgents);
            if (mPeerAgent != null) {
                BFLOG.i(TAG, "onPeerAgentsUpdated() - PEER_AGENT_AVAILABLE");
                onPeerConnected();
            } else {
                BFLOG.i(TAG, "onPeerAgentsUpdated() - got null from list");
                findPeerAgents();
            }

        } else if (result == 2) {
            BFLOG.d(TAG, "Peer agent unavailable.");
            mPeerAgent = null;
            onPeerUnavailable();
        }
        BFLOG.d(TAG, "onPeerAgentsUpdated");
    }
    
    
    
    
    
    @Override
    public void releaseAgent() {
        // The superclass release runs first; the lines after it only log.
        super.releaseAgent();
        BFLOG.d(TAG, "on service Destroy IN");
        BFLOG.d(TAG, "on service Destroy OUT");
    }

    @Override
    public void setSAMessageCallBack(SAMessageCallBack messageCallBack) {
        // Replaces any earlier callback; passing null turns off forwarding of received data and
        // peer events.
        this.saMessageCallBack = messageCallBack;
    }

    
    
}
