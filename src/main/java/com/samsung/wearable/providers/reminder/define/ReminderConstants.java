/*
 * Holds constants shared across the reminder module: limits, the reminder app's package, provider
 * URI and receiver class, provider call names and bundle keys, temp cache naming, retry kinds and
 * version codes. GZipCompression uses the compression names to read and write a flag through the
 * reminder provider.
 */
package com.samsung.wearable.providers.reminder.define;

import android.net.Uri;

/**
 * Common set of consts / string vals required across
 * all of Reminder module
 */

public class ReminderConstants {

    /**
     * isCompressionRequired asks for compression only when the list is longer than this, so a list
     * of exactly 100 entries stays uncompressed.
     */
    public static final int MAX_REMINDER_COUNT = 100;

    public static final int REMINDER_AGENT_ID = 14;
    public static final Uri AUTHORITY_URI_REMINDER = Uri.parse("content://com.samsung.android.app.reminder");
    /**
     * A provider method name passed to ContentResolver.call; the boolean answer comes back under
     * IS_COMPRESSION_SYNC_AVAILABLE_VALUE.
     */
    public static final String IS_COMPRESSION_SYNC_AVAILABLE_PREF = "getIsCompressionSyncAvailable";
    public static final String IS_COMPRESSION_SYNC_AVAILABLE_VALUE = "is_compression_sync_available";
    /**
     * A provider method that stores the flag, which is sent in the extras bundle under
     * KEY_IS_COMPRESSION_AVAILABLE.
     */
    public static final String METHOD_SET_IS_COMPRESSION_AVAILABLE = "SetIsCompressionAvailable";
    public static final String KEY_IS_COMPRESSION_AVAILABLE = "is_compression_available";


    public static final String REMINDER_PACKAGE = "com.samsung.android.app.reminder";
    public static final String REMINDER_RECEIVER_CLASS = "com.samsung.android.app.reminder.gear.receiver.GearReceiver";
    public static final String GEAR_METHOD_CMD = "gear-method-command";
    public static final String GEAR_ARG_MESSAGE = "gear-message";
    public static final String GEAR_ARG_UPDATE_CONNECTION_INFO = "gear-update-connection-info";
    public static final String GEAR_PROVIDER_CALL_KEY_JSON_FILE_URI = "json_file_uri";
    public static final String GEAR_PROVIDER_CALL_KEY_CONNECT_INFO_ADDRESS = "device_address";

    public static final String INTENT_TEMP_CACHE_FOLDER = "reminder_temp";
    public static final String INTENT_TEMP_CACHE_FILE_PREFIX = "temp_";

    /**
     * Retry kinds are plain ints, not an enum, and the values jump from 7 to 15, so a new kind
     * must be checked against every existing number.
     */
    public static final class RetryType {
        public static final int MSG_REQUEST_SERVICE = 1;
        public static final int MSG_FIND_PEER = 2;
        public static final int MSG_MOBILE_UPDATE = 3;
        public static final int MSG_NOTIFICATION = 4;
        public static final int MSG_MOBILE_NOTIACTION = 5;
        public static final int MSG_SORT_TYPE_UPDATE = 6;
        public static final int MSG_GEAR_UPDATE = 7;
        public static final int MSG_GEAR_NOTIACTION = 15;
    }

    public static final int REMINDER_MODEN_VERSIONCODE = 1000042000;
    public static final int IGNORE_DISMISS_VERSIONCODE = 140504001;
}
