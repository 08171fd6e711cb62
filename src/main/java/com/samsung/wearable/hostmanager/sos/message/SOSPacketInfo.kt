/*
 * Maps each SOS message id byte to a table that describes that message's packet layout, and the
 * PacketInfo override getPacketInfo returns it. Each table is an array of two-byte rows: the first
 * row holds 0 and the message's own id byte, and each later row stands for one field, which the
 * trailing comments name. Every SOSPacketInfo instance builds its tables once and keeps them in
 * private fields. The lookup only selects among these tables, and an id with no table gives null.
 */
package com.samsung.wearable.hostmanager.sos.message

import com.samsung.wearable.hostmanager.constant.SOSConstants
import com.samsung.wearable.hostmanager.message.PacketInfo

/**
 * 메세지의 패킷 구조에 대한 정보
 */
class SOSPacketInfo : PacketInfo {

    /**
     * One field row after the id row, labelled sendSosStatus by its trailing comment.
     */
    private val MGR_SEND_SOS =
        arrayOf(
            byteArrayOf(0, SOSConstants.SOSMsgId.MGR_SEND_SOS.byte), //msg_id
            byteArrayOf(2, 0) //sendSosStatus
        )

    private val MGR_FALL_DETECTION =
        arrayOf(
            byteArrayOf(0, SOSConstants.SOSMsgId.MGR_FALL_DETECTION.byte), //msg_id
            byteArrayOf(2, 0) //fdStatus

        )

    /**
     * Unlike the fall detection table, this field row ends in 1 rather than 0;
     * SOSMsgFDSensitivityReq.status is an Int, while SOSMsgFallDetectionReq.fdStatus is a Boolean.
     */
    private val MGR_FD_SENSITIVITY_MODE =
        arrayOf(
            byteArrayOf(0, SOSConstants.SOSMsgId.MGR_FD_SENSITIVITY_MODE.byte), //msg_id
            byteArrayOf(2, 1),
        )

    private val MGR_SEND_SOS_SHOULD_COUNTDOWN =
        arrayOf(
            byteArrayOf(0, SOSConstants.SOSMsgId.MGR_SEND_SOS_SHOULD_COUNTDOWN.byte), //msg_id
            byteArrayOf(2, 0),
        )

    /**
     * Seven field rows follow the id row, four ending in 0 and then three ending in 1;
     * SOSMsgGetSosSettingsRes declares seven properties after msgId, four Boolean and three Int.
     */
    private val MGR_GET_SOS_SETTINGS =
        arrayOf(
            byteArrayOf(0, SOSConstants.SOSMsgId.MGR_GET_SOS_SETTINGS.byte), //msg_id
            byteArrayOf(2, 0),
            byteArrayOf(2, 0),
            byteArrayOf(2, 0),
            byteArrayOf(2, 0),
            byteArrayOf(2, 1),
            byteArrayOf(2, 1),
            byteArrayOf(2, 1),
        )

    /**
     * This table, the next two and the agreement dialog table have no field rows, which matches
     * message classes that hold nothing but msgId.
     */
    private val MGR_SOS_OPENPHONEEMERGENCYSOS =
        arrayOf(
            byteArrayOf(0, SOSConstants.SOSMsgId.MGR_SOS_OPENPHONEEMERGENCYSOS.byte) //msg_id
        )

    private val MGR_SOS_MEDICALINFO =
        arrayOf(
            byteArrayOf(0, SOSConstants.SOSMsgId.MGR_SOS_MEDICALINFO.byte), //msg_id
        )

    private val MGR_SOS_EXPOSECONTACTPAGE =
        arrayOf(
            byteArrayOf(0, SOSConstants.SOSMsgId.MGR_SOS_EXPOSECONTACTPAGE.byte) //msg_id
        )

    /**
     * Named with MGR_ but built from the MSR_SOS_RESTORE_DATA id, and getPacketInfo maps that MSR_
     * byte to this table; it has one field row after the id row.
     */
    private val MGR_SOS_RESTORE_DATA =
        arrayOf(
            byteArrayOf(0, SOSConstants.SOSMsgId.MSR_SOS_RESTORE_DATA.byte), //msg_id
            byteArrayOf(2, 0) //sosRestoreData
        )

    /**
     * Two field rows after the id row; their trailing comments label them reason and then
     * userInteraction.
     */
    private val MGR_EMERGENCY_TRIGGERED =
        arrayOf(
            byteArrayOf(0, SOSConstants.SOSMsgId.MGR_EMERGENCY_TRIGGERED.byte), //msg_id
            byteArrayOf(2, 0), //reason
            byteArrayOf(2, 0), //userInteraction
        )

