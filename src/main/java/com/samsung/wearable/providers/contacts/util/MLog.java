package com.samsung.wearable.providers.contacts.util;

import android.util.Log;

/**
 * Logger class to use with logcat
 */
public class MLog {

    // tag to be prepended to log statements
    private static final String APP_TAG = "fit3MedicalInfo$";

    /**
     * Every tag gets the APP_TAG prefix, so tag "X" is logged under "fit3MedicalInfo$X".
     */
    public static void i(String tag, String message) {
        Log.i(APP_TAG + tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(APP_TAG + tag, message);
    }

    /**
     * Masks a string for logging.
     *
     * @param actualDigits text to be masked
     * @return the text with all but its last three characters replaced by *,
     * all characters masked if it has three or fewer, or "null" for null.
     */
    public static String getEncodedString(String actualDigits) {
        if (actualDigits != null) {
            final int length = actualDigits.length();
            final StringBuilder encodedBuilder = new StringBuilder();
            // Only the length and the last three characters stay visible. "abcdef" gives "***def",
            // "abc" gives "***", and "" gives "".
            if (length > 3) {
                final int appendUpto = length - 3;
                for (int i = 0; i < appendUpto; i++) {
                    encodedBuilder.append("*");
                }
                encodedBuilder.append(actualDigits.substring(appendUpto, length));
            } else {
                for (int i = 0; i < length; i++) {
                    encodedBuilder.append("*");
                }
            }

            return encodedBuilder.toString();
        } else {
            return "null";
        }
    }

}
