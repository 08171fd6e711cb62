/*
 * Queues outgoing byte messages for one channel and sends them to a peer agent through SAMessage
 * on a handler thread owned by the sender. Callers put an item on the urgent or normal queue and
 * get back a locally generated message id. Each SEND_DATA posted to the handler takes one item,
 * urgent first. Small items go out whole; items longer than MAX_PACKET_LEN go out as a run of
 * chunks with the 6-byte header described below, and are kept by header version until
 * onAckReceived reports success, queues an urgent retry, or gives up after three failed tries.
 * Sends that carry a nonzero sequence id are also tracked, so a sync confirmation broadcast can
 * follow once the SAP-level outcome of that send is known.
 */
package com.samsung.wearable.providers.bigdata;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.utils.Log;
import com.samsung.wearable.providers.notification.util.CommonUtil;
import com.samsung.wearable.providers.notification.util.NotificationEventUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * <p/>
 * ----------------------------------------- Packet 1 -------------------------------------------------
 * <p/>
 * 0            1                   2                   3                   4                   5
 * 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5
 * -----------------------------------------------------------------------------------------------
 * |Magic|                HeaderType    |               Chunk No                                    |
 * -----------------------------------------------------------------------------------------------
 * |                           Payload                                                             |
 * -----------------------------------------------------------------------------------------------
 * <p/>
 * Magic -   This is one byte that says that this is custom format packet:
 * In this case, this is byte - '?' (63)
 * <p/>
 * HeaderType   - Can have any one of following value
 * 0: Start of the big data.
 * 1: Partial data
 * 2: Last part of the data.
 * The big data version is stored in the same byte as version * 8.
 * Chunk No     - This is the 4 byte serial no of the packet part.
 */
public class BigDataSender {

    /**
     * Used only by the static factory, which runs before any instance exists to hold the
     * per-channel TAG.
     */
    private static final String MAIN_TAG = "BigDataSender";
    /**
     * Posted once per successful enqueue. handleMessage does not check msg.what, and each pass
     * takes at most one queued item, so posts and items are meant to pair up one to one.
     */
    private static final int SEND_DATA = 100;

    /**
     * Used just to store current message id
     * It will increment after each message adding
     * Max value is MAX_INTEGER.
     */
    private int mAssignedMessageId = 0;

    /**
     * Used just to store current Big data version
     * It will increment after each big data adding
     * Wraps around at 32
     */
    private int headerVersion = 0;

    /**
     * Set in the constructor to include the channel id, so log lines from several senders can be
     * told apart.
     */
    private String TAG = "";
    /**
     * Read only to build TAG.
     */
    private int mChannelId = -1;
    /**
     * Not null on any instance, because the factory refuses a null listener before calling the
     * private constructor. Almost every path logs or reports through it.
     */
    private BigDataSenderListener mListener;

    /**
     * Drained before mNormalQueue: a normal item is taken only when this queue is empty at the
     * moment the handler runs.
     */
    private final ConcurrentLinkedQueue<QueueObject> mUrgentQueue = new ConcurrentLinkedQueue<QueueObject>();
    private final ConcurrentLinkedQueue<QueueObject> mNormalQueue = new ConcurrentLinkedQueue<QueueObject>();
    /**
     * Maps a header version (0 to 31) to the chunked message sent with it, until onAckReceived
     * removes it. Versions wrap at 32, so a later message that gets the same version replaces the
     * earlier entry.
     */
    private final ConcurrentHashMap<Integer, QueueObject> mVersionMsgBigDataMap = new ConcurrentHashMap<Integer, QueueObject>();
    /**
     * One entry per send made with a nonzero sequence id. Its SAP send id is filled in after each
     * successful send call, and the entry is removed when its confirmation is broadcast.
     */
    private final ConcurrentLinkedQueue<NotificationSyncObject> notificationSyncConfirmationQueue = new ConcurrentLinkedQueue<NotificationSyncObject>();

