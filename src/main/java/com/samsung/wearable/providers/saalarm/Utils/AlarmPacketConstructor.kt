/*
 * Builds the byte packets sent about alarms. Each function fills a SAMessageData.Builder with the
 * request type, the fixed format and a message ID from PacketConstants, adds tag/value parameters,
 * and returns build().bytes. The functions keep no state, so they can be called in any order.
 * Alert contents come from an AlarmItem, add/update and sync contents come from AlarmItemModel
 * lists, and deletions travel as one packed byte array of ids.
 */
package com.samsung.wearable.providers.saalarm.Utils

import com.samsung.wearable.providers.common.SAMessageData
import com.samsung.wearable.providers.saalarm.Model.AlarmItem
import com.samsung.wearable.providers.saalarm.Model.AlarmItemModel
import java.nio.ByteBuffer
import java.nio.ByteOrder

class AlarmPacketConstructor {

    companion object {

        private const val TAG = "ClockAlarmPacketConstructor"
        /**
         * Number of bytes each Int id takes in the packed array of the delete packet.
         */
        val CAPACITY = 4

        /**
         * Adds nine parameters after the header in a fixed sequence. This is the only builder that
         * logs the finished packet through SAAlarmUtil.
         */
        fun createAlertStartPacket(alarm: AlarmItem): ByteArray {

            val result: ByteArray
            val msgBuilder = SAMessageData.Builder()
            msgBuilder.setMessageType(PacketConstants.MSG_TYPE_REQUEST)
            msgBuilder.setMessageFormat(PacketConstants.MSG_FORMAT_FIXED)
            msgBuilder.setMessageID(PacketConstants.ALARM_ALERT_INFO)

            msgBuilder.addParam(PacketConstants.AlertParams.ALARM_ID, alarm.alarmId)
            // The name is sent as variable-length UTF-8, preceded by its byte count narrowed with
            // toByte. Only the low eight bits of that count survive: a 10-byte name sends 10,
            // while a 200-byte name sends -56.
            msgBuilder.addParamWithVariableValue(
                PacketConstants.AlertParams.ALARMNAME,
                alarm.alarmname.toByteArray(charset = Charsets.UTF_8).size.toByte(),
                alarm.alarmname.toByteArray(charset = Charsets.UTF_8)
            )
            msgBuilder.addParam(PacketConstants.AlertParams.ALARMTIME, alarm.alarmTime)
            msgBuilder.addParam(PacketConstants.AlertParams.SNZ, alarm.alarmSnz.toByte())
            msgBuilder.addParam(PacketConstants.AlertParams.ALERTTIME, alarm.alertTime)
            msgBuilder.addParam(PacketConstants.AlertParams.SNZDURATION, alarm.snzduration)
            msgBuilder.addParam(PacketConstants.AlertParams.SNZREPEAT, alarm.snzRepeat.toByte())
            msgBuilder.addParam(PacketConstants.AlertParams.SNZCOUNT, alarm.snzCount)
            msgBuilder.addParam(PacketConstants.AlertParams.CURRENTTIME, alarm.currentTime)
            result = msgBuilder.build().bytes
            SAAlarmUtil.printSAMessageDataPacket(TAG, result)
            return result
        }

        /**
         * Header only, with no parameters; the ALARM_ALERT_ACTION ID is the whole content of the
         * packet.
         */
        fun createAlertStopPacket(): ByteArray {
            val result: ByteArray
            val msgBuilder = SAMessageData.Builder()
            msgBuilder.setMessageFormat(PacketConstants.MSG_FORMAT_FIXED)
            msgBuilder.setMessageType(PacketConstants.MSG_TYPE_REQUEST)
            msgBuilder.setMessageID(PacketConstants.ALARM_ALERT_ACTION)
            result = msgBuilder.build().bytes
            return result
        }

        /**
         * Writes the alarm count first, then the same six parameters for each alarm in constructor
         * order, so the list is a repeated run of tags. An empty list yields only the count 0. The
         * count is narrowed to a byte, so 256 alarms would send 0.
         */
        fun createAddUpdateAlarmsPacket(alarmList: ArrayList<AlarmItemModel>): ByteArray? {
            val result: ByteArray?
            val msgBuilder = SAMessageData.Builder()
            msgBuilder.setMessageType(PacketConstants.MSG_TYPE_REQUEST)
            msgBuilder.setMessageFormat(PacketConstants.MSG_FORMAT_FIXED)
            msgBuilder.setMessageID(PacketConstants.ADD_UPDATE_ALARM)

            msgBuilder.addParam(PacketConstants.NO_OF_ALARMS, alarmList.size.toByte())
            for (alarmObj in alarmList) {
                msgBuilder.addParam(PacketConstants.AlertParams.ALARM_ID, alarmObj.alarmId)
                msgBuilder.addParam(PacketConstants.AlertParams.ALARMTIME, alarmObj.alarmTime)
                msgBuilder.addParam(PacketConstants.AlertParams.ACTIVE, alarmObj.alarmActive.toByte())
                msgBuilder.addParam(PacketConstants.AlertParams.ALERTTIME, alarmObj.alertTime)
                msgBuilder.addParam(PacketConstants.ALARMREPEATTYPE, alarmObj.alarmRepeatType)
                msgBuilder.addParam(PacketConstants.BEDTIMEALARMTIME, alarmObj.bedtimeAlarmTime)
            }
            result = msgBuilder.build().bytes
            return result
        }

        /**
         * Same layout as createAddUpdateAlarmsPacket; only the message ID SYNC_ALL_ALARMS differs.
         */
        fun createSyncAlarmsPacket(alarmList: ArrayList<AlarmItemModel>): ByteArray? {
            val result: ByteArray?
            val msgBuilder = SAMessageData.Builder()
            msgBuilder.setMessageType(PacketConstants.MSG_TYPE_REQUEST)
            msgBuilder.setMessageFormat(PacketConstants.MSG_FORMAT_FIXED)
            msgBuilder.setMessageID(PacketConstants.SYNC_ALL_ALARMS)

            msgBuilder.addParam(PacketConstants.NO_OF_ALARMS, alarmList.size.toByte())
            for (alarmObj in alarmList) {
                msgBuilder.addParam(PacketConstants.AlertParams.ALARM_ID, alarmObj.alarmId)
                msgBuilder.addParam(PacketConstants.AlertParams.ALARMTIME, alarmObj.alarmTime)
                msgBuilder.addParam(PacketConstants.AlertParams.ACTIVE, alarmObj.alarmActive.toByte())
                msgBuilder.addParam(PacketConstants.AlertParams.ALERTTIME, alarmObj.alertTime)
                msgBuilder.addParam(PacketConstants.ALARMREPEATTYPE, alarmObj.alarmRepeatType)
                msgBuilder.addParam(PacketConstants.BEDTIMEALARMTIME, alarmObj.bedtimeAlarmTime)
            }
            result = msgBuilder.build().bytes
            return result
        }

        /**
         * Packs every id into one variable-length parameter instead of using one tag per id.
         */
        fun createPacketForDelete(deleteAlarmList: java.util.ArrayList<Int>): ByteArray? {
            val result: ByteArray?
            val msgBuilder = SAMessageData.Builder()
            msgBuilder.setMessageID(PacketConstants.DELETE_ALARM_LIST)
            msgBuilder.setMessageFormat(PacketConstants.MSG_FORMAT_FIXED)
            msgBuilder.setMessageType(PacketConstants.MSG_TYPE_REQUEST)
            var arrayCounter = 0
            // The array is sized up front as the number of ids times CAPACITY. arrayCounter
            // advances by 4 per id, so each id fills its own slot.
            var arrayToConvert =
                ByteArray(deleteAlarmList.size * CAPACITY) //four bytes used for integer. As integer takes 4 bytes in "byte" array
            for (deletedID in deleteAlarmList) {
                val buffer = ByteBuffer.allocate(CAPACITY)
                // Ids are written little-endian: 258 becomes 02 01 00 00, so the list [1, 258]
                // packs as 01 00 00 00 02 01 00 00 with a length byte of 8.
                buffer.order(ByteOrder.LITTLE_ENDIAN)
                val bytes = buffer.putInt(deletedID).array()
                System.arraycopy(bytes, 0, arrayToConvert, arrayCounter, bytes.size)
                arrayCounter += 4
            }
            // The length is narrowed to a byte, so 32 ids give 128, which is sent as -128. An
            // empty list sends length 0 and an empty array.
            msgBuilder.addParamWithVariableValue(
                PacketConstants.ALARM_ID_LIST,
                (deleteAlarmList.size * CAPACITY).toByte(),
                arrayToConvert
            ) //no of alarms * 4 bytes(size of integer)
            result = msgBuilder.build().bytes
            return result
        }

        /**
         * The Int flag is sent as a single byte under IS_INSTALLED_KEY; only its low eight bits
         * survive toByte.
         */
        fun createClockPackageInfoPacket(isInstalled: Int): ByteArray? {
            val result: ByteArray?
            val msgBuilder = SAMessageData.Builder()
            msgBuilder.setMessageFormat(PacketConstants.MSG_FORMAT_FIXED)
            msgBuilder.setMessageType(PacketConstants.MSG_TYPE_REQUEST)
            msgBuilder.setMessageID(PacketConstants.CLOCK_PACKAGE_INFO)
            msgBuilder.addParam(PacketConstants.IS_INSTALLED_KEY, isInstalled.toByte())
            result = msgBuilder.build().bytes
            return result
        }

        /**
         * As with the install flag, the Int is narrowed to one byte, here under the
         * ALARM_NOTIFICATION_ENABLED tag.
         */
        fun createAlarmNotificationSettingPacket(isEnabled: Int):  ByteArray? {
            val result: ByteArray?
            val msgBuilder = SAMessageData.Builder()
            msgBuilder.setMessageFormat(PacketConstants.MSG_FORMAT_FIXED)
            msgBuilder.setMessageType(PacketConstants.MSG_TYPE_REQUEST)
            msgBuilder.setMessageID(PacketConstants.ALARM_NOTIFICATION_SETTING)
            msgBuilder.addParam(PacketConstants.ALARM_NOTIFICATION_ENABLED, isEnabled.toByte())
            result = msgBuilder.build().bytes
            return result
        }

        /**
         * Header only, like the stop packet, and told apart from it solely by the
         * MUTE_ALARM_ACTION ID.
         */
        fun createAlertMutePacket(): ByteArray {
            val result: ByteArray
            val msgBuilder = SAMessageData.Builder()
            msgBuilder.setMessageType(PacketConstants.MSG_TYPE_REQUEST)
            msgBuilder.setMessageFormat(PacketConstants.MSG_FORMAT_FIXED)
            msgBuilder.setMessageID(PacketConstants.MUTE_ALARM_ACTION)
            result = msgBuilder.build().bytes
            return result
        }
    }
}
