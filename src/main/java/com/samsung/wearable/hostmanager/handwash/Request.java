/*
 * Base class for band requests that send one packet and block the sending thread until the request
 * ends. sendData sends the packet through the service, arms a 60-second ack timer on the supplied
 * handler, and then checks mWaitingForResponse every 500 ms. Subclasses clear that flag in
 * onResponse, onSendFailed or onAckTimerExpired. sendData must not run on the ack handler's own
 * looper thread, because the timer could not fire while that thread sleeps.
 */
package com.samsung.wearable.hostmanager.handwash;

import android.os.Handler;

public abstract class Request {
    private static final String TAG = "Request";
    private static final int ACK_WAIT_TIME_IN_SEC = 60;

    protected volatile boolean mACKReceived = false;

    private volatile Handler mAckHandler = null;
    /**
     * This flag is volatile so the polling loop in sendData sees it being cleared from the
     * response, timer or disconnect thread.
     */
    protected volatile boolean mWaitingForResponse = false;
    protected HandWashSAPService mSAPService = null;

    private Runnable ackCheckRunnable = new Runnable() {
        @Override
        public void run() {
            HWLog.i(TAG, "ackCheckRunnable invoked");
            // The timeout callback fires only while mACKReceived is false.
            if(!mACKReceived) {
                HWLog.i(TAG, "response not recieved in " + ACK_WAIT_TIME_IN_SEC + "sec, calling failure");
                onAckTimerExpired();
            }
        }
    };

    public Request(HandWashSAPService mSAPService, Handler handler) {
        this.mSAPService = mSAPService;
        this.mAckHandler = handler;
    }

    private void setAckListener() {
        HWLog.FUNC_BEGIN(TAG, "setAckListener");
        if(mAckHandler != null) {
            // 1000 * 60 ms is 60 seconds, the same as ACK_WAIT_TIME_IN_SEC; the two values must be
            // changed together.
            mAckHandler.postDelayed(ackCheckRunnable, 1000 * 60);
        }else {
            HWLog.e(TAG, "mAckHandler == null");
        }
    }

    public abstract void onAckTimerExpired();

    /**
     * Cancels the timer and releases the waiting sender without calling any subclass callback, so
     * the plugin gets no ack on disconnect.
     */
    public void onDisconnected(){
        HWLog.FUNC_BEGIN(TAG, "onDisconnected");
        resetWaitingState();
        mWaitingForResponse = false;
    }

    public abstract void onResponse(byte[] responseBuffer);

    public abstract void onSendFailed();

    public void onSendSuccess(){
        HWLog.FUNC_BEGIN(TAG, "onSendSuccess");
    }

    public abstract void processRequest();

    public void resetWaitingState() {
        HWLog.FUNC_BEGIN(TAG, "resetWaitingState");
        if(mAckHandler != null) {
            // Passing null removes every callback and message queued on this handler, not only
            // ackCheckRunnable, so any other work posted to the same handler is dropped too.
            mAckHandler.removeCallbacksAndMessages(null);
        }else {
            HWLog.e(TAG, "mAckHandler == null");
        }
    }

    public void sendData(byte[] requestData) {
        // When the service refuses the data, no timer is armed and there is no wait; onSendFailed
        // handles the failure.
        if(mSAPService.sendRequestData(requestData)) {
            setAckListener();
            // The loop returns at once unless the subclass set mWaitingForResponse to true before
            // calling; otherwise it exits only when another thread clears the flag.
            while (mWaitingForResponse) {
                HWLog.i(TAG, "waiting for response: " + Thread.currentThread().getName());
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    HWLog.e(TAG, "sendData : ", e);
                    // Restores the interrupt flag and stops waiting.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }else {
            onSendFailed();
        }
    }
}