    /**
     * Set from outside through setPeerAgent. It is checked both when a message is queued and again
     * when the handler sends it, because it can change in between.
     */
    private SAPeerAgent mPeerAgent = null;
    private SAMessage mSAMessage = null;
    /**
     * Assigned on the handler thread in onLooperPrepared, so it can still be null right after
     * construction. Items queued while it is null stay in their queue, and no send is triggered
     * for them.
     */
    private MessageHandler mMessageHandler = null;

    /**
     * Holds the id returned by the most recent SAMessage.send. A value of 0 or less counts as
     * failure.
     */
    private volatile int mSAPMsgId = -1;

    /**
     * Queues at normal priority, with no retry history and no sync confirmation tracking.
     */
    public synchronized int sendNormalMessage(byte[] data) {
        return sendNormalMessage(data, 0, 0);
    }

    /**
     * Queues at urgent priority with a try count of 0.
     */
    public synchronized int sendUrgentMessage(byte[] data) {
        return sendUrgentMessage(data, 0);
    }


    /**
     * Returns a positive message id on success, or a negative BigDataSenderError code. tryCount
     * travels with the item so ack-driven retries can be counted. A nonzero sequenceId registers a
     * sync confirmation entry tied to the new id.
     */
    public synchronized int sendNormalMessage(byte[] data, int tryCount, int sequenceId) {
        int retVal = -1;
        QueueObject obj;

        // These checks only log. Whether the message is queued depends only on the peer agent and
        // SAMessage checks that follow.
        if (data == null) {
            mListener.printLogE(TAG, "data is null");
        } else if (mMessageHandler == null) {
            mListener.printLogD(TAG, "mMessageHandler is not yet ready");
        }

        // The peer agent is checked first, so when both are missing the result is PEER_AGENT_NULL.
        if (mPeerAgent == null) {
            retVal = BigDataSenderError.PEER_AGENT_NULL;
        } else if (mSAMessage == null) {
            retVal = BigDataSenderError.SAMESSAGE_NULL;
        } else {
            retVal = generateMessageId();
            obj = new QueueObject(retVal, data, tryCount);

            //add object in the queue, if the sync confirmation req is set, before the sender thread can send it
            if (sequenceId != 0) {
                mListener.printLogD(TAG, "add to notificationSyncConfirmationQueue: seqId: " + sequenceId + " assignedMsgId: " + retVal);
                NotificationSyncObject notificationSyncObject = new NotificationSyncObject(sequenceId);
                // Linking the entry to the assigned id lets the handler find it later and store
                // the SAP send id on it.
                notificationSyncObject.setMsgId(retVal);
                notificationSyncConfirmationQueue.add(notificationSyncObject);
            }

            // Posting one SEND_DATA per added item keeps handler passes in step with queued items.
            if (mNormalQueue.add(obj) == true) {
                if (mMessageHandler != null) {
                    mMessageHandler.sendEmptyMessage(SEND_DATA);
                } else {
                    mListener.printLogD(TAG, "mMessageHandler is null");
                }
            } else {
                retVal = BigDataSenderError.MESSAGE_ADDING_FAILED;
            }
        }

        mListener.printLogD(TAG, "sendNormalMessage() - retVal: " + retVal);

        return retVal;
    }

    /**
     * Same flow as sendNormalMessage, but with no sequence id. onAckReceived uses it to re-send
     * chunked messages ahead of normal traffic.
     */
    public synchronized int sendUrgentMessage(byte[] data, int tryCount) {
        int retVal = -1;
        QueueObject obj;

        if (data == null) {
            mListener.printLogE(TAG, "data is null");
        } else if (mMessageHandler == null) {
            mListener.printLogD(TAG, "mMessageHandler is not yet ready");
        }

        if (mPeerAgent == null) {
            retVal = BigDataSenderError.PEER_AGENT_NULL;
        } else if (mSAMessage == null) {
            retVal = BigDataSenderError.SAMESSAGE_NULL;
        } else {
            retVal = generateMessageId();
            obj = new QueueObject(retVal, data, tryCount);

            if (mUrgentQueue.add(obj) == true) {
                if (mMessageHandler != null) {
                    mMessageHandler.sendEmptyMessage(SEND_DATA);
                } else {
                    mListener.printLogD(TAG, "mMessageHandler is null");
                }
            } else {
                retVal = BigDataSenderError.MESSAGE_ADDING_FAILED;
            }
        }

        mListener.printLogD(TAG, "sendUrgentMessage() - retVal: " + retVal);

        return retVal;
    }

