/*
 * Wraps android.util.Log so every tag reads SAPCalendar:[tag], and adds a helper that dumps a byte
 * array to the info log.
 */
package com.samsung.wearable.providers.sacalendar.utils;

import android.util.Log;

public class CLogger {
    private static final String TAG = "SAPCalendar:";

    private CLogger() {
    }

    public static int i(String tag, String msg) {
        return Log.i(TAG + "[" + tag + "]" , msg);
    }

    public static int e(String tag, String msg) {
        return Log.e(TAG + "[" + tag + "]" , msg);
    }

    /**
     * Logs under its own TAG, so these lines appear as SAPCalendar:[SAPCalendar:]. Bytes print as
     * signed decimals. A line break follows indices 10, 20 and so on, so the first row holds 11
     * values and later rows hold 10. A null array throws NullPointerException.
     */
    public static void printByteArray(byte[] packet) {
        // /////////////////////////////////////////////////////////////////////////
        // Begin printing the body of packet
        // /////////////////////////////////////////////////////////////////////////
        CLogger.i(TAG, "printing byte array packet " +
                "-----------------------------------------------------------------");
        CLogger.i(TAG, "packetLen: " + packet.length);
        StringBuilder logValues = new StringBuilder();
        for (int i = 0; i < (packet.length); i++) {
            logValues.append(packet[i]).append(" ");
            // 10 byte print
            if ((i != 0) && (i % 10 == 0)) {
                logValues.append("\n");
            }
        }
        CLogger.i(TAG, "\n" + logValues.toString());
        CLogger.i(TAG, "********************************************************************************************");
    }
}
