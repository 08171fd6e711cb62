/*
 * Holds notification channel ID strings. Current IDs use the short letter.NAME form, and older IDs
 * are kept in two earlier formats. Interface fields are implicitly public static final, so every
 * value here is a shared compile-time constant.
 */
package com.samsung.wearable.hostmanager.constant;

public interface ChannelConstant {

    // Migrated channel IDs, without the package name prefix
    String GENERAL_NOTIFICATION_CHANNEL_ID = "a.GENERAL_NOTIFICATION_CHANNEL_ID";

    String SOFTWARE_UPDATES_CHANNEL_ID = "b.SOFTWARE_UPDATES_CHANNEL_ID";

    String BNR_CHANNEL_ID = "d.BNR_CHANNEL_ID";

    String DEVICE_DISCONNECTED_CHANNEL_ID = "e.DEVICE_DISCONNECTED_CHANNEL_ID";

    String FOTA_CHANNEL_ID = "g.FOTA_CHANNEL_ID";

    String OTHER_NOTIFICATIONS = "r.OTHER_NOTIFICATIONS";

    /**
     * The letter prefix is part of the ID string, so h and r here are as significant as the name
     * that follows them.
     */
    String SYNC_DO_NOT_DISTURB = "h.SYNC_DO_NOT_DISTURB";

    // internal channels with migrated channel IDs
    String OLD_SOFTWARE_UPDATES_CHANNEL_ID = "com.samsung.android.hostmanager.channelid.b.SOFTWARE_UPDATES_CHANNEL_ID";
    String OLD_CONTENT_TRANSFERRED_CHANNEL_ID = "com.samsung.android.hostmanager.channelid.c.CONTENT_TRANSFERRED_CHANNEL_ID";
    /**
     * Each OLD_ value is a short ID with the prefix com.samsung.android.hostmanager.channelid.
     * added; for example, OLD_BNR_CHANNEL_ID without that prefix equals BNR_CHANNEL_ID.
     */
    String OLD_BNR_CHANNEL_ID = "com.samsung.android.hostmanager.channelid.d.BNR_CHANNEL_ID";
    String OLD_DEVICE_CONNECTED_CHANNEL_ID = "com.samsung.android.hostmanager.channelid.e.DEVICE_CONNECTED_CHANNEL_ID";
    String OLD_NOTIFCATION_DELAYS_CHANNEL_ID = "com.samsung.android.hostmanager.channelid.f.NOTIFCATION_DELAYS_CHANNEL_ID";
    String OLD_GENERAL_NOTIFICATION_CHANNEL_ID = "com.samsung.android.hostmanager.channelid.a.GENERAL_NOTIFICATION_CHANNEL_ID";

    // This is for second migration: String format to <b><alephabet>.<NameForTheID></b>
    String OLD_2_CONTENT_TRANSFERRED_CHANNEL_ID = "c.CONTENT_TRANSFERRED_CHANNEL_ID";
    /**
     * Neither of these second-format IDs has a short counterpart among the current IDs above.
     */
    String OLD_2_NOTIFCATION_DELAYS_CHANNEL_ID = "f.NOTIFCATION_DELAYS_CHANNEL_ID";
}
