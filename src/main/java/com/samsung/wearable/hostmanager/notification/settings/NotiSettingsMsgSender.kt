/*
 * Builds SAMessageData packets for notification settings and passes their raw bytes to
 * NotiMessageSender. sendDataToBand sends one changed setting with format 0, type 0, a message ID
 * chosen from the packet setting ID, and a single NOTI_SETTINGS value. sendSyncSettingsToBand
 * sends a full snapshot with format 0, type 1 and ID 22, carrying seven parameters. Its DND
 * parameter comes from getDndModeValue, which reads the sync setting through
 * NotificationSettingsManager and the phone's current DND state, not from the NotificationSettings
 * object. A null snapshot is only logged, and nothing is sent.
 */
package com.samsung.wearable.hostmanager.notification.settings

import com.samsung.wearable.hostmanager.aidl.NotificationSettings
import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.hostmanager.notification.settings.NotiSettingsHmConstant.NotiSettings
import com.samsung.wearable.hostmanager.notification.settings.NotiSettingsHmConstant.SettingIdInPacket
import com.samsung.wearable.hostmanager.notification.util.NSHMLog
import com.samsung.wearable.providers.notification.define.NotiPacketConstants
import com.samsung.wearable.providers.notification.log.NSLog
import com.samsung.wearable.providers.notification.messagesender.NotiMessageSender
import com.samsung.wearable.providers.notification.util.CommonUtil

object NotiSettingsMsgSender {
    private const val TAG = "NotiSettingsMsgSender"

    /**
     * 현재 시점의 DnD 상태 (DnD 동기화 설정이 꺼져 있으면 false)
     */
    private fun getDndModeValue() : Boolean {
        // Looks the setting up by its index (3), not by its packet ID (1005).
        val syncDndSettingsValue : Boolean = NotificationSettingsManager.getNotificationSettingValue(NotiSettings.SYNC_DND_WITH_PHONE)

        // For example, if sync is off while the phone is in DND, the band still receives false.
        val dndValue  = if(syncDndSettingsValue) {
            CommonUtil.getCurrentDndModeOnPhone()
        } else {
            false
        }

        NSLog.i(TAG, "getDndModeValue", "syncDndSettingsValue: $syncDndSettingsValue, DndModeStatus: $dndValue")
        return dndValue
    }

    /**
     * settings must be a SettingIdInPacket value, not a NotiSettings index.
     */
    fun sendDataToBand(settings: Int, value : Boolean) {
        NSLog.i(TAG, "sendDataToBand", "settingsId: $settings, name: ${SettingIdInPacket.toString(settings)}, value: $value")

        // Set packet common fields
        val sendMessageBuilder = SAMessageData.Builder()
        sendMessageBuilder.setMessageFormat(0.toByte())
        sendMessageBuilder.setMessageType(0.toByte())

        // Maps each packet setting ID to a message ID, for example SYNC_DND_WITH_PHONE (1005) to
        // 21 and TURN_ON_SCREEN (1001) to 32. For any other ID, neither a message ID nor a
        // parameter is set, and the lines below still build and send the message.
        when(settings) {
            SettingIdInPacket.TURN_ON_SCREEN -> {
                sendMessageBuilder.setMessageID(32.toByte())
                sendMessageBuilder.addParam(NotiPacketConstants.NotiSyncMessageParams.NOTI_SETTINGS.value, value)
            }

            SettingIdInPacket.SHOW_WHILE_USING_PHONE -> {
                sendMessageBuilder.setMessageID(24.toByte())
                sendMessageBuilder.addParam(NotiPacketConstants.NotiSyncMessageParams.NOTI_SETTINGS.value, value)
            }

            SettingIdInPacket.MUTE_NOTI_ON_PHONE -> {
                sendMessageBuilder.setMessageID(23.toByte())
                sendMessageBuilder.addParam(NotiPacketConstants.NotiSyncMessageParams.NOTI_SETTINGS.value, value)
            }

            SettingIdInPacket.AUTO_TURN_ON_NOTI_FOR_NEW_APPS -> {
                sendMessageBuilder.setMessageID(25.toByte())
                sendMessageBuilder.addParam(NotiPacketConstants.NotiSyncMessageParams.NOTI_SETTINGS.value, value)
            }

            SettingIdInPacket.SHOW_WITH_DETAILS -> {
                sendMessageBuilder.setMessageID(33.toByte())
                sendMessageBuilder.addParam(NotiPacketConstants.NotiSyncMessageParams.NOTI_SETTINGS.value, value)
            }

            SettingIdInPacket.SYNC_DND_WITH_PHONE -> {
                sendMessageBuilder.setMessageID(21.toByte())
                sendMessageBuilder.addParam(NotiPacketConstants.NotiSyncMessageParams.NOTI_SETTINGS.value, value)
            }

            SettingIdInPacket.NOTI_INDICATOR -> {
                sendMessageBuilder.setMessageID(20.toByte())
                sendMessageBuilder.addParam(NotiPacketConstants.NotiSyncMessageParams.NOTI_SETTINGS.value, value)
            }
        }

        // The built message is turned into bytes here, and those bytes are all that the sender
        // receives.
        val message = sendMessageBuilder.build()
        val rawMessage = message.bytes
        NotiMessageSender.getInstance().sendNormalDataToBand(rawMessage)
    }

    fun sendSyncSettingsToBand(notificationSettings: NotificationSettings?) {
        // With a null snapshot, no packet is built at all.
        if (null != notificationSettings) {
            NSHMLog.i(TAG, "sendSyncSettingsToBand", notificationSettings.toString())

            // Set packet common fields
            val notiSyncMessageBuilder = SAMessageData.Builder()
            notiSyncMessageBuilder.setMessageFormat(0.toByte())
            notiSyncMessageBuilder.setMessageType(1.toByte())
            notiSyncMessageBuilder.setMessageID(22.toByte())
            // Set body
            notiSyncMessageBuilder.addParam(NotiPacketConstants.NotiSyncMessageParams.NOTI_TURN_SCREEN_ON_OFF.value, notificationSettings.screenOnoff)
            notiSyncMessageBuilder.addParam(NotiPacketConstants.NotiSyncMessageParams.NOTI_SHOW_WITH_DETAIL.value, notificationSettings.showWithDetails)
            notiSyncMessageBuilder.addParam(NotiPacketConstants.NotiSyncMessageParams.NOTI_INDICATOR.value, notificationSettings.indicationOnoff)
            // This is the live DND state gated by the sync setting, not a field of
            // notificationSettings.
            notiSyncMessageBuilder.addParam(NotiPacketConstants.NotiSyncMessageParams.NOTI_SYNC_DND.value, getDndModeValue())
            notiSyncMessageBuilder.addParam(NotiPacketConstants.NotiSyncMessageParams.NOTI_MUTE_PHONE_ALERT.value, notificationSettings.muteNotiOnPhone)
            notiSyncMessageBuilder.addParam(NotiPacketConstants.NotiSyncMessageParams.NOTI_SHOW_WHILE_USING_PHONE.value, notificationSettings.showWhileUsingPhone)
            notiSyncMessageBuilder.addParam(NotiPacketConstants.NotiSyncMessageParams.NOTI_TURN_ON_FOR_NEW_APP.value, notificationSettings.turnOnForNewApps)
            val message = notiSyncMessageBuilder.build()

            val rawMessage = message.bytes
            NotiMessageSender.getInstance().sendNormalDataToBand(rawMessage)
        }else {
            NSLog.i(TAG, "sendSyncSettingsToBand:: notificationSettings is null, message was not sent to band")
        }
    }
}