    /**
     * Runs on the sender's HandlerThread. Each message it handles sends at most one queued item,
     * urgent before normal.
     */
    public class MessageHandler extends Handler {

        public MessageHandler(Looper loop) {
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            QueueObject obj = null;
            try {
                // Taking the first element through the iterator and removing it pops the head of
                // the queue, so items are sent in the order they were added.
                if (mUrgentQueue.size() > 0) {
                    Iterator<QueueObject> iterator = mUrgentQueue.iterator();
                    if (iterator != null && iterator.hasNext()) {
                        obj = iterator.next();
                        iterator.remove();
                    }
                    mListener.printLogD(TAG, "processing urgent message");
                } else if (mNormalQueue.size() > 0) {
                    Iterator<QueueObject> iterator = mNormalQueue.iterator();
                    if (iterator != null && iterator.hasNext()) {
                        obj = iterator.next();
                        iterator.remove();
                    }
                    mListener.printLogD(TAG, "processing normal message");
                } else {
                    // Reached when more SEND_DATA posts arrive than there are items, for example
                    // after the queues were drained by earlier passes.
                    mListener.printLogE(TAG, "both urgent and normal queues found empty");
                }

                if (obj != null) {
                    // Checked again here because the setters may have cleared these after the item
                    // was queued. The failure is reported through sendFailed and as a sync
                    // confirmation with result 0, matched by assigned id.
                    if (mPeerAgent == null) {
                        mListener.printLogE(TAG, "mPeerAgent == null, msgId: " + obj.getMsgId());
                        mListener.sendFailed(obj.getMsgId(), BigDataSenderError.PEER_AGENT_NULL);
                        sendNotiSyncConfirmationEvent(0, 0, obj.getMsgId());
                        return;
                    } else if (mSAMessage == null) {
                        mListener.printLogE(TAG, "mSAMessage == null, msgId: " + obj.getMsgId());
                        mListener.sendFailed(obj.getMsgId(), BigDataSenderError.SAMESSAGE_NULL);
                        sendNotiSyncConfirmationEvent(0, 0, obj.getMsgId());
                        return;
                    } else {
                        mListener.printLogD(TAG, "processing message : " + obj.getMsgId());
                        // Holds one element for a small message and one per chunk otherwise. It is
                        // empty only when the item has no data.
                        ArrayList<byte[]> arrlData = getSendablePackets(obj);
                        if (arrlData.size() == 0) {
                            mListener.printLogE(TAG, "no. of packets 0");
                            mListener.sendFailed(obj.getMsgId(), BigDataSenderError.SEND_FAILED);
                        } else {
                            int index = 0;
                            boolean result = true;
                            // Chunks are sent in order. The first failed send or exception stops
                            // the rest and fails the whole message.
                            for (byte[] msgData : arrlData) {
                                try {
                                    mSAPMsgId = mSAMessage.send(mPeerAgent, msgData);
                                    mListener.printLogD(TAG, " sent status : msgId: " + obj.getMsgId() + ", chunk No: " + index++ + ", SAPSendId: " + mSAPMsgId);

                                    // For example, a returned 0 or -1 fails the message, while 7
                                    // counts as sent.
                                    result = mSAPMsgId > 0;
                                    // Each successful send overwrites the stored SAP id. A
                                    // multi-chunk message therefore ends up tracked by its last
                                    // chunk's id, which onSendSuccess and onSendFailed later
                                    // match.
                                    updateNotiSyncConfirmationObject(result, obj.getMsgId(), mSAPMsgId);
                                    if (!result) {
                                        mListener.printLogE(TAG, "mSAPMsgId < 0, send failed");
                                        mListener.sendFailed(obj.getMsgId(), BigDataSenderError.SEND_FAILED);
                                        sendNotiSyncConfirmationEvent(0, 0, obj.getMsgId());
                                        return;
                                    }
                                } catch (Exception ex) {
                                    mListener.printLogE(TAG, "got exception while sending data");
                                    mListener.sendFailed(obj.getMsgId(), BigDataSenderError.SEND_EXCEPTION);
                                    sendNotiSyncConfirmationEvent(0, 0, obj.getMsgId());
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    mListener.printLogE(TAG, "obj==null");
                }
            } catch (Exception ex) {
                mListener.printLogE(TAG, "exception in handleMessage");
                if (obj != null) {
                    mListener.sendFailed(obj.getMsgId(), BigDataSenderError.SEND_FAILED);
                    sendNotiSyncConfirmationEvent(0, 0, obj.getMsgId());
                }
                ex.printStackTrace();
            }
        }
    }

    /**
     * Each sender starts its own HandlerThread. The handler exists only after that thread's looper
     * is ready.
     */
    private BigDataSender(int mSAPeerId, BigDataSenderListener listener) {
        mChannelId = mSAPeerId;
        mListener = listener;
        TAG = "BigDataSender[" + mChannelId + "]";

        // The handler is built inside onLooperPrepared, so it is bound to this thread's looper and
        // all sends run on that thread.
        new HandlerThread("BigDataSender-HandlerThread") {
            @Override
            public void onLooperPrepared() {
                super.onLooperPrepared();
                mMessageHandler = new MessageHandler(getLooper());
            }
        }.start();
    }

    /**
     * Splits data into chunks of at most MAX_DATA_LEN_PER_FRAGMENT bytes. Each chunk gets a
     * header: magic 63, then version*8 plus type, then the 4-byte chunk number from
     * CommonUtil.integerToByte. For example, with a fragment size F and data of 2F+10 bytes,
     * chunks 0 and 1 carry F bytes each with types 0 and 1, and chunk 2 carries 10 bytes in a
     * 16-byte array with type 2.
     */
    private void createBigDataPackets(byte[] data, ArrayList<byte[]> arrData) {
        int remainingData = data.length;
        int currentOffset = 0;
        int partNo = 0;
        mListener.printLogD(TAG, "createBigDataPackets() - original data length: " + data.length + ", can add max data per packet: " + BigDataConstants.MAX_DATA_LEN_PER_FRAGMENT);

        while (remainingData > 0) {
            mListener.printLogD(TAG, "creating chunk: [" + partNo + "], remaing data len: " + remainingData);
            byte[] bTmp;
            int canAdd;
            int header;

            // packet type: 0 start, 1 part, 2 last; header is 6 bytes
            if (remainingData > BigDataConstants.MAX_DATA_LEN_PER_FRAGMENT) {
                bTmp = new byte[BigDataConstants.MAX_PACKET_LEN];
                canAdd = BigDataConstants.MAX_DATA_LEN_PER_FRAGMENT;
                header = 1;
            } else {
                bTmp = new byte[remainingData + 6];
                canAdd = remainingData;
                header = 2;
            }

            // Chunk 0 is marked as start no matter which branch of the size test chose its length.
            if (partNo == 0) {
                header = 0;
            }
            bTmp[0] = 63;
            // For example, version 5 on a last chunk gives 5*8+2 = 42. Version 31 gives 250, which
            // the byte cast stores as -6; the receiver adds 256 to get 250 back.
            bTmp[1] = (byte) ((headerVersion * 8) + header);
            System.arraycopy(CommonUtil.integerToByte(partNo), 0, bTmp, 2, 4);
            System.arraycopy(data, currentOffset, bTmp, 6, canAdd);
            currentOffset += canAdd;
            remainingData = remainingData - canAdd;
            partNo++;
            arrData.add(bTmp);
        }
    }

    /**
     * Ids start at 1. When incrementing past Integer.MAX_VALUE turns the id negative, it restarts
     * at 1, so ids stay positive and cannot be confused with the negative error codes.
     */
    private synchronized int generateMessageId() {
        mAssignedMessageId = mAssignedMessageId + 1;
        if (mAssignedMessageId < 0)
            mAssignedMessageId = 1;
        return mAssignedMessageId;
    }

    /**
     * Builds a new sender and a new handler thread on every call. Returns null when the listener
     * is null.
     */
    public static synchronized BigDataSender getBigDataSender(int channelId, BigDataSenderListener listener) {
        if (listener == null) {
            Log.e(MAIN_TAG, "getBigDataSender() - listener == null");
            return null;
        } else {
            return new BigDataSender(channelId, listener);
        }
    }

    /**
     * Messages up to MAX_PACKET_LEN are sent unchanged as one packet with no header. Longer ones
     * advance headerVersion modulo 32, are stored for the ack, and are split into chunks.
     */
    private ArrayList<byte[]> getSendablePackets(QueueObject obj) {
        ArrayList<byte[]> arrlData = new ArrayList<byte[]>();

        if (obj == null || obj.getMsg() == null) {
            mListener.printLogE(TAG, "getSendablePackets() - data == null");
            return arrlData;
        } else {
            mListener.printLogD(TAG, "getSendablePackets: " + obj.getMsg().length);
        }
        //If there is only one packet then send it directly.
        //If it takes no. of packets then create the packets adding header
        if (obj.getMsg().length > BigDataConstants.MAX_PACKET_LEN) {
            // The version advances before it is stored, so the first chunked message uses version
            // 1, and the one after version 31 uses 0.
            headerVersion = (headerVersion + 1) % 32;
            mVersionMsgBigDataMap.put(headerVersion, obj);
            createBigDataPackets(obj.getMsg(), arrlData);
        } else {
            arrlData.add(obj.getMsg());
        }
        return arrlData;
    }


    /**
     * Broadcasts ACTION_NOTIFICATION_SYNC_CONFIRMATION for each queued entry that matches. When
     * sapSenderID is nonzero the match is on the SAP send id; otherwise it is on a nonzero
     * assignedMessageId, and when both are 0 nothing matches. Matched entries are removed, so each
     * sequence id is confirmed once. result is 1 from onSendSuccess and 0 from every failure path.
     */
    private void sendNotiSyncConfirmationEvent(final int result, final int sapSenderID, final int assignedMessageId) {
        if (notificationSyncConfirmationQueue.size() > 0) {
            Iterator<NotificationSyncObject> iterator = notificationSyncConfirmationQueue.iterator();
            while (iterator.hasNext()) {
                NotificationSyncObject queueObj = iterator.next();

                // match by SAP sender id if given, otherwise by assigned message id
                if (sapSenderID != 0 && queueObj.getSapSendId() == sapSenderID) {
                    mListener.printLogD(TAG, "sendNotiSyncConfirmationEvent - Found match in the queue for seqId: " + queueObj.getSequenceId() + " assignedMsgId: " + queueObj.getMsgId()
                            + " sapSenderID: " + sapSenderID + " result: " + NotificationEventUtil.NotiSyncConfirmation.INSTANCE.toString(result));
                    mListener.printLogD(TAG, "sendNotiSyncConfirmationEvent - SYNC_CONFIMATION_INTENT_ACTION event sent");

                    // ConcurrentLinkedQueue iterators support removal during iteration without
                    // throwing.
                    iterator.remove();
                    Intent mIntent = new Intent("ACTION_NOTIFICATION_SYNC_CONFIRMATION");
                    mIntent.putExtra("sequenceId", queueObj.getSequenceId());
                    mIntent.putExtra("syncResult", result);
                    mIntent.putExtra("assignedMsgId", assignedMessageId);
                    mIntent.putExtra("sapSenderId", sapSenderID);
                    BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), mIntent);
                } else if (sapSenderID == 0 && assignedMessageId != 0 && queueObj.getMsgId() == assignedMessageId) {
                    mListener.printLogD(TAG, "sendNotiSyncConfirmationEvent - Found match in the queue for seqId: " + queueObj.getSequenceId() + " assignedMsgId: " + queueObj.getMsgId()
                            + " sapSenderID: " + sapSenderID + " result: " + NotificationEventUtil.NotiSyncConfirmation.INSTANCE.toString(result));
                    mListener.printLogD(TAG, "sendNotiSyncConfirmationEvent - SYNC_CONFIMATION_INTENT_ACTION event sent");

                    iterator.remove();
                    Intent mIntent = new Intent("ACTION_NOTIFICATION_SYNC_CONFIRMATION");
                    mIntent.putExtra("sequenceId", queueObj.getSequenceId());
                    mIntent.putExtra("syncResult", result);
                    mIntent.putExtra("assignedMsgId", assignedMessageId);
                    mIntent.putExtra("sapSenderId", sapSenderID);
                    BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), mIntent);
                }
            }
        } else {
            mListener.printLogD(TAG, "sendNotiSyncConfirmationEvent - notificationSyncConfirmationQueue is empty for sapSenderId: " + sapSenderID + " assignedMsgId: " + assignedMessageId + " result: " + NotificationEventUtil.NotiSyncConfirmation.INSTANCE.toString(result));
        }
    }

