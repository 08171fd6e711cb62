/*
 * Builds the byte payloads the timer provider sends, one factory per message: alert start, alert
 * stop, mute, notification setting and clock-package info. Each factory creates a fresh
 * SAMessageData.Builder, sets the request type and fixed format, and stamps a message id from
 * PackageConstants. It then adds zero or more keyed params and returns the built bytes. The start,
 * stop and notification packets are also logged through SATimerUtil.
 */
package com.samsung.wearable.providers.satimer.Utils

import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.providers.satimer.Utils.PackageConstants.ActionParams
import com.samsung.wearable.providers.satimer.Utils.PackageConstants.AlertParams
import com.samsung.wearable.providers.satimer.Utils.PackageConstants.CLOCK_PACKAGE_INFO
import com.samsung.wearable.providers.satimer.Utils.PackageConstants.IS_INSTALLED_KEY
import com.samsung.wearable.providers.satimer.Utils.PackageConstants.MSG_FORMAT_FIXED
import com.samsung.wearable.providers.satimer.Utils.PackageConstants.MSG_TYPE_REQUEST
import com.samsung.wearable.providers.satimer.Utils.PackageConstants.TIMER_MUTED
import com.samsung.wearable.providers.satimer.Utils.PackageConstants.TIMER_NOTIFICATION_SETTING
import com.samsung.wearable.providers.satimer.Utils.PackageConstants.TIMER_STARTED
import com.samsung.wearable.providers.satimer.Utils.PackageConstants.TIMER_STOPPED
import com.samsung.wearable.providers.satimer.Utils.SATimerUtil.Companion.printByteArray

class TimerPacketConstructor {
    companion object {
        private const val TAG = "ClockTimerPacketConstructor"

        fun createAlertStartPacket(
            inputMillis: Long,
            ongoingTimerName: String?,
            currentTime: Long,
            completedTimers: Int
        ): ByteArray {
            val builder: SAMessageData.Builder = SAMessageData.Builder()
            builder.setMessageType(MSG_TYPE_REQUEST)
            builder.setMessageFormat(MSG_FORMAT_FIXED)
            builder.setMessageID(TIMER_STARTED)
            builder.addParam(AlertParams.INPUT_TIMER_MILLIS, inputMillis)

            // When the name is null, the param is left out entirely. Otherwise the length sent is
            // the UTF-8 byte count narrowed to a Byte, not the character count: a 3-character name
            // containing one 2-byte character sends 4.
            ongoingTimerName?.let {
                builder.addParamWithVariableValue(
                    AlertParams.OUTGOING_TIMER_NAME,
                    it.toByteArray().size.toByte(),
                    it.toByteArray()
                )
            }

            builder.addParam(AlertParams.CURRENT_TIME_OF_DEVICE, currentTime)
            builder.addParam(AlertParams.COMPLETED_TIMERS, completedTimers)
            // The start packet is dumped with printSAMessageDataPacket, which decodes fields at
            // fixed byte offsets instead of listing raw bytes.
            return builder.build()
                .bytes.also {
                    SATimerUtil.printSAMessageDataPacket(TAG,it)
                }

        }

        fun createAlertStopPacket(): ByteArray {
            val builder = SAMessageData.Builder()
            builder.setMessageFormat(MSG_FORMAT_FIXED)
            builder.setMessageType(MSG_TYPE_REQUEST)
            builder.setMessageID(TIMER_STOPPED)
            // The Int key is narrowed to a Byte, so the param goes out keyed 0x05 and carries a
            // fixed string.
            builder.addParamWithFixedStringValue(ActionParams.TIMER_STOPPED_CASE.toByte(), "Timer Stopped case")
            return builder.build().bytes.also { printByteArray(TAG, it) }
        }

        fun createAlertMutePacket(): ByteArray {
            val builder = SAMessageData.Builder()
            builder.setMessageType(MSG_TYPE_REQUEST)
            builder.setMessageFormat(MSG_FORMAT_FIXED)
            builder.setMessageID(TIMER_MUTED)
            // The mute packet carries only the header fields, with no params, and is not logged.
            return builder.build().bytes
        }

        fun createTimerNotificationSettingPacket(isEnabled: Int): ByteArray {
            val builder = SAMessageData.Builder()
            builder.setMessageFormat(MSG_FORMAT_FIXED)
            builder.setMessageType(MSG_TYPE_REQUEST)
            builder.setMessageID(TIMER_NOTIFICATION_SETTING)
            // toByte keeps only the low 8 bits of isEnabled: 1 is sent as 1, while 256 is sent as
            // 0.
            builder.addParam(ActionParams.TIMER_NOTIFICATION_ENABLED.toByte(), isEnabled.toByte())
            return builder.build()
                .bytes
                .also { printByteArray(TAG, it) }
        }

        fun createClockPackageInfoPacket(isInstalled: Int) : ByteArray {
            val builder = SAMessageData.Builder()
            builder.setMessageFormat(MSG_FORMAT_FIXED)
            builder.setMessageType(MSG_TYPE_REQUEST)
            builder.setMessageID(CLOCK_PACKAGE_INFO)
            // isInstalled is narrowed the same way and keyed by IS_INSTALLED_KEY, and this packet
            // is returned without being logged.
            builder.addParam(IS_INSTALLED_KEY, isInstalled.toByte())
            return builder.build()
                .bytes
        }

    }
}
