/*
 * Connects this host to a peer accessory agent through the Samsung Accessory SDK and sends byte
 * payloads to it. It also offers a static check of a context provider's snapshot for a
 * foreign-country entry. The constructor initializes the SDK, builds the message channel and
 * starts a peer search. The SDK's find and update callbacks then store or clear the single peer in
 * mPeerAgent, and sendRunestoneData reads that field, so sends do nothing until a callback has set
 * a peer. The static snapshot check shares no state with the agent and needs no instance.
 */
package com.samsung.wearable.hostmanager.runestone;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.wearable.hostmanager.runestone.TpoContextContract.TpoContextEvent;
import com.samsung.wearable.hostmanager.utils.CommonUtils;

import java.io.IOException;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class RunestoneSAPService extends SAAgentV2 {

    private static final String TAG = "RunestoneSAPService";
    private Context mContext;
    /**
     * Set once by createSAMessage during construction and read by sendRunestoneData; that method
     * only sends while this is non-null.
     */
    private SAMessage mSAMessage;

    /**
     * Runs SDK initialization, message channel creation and peer search in that order. A failed or
     * unsupported initialization is only logged, so the later two steps still run.
     */
    public RunestoneSAPService(Context context) {
        super(TAG, context);
        SA mAccessory = new SA();

        mContext = context;
        try {
            mAccessory.initialize(this.mContext);
        } catch (SsdkUnsupportedException e) {
            processUnsupportedException(e);
        } catch (Exception e1) {
            Log.i(TAG, "RunestoneSAPService: " + e1.getMessage());
        }
        // Built before the peer search starts, so the channel exists by the time a peer callback
        // can set mPeerAgent.
        createSAMessage();
        findPeerAgents();
    }


    private void createSAMessage() {
        // Every callback here only logs, so the outcome of a send reaches the log and never
        // returns to the caller of sendRunestoneData.
        mSAMessage = new SAMessage(this) {
            @Override
            public void onError(SAPeerAgent peerAgent, int errorCode, int finalMessageId) {
                RSLog.e(TAG, "Error while sending message to agent: " + peerAgent.getPeerId());
            }

            @Override
            public void onReceive(SAPeerAgent peerAgent, byte[] message) {
                RSLog.i(TAG, "SAMessage - onReceive : " + message.length);
            }

            @Override
            public void onSent(SAPeerAgent peerAgent, int finalMessageId) {
                RSLog.e(TAG, "Message successfully sent to agent: " + peerAgent.getPeerId());
            }
        };
    }


    /**
     * Returns true at the first snapshot row whose tpo_context exactly equals FOREIGN_COUNTRY. A
     * null cursor, an empty cursor or a SecurityException gives false. The constant is the
     * receiver of equals, so a null column value is a non-match and does not throw. The finally
     * block closes the cursor on every path.
     */
    public static boolean isForeignSnapShotLatest(Context context) {
        RSLog.i(TAG, "queryRuneStoneProvider: ");
        boolean ret = false;
        Cursor cursor = null;
        try {
            // Null projection, selection and sort order ask for all columns of all rows in the
            // provider's default order.
            cursor = context.getContentResolver().query(TpoContextEvent.CONTENT_SNAPSHOT_URI,
                    null, null, null,
                    null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    String tpoContext = cursor.getString(cursor.getColumnIndex(TpoContextEvent.COLUMN_TPO_CONTEXT));
                    long eventTime = cursor.getLong(cursor.getColumnIndex(TpoContextEvent.COLUMN_TIME));
                    RSLog.w(TAG, "queryRuneStoneProvider: " + tpoContext + " " + eventTime);
                    if (TpoContextContract.TPO_CONTEXT_FOREIGN_COUNTRY.equals(tpoContext)) {
                        ret = true;
                        break;
                    }
                } while (cursor.moveToNext());
            }
        } catch (SecurityException ex) {
            RSLog.e(TAG, "queryRuneStoneProvider: Exception" + ex.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }


    private void onPeerConnected() {
        RSLog.i(TAG, "onPeerConnected: ");
    }

    /**
     * Clearing the peer makes sendRunestoneData skip sending until a later find or update callback
     * sets a peer again.
     */
    private void onPeerUnavailable() {
        RSLog.i(TAG, "onPeerUnavailable()");
        mPeerAgent = null;
    }

    /**
     * The single send target shared by the peer callbacks and sendRunestoneData; null means no
     * usable peer is known.
     */
    private SAPeerAgent mPeerAgent = null;

    /**
     * Maps SDK error types 0 through 4 to a log message, with types 0 and 1 sharing one message;
     * any other type gets only the generic line logged first.
     */
    private void processUnsupportedException(SsdkUnsupportedException e) {
        RSLog.i("RunestoneSAPService", "processUnsupportedException : " + e.getMessage());
        int errorType = e.getType();
        if (0 == errorType ||
                1 == errorType) {
            RSLog.e(TAG, "This device does not support SAccessory.");
        } else if (2 == errorType) {
            RSLog.e(TAG, "You need to install SAccessory package to use this application.");
        } else if (3 == errorType) {
            RSLog.e(TAG, "You need to update SAccessory package to use this application");
        } else if (4 == errorType) {
            RSLog.e(TAG, "We recommend that you update your Samsung Accessory software " +
                    "before using this application.");
        }
    }

    /**
     * The answer arrives later and asynchronously in onFindPeerAgentsResponse, not as a return
     * value.
     */
    public void findPeers() {
        RSLog.i(TAG, "findPeers() - is mPeerAgent null: " + (mPeerAgent == null));
        findPeerAgents();
    }

    @Override
    public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
        RSLog.i(TAG, "onFindPeerAgentResponse: Enter, result : " + result);

        // 1794: service not found, 1793: device not connected, 0: success
        if (result == FINDPEER_SERVICE_NOT_FOUND) {
            RSLog.i(TAG, "FINDPEER_SERVICE_NOT_FOUND");
            return;
        } else if (result == FINDPEER_DEVICE_NOT_CONNECTED) {
            RSLog.i(TAG, "FINDPEER_DEVICE_NOT_CONNECTED");
            return;
        }
        // A result other than the two handled above and PEER_AGENT_FOUND leaves mPeerAgent
        // unchanged. When the list yields no peer, a new search is issued, so this callback can
        // repeat until a peer is chosen.
        if (result == PEER_AGENT_FOUND) {
            mPeerAgent = CommonUtils.getPeerFromList(peerAgents);
            if (mPeerAgent != null) {
                RSLog.i(TAG, "onFindPeerAgentsResponse() -  PEER_AGENT_FOUND");
                this.onPeerConnected();
            } else {
                RSLog.i(TAG, "onFindPeerAgentsResponse() - got null from list");
                this.findPeerAgents();
            }
        }
    }

    @Override
    public void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
        RSLog.i(TAG, "onPeerAgentsUpdated()");
        // The superclass handler runs before this class changes mPeerAgent.
        super.onPeerAgentsUpdated(peerAgents, result);
        // 1: peer agent available, 2: peer agent unavailable
        if (result == PEER_AGENT_AVAILABLE) {
            RSLog.i(TAG, "Peer agent available. id: " + peerAgents[0].getPeerId());
            mPeerAgent = CommonUtils.getPeerFromList(peerAgents);
            if (mPeerAgent != null) {
                RSLog.w(TAG, "onPeerAgentsUpdated() - PEER_AGENT_AVAILABLE");
                this.onPeerConnected();
            } else {
                RSLog.w(TAG, "onPeerAgentsUpdated() - got null from list");
                this.findPeerAgents();
            }

        } else if (result == PEER_AGENT_UNAVAILABLE) {
            RSLog.i(TAG, "Peer agent unavailable.");
            mPeerAgent = null;
            this.onPeerUnavailable();
        }

        RSLog.i(TAG, "onPeerAgentsUpdated");
    }

    @Override
    public void releaseAgent() {
        super.releaseAgent();
        RSLog.i(TAG, "releaseAgent: ");
    }


    /**
     * Sends only when the message channel, a peer and the peer's feature 0 are all present.
     * Otherwise it logs the first failing condition in that order: with no peer, the log names
     * mPeerAgent and the feature is never checked. An IOException is logged and not rethrown, so
     * callers get no failure signal.
     */
    public void sendRunestoneData(byte[] data){
        if (mSAMessage != null && mPeerAgent != null && mPeerAgent.isFeatureEnabled(0)) {
            RSLog.i("RunestoneSAPService", "sending packet : "+data.length);
            try {
                // The returned id is only logged; onSent or onError later report the result under
                // a message id.
                int sentStatus = mSAMessage.send(mPeerAgent, data);
                RSLog.i(TAG, " sent status : "+sentStatus+" agent "+mPeerAgent.getPeerId());
            } catch (IOException ex) {
                RSLog.i("RunestoneSAPService", "I/O Error occured while send : " + ex.getMessage());
            }
        }else if (mSAMessage == null) {
            RSLog.e(TAG, "sendRunestoneData: mSAMessage is null!");
        }else if (mPeerAgent == null) {
            RSLog.e(TAG, "sendRunestoneData: mPeerAgent is null!");
        }else if (!mPeerAgent.isFeatureEnabled(0)) {
            RSLog.e(TAG, "sendRunestoneData: device accessory feature not supported on the peer agent's end!!");
        }
    }



}