    /**
     * Runs only after a successful send. It stores the SAP id on every entry whose assigned id
     * matches, so a later SAP callback can find that entry.
     */
    private void updateNotiSyncConfirmationObject(boolean result, int assignedMessageId, int sapSenderId) {
        if (notificationSyncConfirmationQueue.size() > 0 && result) {
            for (NotificationSyncObject queueObj : notificationSyncConfirmationQueue) {
                if (queueObj.getMsgId() == assignedMessageId) {
                    queueObj.setSapSendId(sapSenderId);
                    mListener.printLogD(TAG, "updateNotiSyncConfirmationObject - added sapSenderID: " + sapSenderId + " for seqID: " + queueObj.getSequenceId()
                            + " assignedMsgID: " + assignedMessageId);
                }
            }
        } else {
            mListener.printLogD(TAG, "updateNotiSyncConfirmationObject - Queue is empty");
        }
    }

    /**
     * version is the header version of a chunked send. The entry is removed before anything else,
     * so a repeated ack for the same version finds nothing and is ignored.
     */
    public void onAckReceived(int version, int success) {
        mListener.printLogD(TAG, "onAckReceived version = " + version + " isSuccess " + success);
        QueueObject obj = mVersionMsgBigDataMap.remove(version);

        if (obj == null) {
            mListener.printLogD(TAG, "onAckReceived obj == null");
            return;
        }

        if (success == 0) { // sending failed
            int count = obj.getTryCount();
            mListener.printLogD(TAG, "onAckReceived failed tryCount " + count);

            // With a starting try count of 0, the first two failures re-send with counts 1 and 2,
            // and the third failure reaches 3 and reports SEND_FAILED.
            if ((++count) >= 3) {
                mListener.printLogE(TAG, "onAckReceived Already three times tried");
                mListener.sendFailed(obj.getMsgId(), BigDataSenderError.SEND_FAILED);
            } else {
                // The retry gets a new message id and a new header version, so a later success is
                // reported through sendSuccess with the new id.
                sendUrgentMessage(obj.getMsg(), count);
            }
        } else {
            mListener.sendSuccess(obj.getMsgId());
        }
    }

