/*
 * Runs a Looper thread that receives raw Quick Message packets and decodes them off the caller's
 * thread. startThread launches run, which prepares a Looper and creates mHandler. receivePacket
 * then posts each byte array as a DATA_AVAILABLE message, and the handler passes it through
 * dispatchParsedData to parseData, which logs the bytes and decodes the header byte into a
 * QMPacketComponent. stopThread quits the Looper, which ends run.
 */
package com.samsung.wearable.providers.quickmessages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class QuickMessagePacketParser extends Thread {
    private static final String TAG = QuickMessagePacketParser.class.getSimpleName();
    private Handler mHandler = null;
    private Context mContext;
    public static final int DATA_AVAILABLE = 0;
    private final QMBufferStream mBuffer;

    public QuickMessagePacketParser() {
        mBuffer = new QMBufferStream();
    }

    private String getConnectedDevId() {
        return null;
    }

    /**
     * True only when the byte is exactly 1; 0, 2 and -1 all give false.
     */
    private boolean parseBool(byte[] data, int offset) {
        return (data[offset] == 1);
    }

    /**
     * Decodes length bytes from offset as UTF-8. A bad range throws inside the String constructor
     * and is caught, so the result is null.
     */
    private String parseString(byte[] data, int offset, int length) {
        String ret = null;
        try {
            ret = new String(data, offset, length, "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "parseString() - error: " + e.toString());
        }
        return ret;
    }

    /**
     * Reads four bytes big-endian, so 00 00 01 02 gives 258. The masked bytes land in separate bit
     * ranges, so the sum equals an OR, and FF FF FF FF wraps to -1.
     */
    private int parseInt(byte[] data, int offset) {
        int ret = 0;
        for(int i = 0; i < 4; i++)
            ret += (data[i+offset]&0xff) << ((3-i) * 8);
        return ret;
    }

    /**
     * Reads count ints back to back, so data must hold offset + 4 * count bytes or parseInt
     * throws.
     */
    private int[] parseIntList(byte[] data, int offset, int count) {
        int intList[] = new int[count];
        for(int i = 0; i < count; i++) {
            intList[i] = parseInt(data, offset);
            offset += 4;
        }
        return intList;
    }

    private void parseHeader(byte header, QMPacketComponent packetComponent) {
        // Bit 7 is the frame type, bit 6 the message type and bits 0 to 5 the ID, so 0xC5 gives 1,
        // 1 and 5.
        packetComponent.setFrameType((header & 0x80) == 0 ? 0 : 1);
        packetComponent.setMessageType((header & 0x40) == 0 ? 0 : 1);
        packetComponent.setMessageId((byte)(header & 0x3F));
    }

    private void parseData(byte[] data) {
        Log.i(TAG, "parsing data of len: " + data.length);
        this.printReceiveByteArray(data);

        int offset = 0;
        QMPacketComponent packetComponent = new QMPacketComponent();
        parseHeader(data[offset++], packetComponent);

        Log.i(TAG, packetComponent.toString());
    }

    public QMBufferStream getBuffer() {
        return mBuffer;
    }

    /**
     * Receives packets and posts them to the handler thread
     *
     * @param receivedByte
     */
    public void receivePacket(byte[] receivedByte, Context context) {
        Log.i(TAG, "received data of len: " + receivedByte.length);

        mContext = context;
        // Needs mHandler, which exists only after run has started and before stopThread clears it.
        // Calling earlier or later throws NullPointerException here.
        Message msg = mHandler.obtainMessage(DATA_AVAILABLE);
        msg.obj = receivedByte;
        mHandler.sendMessage(msg);
    }

    public static void dispatchParsedData(QuickMessagePacketParser dataSender,
                                          byte[] parsedBytes) {
        dataSender.parseData(parsedBytes);
    }

    private static void printReceiveByteArray(byte[]packet) {
        Log.i(TAG, "printing byte array packet -----------------------------------------------------------------");
        Log.i(TAG, "packetLen: " + packet.length);
        StringBuffer stringBuffer = new StringBuffer("");

        // Bytes print as signed values, so 0xC8 shows as -56, with a line break after every tenth
        // byte.
        for (int index = 0; index < packet.length; index++) {
            stringBuffer.append(packet[index] + " ");
            if ((index + 1) % 10 == 0) {
                stringBuffer.append("\n");
            }
        }
        Log.i(TAG,  "\n"+stringBuffer.toString());
        Log.i(TAG, "********************************************************************************************");
    }

    /**
     * Used to create a new handler
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void run() {
        try {
            Looper.prepare();
            // The no-argument Handler binds to the Looper of the thread running this code, so it
            // must be created after Looper.prepare on this thread.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    Log.i(getTag(), "message: " + message.what);
                    // Catching here keeps one bad packet, such as an empty array failing at
                    // data[0], from ending the loop.
                    try {
                        if (message.what == DATA_AVAILABLE) {
                            dispatchParsedData(QuickMessagePacketParser.this, (byte[]) message.obj);
                        } else {
                            Log.e(getTag(), "invalid message in handler");
                        }
                    } catch (Exception e) {
                        Log.e(getTag(), "Error in FMDProcessHandler. " + e.toString());
                    }
                }
            };
            Looper.loop();
        } catch (Exception e) {
            Log.e(TAG, "Thread Exception, Looper thread will stop. " + e.toString());
        }
    }

    public static String getTag() {
        return TAG;
    }

    public void startThread() {
        // Only a never-started thread is started, so a second call is ignored, and a finished
        // thread cannot be started again.
        if (getState() == Thread.State.NEW) {
            start();
        }
    }

    /**
     * used to stop this thread
     */
    public void stopThread() {
        if (isAlive()) {
            if (null != mHandler) {
                // Quitting the Looper drops pending messages and lets Looper.loop return, ending
                // run.
                mHandler.getLooper().quit();
                mHandler = null;
            } else {
                Log.e(TAG, "mHandler == null");
            }
        } else {
            Log.e(TAG, "StopScheduler(), isAlive == false");
        }
    }

}
