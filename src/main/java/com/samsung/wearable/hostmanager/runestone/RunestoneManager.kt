/*
 * Turns context snapshot bundles into roaming-clock actions: forwarding selected ones to the
 * connected watch as SAMessageData, posting a phone notification, or broadcasting a request to
 * restore the home watch face. processRuneStoneData is the entry point; it keeps trigger
 * snapshots, rebuilds a five-field bundle and routes on its tpo_context value to
 * sendRunestoneDataToBand, postNotificationFontNotSupportedLanguages or
 * sendBroadcastToSetNonRoamingWatchface. All three helpers take the application context from
 * HMApplication rather than from a caller, and the routing runs on an IO coroutine.
 */
package com.samsung.wearable.hostmanager.runestone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.app.NotificationManager

import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.R
import com.samsung.wearable.hostmanager.info.BandInfoManager
import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.hostmanager.service.IUHostManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object RunestoneManager {
    private var TAG = "RunestoneManager"

    /**
     * Action set on the explicit intent to RoamingWatchFaceReceiver when the user is back in the
     * home country.
     */
    private val ACTION_SET_HOME_WATCH_FACE = "com.samsung.android.sethomewatchface"

    internal fun postNotificationFontNotSupportedLanguages() {
        RSLog.i(TAG, "postNotificationFontNotSupportedLanguages: ")
        val mContext = HMApplication.getAppContext()
        // The roaming-clock notification is posted only when notifications are enabled for the
        // app; otherwise the method only logs.
        if (RunestoneHandler.areNotificationsEnabled(mContext)) {
            RSLog.i(TAG, "canShowNotification ")
            // All shown text comes from string resources, and the notification is posted below
            // under a fixed id, so a later post replaces the earlier one rather than adding
            // another.
            val mBuilder = RunestoneHandler.getNotificationwithChannelId(
                mContext,
                mContext.getString(R.string.travelling), mContext.getString(R.string.turn_on_roaming_clock), "a.GENERAL_NOTIFICATION_CHANNEL_ID", mContext.getString(R.string.button_turn_on)
            )

            // Gets an instance of the NotificationManager service
            val mNotifyMgr = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Builds the notification and issues it.
            mNotifyMgr.notify(3103, mBuilder.build())
        } else {
            RSLog.i(TAG, "cannot Show Notification ")
        }
    }

    private fun sendBroadcastToSetNonRoamingWatchface() {
        RSLog.i(TAG, "send broadcast to restore home watch face since user returned to home country ")
        val mContext = HMApplication.getAppContext()

        // An explicit intent, so only RoamingWatchFaceReceiver in this app receives it, whatever
        // other receivers register for the same action.
        val intent = Intent(mContext, RoamingWatchFaceReceiver::class.java)
        intent.action = ACTION_SET_HOME_WATCH_FACE
        mContext.sendBroadcast(intent)
    }

    internal fun sendRunestoneDataToBand(bun: Bundle?) {
        RSLog.i(TAG, "sendRunestoneDataToBand: ")
        // A null bundle only logs; nothing is sent.
        if (bun != null) {
            // Five parameters are declared and five added, keyed 0 to 4: category, subcategory,
            // tpo_context, time, expired_time. getString gives null and getLong gives 0 for a
            // missing key; processRuneStoneData always puts all five keys.
            val saMessageDataBuilder = SAMessageData.Builder().setMessageFormat(1.toByte()).setMessageType(0.toByte()).setMessageID(0.toByte())
                .setNumberOfParam(5.toByte())
                .addParam(0.toByte(), bun.getString("category"))
                .addParam(1.toByte(), bun.getString("subcategory")).addParam(
                    2.toByte(),
                    bun.getString("tpo_context")
                ).addParam(
                    3.toByte(),
                    bun.getLong("time")
                ).addParam(
                    4.toByte(),
                    bun.getLong("expired_time")
                )
            val saMessageData: SAMessageData = saMessageDataBuilder.build()
            // Sending goes through IUHostManager; this method does not check the connection
            // itself.
            IUHostManager.getInstance().sendRunestoneData(saMessageData)
        } else {
            RSLog.i(TAG, "sendRunestoneDataToBand:bundle is null.")
        }
    }

    /**
     * Roaming clock part
     */
    fun processRuneStoneData(tpoSnapshotList: List<Bundle?>?) {
        RSLog.i(TAG, "processRuneStoneData: ")
        // Returns at once; the loop runs later on an IO thread, so the caller gets no result and
        // the list may be read after the call returns.
        CoroutineScope(Dispatchers.IO).launch {

            // A null or empty list does nothing.
            if (tpoSnapshotList != null && tpoSnapshotList!!.size > 0) {
                for (tpoSnapshot in tpoSnapshotList) {
                    var bun: Bundle? = null
                    // Null snapshots are skipped; getBoolean yields false and getLong 0 when a key
                    // is absent, so a snapshot without is_trigger_context is ignored.
                    if (tpoSnapshot != null) {
                        val tpoContext = tpoSnapshot.getString("tpo_context")
                        val isTriggerContext = tpoSnapshot.getBoolean("is_trigger_context")
                        val category = tpoSnapshot.getString("category")
                        val subCategory = tpoSnapshot.getString("subcategory")

                        val time = tpoSnapshot.getLong("time")
                        val expireTime = tpoSnapshot.getLong("expired_time")

                        RSLog.w(TAG, "TpoContext to check : $tpoContext")
                        RSLog.w(TAG, "tpoContext: $tpoContext, isTriggerContext: $isTriggerContext, category: $category, subCategory: $subCategory, time: $time, expireTime: $expireTime")

                        // only process if it is trigger context
                        if (isTriggerContext) {
                            // The new bundle holds only the five forwarded fields, dropping
                            // is_trigger_context before anything is sent.
                            bun = Bundle()
                            bun.putString("category", category)
                            bun.putString("subcategory", subCategory)
                            bun.putString("tpo_context", tpoContext)
                            bun.putLong("time", time)
                            bun.putLong("expired_time", expireTime)
                            RSLog.w(TAG, "Final bundle: $bun")
                            if (tpoContext == null) {
                                RSLog.i(TAG, "Tpo context is null, can't proceed")
                                // break ends the whole loop, so snapshots after one with a null
                                // tpo_context are not processed.
                                break
                            } else if (tpoContext == "BEFORE_BEDTIME" || tpoContext == "BEFORE_WAKEUP_TIME") {
                                // bedtime contexts are not forwarded to the watch
                            } else if (tpoContext == "FOREIGN_COUNTRY") {
                                RSLog.w(TAG, "tpoContext : $tpoContext")
                                // The address comes from the wearable connection manager; a null
                                // address also ends the loop for all remaining snapshots.
                                val deviceID = HMApplication.getWearableConnectionMgr().connectedBTAddress
                                if (deviceID == null) {
                                    RSLog.i(TAG, "deviceID is null, return")
                                    break
                                } else {
                                    var shouldSendRunestoneData = false
                                    // Locale support is looked up per device address; if it is
                                    // supported, the data goes to the watch and no notification is
                                    // posted.
                                    val isSupported = BandInfoManager.getInstance().isLocaleSupported(deviceID)
                                    RSLog.i(TAG, "isLocaleSupported : $isSupported")

                                    if (isSupported) {
                                        shouldSendRunestoneData = true
                                    } else {
                                        RSLog.i(TAG, "trying to posting notification for roaming clock")
                                        try {
                                            // Unsupported locale: the phone notification is posted
                                            // only while IUHostManager reports the device
                                            // connected, a RemoteException from that check is
                                            // printed, and the data is not sent.
                                            if (IUHostManager.getInstance().isConnected(deviceID)) {
                                                RSLog.i(TAG, "isConnected is true, posting notification")
                                                // post notification on phone.
                                                postNotificationFontNotSupportedLanguages()
                                            }
                                        } catch (e1: RemoteException) {
                                            e1.printStackTrace()
                                        }

                                    }
                                    if (shouldSendRunestoneData) {
                                        sendRunestoneDataToBand(bun)
                                    }
                                }
                            } else if (tpoContext == "HOME_COUNTRY") {
                                RSLog.w(TAG, "tpoContext : $tpoContext")
                                // Same null-address rule as the foreign-country branch.
                                val deviceID = HMApplication.getWearableConnectionMgr().connectedBTAddress
                                if (deviceID == null) {
                                    RSLog.i(TAG, "deviceID is null, return")
                                    break
                                }
                                // Home country is forwarded without a locale check, as long as a
                                // device address exists, and the home watch face is restored.
                                sendRunestoneDataToBand(bun)
                                // After sending, the home watch face restore is broadcast;
                                // tpo_context values not named in this chain fall through with no
                                // action.
                                sendBroadcastToSetNonRoamingWatchface()
                            }
                        }
                    }
                }
            }
        }
    }
}
