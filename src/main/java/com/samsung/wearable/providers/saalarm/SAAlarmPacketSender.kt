/*
 * Builds alarm packets and sends them to the connected watch over the accessory SDK's SAMessage
 * channel, while keeping a cache of the alarm list most recently pushed. The peer agent, message
 * channel and cache live in the companion object. Every instance, including ones made with the
 * no-arg constructor, therefore uses whatever the last three-argument constructor or setAgent
 * stored. Each public sendMessage method gets bytes from AlarmPacketConstructor, hands them to
 * sendMsg, and catches and logs exceptions. Sync, add/update and delete also update the cache, and
 * the three alert methods send only when this instance's host manager reports alarm notifications
 * enabled.
 */
package com.samsung.wearable.providers.saalarm

import android.content.Context
import android.content.Intent

import com.samsung.android.sdk.accessory.SAMessage
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.app.watchmanager.plugin.libfactory.userhandle.UserHandleFactory
import com.samsung.wearable.providers.saalarm.Model.AlarmItem
import com.samsung.wearable.providers.saalarm.Model.AlarmItemModel
import com.samsung.wearable.providers.saalarm.Utils.ALog
import com.samsung.wearable.providers.saalarm.Utils.AlarmPacketConstructor
import com.samsung.wearable.providers.saalarm.Utils.SAAlarmUtil
import com.samsung.wearable.providers.saalarm.Utils.SAHostManager
import com.samsung.wearable.providers.utils.CommonUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.io.IOException
import java.util.ArrayList