    private val MGR_EMERGENCY_CANCELED =
        arrayOf(
            byteArrayOf(0, SOSConstants.SOSMsgId.MGR_EMERGENCY_CANCELED.byte), //msg_id
            byteArrayOf(2, 0) //launchActivity
        )

    private val MGR_IS_CONTACT_EMPTY =
        arrayOf(
            byteArrayOf(0, SOSConstants.SOSMsgId.MGR_IS_CONTACT_EMPTY.byte), //msg_id
            byteArrayOf(2, 0) //status
        )

    private val MGR_EMERGENCY_NOTIFICATION =
        arrayOf(
            byteArrayOf(0, SOSConstants.SOSMsgId.MGR_EMERGENCY_NOTIFICATION.byte), //msg_id
            byteArrayOf(2, 0) //showNotification
        )

    /**
     * The status row ends in 1, like the sensitivity-mode row, and SOSMsgBatteryStatusReq.status
     * is an Int as well.
     */
    private val MGR_SOS_BATTERY_STATUS =
        arrayOf(
            byteArrayOf(0, SOSConstants.SOSMsgId.MGR_SOS_BATTERY_STATUS.byte), //msg_id
            byteArrayOf(2, 1) //status
        )

    /**
     * Unlike the other tables, this id row has no msg_id comment, but it follows the same form of
     * 0 and the id byte.
     */
    private val MGR_SECONDARY_FUN_AGREEMENT =
        arrayOf(
            byteArrayOf(0, SOSConstants.SOSMsgId.MGR_SECONDARY_FUN_AGREEMENT.byte),
            byteArrayOf(2, 0) //agreement
        )

    private val MGR_EXPOSE_SECD_FUN_AGREEMENT_DIALOG =
        arrayOf(
            byteArrayOf(0, SOSConstants.SOSMsgId.MGR_EXPOSE_SECD_FUN_AGREEMENT_DIALOG.byte)
        )

    /**
     * Compares msgID with each enum entry's byte, top to bottom, and returns the stored table
     * itself, not a copy, so a caller that writes into it changes every later lookup for that id.
     * A byte that matches no branch gives null. If two enum entries ever had the same byte, only
     * the first matching branch would be reached.
     */
    override fun getPacketInfo(msgID: Byte): Array<ByteArray>? =
        when (msgID) {
            SOSConstants.SOSMsgId.MGR_SEND_SOS.byte -> MGR_SEND_SOS
            SOSConstants.SOSMsgId.MGR_FALL_DETECTION.byte -> MGR_FALL_DETECTION
            SOSConstants.SOSMsgId.MGR_FD_SENSITIVITY_MODE.byte -> MGR_FD_SENSITIVITY_MODE
            SOSConstants.SOSMsgId.MGR_SEND_SOS_SHOULD_COUNTDOWN.byte -> MGR_SEND_SOS_SHOULD_COUNTDOWN
            SOSConstants.SOSMsgId.MGR_GET_SOS_SETTINGS.byte -> MGR_GET_SOS_SETTINGS
            SOSConstants.SOSMsgId.MGR_SOS_OPENPHONEEMERGENCYSOS.byte -> MGR_SOS_OPENPHONEEMERGENCYSOS
            SOSConstants.SOSMsgId.MGR_SOS_MEDICALINFO.byte -> MGR_SOS_MEDICALINFO
            SOSConstants.SOSMsgId.MGR_SOS_EXPOSECONTACTPAGE.byte -> MGR_SOS_EXPOSECONTACTPAGE
            SOSConstants.SOSMsgId.MSR_SOS_RESTORE_DATA.byte -> MGR_SOS_RESTORE_DATA
            SOSConstants.SOSMsgId.MGR_EMERGENCY_TRIGGERED.byte -> MGR_EMERGENCY_TRIGGERED
            SOSConstants.SOSMsgId.MGR_EMERGENCY_CANCELED.byte -> MGR_EMERGENCY_CANCELED
            SOSConstants.SOSMsgId.MGR_IS_CONTACT_EMPTY.byte -> MGR_IS_CONTACT_EMPTY
            SOSConstants.SOSMsgId.MGR_EMERGENCY_NOTIFICATION.byte -> MGR_EMERGENCY_NOTIFICATION
            SOSConstants.SOSMsgId.MGR_SOS_BATTERY_STATUS.byte -> MGR_SOS_BATTERY_STATUS
            SOSConstants.SOSMsgId.MGR_SECONDARY_FUN_AGREEMENT.byte -> MGR_SECONDARY_FUN_AGREEMENT
            SOSConstants.SOSMsgId.MGR_EXPOSE_SECD_FUN_AGREEMENT_DIALOG.byte -> MGR_EXPOSE_SECD_FUN_AGREEMENT_DIALOG
            else -> null
        }
}
