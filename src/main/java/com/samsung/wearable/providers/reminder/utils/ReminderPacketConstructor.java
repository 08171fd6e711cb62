package com.samsung.wearable.providers.reminder.utils;

import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.providers.reminder.define.IntentContract;
import com.samsung.wearable.providers.reminder.define.ReminderPacketConstants;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Builds the reminder packets for the band (ReminderPacketConstants). Texts go with a 2-byte
 * length.
 */
public class ReminderPacketConstructor {

    private static final String TAG = "ReminderPacketConstructor";

    /**
     * A new-notification packet from the reminder app's notification JSON: an alert pops up on the
     * band, a normal one does not. Null when the JSON does not parse.
     */
    public static byte[] getNotificationPacket(String json) {
        try {
            JSONObject object = new JSONObject(json);
            byte type = (byte) object.optInt(IntentContract.BandExtra.NOTIFICATION_TYPE,
                    ReminderPacketConstants.NOTI_NORMAL);
            byte command = type == ReminderPacketConstants.NOTI_ALERT
                    ? ReminderPacketConstants.Command.NOTI_NEW_WITH_POPUP
                    : ReminderPacketConstants.Command.NOTI_NEW_WITH_NO_POPUP;
            byte[] heading = object.optString(IntentContract.BandExtra.NOTIFICATION_HEADER)
                    .getBytes(StandardCharsets.UTF_8);
            byte[] body = object.optString(IntentContract.BandExtra.NOTIFICATION_BODY)
                    .getBytes(StandardCharsets.UTF_8);
            RMLog.i(TAG, "getNotificationPacket: " + ReminderPacketConstants.Command.toString(command));
            return new SAMessageData.Builder()
                    .setMessageFormat(SAMessageData.MSG_FORMAT_VARIABLE)
                    .setMessageType(SAMessageData.MSG_TYPE_REQUEST)
                    .setMessageID(command)
                    .setNumberOfParam((byte) ReminderPacketConstants.REMINDER_NOTI_PARAMS.size())
                    .addParam(ReminderPacketConstants.Params.NOTI_TYPE, type)
                    .addParam(ReminderPacketConstants.Params.SEQUENCE_ID,
                            object.optInt(IntentContract.BandExtra.NOTIFICATION_ID))
                    .addParam(ReminderPacketConstants.Params.TIME,
                            object.optLong(IntentContract.BandExtra.NOTIFICATION_TIME))
                    .addParamWithVariableValue(ReminderPacketConstants.Params.NOTI_HEADING,
                            (short) heading.length, heading)
                    .addParamWithVariableValue(ReminderPacketConstants.Params.NOTI_BODY,
                            (short) body.length, body)
                    .build().getBytes();
        } catch (JSONException e) {
            RMLog.e(TAG, "getNotificationPacket: " + e);
            return null;
        }
    }

    /** A request command about the notification with the given sequence id. */
    public static byte[] getRequestPacket(byte command, int sequenceId) {
        RMLog.i(TAG, "getRequestPacket: " + ReminderPacketConstants.Command.toString(command));
        return new SAMessageData.Builder()
                .setMessageFormat(SAMessageData.MSG_FORMAT_FIXED)
                .setMessageType(SAMessageData.MSG_TYPE_REQUEST)
                .setMessageID(command)
                .setNumberOfParam((byte) 1)
                .addParam(ReminderPacketConstants.Params.SEQUENCE_ID, sequenceId)
                .build().getBytes();
    }

    /** The answer to the band's command about the notification with the given sequence id. */
    public static byte[] getResponsePacket(byte command, int sequenceId, boolean success) {
        RMLog.i(TAG, "getResponsePacket: " + ReminderPacketConstants.Command.toString(command)
                + " " + success);
        return new SAMessageData.Builder()
                .setMessageFormat(SAMessageData.MSG_FORMAT_FIXED)
                .setMessageType(SAMessageData.MSG_TYPE_RESPONSE)
                .setMessageID(command)
                .setNumberOfParam((byte) 2)
                .addParam(ReminderPacketConstants.Params.SEQUENCE_ID, sequenceId)
                .addParam(ReminderPacketConstants.Params.RESULT, success
                        ? ReminderPacketConstants.RESULT_SUCCESS : ReminderPacketConstants.RESULT_FAIL)
                .build().getBytes();
    }
}
