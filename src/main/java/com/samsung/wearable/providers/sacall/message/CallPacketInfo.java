/*
 * Describes the layout of the seven message types this side receives, exposed through PacketInfo.
 * getPacketInfo maps a message ID to a table of byte rows. The first row of each table pairs 0x00
 * with the message ID itself, and any further rows add layout bytes.
 */
package com.samsung.wearable.providers.sacall.message;

import com.samsung.wearable.hostmanager.message.PacketInfo;
import com.samsung.wearable.providers.sacall.utils.CSLog;

public class CallPacketInfo implements PacketInfo {
    public static final String TAG = "CallPacketInfo";

    /**
     * Returns the table for one of the seven listed IDs. Any other ID, including every ID this
     * package sends, logs a warning and yields null, so callers must handle null.
     */
    @Override
    public byte[][] getPacketInfo(byte MSG_ID) {
        switch (MSG_ID) {
            case CallPacketConstants.CommandType.CALL_SILENCE_RINGER_REQ:
                return CALL_SILENCE_RINGER_REQ;
            case CallPacketConstants.CommandType.CALL_NOTI_SHOW_ON_PHONE:
                return CALL_NOTI_SHOW_ON_PHONE;
            case CallPacketConstants.CommandType.CALL_REJECT_CALL:
                return CALL_REJECT_CALL;
            case CallPacketConstants.CommandType.CALL_NOTI_MISSED_CALL_SYNC:
                return CALL_NOTI_MISSED_CALL_SYNC;
            case CallPacketConstants.CommandType.CALL_REQUEST_CALL:
                return CALL_REQUEST_CALL;
            case CallPacketConstants.CommandType.CALL_REJECT_WITH_MESSAGE:
                return CALL_REJECT_WITH_MESSAGE;
            case CallPacketConstants.CommandType.CLEAR_MISSED_CALL_DELETE_FROM_PHONE:
                return CLEAR_MISSED_CALL_DELETE_FROM_PHONE;
            default:
                CSLog.w(TAG, "Unknown Response: "+MSG_ID);
                return null;
        }
    }

    //Call     Message Types -------------------------------------------------------------------------------------------------------------------------------
    private byte[][] CALL_SILENCE_RINGER_REQ = {
            {0x00, CallPacketConstants.CommandType.CALL_SILENCE_RINGER_REQ},
    };

    /**
     * Each table is an instance field that is returned directly, so repeated calls on one instance
     * hand back the same array.
     */
    private byte[][] CALL_NOTI_SHOW_ON_PHONE = {
            {0x00, CallPacketConstants.CommandType.CALL_NOTI_SHOW_ON_PHONE},
    };

    private byte[][] CALL_REJECT_CALL = {
            {0x00, CallPacketConstants.CommandType.CALL_REJECT_CALL},
    };

    private byte[][] CALL_NOTI_MISSED_CALL_SYNC = {
            {0x00, CallPacketConstants.CommandType.CALL_NOTI_MISSED_CALL_SYNC},
    };

    /**
     * After the header row, a PHONE_NUMBER row pairs parameter ID 0x03 with 0x05.
     */
    byte[][] CALL_REQUEST_CALL = {
            {0x00, CallPacketConstants.CommandType.CALL_REQUEST_CALL},
            {CallPacketConstants.CommonParams.PHONE_NUMBER, 0x05}
    };

    /**
     * Puts a one-byte row {0x01} between the header row and the PHONE_NUMBER row.
     */
    byte[][] CALL_REJECT_WITH_MESSAGE = {
            {0x00, CallPacketConstants.CommandType.CALL_REJECT_WITH_MESSAGE},
            {0x01},
            {CallPacketConstants.CommonParams.PHONE_NUMBER, 0x05}
    };

    byte[][] CLEAR_MISSED_CALL_DELETE_FROM_PHONE = {
            {0x00, CallPacketConstants.CommandType.CLEAR_MISSED_CALL_DELETE_FROM_PHONE},
    };
}
