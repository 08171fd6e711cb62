/*
 * Supplies the PacketInfo layout for each reminder command. The three delete and show commands
 * each get a two-row table of parameter IDs, while both new-notification commands and unknown
 * codes log a warning and return null, so callers must handle a null layout.
 */
package com.samsung.wearable.providers.reminder.define;

import com.samsung.wearable.hostmanager.message.PacketInfo;
import com.samsung.wearable.providers.reminder.utils.RMLog;

/**
 * This class contains the noti packet structure information for the reminder app.
 */
public class ReminderPacketInfo implements PacketInfo {

    public static final String TAG = "ReminderPacketInfo";

    /**
     * Each row pairs two parameter IDs: NOTI_TYPE with SEQUENCE_ID, then TIME with NOTI_HEADING.
     * The same array instances are returned on every call, so callers should treat them as
     * read-only.
     */
    private byte[][] NOTI_DELETE_FROM_MOBILE = {{ReminderPacketConstants.Params.NOTI_TYPE, ReminderPacketConstants.Params.SEQUENCE_ID},{ReminderPacketConstants.Params.TIME, ReminderPacketConstants.Params.NOTI_HEADING}};

    private byte[][] NOTI_DELETE_FROM_BAND = {{ReminderPacketConstants.Params.NOTI_TYPE, ReminderPacketConstants.Params.SEQUENCE_ID},{ReminderPacketConstants.Params.TIME, ReminderPacketConstants.Params.NOTI_HEADING}};

    private byte[][] NOTI_SHOW_ON_DEVICE = {{ReminderPacketConstants.Params.NOTI_TYPE, ReminderPacketConstants.Params.SEQUENCE_ID},{ReminderPacketConstants.Params.TIME, ReminderPacketConstants.Params.NOTI_HEADING}};

    @Override
    public byte[][] getPacketInfo(byte MSG_ID) {
        // Bytes are compared as signed values; 0x03, for example, matches no command and reaches
        // default, which returns null.
        switch (MSG_ID) {
            case ReminderPacketConstants.Command.NOTI_NEW_WITH_POPUP:
            case ReminderPacketConstants.Command.NOTI_NEW_WITH_NO_POPUP:
                RMLog.w(TAG, "No Response Required: " + MSG_ID);
                return null;
            case ReminderPacketConstants.Command.NOTI_DELETE_FROM_MOBILE:
                return NOTI_DELETE_FROM_MOBILE;
            case ReminderPacketConstants.Command.NOTI_DELETE_FROM_BAND:
                return NOTI_DELETE_FROM_BAND;
            case ReminderPacketConstants.Command.NOTI_SHOW_ON_DEVICE:
                return NOTI_SHOW_ON_DEVICE;
            default:
                RMLog.w(TAG, "Unknown Response: " + MSG_ID);
                return null;
        }
    }

}