    /**
     * msgId here is the SAP send id, compared with the stored sapSendId. The confirmation carries
     * result 0.
     */
    public void onSendFailed(int msgId) {
        mListener.printLogE(TAG, "onSendFailed() - msgId: " + msgId);
        sendNotiSyncConfirmationEvent(0, msgId, 0);
    }

    /**
     * Same matching as onSendFailed, but the confirmation carries result 1.
     */
    public void onSendSuccess(int msgId) {
        mListener.printLogD(TAG, "onSendSuccess() - msgId: " + msgId);
        sendNotiSyncConfirmationEvent(1, msgId, 0);
    }

    /**
     * Sends at normal priority and registers sequenceId, so a sync confirmation broadcast follows
     * the SAP outcome.
     */
    public synchronized int sendNotiSyncAsNormalMessage(byte[] data, int sequenceId) {
        int retVal;
        mListener.printLogD(TAG, "sendNotiSyncAsNormalMessage - seqID: " + sequenceId);
        retVal = sendNormalMessage(data, 0, sequenceId);
        return retVal;
    }

    /**
     * Not a precondition for construction, but until both setters have been called, every send
     * attempt returns an error code.
     */
    public void setPeerAgent(SAPeerAgent peerAgent) {
        mPeerAgent = peerAgent;
    }

    public void setSAMessage(SAMessage message) {
        mSAMessage = message;
    }

}
