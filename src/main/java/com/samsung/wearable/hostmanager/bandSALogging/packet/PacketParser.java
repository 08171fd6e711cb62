/*
 * Decodes log packets from the band on its own Looper thread and writes each decoded event to the
 * analytics log. receivePacket posts the bytes to the Handler that run creates, so packets
 * arriving before startThread has set it up are only logged. parseData walks a packet into log
 * items, inserting each one as it is read, then reports success or failure to the listener.
 * stopThread quits the Looper, which ends run and the thread.
 */
package com.samsung.wearable.hostmanager.bandSALogging.packet;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import analytics.ItemUtil;
import analytics.LogInserter;

import com.samsung.wearable.hostmanager.bandSALogging.util.BSALog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class PacketParser extends Thread {

    private static final String TAG = "PacketParser";
    private Handler mHandler = null;
    private LoggingEventListener mListener = null;
    public final static int DATA_AVAILABLE = 0;
    public static final String SA_LOG_SCREEN_MODEN_LITE = "910";
    public static final String SA_LOG_SCREEN_MODEN = "920";

    public void receivePacket(final byte[] msg) {
        BSALog.i(TAG, "received data of len: " + msg.length);
        if (mHandler != null) {
            Message message = mHandler.obtainMessage(PacketParser.DATA_AVAILABLE);
            message.obj = msg;
            mHandler.sendMessage(message);
        }
    }

    public void setLoggingEventListener(LoggingEventListener listener) {
        mListener = listener;
    }

    /**
     * Reads one byte as unsigned, so a byte of -1 becomes 255 and single-byte lengths and counts
     * can reach 255.
     */
    private int parse(final byte[] data, int currIndex) {
        int val = data[currIndex];
        if (val < 0)
            val += 256;
        return val;
    }

    // parseLogItem returns immediate next index to read from
    private int parseLogItem(final byte[] data, int i) throws UnsupportedEncodingException {
        // Each text field is an id byte (skipped), a one-byte length and that many UTF-8 bytes; a
        // length of 0 gives null. Five such fields, in the order page id, event id, name, value
        // and details, are followed by an id byte and a four-byte count. An item with all fields
        // empty therefore takes 5*2+1+4 = 15 bytes.
        String pageId, eventId, eventName, eventValue, eventDetails;
        int eventCount;

        i++;
        int len = parse(data, i);
        i++;
        if (len > 0) {
            pageId = new String(data, i, len, "UTF-8");
        } else
            pageId = null;
        i += len;

        i++;
        len = parse(data, i);
        i++;
        if (len > 0) {
            eventId = new String(data, i, len, "UTF-8");
        } else
            eventId = null;
        i += len;

        i++;
        len = parse(data, i);
        i++;
        if (len > 0) {
            eventName = new String(data, i, len, "UTF-8");
        } else
            eventName = null;
        i += len;

        i++;
        len = parse(data, i);
        i++;
        if (len > 0) {
            eventValue = new String(data, i, len, "UTF-8");
        } else
            eventValue = null;
        i += len;

        i++;
        len = parse(data, i);
        i++;
        if (len > 0) {
            eventDetails = new String(data, i, len, "UTF-8");
        } else
            eventDetails = null;
        i += len;

        i++;
        // A count whose top byte is 0x80 or more comes out negative, and insertSALogs then inserts
        // nothing.
        eventCount = parseInt(data, i);
        i += 4;

        BSALog.i(TAG, "Parsed log item: ------------------------------");

        BSALog.i(TAG, "PAGE_ID: " + pageId);
        BSALog.i(TAG, "EVENT_ID: " + eventId);
        BSALog.i(TAG, "EVENT_NAME: " + eventName);
        BSALog.i(TAG, "EVENT_VALUE: " + eventValue);
        BSALog.i(TAG, "EVENT_DETAILS: " + eventDetails);
        BSALog.i(TAG, "EVENT_COUNT: " + eventCount);

        BSALog.i(TAG, "-----------------------------------------------");

        insertSALogs(pageId, eventId, eventName, eventValue, eventDetails, eventCount);
        return i;
    }

    /**
     * Assembles four bytes least significant first: 01 00 00 00 gives 1, and 00 01 00 00 gives
     * 256.
     */
    private int parseInt(final byte[] data, int index) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value += ((int) (data[i + index] & 0xFF)) << (8 * i);
        }
        return value;
    }

    private void parseData(final byte[] data) {
        BSALog.i(TAG, "parsing data of len: " + data.length);

        PacketConstants.printByteArray(TAG, data);

        // Index 0 holds the message type and index 1 is skipped. The item count sits at index 2,
        // and items start at index 3.
        int i = 1;
        int len = 0;

        boolean successFlag = false;
        // data[0] is read outside the try, so an empty array throws into the Handler's catch and
        // no acknowledgement is sent.
        if (data[0] == PacketConstants.SEND_BIGDATA_SA_LOG_INFO) {
            try {
                if (i < data.length) {
                    len = parse(data, i + 1);
                    BSALog.i(TAG, "LOG_COUNT: " + len);
                    i = i + 2;

                    // Stops at the announced count or at the end of the array, whichever comes
                    // first, so a short packet ends without an error.
                    for (int j = len; j > 0 && i < data.length; j--) {
                        i = parseLogItem(data, i);
                    }
                } else {
                    BSALog.i(TAG, "parseData() insufficient SA data received");
                    BSALog.i(TAG, "parseData() currIndex:" + i + " data packet length:" + data.length);
                }

                // Also reached when the packet holds only the type byte. Failure is reported only
                // when parsing threw, and items inserted before the throw stay inserted.
                successFlag = true;
            } catch (Exception e) {
                BSALog.e(TAG, "error while parsing data");
            }
        } else {
            // Other message types are not parsed, but they are still acknowledged as successful.
            successFlag = true;
        }

        if (mListener != null)
            mListener.sendAcknoledgement(successFlag);
    }

    /**
     * Event type is fixed at 1. Name, value (key ev) and details (key det) are added only when
     * non-empty, while page id and event id are set even when null. The item is built and inserted
     * eventCount times, so a count of 3 writes three identical entries.
     */
    private boolean insertSALogs(String pageId, String eventId, String eventName, String eventValue, String eventDetails, int eventCount) {
        try {
            ItemUtil item = new ItemUtil()
                    .setPageId(pageId)
                    .setEventType(1)
                    .setEventId(eventId);

            if (eventName != null && !eventName.isEmpty())
                item = item.setEventName(eventName);

            if (eventValue != null && !eventValue.isEmpty())
                item = (ItemUtil) item.set("ev", eventValue);

            if (eventDetails != null && !eventDetails.isEmpty()) {
                Map<String, String> map = new HashMap<>();
                map.put("det", eventDetails);
                item = item.setDetails(map);
            }

            for (int i = 0; i < eventCount; i++) {
                LogInserter.getInstance().insertLog(item.build());
            }

            return true;
        } catch (Exception e) {
            BSALog.e(TAG, "insertSALogs() error", e);
            return false;
        }
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void run() {
        try {
            // prepare must come before the Handler is made, because the no-argument Handler
            // constructor binds to the calling thread's Looper. loop then blocks until stopThread
            // quits it.
            Looper.prepare();
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    BSALog.i(TAG, "message: " + msg.what);
                    try {
                        switch (msg.what) {
                            case DATA_AVAILABLE:
                                parseData((byte[]) msg.obj);
                                break;
                            default:
                                BSALog.e(TAG, "invalid message in handler");
                        }
                    } catch (Exception e) {
                        BSALog.e(TAG, "Error in PacketParser-Handler.", e);
                    }
                }
            };
            Looper.loop();
        } catch (Exception e) {
            BSALog.e(TAG, "Thread Exception, Looper thread will stop.", e);
        }
    }

    /**
     * A Thread can be started only once. After it has ended, isAlive is false and start throws
     * IllegalThreadStateException.
     */
    public void startThread() {
        if (!this.isAlive()) {
            this.start();
        }
    }

    public void stopThread() {
        if (this.isAlive()) {
            if (mHandler != null) {
                // quit discards messages still queued, so packets posted but not yet handled are
                // never parsed.
                mHandler.getLooper().quit();
                mHandler = null;
            } else
                BSALog.e(TAG, "mHandler == null");
        } else {
            BSALog.e(TAG, "StopScheduler(), isAlive == false");
        }
    }
}