class SAAlarmPacketSender {
    companion object {
        private const val VIRTUAL_NAME_ALARM = "alarm"
        private const val TAG = "SAAlarmPacketSender"
        /**
         * Upper bound on alarms per add/update packet: 60 alarms go out as three packets of 25, 25
         * and 10.
         */
        private const val MAX_ALLOWED_PACKET_SIZE = 25
        private const val ACTION_NOTI_RECEIVED_FROM_PROVIDER = "com.samsung.android.providers.notification.ACTION_PROVIDER_RECENTLY_RECEIVED_HISTORY_WRITE"
        private const val PACKAGE_NAME_CLOCK = "com.sec.android.app.clockpackage"
        private const val EXTRA_PACKAGE_NAME = "packageName"
        private const val EXTRA_USER_ID = "userId"
        private const val EXTRA_TIMESTAMP = "timeStamp"
        /**
         * Shared by all instances. sendMsg dereferences it with !!, so sending before any peer is
         * set throws, and the public caller's catch logs the error.
         */
        var mPeerAgent: SAPeerAgent? = null
        var mSAMessage: SAMessage? = null
        var mCacheAlarmList : ArrayList<AlarmItemModel> = ArrayList<AlarmItemModel>()
    }
    /**
     * Per instance, unlike the companion fields. It stays null with the no-arg constructor, which
     * makes all three alert methods skip sending.
     */
    var mHostManager: SAHostManager? = null;
    constructor(sa: SAMessage, peerAgent: SAPeerAgent, hostManager: SAHostManager) {
        mSAMessage = sa
        mPeerAgent = peerAgent
        mHostManager = hostManager
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered in this process, never to other
     * apps.
     */
    private fun sendIntentToInternal(intent: Intent, context: Context) {
        val sb = LocalBroadcastManager.getInstance(context)
        sb.sendBroadcast(intent)
        ALog.i(TAG, "sendIntentToInternal - $intent")
    }

    /**
     * Null or empty data is logged and dropped. Other data is sent only when the peer reports
     * feature 0 enabled; otherwise it is dropped without a log. Only IOException is caught here,
     * so other failures reach the public caller's catch. When mSAMessage is null nothing is sent
     * and the logged status is the text "null".
     */
    private  fun sendMsg(data: ByteArray?) {
        ALog.i(TAG, "SAAgentInterface.send")
        if (data == null || data.size == 0) {
            ALog.e(TAG, "No data to send: ")
            return
        }
        if (mPeerAgent!!.isFeatureEnabled(0)) {
            try {
                val status =
                    mSAMessage?.send(mPeerAgent, data).toString()
                ALog.i(TAG, " sent status : $status agent ${mPeerAgent!!.peerId}")
            } catch (e: IOException) {
                ALog.e(TAG, "Error on send: ${e.message}")
            }
            ALog.i(TAG, "sending packet : " + data.size)
        }
    }

    /**
     * Builds the in-process broadcast sent after an alert-start packet. The package name is the
     * virtual "alarm" name or the clock package, chosen by the CommonUtils device check. The
     * intent also carries the current user id and the wall-clock time in milliseconds.
     */
    private fun setActionNotiReceivedFromProvider(): Intent {
        val newIntent = Intent()
        val packageName =
            if (CommonUtils.isSamsungDevice()) VIRTUAL_NAME_ALARM else PACKAGE_NAME_CLOCK
        val userId = UserHandleFactory.get().myId()
        val currentSystemTime = System.currentTimeMillis()
        ALog.i(TAG,
            "setActionNotiReceivedFromProvider - packageName: $packageName" +
                    ", userId: $userId, currentSystemTime: $currentSystemTime")

        newIntent.action = ACTION_NOTI_RECEIVED_FROM_PROVIDER
        newIntent.putExtra(EXTRA_PACKAGE_NAME, packageName)
        newIntent.putExtra(EXTRA_USER_ID, (userId))
        newIntent.putExtra(EXTRA_TIMESTAMP, currentSystemTime)

        return newIntent
    }

    /**
     * Leaves the shared companion fields as they are and mHostManager null.
     */
    constructor() {

    }

    /**
     * The first load is simply a full sync of the phone's alarms.
     */
    fun initAlarmData(
        context: Context
    ) {
        sendMessageSyncAllAlarmsRequest(context)
    }

    /**
     * alarmList is what gets sent, while newList becomes the cache before any send, so the cache
     * matches newList even if sending fails. An exception other than IOException stops the loop,
     * and the later chunks are not sent.
     */
    fun sendMessageAddUpdateAlarmsRequest(alarmList: ArrayList<AlarmItemModel>,newList : ArrayList<AlarmItemModel>) {
        ALog.w(TAG, "sendMessageAddUpdateAlarmsRequest alarmList : $alarmList")
        try {
            mCacheAlarmList = newList
            // Alarms are sent in packets of at most MAX_ALLOWED_PACKET_SIZE items
            val alarmMessageList: List<List<AlarmItemModel>> =
                alarmList.chunked(MAX_ALLOWED_PACKET_SIZE)
            for (subList in alarmMessageList) {
                val byteArray = AlarmPacketConstructor.createAddUpdateAlarmsPacket(subList as ArrayList<AlarmItemModel>)
                sendMsg(byteArray)
            }
            ALog.i(TAG, "mCacheAlarmList : $mCacheAlarmList")
        } catch (sae: Exception) {
            ALog.e(TAG, "sendMessageAddUpdateAlarmsRequest send error: " + sae.message)
            sae.printStackTrace()
        }
    }

    fun sendMessageAlarmNotificationSettingRequest(isAlarmNotificationEnabled: Boolean) {
        val isEnabled: Int = if (isAlarmNotificationEnabled) 1 else 0
        ALog.w(TAG, "sendMessageAlarmNotificationSettingRequest isEnabled $isEnabled")
        try {
            val byteArray = AlarmPacketConstructor.createAlarmNotificationSettingPacket(isEnabled)
            sendMsg(byteArray)
        } catch (sae: Exception) {
            ALog.e(TAG, "sendMessageAlarmNotificationSettingRequest send error: " + sae.message)
            sae.printStackTrace()
        }
    }

    fun sendMessageClockPackageInfoRequest(isClockPackageInstalled: Boolean) {
        val isInstalled: Int = if (isClockPackageInstalled) 1 else 0
        ALog.w(TAG, "sendMessageClockPackageInfoRequest")
        try {
            val byteArray = AlarmPacketConstructor.createClockPackageInfoPacket(isInstalled)
            sendMsg(byteArray)
        } catch (sae: Exception) {
            ALog.e(TAG, "sendMessageClockPackageInfoRequest send error: " + sae.message)
            sae.printStackTrace()
        }
    }

    /**
     * The cache is trimmed only after sendMsg returns, so if building or sending throws, the cache
     * still holds the alarms meant for deletion. An IOException does not count, because sendMsg
     * absorbs it.
     */
    fun sendMessageDeleteAlarmListRequest(deleteList: ArrayList<Int>) {
        ALog.w(TAG, "sendMessageDeleteAlarmListRequest deleteList : $deleteList")
        try {
            val byteArray = AlarmPacketConstructor.createPacketForDelete(deleteList)
            sendMsg(byteArray)
            updateCacheAlarmListOnDelete(deleteList)
            ALog.i(TAG, "mCacheAlarmList : $mCacheAlarmList")
        } catch (sae: java.lang.Exception) {
            ALog.e(TAG, "sendMessageDeleteAlarmListRequest send error: " + sae.message)
            sae.printStackTrace()
        }
    }

    fun sendMessageMuteAlarmAlertInfoRequest() {
        ALog.w(TAG, "sendMessageMuteAlarmAlertInfoRequest")
        try {
            if(mHostManager != null && mHostManager!!.isAlarmNotificationEnabled()){
                val byteArray = AlarmPacketConstructor.createAlertMutePacket()
                sendMsg(byteArray)
            }else{
                ALog.w(TAG, "don't sendMessage to device, notification off")
            }
        } catch (sae: Exception) {
            ALog.e(TAG, "sendMessageMuteAlarmAlertInfoRequest send error: " + sae.message)
            sae.printStackTrace()
        }
    }

    /**
     * Besides the packet, this posts an in-process broadcast when CommonUtils.applicationContext
     * is non-null. With notifications off, neither happens.
     */
    fun sendMessageStartAlarmAlertInfoRequest(alertStartItem: AlarmItem) {
        ALog.w(TAG, "sendMessageStartAlarmAlertInfoRequest")
        try {
            if(mHostManager != null && mHostManager!!.isAlarmNotificationEnabled()){
                val byteArray = AlarmPacketConstructor.createAlertStartPacket(alertStartItem)
                sendMsg(byteArray)
                CommonUtils.applicationContext
                    ?.let { sendIntentToInternal(setActionNotiReceivedFromProvider(), it) }
            }else{
                ALog.w(TAG, "don't sendMessage to device, notification off")
            }
        } catch (sae: Exception) {
            ALog.e(TAG, "sendMessageStartAlarmAlertInfoRequest send error: " + sae.message)
            sae.printStackTrace()
        }
    }

    fun sendMessageStopAlarmAlertInfoRequest() {
        ALog.w(TAG, "sendMessageStopAlarmAlertInfoRequest")
        try {
            if(mHostManager != null && mHostManager!!.isAlarmNotificationEnabled()){
                val byteArray = AlarmPacketConstructor.createAlertStopPacket()
                sendMsg(byteArray)
            }else{
                ALog.w(TAG, "don't sendMessage to device, notification off")
            }
        } catch (sae: Exception) {
            ALog.e(TAG, "sendMessageStopAlarmAlertInfoRequest send error: " + sae.message)
            sae.printStackTrace()
        }
    }

    /**
     * getAllAlarmsData runs outside the try, so its exceptions reach the caller. The whole list
     * becomes the cache before sending and goes out as a single sync packet, not in chunks as
     * add/update does.
     */
    fun sendMessageSyncAllAlarmsRequest(context: Context) {
        val alarmList = SAAlarmUtil.getAllAlarmsData(context)
        ALog.w(TAG, "sendMessageSyncAllAlarmsRequest alarmList : $alarmList")
        try {
            mCacheAlarmList = alarmList
            val byteArray = AlarmPacketConstructor.createSyncAlarmsPacket(alarmList)
            sendMsg(byteArray)
            ALog.i(TAG, "mCacheAlarmList : $mCacheAlarmList")
        } catch (sae: Exception) {
            ALog.e(TAG, "sendMessageSyncAllAlarmsRequest send error: " + sae.message)
            sae.printStackTrace()
        }
    }

    /**
     * Replaces the peer for every instance, because mPeerAgent is shared.
     */
    fun setAgent(saPeerAgent: SAPeerAgent) {
        mPeerAgent = saPeerAgent
    }

    /**
     * Returns the live shared list, not a copy, so any change the caller makes changes the cache.
     */
    fun getCacheAlarmList() : ArrayList<AlarmItemModel> {
        return mCacheAlarmList
    }

    /**
     * Matches are collected first and removed in a second pass, because removing from
     * mCacheAlarmList inside its own for-each would throw ConcurrentModificationException. Ids not
     * in the cache are ignored: cache ids [3,5,8] with deleteList [5,9] leave [3,8].
     */
    fun updateCacheAlarmListOnDelete(deleteList: ArrayList<Int>) {
        val waitForDeleteList = ArrayList<AlarmItemModel>()
        for(model:AlarmItemModel in mCacheAlarmList){
            if(deleteList.contains(model.alarmId)){
                waitForDeleteList.add(model)
            }
        }
        for(model:AlarmItemModel in waitForDeleteList){
            mCacheAlarmList.remove(model)
        }
    }
}
