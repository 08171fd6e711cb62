/*
 * Takes raw alarm packets from the watch and turns each one into a broadcast or activity launch
 * aimed at the phone's clock app. receivePacket records the device id and queues the bytes as a
 * DATA_AVAILABLE message on a handler that run() binds to the main looper. Parsing therefore
 * happens on the main thread, not on this Thread, which ends as soon as the handler exists.
 * parseData decodes the packet with SAMessageData and picks one of the sendIntentOf helpers by
 * message id, except id 4, which makes the sender push a full alarm sync back. Packets arriving
 * before run() has created the handler are dropped.
 */
package com.samsung.wearable.providers.saalarm

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper
import com.samsung.wearable.providers.common.SAMessageData
import com.samsung.wearable.providers.saalarm.Model.AlarmItemModel
import com.samsung.wearable.providers.saalarm.Model.PowerController
import com.samsung.wearable.providers.saalarm.Model.SAAlarmPacketInfo
import com.samsung.wearable.providers.saalarm.Utils.ALog
import com.samsung.wearable.providers.saalarm.Utils.SAAlarmUtil

class SAAlarmPacketParser(
    private val mContext: Context,
    private val saAlarmPacketSender: SAAlarmPacketSender
) :
    Thread() {

    /**
     * Companion state is shared by every parser instance: whichever instance runs last sets
     * mHandler for all of them, and stopThread on any instance clears it.
     */
    companion object {
        const val DATA_AVAILABLE = 0
        private const val TAG = "SAAlarmPacketParser"
        private var mDeviceId: String? = null
        /**
         * Null until run() executes and again after stopThread; while it is null, receivePacket
         * discards incoming packets.
         */
        private var mHandler: Handler? = null
        /**
         * One controller shared by all instances, used only to wake the screen after an add or
         * edit request.
         */
        private val mPowerController = PowerController()
    }

    /**
     * Runs on the main thread through the handler. Message ids other than 1, 4, 5, 6 and 7 match
     * no branch and are ignored. Exceptions from decoding propagate to handleMessage, which logs
     * them.
     */
    private fun parseData(rawData: ByteArray) {
        val saAlarmPacketInfo = SAAlarmPacketInfo()
        val data: SAMessageData
        data = SAMessageData.createFromByteArray(rawData, saAlarmPacketInfo)
        // messageID is narrowed to a byte before the comparisons, so only its low 8 bits choose
        // the branch.
        val messageId = data.messageID.toInt().toByte()
        ALog.i(TAG, "messageId : $messageId")
        // Dispatch on the message id received from the watch
        if (messageId == 1.toByte()) {
            // Parameter 19 is read as a boolean and passed unchanged as the bDismiss extra of the
            // stop broadcast.
            val`val` = data.getParamBooleanValue(19.toByte())
            sendIntentOfDismissSnoozeToClock(`val`)
        } else if (messageId == 4.toByte()) {
            ALog.i(TAG, "Refresh Phone Alarm data onRequest")
            saAlarmPacketSender.sendMessageSyncAllAlarmsRequest(mContext)
        } else if (messageId == 5.toByte()) {
            // Parameter 1 carries the alarm id and parameter 4 the enabled flag. Only the flag is
            // taken from the packet; the time is re-read from local storage in the helper.
            val alarmId = data.getParamIntValue(1.toByte())
            val isEnabled = data.getParamBooleanValue(4.toByte())
            sendIntentOfAddUpdateAlarmToClock(alarmId, isEnabled)
        } else if (messageId == 6.toByte()) {
            val alarmId = data.getParamIntValue(1.toByte())
            sendIntentOfDeleteAlarmToClock(alarmId)
        } else if (messageId == 7.toByte()) {
            val alarmId = data.getParamIntValue(1.toByte())
            sendIntentOfAddEditOnPhoneToClock(alarmId)
        }
    }

    /**
     * An id of -1 opens the add screen through a SET_ALARM broadcast; any other id is looked up
     * locally. A found alarm whose bedtimeAlarmTime is -1 gets an EDIT_ALARM broadcast with the id
     * as listitemId. An unknown id, or an alarm with a bedtime time set, launches the bedtime edit
     * activity instead. Exceptions are printed and swallowed, so a failed send also skips the
     * screen wake at the end.
     */
    private fun sendIntentOfAddEditOnPhoneToClock(alarmId: Int) {
        try {
            if (alarmId == -1) {
                val addAlarmIntent = Intent()
                addAlarmIntent.action = "com.sec.android.clockpackage.SET_ALARM"
                addAlarmIntent.component = ComponentName(
                    "com.sec.android.app.clockpackage",
                    "com.sec.android.app.clockpackage.alarm.receiver.AlarmSecurityReceiver"
                )
                BroadcastHelper.sendBroadcast(mContext, addAlarmIntent)
                ALog.i(
                    TAG,
                    "send intent to phone : com.sec.android.clockpackage.SET_ALARM alarmId : " + alarmId
                )
            } else {
                var alarmItemModel: AlarmItemModel? = null
                alarmItemModel = SAAlarmUtil.getAlarmDataFromId(mContext, alarmId)
                if (alarmItemModel != null && alarmItemModel.bedtimeAlarmTime == -1) {
                    val editAlarmIntent = Intent()
                    editAlarmIntent.action = "com.sec.android.clockpackage.EDIT_ALARM"
                    editAlarmIntent.component = ComponentName(
                        "com.sec.android.app.clockpackage",
                        "com.sec.android.app.clockpackage.alarm.receiver.AlarmSecurityReceiver"
                    )
                    editAlarmIntent.putExtra(
                        "listitemId",
                        alarmId
                    )
                    BroadcastHelper.sendBroadcast(mContext, editAlarmIntent)
                    ALog.i(
                        TAG,
                        "send intent to phone : com.sec.android.clockpackage.EDIT_ALARM alarmId : " + alarmId
                    )
                } else {
                    // Unknown alarm or bedtime alarm: open the bedtime editor directly
                    val editBedTime = Intent()
                    editBedTime.component = ComponentName(
                        "com.sec.android.app.clockpackage",
                        "com.sec.android.app.clockpackage.alarm.activity.BedTimeEditActivity"
                    )
                    editBedTime.type = "alarm_edit_direct"
                    // Required because the start comes from a plain Context rather than an
                    // Activity; without the flag startActivity throws and the catch below swallows
                    // it.
                    editBedTime.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    editBedTime.putExtra(
                        "com.samsung.sec.android.clockpackage.alarm.ALARM_ID",
                        alarmId
                    )
                    mContext.startActivity(editBedTime)
                    ALog.i(
                        TAG,
                        "send intent to phone : WAKEUP_ALARM_EDIT id=" + alarmId
                    )
                }
            }
            mPowerController.turnScreenOnIfRequired(mContext, TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a DIRECT_EDIT_ALARM broadcast from the locally stored alarm plus the enabled flag
     * from the watch. If the id is not found, the !! throws, the catch prints the trace, and
     * nothing is sent.
     */
    private fun sendIntentOfAddUpdateAlarmToClock(alarmId: Int, isEnabled: Boolean) {
        try {
            val alarmItem: AlarmItemModel = SAAlarmUtil.getAlarmDataFromId(mContext, alarmId)!!
            val statusIntent = Intent()
            statusIntent.action = "com.sec.android.clockpackage.DIRECT_EDIT_ALARM"
            statusIntent.component = ComponentName(
                "com.sec.android.app.clockpackage",
                "com.sec.android.app.clockpackage.alarm.receiver.AlarmSecurityReceiver"
            )
            statusIntent.putExtra(
                "listitemId",
                alarmId
            )
            // alarmTime holds hour and minute as hour*100+minute: 730 gives hour 7 and minutes 30,
            // and 1405 gives 14 and 5.
            statusIntent.putExtra("android.intent.extra.alarm.HOUR", alarmItem.alarmTime / 100)
            statusIntent.putExtra("android.intent.extra.alarm.MINUTES", alarmItem.alarmTime % 100)
            statusIntent.putExtra("alarm_activate", isEnabled)
            BroadcastHelper.sendSingleBroadcast(mContext, statusIntent)
            ALog.i(
                TAG,
                "send intent to phone : com.sec.android.clockpackage.DIRECT_EDIT_ALARM : alarmId=" + alarmItem.alarmId + " alarmActive=" + isEnabled + " alarmTime=" + alarmItem.alarmTime
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This helper has no try/catch, unlike the others, so an exception here reaches the catch in
     * handleMessage and is logged there.
     */
    private fun sendIntentOfDeleteAlarmToClock(alarmId: Int) {
        val deleteAlarmIntent = Intent()
        deleteAlarmIntent.action = "com.sec.android.clockpackage.DELETE_ALARM"
        deleteAlarmIntent.component = ComponentName(
            "com.sec.android.app.clockpackage",
            "com.sec.android.app.clockpackage.alarm.receiver.AlarmSecurityReceiver"
        )
        deleteAlarmIntent.putExtra(
            "listitemId",
            alarmId
        )
        BroadcastHelper.sendBroadcast(mContext, deleteAlarmIntent)
        ALog.i(
            TAG,
            "send intent to phone : com.sec.android.clockpackage.DELETE_ALARM alarmId : " + alarmId
        )
    }

    /**
     * Unlike the clock-targeted helpers, no component is set on this intent. The boolean from
     * parameter 19 is forwarded as bDismiss without change.
     */
    private fun sendIntentOfDismissSnoozeToClock(bDismiss: Boolean) {
        try {
            val msgIntent = Intent()
            msgIntent.action = "com.samsung.sec.android.clockpackage.alarm.ALARM_STOP"
            msgIntent.putExtra("bDismiss", bDismiss)
            BroadcastHelper.sendBroadcast(mContext, msgIntent)
            ALog.i(
                TAG,
                "send intent to phone : com.samsung.sec.android.clockpackage.alarm.ALARM_STOP : " + bDismiss
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Can be called from any thread, because the handler posts onto the main looper, where
     * parseData runs the packets in arrival order. The array is stored by reference in msg.obj, so
     * the caller should not modify it after this call.
     */
    fun receivePacket(data: ByteArray, deviceID: String?) {
        mDeviceId = deviceID
        // Reads the shared field once into a local, so that a concurrent stopThread nulling it
        // cannot hit between the null check and the send.
        val handler = mHandler
        if (handler != null) {
            val msg = handler.obtainMessage(DATA_AVAILABLE)
            msg.obj = data
            handler.sendMessage(msg)
        }
    }

    @SuppressLint("HandlerLeak")
    override fun run() {
        try {
            val looper = Looper.getMainLooper()
            // The handler is bound to the main looper, not to a looper owned by this thread, so
            // run() returns right after this assignment and message handling carries on on the
            // main thread.
            mHandler = object : Handler(looper) {
                override fun handleMessage(msg: Message) {
                    try {
                        if (msg.what == DATA_AVAILABLE) {
                            // obj must be a ByteArray, as set by receivePacket; any other type
                            // throws ClassCastException, which the catch below logs.
                            parseData(msg.obj as ByteArray)
                        } else {
                            ALog.e(
                                TAG,
                                "invalid message in handler"
                            )
                        }
                    } catch (e: Exception) {
                        ALog.e(
                            TAG,
                            "Error in FMDProcessHandler. $e"
                        )
                        ALog.e(
                            TAG, e.message ?: e.toString()
                        )
                    }
                }
            }
        } catch (e: Exception) {
            ALog.e(
                TAG,
                "Thread Exception, Looper thread will stop. $e"
            )
            ALog.e(
                TAG, e.message!!
            )
        }
    }

    /**
     * Calls start() only when the thread is not currently alive; while it is running, the call
     * does nothing.
     */
    fun startThread() {
        if (!this.isAlive) {
            this.start()
        }
    }

    fun stopThread() {
        if (this.isAlive) {
            if (mHandler != null) {
                mHandler!!.looper.quitSafely()
                mHandler = null
            } else {
                ALog.e(TAG, "mHandler == null")
            }
        } else {
            // Clearing the shared handler makes receivePacket drop every later packet until a
            // handler is created again.
            mHandler = null
            ALog.e(TAG, "StopScheduler(), isAlive == false")
        }
    }


}
