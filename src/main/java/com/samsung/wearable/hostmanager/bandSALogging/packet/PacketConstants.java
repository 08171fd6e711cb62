/*
 * Holds the byte codes of the band logging protocol, turns them into names for logs, gives fixed
 * parameter sizes and dumps packets to the log. Message codes and parameter codes share values, so
 * 0 reads as REQUEST_BIGDATA_SA_LOGS or LOG_COUNT depending on which lookup is used.
 */
package com.samsung.wearable.hostmanager.bandSALogging.packet;

import com.samsung.wearable.hostmanager.bandSALogging.util.BSALog;

public class PacketConstants {

    public final static byte REQUEST_BIGDATA_SA_LOGS = 0;
    public final static byte SEND_BIGDATA_SA_LOG_INFO = 1;
    public final static byte LOG_COUNT = 0;
    public final static byte EVENT_ID = 1;
    public final static byte EVENT_DETAILS = 2;
    public final static byte EVENT_COUNT = 3;
    public static final byte SUCCESS = 4;

    public static String getMessageName(final byte msg) {
        switch (msg) {
            case REQUEST_BIGDATA_SA_LOGS:
                return "REQUEST_BIGDATA_SA_LOGS";
            case SEND_BIGDATA_SA_LOG_INFO:
                return "SEND_BIGDATA_SA_LOG_INFO";
            default:
                return "BAND_SA_LOGGING_MESSAGE_Unknown";
        }
    }

    public static String getParamName(final byte param) {
        switch (param) {
            case LOG_COUNT:
                return "LOG_COUNT";
            case EVENT_ID:
                return "EVENT_ID";
            case EVENT_DETAILS:
                return "EVENT_DETAILS";
            case EVENT_COUNT:
                return "EVENT_COUNT";
            case SUCCESS:
                return "SUCCESS";
            default:
                return "BAND_SA_LOGGING_MESSAGE_Unknown";
        }
    }

    /**
     * Returns a parameter's fixed size in bytes, or -1 when none is listed. EVENT_DETAILS gives -1
     * as well.
     */
    public static int getParamLen(int param) {
        switch (param) {
            case LOG_COUNT:
                return 1;
            case EVENT_ID:
                return 4;
            case EVENT_COUNT:
                return 4;
            case SUCCESS:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * Prints each byte as a signed decimal, so 0xFF shows as -1, and breaks the line after every
     * tenth value. A 25-byte packet prints rows of 10, 10 and 5.
     */
    public static void printByteArray(String tag, byte[] data) {
        BSALog.i(tag, "printing byte array packet -----------------------------------------------------------------");
        BSALog.i(tag, "packetLen: " + data.length);
        StringBuffer bb = new StringBuffer("");
        for (int i = 0; i < data.length;) {
            bb.append(data[i++] + " ");
            if (i % 10 == 0)
                bb.append("\n");
        }
        BSALog.i(tag, "\n" + bb.toString());
        BSALog.i(tag, "********************************************************************************************");
    }
}
