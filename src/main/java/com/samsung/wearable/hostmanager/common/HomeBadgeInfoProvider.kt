/*
 * Stores the tiles badge status for the last connected wearable and reports each change to one
 * registered listener. The status is saved as an Int in a shared preferences file whose name is
 * built from that device's Bluetooth address, so each device keeps its own value. Setting the
 * status notifies the listener first and then saves the value. Reading returns the saved value, or
 * 0 if nothing is saved. All state lives in the companion object, so there is a single listener
 * for the whole process.
 */
package com.samsung.wearable.hostmanager.common

import android.content.Context
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.aidl.badge.BadgeInfoItem
import com.samsung.wearable.hostmanager.aidl.badge.HomeBadgeInfoListener
import com.samsung.wearable.hostmanager.utils.Log
import com.samsung.wearable.hostmanager.utils.WidgetUtils

class HomeBadgeInfoProvider {
    companion object {
        private const val TAG = "HomeBadgeInfoProvider"
        var homeBadgeInfoListener: HomeBadgeInfoListener? = null

        /**
         * Any exception thrown by the listener is printed and swallowed, so setTileBadgeInfoStatus
         * still goes on to save the status.
         */
        private fun updateTilesBadgeInfo(badgeItemStatus: BadgeInfoItem) {
            Log.i(TAG, "[updateTilesBadgeInfo] badgeInfo item: ${badgeItemStatus.item} status : ${badgeItemStatus.status} ")
            try {
                homeBadgeInfoListener?.onReceiveBadgeInfo(badgeItemStatus)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun getTileBadgeInfoStatus(): Int {
            val lastConnectedBtAddress =
                HMApplication.getWearableConnectionMgr().getLastConnectedBtAddress()
            // The file name is built from the current last connected address, so after switching
            // devices this reads a different file.
            val preferences = HMApplication.getAppContext().getSharedPreferences(
                WidgetUtils.getSharedPrefFileNameWithDeviceId(
                    lastConnectedBtAddress,
                    (WidgetUtils.TILES_BADGE_PREF_NAME)
                ), Context.MODE_PRIVATE
            )
            // A device with nothing stored yet gets 0.
            val badgeInfo = preferences.getInt(WidgetUtils.BADGE_STATUS, 0)
            Log.i(TAG, "[getTileBadgeInfoStatus] badgeInfo: $badgeInfo")
            return badgeInfo
        }

        fun registerBadgeInfoListener(badgeInfoListener: HomeBadgeInfoListener) {
            Log.i(TAG, "[registerBadgeInfoListener]")

            // This replaces any earlier listener, because only one is held at a time.
            homeBadgeInfoListener = badgeInfoListener
        }

        fun setTileBadgeInfoStatus(badgeStatus: Int) {
            // The listener runs before the write, so if it calls getTileBadgeInfoStatus during the
            // callback it still sees the previous value.
            updateTilesBadgeInfo(BadgeInfoItem(BadgeItem.TILES.itemName, badgeStatus))
            val lastConnectedBtAddress =
                HMApplication.getWearableConnectionMgr().getLastConnectedBtAddress()
            val editor = HMApplication.getAppContext().getSharedPreferences(
                WidgetUtils.getSharedPrefFileNameWithDeviceId(
                    lastConnectedBtAddress,
                    (WidgetUtils.TILES_BADGE_PREF_NAME)
                ), Context.MODE_PRIVATE
            ).edit()

            editor.putInt(WidgetUtils.BADGE_STATUS, badgeStatus);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, without reporting failure.
            editor.apply()
        }

        fun unregisterBadgeInfoListener() {
            Log.i(TAG, "[unregisterBadgeInfoListener]")

            homeBadgeInfoListener = null
        }

    }
}
