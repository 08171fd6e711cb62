/*
 * Base for one band alarm request, giving every subclass the same send-and-wait cycle. sendData
 * hands the packet to the SAP service, starts a 30-second ack timer on the ack handler, then polls
 * every 500 ms while mWaitingForResponse is true. Subclasses set that flag before sending and
 * clear it in their reports. Their reply and send-failure paths call resetWaitingState to cancel
 * the timer.
 */
package com.samsung.wearable.hostmanager.bandalarm;

import android.os.Handler;

import com.samsung.wearable.hostmanager.bandalarm.log.BALog;
import com.samsung.wearable.hostmanager.bandalarm.sap.BandAlarmSAPService;

public abstract class Request {
    private static final String TAG = "Request";
    private static final int ACK_WAIT_TIME_IN_SEC = 30;
    protected BandAlarmManager mBandAlarmManager = BandAlarmManager.getInstance();
    /**
     * Read in the sendData loop while other callbacks clear it; volatile makes the change visible
     * across threads.
     */
    protected volatile boolean mWaitingForResponse = false;
    protected BandAlarmSAPService mSAPService = null;
    protected volatile boolean mACKReceived = false;
    private volatile Handler mAckHandler = null;

    /**
     * Runs on the ack handler after the wait and calls onAckTimerExpired unless mACKReceived is
     * true.
     */
    private Runnable ackCheckRunnable = new Runnable() {
        @Override
        public void run() {
            BALog.i(TAG, "ackCheckRunnable invoked");
            if (!mACKReceived) {
                BALog.i(TAG, "response not recieved in 30sec, calling failure");
                onAckTimerExpired();
            }

        }
    };

    public Request(BandAlarmSAPService bandAlarmSAPService, Handler ackHandler) {
        mSAPService = bandAlarmSAPService;
        mAckHandler = ackHandler;
    }

    private void setAckListener() {
        BALog.FUNC_BEGIN(TAG, "setAckListener");

        if (mAckHandler != null) {
            mAckHandler.postDelayed(ackCheckRunnable, ACK_WAIT_TIME_IN_SEC * 1000);
        } else {
            BALog.e(TAG, "mAckHandler == null");
        }
    }

    public abstract void onAckTimerExpired();

    public void onDisconnected() {
        BALog.FUNC_BEGIN(TAG, "onDisconnected");
        resetWaitingState();
        // Stops the timer and the wait loop without reporting any outcome to the manager.
        mWaitingForResponse = false;
    }

    public abstract void onResponse(byte[] response);

    public abstract void onSendFailed();

    public void onSendSuccess() {
        BALog.FUNC_BEGIN(TAG, "onSendSuccess");
    }

    public abstract void processRequest();

    public void resetWaitingState() {
        BALog.FUNC_BEGIN(TAG, "resetWaitingState");
        // A null token removes every callback and message on the ack handler, not only this
        // request's timer.
        if (mAckHandler != null) {
            mAckHandler.removeCallbacksAndMessages(null);
        } else {
            BALog.e(TAG, "mAckHandler == null");
        }
    }

    public void sendData(byte[] packet) {
        if (mSAPService.sendRequestData(packet)) {
            setAckListener();

            // Blocks the calling thread; when the flag is already false the method returns at
            // once, and an interrupt ends the wait early without any outcome being reported.
            while (mWaitingForResponse) {
                BALog.i(TAG, "waiting for response: " + Thread.currentThread().getName());
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    BALog.e(TAG, "sendData : ", ie);
                    // Restores the interrupt flag and stops waiting.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        } else {
            // A refused send skips the timer and lets the subclass report, usually a failure, or a
            // success for an update whose delete was already sent.
            onSendFailed();
        }

    }
}
