/*
 * A Looper thread that takes raw packets from the band and decodes them off the caller's thread.
 * receivePacket posts each byte array to this thread's Handler. handleMessage then decodes the
 * first header byte and passes responses to HandWashSAPService.onResponseFromBand. Incoming
 * requests are only logged. startThread must have run, and the looper must be set up, before
 * receivePacket is called, because mHandler is assigned only inside run; packets that arrive
 * earlier are dropped.
 */
package com.samsung.wearable.hostmanager.handwash;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class PacketParser extends Thread {
    private static final String TAG = "PacketParser";

    private static final int DATA_AVAILABLE = 0;
    private Handler mHandler = null;

    private HandWashSAPService mHandWashSAPService = null;

    public PacketParser() {
    }

    private void parseData(byte[] packet){
        HWLog.i(TAG, "parseData: parsing data of len: " + packet.length);

        HandWashUtils.printByteArray(TAG, packet);
        // Header bit 7 clear means fixed format, bit 6 clear means a request, and the low six bits
        // are the id. For example, 0x41 decodes as fixed format, a response, and id 1
        // (HANDWASH_SYNC).
        byte messageTypeInfo = packet[0];
        boolean isFixedFormat = ((messageTypeInfo & 0x80) == 0);
        boolean isRequest = ((messageTypeInfo & 0x40) == 0);
        byte messageId = (byte)(messageTypeInfo & (byte)0x3F);
        HWLog.i(TAG, "parseData: received message: -->");
        HWLog.i(TAG, "parseData: isFixed: " + isFixedFormat);
        HWLog.i(TAG, "parseData: isRequest: " + isRequest);
        HWLog.i(TAG, "parseData: messageId: " + HandWashUtils.getMessage(messageId));

        // Only responses are passed on; the body of a request is not used.
        if(!isRequest) {
            // control after response
            if(mHandWashSAPService != null){
                mHandWashSAPService.onResponseFromBand(packet);
            }else {
                HWLog.e(TAG, "parseData: mHandWashSAPService == null");
            }
        }
    }


    /**
     * Does nothing when mHandler is null, that is before the looper is ready or after stopThread.
     * The array is passed on as the message object without being copied.
     */
    public void receivePacket(byte[] data){
        HWLog.i(TAG, "received data of len: " + data.length);
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(DATA_AVAILABLE);
            msg.obj = data;
            mHandler.sendMessage(msg);
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void run() {
        try {
            // Looper.prepare must come before the Handler is created, because the no-argument
            // Handler constructor binds to the current thread's looper.
            Looper.prepare();

            mHandler = new Handler() {

                public void handleMessage(Message msg) {
                    HWLog.i(TAG, "mHandler: message: " + msg.what);
                    // Catching errors for each message keeps the loop running after a bad packet,
                    // such as an empty array that fails when its header byte is read.
                    try {
                        switch (msg.what) {

                            case DATA_AVAILABLE: {
                                // Parse the packet receive
                                byte[] buffer = (byte[]) msg.obj;
                                parseData(buffer);
                            }
                            break;

                            default:
                                HWLog.e(TAG, "mHandler: invalid message in handler");
                        }
                    } catch (Exception e) {
                        HWLog.e(TAG, "mHandler: Error in HandWashPacketParser-Handler. ", e);
                    }
                }
            };

            // Blocks until stopThread quits this looper, and then run returns.
            Looper.loop();

        } catch (Exception e) {
            HWLog.e(TAG, "mHandler: Thread Exception, Looper thread will stop. ", e);
        }
    }

    public void setHandWashSAPService(HandWashSAPService mHandWashSAPService) {
        this.mHandWashSAPService = mHandWashSAPService;
    }

    /**
     * A Thread object can run only once. After it has ended, isAlive is false again, and start
     * throws IllegalThreadStateException.
     */
    public void startThread(){
        if(!this.isAlive()){
            this.start();
        }
    }

    /**
     * Quits the looper and clears mHandler so that later packets are dropped. If the Handler has
     * not been created yet, it only logs.
     */
    public void stopThread(){
        if (this.isAlive()) {
            if (mHandler != null) {
                Looper looper = mHandler.getLooper();
                looper.quit();
                mHandler = null;
            }else {
                HWLog.e(TAG, "mHandler == null");
            }
        } else {
            HWLog.e(TAG, "StopScheduler(), isAlive == false");
        }
    }
}
