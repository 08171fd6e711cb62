/*
 * Runs a looper thread that takes raw packets from receivePacket, queues them on its handler and
 * decodes them one at a time, away from the caller's thread. Of the band's requests, only
 * DISMISS_ALARM is handled, and it goes to BandAlarmManager. Responses go whole to the listener
 * set through setResponseListener. Packets that arrive before run has created the handler are
 * dropped.
 */
package com.samsung.wearable.hostmanager.bandalarm.packet;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.wearable.hostmanager.bandalarm.BandAlarmManager;
import com.samsung.wearable.hostmanager.bandalarm.define.BandAlarmPacketConstants;
import com.samsung.wearable.hostmanager.bandalarm.define.IResponseListener;
import com.samsung.wearable.hostmanager.bandalarm.log.BALog;

/**
 * PacketParser class used to parse the packet data received from band
 */
public class PacketParser extends Thread {
    private static final String TAG = "PacketParser";
    public static final int DATA_AVAILABLE = 0;
    /**
     * Created on the parser thread inside run and cleared by stopThread. While it is null,
     * receivePacket drops data.
     */
    private Handler mHandler = null;
    private IResponseListener mResponseListener = null;

    /**
     * To parse data received from Packet
     */
    private void parseData(byte[] input) {
        BALog.i(TAG, "parsing data of len: " + input.length);
        BandAlarmPacketConstants.printByteArray(TAG, input);

        // The first byte holds the header. Bit 7 clear means fixed format, bit 6 clear means
        // request, and the low six bits are the message id, so 0x44 decodes as fixed, response, id
        // 4.
        boolean isFixed = (input[0] & (byte) 0x80) == 0 ? true : false;
        boolean isRequest = (input[0] & (byte) 0x40) == 0 ? true : false;
        byte messageId = (byte) (input[0] & (byte) 0x3F);

        BALog.i(TAG, "received message: -->");
        BALog.i(TAG, "isFixed: " + isFixed);
        BALog.i(TAG, "isRequest: " + isRequest);
        BALog.i(TAG, "messageId: " + BandAlarmPacketConstants.getMessage(messageId));

        if (isRequest) {
            // Request from the band; only dismiss is handled
            if (messageId == BandAlarmPacketConstants.DISMISS_ALARM) {
                // The alarm id is read from the third byte. A shorter packet throws here, and the
                // handler's catch logs the error.
                byte alarmId = input[2];
                BALog.i(TAG, "alarmId: " + alarmId);
                BandAlarmManager.getInstance().onDismissReceived(alarmId);
            }
        } else {
            // The listener receives the whole packet, header included.
            if (mResponseListener != null) {
                mResponseListener.onResponseFromBand(input);
            } else {
                BALog.e(TAG, "mResponseListener == null");
            }
        }
    }

    /**
     * To receive data from Packet
     */
    public void receivePacket(byte[] data) {
        BALog.i(TAG, "received data of len: " + data.length);
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(DATA_AVAILABLE);
            msg.obj = data;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void run() {
        try {
            // The looper must be prepared on this thread before the Handler is built, so that the
            // handler belongs to this thread.
            Looper.prepare();

            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    BALog.i(TAG, "message: " + msg.what);
                    // Errors from a single packet are caught here, so a bad packet does not stop
                    // the looper.
                    try {
                        if (msg.what == DATA_AVAILABLE) {
                            parseData((byte[]) msg.obj);
                        } else {
                            BALog.e(TAG, "invalid message in handler");
                        }
                    } catch (Exception e) {
                        BALog.e(TAG, "Error in BandAlarm:PacketParser-Handler. ", e);
                    }
                }
            };
            Looper.loop();
        } catch (Exception e) {
            BALog.e(TAG, "Thread Exception, Looper thread will stop. ", e);
        }
    }

    public void setResponseListener(IResponseListener responseListener) {
        mResponseListener = responseListener;
    }

    /*
     * Starts the parser thread if it is not already running.
     */
    public void startThread() {
        // A finished thread is not alive, yet calling start on it again throws
        // IllegalThreadStateException, so a stopped parser cannot be restarted.
        if (!this.isAlive())
            this.start();
    }

    public void stopThread() {
        if (this.isAlive()) {
            if (mHandler != null) {
                // Quitting the looper lets run return and the thread end.
                mHandler.getLooper().quit();
                mHandler = null;
            } else {
                BALog.e(TAG, "mHandler == null");
            }
        } else {
            BALog.e(TAG, "StopScheduler(), isAlive == false");
        }
    }
}
