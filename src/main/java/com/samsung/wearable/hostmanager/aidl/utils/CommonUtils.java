/*
 * Builds short status stamps: a numeric state picks a letter prefix, and the current local time is
 * appended to it.
 */
package com.samsung.wearable.hostmanager.aidl.utils;

import android.util.Log;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class CommonUtils {

    private static final String TAG = "CommonUtils";
    private static final String DEFAULT_TIME = "00-00 00:00:00.00";

    /**
     * Formats the current wall-clock time in the default time zone as MM-dd HH:mm:ss, with no year
     * or milliseconds. A new SimpleDateFormat is made on every call, so no formatter is shared
     * between threads.
     */
    private static String getCurrentTime() {
        long currentTime = System.currentTimeMillis();
        Date d = new Date(currentTime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
        String formattedDate = simpleDateFormat.format(d);
        Log.d(TAG, "getCurrentTime() - " + formattedDate);
        return formattedDate;
    }

    /**
     * States 1 to 4 map to U_, A_, C_ and R_, so state 2 gives A_ followed by the time. Any other
     * state leaves str null, and concatenation renders it as the text null.
     */
    public static String lastUpdateTime(int state) {
        String str = null;
        switch (state) {
            case 1:
                str = "U_";
                break;
            case 2:
                str = "A_";
                break;
            case 3:
                str = "C_";
                break;
            case 4:
                str = "R_";
                break;
            default:
                break;
        }

        return str + getCurrentTime();
    }

    /**
     * Uses a wider state set: 0 W_, 1 U_, 2 A_, 4 R_, 5 PR_, 6 F_ and 7 G_. Any other value, 3
     * included, keeps the empty prefix, so only the time is returned.
     */
    public static String makeLastUpdateTime(int state) {
        String str = "";
        switch (state) {
            case 1:
                str = "U_";
                break;
            case 2:
                str = "A_";
                break;
            case 4:
                str = "R_";
                break;
            case 0:
                str = "W_";
                break;
            case 5:
                str = "PR_";
                break;
            case 6:
                str = "F_";
                break;
            case 7:
                str = "G_";
                break;
            default:
                break;
        }

        return str + getCurrentTime();
    }
}
