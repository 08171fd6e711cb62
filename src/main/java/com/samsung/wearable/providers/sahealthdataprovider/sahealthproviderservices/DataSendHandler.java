/*
 * Turns outgoing items into a one-at-a-time send queue driven by Handler messages. add posts an
 * item; handleMessage then runs on the handler's looper thread, appends the item, and starts a
 * send if idle by asking the listener to send the head of mBufList. The listener must report back
 * through informSendResult: success removes the head and sends the next item, failure requests the
 * same head again. A listener must be set first, because handleMessage ignores every message while
 * it is null.
 */
package com.samsung.wearable.providers.sahealthdataprovider.sahealthproviderservices;

import android.os.Handler;
import android.os.Message;

import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;

import java.util.ArrayList;

public class DataSendHandler extends Handler {

    public static final int STATE_NONE = 1;
    public static final int STATE_SENDING = 2;
    public static final int STATE_REMOVING = 3;
    private static final int MESSAGE_DATA_ADD = 1;
    private static final int MESSAGE_DATA_SEND = 2;
    private static final int MESSAGE_DATA_REMOVE = 3;
    /**
     * Queue of pending items; index 0 is the item being sent and is removed only after a
     * successful result.
     */
    public ArrayList<Object> mBufList = new ArrayList<>();
    private static final String TAG = DataSendHandler.class.getSimpleName();
    private DataSendHandlerListener mListener = null;
    private int mState = STATE_NONE;

    private boolean isBufferEmpty() {
        if (mBufList == null || mBufList.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Does not touch the buffer here; the item is appended later, when the looper thread handles
     * the message.
     */
    public void add(Object obj) {

        Message msg = new Message();
        msg.what = MESSAGE_DATA_ADD;
        msg.obj = obj;
        sendMessage(msg);
    }

    /**
     * Drops queued messages of all three kinds and empties the buffer, so the next add starts a
     * fresh cycle from NONE.
     */
    public void clear() {
        removeMessages(MESSAGE_DATA_ADD);
        removeMessages(MESSAGE_DATA_SEND);
        removeMessages(MESSAGE_DATA_REMOVE);
        mBufList.clear();
        mState = STATE_NONE;
    }

    public int getState() {
        return mState;
    }

    @Override
    public void handleMessage(Message msg) {
        if (mListener != null) {
            WLOG.d(TAG, "handleMessage : " + msg.what + " " + mBufList.size());
            switch (msg.what) {
                // Null items are dropped. An add that arrives while the state is SENDING or
                // REMOVING only queues the item, and the running cycle picks it up. Example: add A
                // then B; A starts a send, B waits, and after A succeeds, B is sent next.
                case MESSAGE_DATA_ADD: {
                    if (msg.obj != null) {
                        mBufList.add(msg.obj);
                        mListener.onAdded();
                        if (mState == STATE_NONE) {
                            mState = STATE_SENDING;
                            sendEmptyMessage(MESSAGE_DATA_SEND);
                        }
                    }
                    break;
                }
                case MESSAGE_DATA_SEND: {
                    if (isBufferEmpty() == false) {
                        Object obj = mBufList.get(0);
                        mListener.onRequestSendData(obj);
                    }
                    break;
                }
                // The state is reset first, so when the buffer empties the handler ends in NONE,
                // and the next add restarts sending.
                case MESSAGE_DATA_REMOVE: {
                    mState = STATE_NONE;
                    {
                        // Drop the item that was sent successfully.
                        if (mBufList.size() > 0) {
                            mBufList.remove(0);
                            mListener.onRemoved();
                        }
                        // Continue sending while items remain.
                        if (mBufList.size() > 0) {
                            mState = STATE_SENDING;
                            sendEmptyMessage(MESSAGE_DATA_SEND);
                        }
                    }
                    break;
                }
            }
        }
        super.handleMessage(msg);
    }

    /**
     * Called by the listener after it tries to send the head item. A failure re-posts a send with
     * no delay and no count limit, so the same head is requested again until a success arrives.
     */
    public void informSendResult(boolean success) {
        if (success) {
            mState = STATE_REMOVING;
            sendEmptyMessage(MESSAGE_DATA_REMOVE);
        } else {
            sendEmptyMessage(MESSAGE_DATA_SEND);
        }
        WLOG.d(TAG, "informSendResult : " + success + " state " + mState);
    }

    public void setListener(DataSendHandlerListener l) {
        mListener = l;
    }

    public interface DataSendHandlerListener {
        void onAdded();

        void onRemoved();

        void onRequestSendData(Object obj);
    }

}
