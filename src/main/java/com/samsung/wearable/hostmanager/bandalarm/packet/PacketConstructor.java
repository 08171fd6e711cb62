/*
 * Builds the byte packets sent to the band to add or update, delete, delete all, restore and sync
 * alarms, each through a new SAMessageData.Builder. Each method sets the message id, format 0 and
 * a type, then adds any parameters and returns the built message's bytes. Alarm fields are cut
 * down to single bytes, so each value must fit in a byte to reach the band unchanged.
 */
package com.samsung.wearable.hostmanager.bandalarm.packet;

import com.samsung.wearable.hostmanager.aidl.BandAlarm;
import com.samsung.wearable.hostmanager.bandalarm.define.BandAlarmPacketConstants;
import com.samsung.wearable.hostmanager.message.SAMessageData;

import java.util.ArrayList;

/**
 * PacketConstructor class contains the logic to create packets for the alarm
 * based on operation to be performed
 */
public class PacketConstructor {
    /**
     * For a request, ADD_UPDATE_ALARM carries all seven alarm fields and any other message type
     * carries only the alarm id. A response carries the alarm id and the success flag. Every path
     * reads band_alarm, so it must not be null.
     */
    public static byte[] createPacket(boolean isRequest, byte messegeType, BandAlarm band_alarm) {
        SAMessageData.Builder messageBuilder = new SAMessageData.Builder();
        messageBuilder.setMessageID(messegeType);
        // format 0: fixed
        messageBuilder.setMessageFormat((byte) 0);
        if (isRequest) {
            // type 0: request
            messageBuilder.setMessageType((byte) 0);
            if (messegeType == BandAlarmPacketConstants.ADD_UPDATE_ALARM) {
                // The byte cast keeps only the low 8 bits, so an id of 300 is sent as 44.
                messageBuilder.addParam(BandAlarmPacketConstants.ALARM_ID, (byte) band_alarm.getAlarmId());
                messageBuilder.addParam(BandAlarmPacketConstants.ALARM_TIME_HR, (byte) band_alarm.getAlarmTimeHr());
                messageBuilder.addParam(BandAlarmPacketConstants.ALARM_TIME_MIN, (byte) band_alarm.getAlarmTimeMin());
                messageBuilder.addParam(BandAlarmPacketConstants.ALARM_REPEAT_DAYS, (byte) band_alarm.getRepeatVal());
                messageBuilder.addParam(BandAlarmPacketConstants.ALARM_ACTIVE, band_alarm.isAlarmActive());
                messageBuilder.addParam(BandAlarmPacketConstants.USER_ACTION_TIME_HR, (byte) band_alarm.getUserActionTimeHr());
                messageBuilder.addParam(BandAlarmPacketConstants.USER_ACTION_TIME_MIN, (byte) band_alarm.getUserActionTimeMin());

            } else {
                messageBuilder.addParam(BandAlarmPacketConstants.ALARM_ID, (byte) band_alarm.getAlarmId());
            }
        } else {
            // type 1: response
            messageBuilder.setMessageType((byte) 1);
            // Unlike the request branch, the id is passed here without a byte cast.
            messageBuilder.addParam(BandAlarmPacketConstants.ALARM_ID, band_alarm.getAlarmId());
            messageBuilder.addParam(BandAlarmPacketConstants.RESULT, band_alarm.isSuccess());
        }
        return messageBuilder.build().getBytes();
    }

    /**
     * Sends a single ALARM_ID_LIST parameter that holds the count and each id as a byte. Deleting
     * ids 3, 7 and 9 gives a count of 3 and the bytes 3, 7, 9.
     */
    public static byte[] createPacketForDelete(int[] alarmList) {
        SAMessageData.Builder messageBuilder = new SAMessageData.Builder();
        messageBuilder.setMessageID(BandAlarmPacketConstants.DELETE_ALARM_LIST);
        messageBuilder.setMessageFormat((byte) 0);
        messageBuilder.setMessageType((byte) 0);

        byte[] b = new byte[alarmList.length];
        int i = 0;
        for (int a : alarmList) {
            b[i++] = (byte) a;
        }
        // The count is also cast to a byte, so more than 127 ids wrap to a negative length. An
        // empty array sends a count of 0 and no ids.
        messageBuilder.addParamWithVariableValue(BandAlarmPacketConstants.ALARM_ID_LIST, (byte) alarmList.length, b);

        return messageBuilder.build().getBytes();
    }

    /**
     * Delete-all carries no parameters, only the header fields.
     */
    public static byte[] createPacketForDeleteAll() {
        SAMessageData.Builder messageBuilder = new SAMessageData.Builder();
        messageBuilder.setMessageID(BandAlarmPacketConstants.DELETE_ALL_ALARMS);
        messageBuilder.setMessageFormat((byte) 0);
        messageBuilder.setMessageType((byte) 0);

        return messageBuilder.build().getBytes();
    }

    /**
     * Sends NO_OF_ALARMS first, then the same seven fields as an ADD_UPDATE_ALARM request,
     * repeated for each alarm in list order.
     */
    public static byte[] createPacketForRestoreAlarms(ArrayList<BandAlarm> resAlarmList) {
        SAMessageData.Builder messageBuilder = new SAMessageData.Builder();
        messageBuilder.setMessageID(BandAlarmPacketConstants.RESTORE_ALARMS);
        messageBuilder.setMessageFormat((byte) 0);
        messageBuilder.setMessageType((byte) 0);

        messageBuilder.addParam(BandAlarmPacketConstants.NO_OF_ALARMS, (byte) resAlarmList.size());
        for (BandAlarm alarm : resAlarmList) {
            messageBuilder.addParam(BandAlarmPacketConstants.ALARM_ID, (byte) alarm.getAlarmId());
            messageBuilder.addParam(BandAlarmPacketConstants.ALARM_TIME_HR, (byte) alarm.getAlarmTimeHr());
            messageBuilder.addParam(BandAlarmPacketConstants.ALARM_TIME_MIN, (byte) alarm.getAlarmTimeMin());
            messageBuilder.addParam(BandAlarmPacketConstants.ALARM_REPEAT_DAYS, (byte) alarm.getRepeatVal());
            messageBuilder.addParam(BandAlarmPacketConstants.ALARM_ACTIVE, alarm.isAlarmActive());
            messageBuilder.addParam(BandAlarmPacketConstants.USER_ACTION_TIME_HR, (byte) alarm.getUserActionTimeHr());
            messageBuilder.addParam(BandAlarmPacketConstants.USER_ACTION_TIME_MIN, (byte) alarm.getUserActionTimeMin());
        }

        return messageBuilder.build().getBytes();
    }

    /**
     * The sync request has no parameters.
     */
    public static byte[] createPacketForSyncRequest() {
        SAMessageData.Builder messageBuilder = new SAMessageData.Builder();
        messageBuilder.setMessageID(BandAlarmPacketConstants.SYNC_ALARMS);
        messageBuilder.setMessageFormat((byte) 0);
        messageBuilder.setMessageType((byte) 0);

        return messageBuilder.build().getBytes();
    }

}
