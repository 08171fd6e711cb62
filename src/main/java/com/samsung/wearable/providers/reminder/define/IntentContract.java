/*
 * Groups the string constants carried by intents exchanged with the reminder app: broadcast action
 * names, message-type identifiers and extra keys. Every value is a compile-time constant, so Java
 * inlines it into each class that reads it, and changing a value means recompiling those users.
 * BandExtra extends Extra, so every extra key is also reachable through BandExtra.
 */
package com.samsung.wearable.providers.reminder.define;

/**
 * This class preserves and keeps the reminder / gear
 * client intent properties for each message interaction
 */

public class IntentContract {
    /**
     * Action names are full package-qualified strings, and an intent filter matches them only as
     * exact strings.
     */
    public static final class Action {

        public static final String SEND_SUCCESS
                = "com.samsung.android.app.reminder.SEND_SUCCESS";

        public static final String DEVICE_DATA_RECEIVED
                = "com.samsung.android.app.reminder.DEVICE_DATA_RECEIVED";

        public static final String GEAR_DATA_RECEIVED
                = "com.samsung.android.app.reminder.GEAR_DATA_RECEIVED";
    }

    /**
     * Four indications have a matching -ack constant; REMINDER_LIST_REQ and
     * REMINDER_GEAR_UPDATE_IND stand alone.
     */
    public static final class Message {
        public static final String REMINDER_NOTIFICATION_IND
                = "reminder-notification-ind";
        public static final String REMINDER_NOTIFICATION_ACK
                = "reminder-notification-ack";
        public static final String REMINDER_DETAILACTION_IND
                = "reminder-detailaction-ind";
        public static final String REMINDER_DETAILACTION_ACK
                = "reminder-detailaction-ack";
        public static final String REMINDER_LIST_REQ
                = "reminder-list-req";
        public static final String REMINDER_MOBILE_NOTIACTION_IND
                = "reminder-mobile-notiaction-ind";
        public static final String REMINDER_MOBILE_NOTIACTION_ACK
                = "reminder-mobile-notiaction-ack";
        public static final String REMINDER_GEAR_NOTIACTION_IND
                = "reminder-gear-notiaction-ind";
        public static final String REMINDER_GEAR_NOTIACTION_ACK
                = "reminder-gear-notiaction-ack";
        public static final String REMINDER_GEAR_UPDATE_IND
                = "reminder-gear-update-ind";
    }


    /**
     * Extra is not final, unlike Action and Message, which lets BandExtra subclass it and inherit
     * these keys.
     */
    public static class Extra {
        public static final String LIST = "list";
        public static final String MSG_ID = "msgId";
        public static final String REP_DATA = "rep_data";
        public static final String RECEIVED_DATA = "received_data";
        public static final String SEQUENCE_NUMBER = "sequence_number";
        public static final String CONNECTION_START_TIME = "connection_start_time";
        public static final String ITEM_STATUS = "item_status";
        /**
         * ITEM_STATUS_READ is a value to store under ITEM_STATUS, not a key, and it is the string
         * "1" rather than an integer.
         */
        public static final String ITEM_STATUS_READ = "1";
        public static final String REP_DATA_PATH = "rep_data_path";
        /**
         * The key string is "action"; ACTION_SNOOZE and ACTION_DISMISS are the values expected
         * under it.
         */
        public static final String NOTI_ACTION = "action";
        public static final String ACTION_SNOOZE = "snooze";
        public static final String ACTION_DISMISS = "dismiss";
    }

    /**
     * Intent Extra Keys which are specific to ID collected from Band.
     */
    public static class BandExtra extends Extra {

        public static final String NOTIFICATION_ID = "notification_id";

        public static final String NOTIFICATION_TIME = "notification_time";

        public static final String NOTIFICATION_HEADER = "notification_header";

        public static final String NOTIFICATION_BODY = "notification_body";

        public static final String NOTIFICATION_TYPE = "notification_type";

        public static final String DETAIL_INTENT_ID = "detail_intent_id";

        public static final String FROM_BAND = "from_band";

    }

}
