package com.samsung.wearable.hostmanager.notification.contentobserver

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings

import com.samsung.wearable.hostmanager.notification.settings.NotiSettingsHmConstant
import com.samsung.wearable.hostmanager.notification.settings.NotiSettingsMsgSender
import com.samsung.wearable.hostmanager.notification.settings.NotificationSettingsManager
import com.samsung.wearable.hostmanager.notification.util.NSHMLog

/**
 * Content observer on DND mode status and it will be notified when there is change in dnd mode status.
 * It will notify the updated DND mode to band.
 */
class PhoneDndStatusChangeObserver(val context: Context) : ContentObserver(null) {
    private val TAG = PhoneDndStatusChangeObserver::class.java.simpleName
    private val DND_MODE_ON = 1
    private val DND_MODE_OFF = 0

    /**
     * This method will fetch the dnd mode status from phone.
     * @return true If Dnd mode is on. false if dnd mode is off.
     */
    private fun isDndModeOn(): Boolean {
        // Any non-zero zen_mode value counts as on. A zero value, or a missing setting, reads as
        // off.
        val dndModeInSystem = Settings.Global.getInt(context.contentResolver, "zen_mode", DND_MODE_OFF)
        val isDndModeOn = (dndModeInSystem != DND_MODE_OFF)
        NSHMLog.i(TAG, "isDndModeOn", "Dnd mode value: " + dndModeInSystem + ", isDndOn: " + isDndModeOn)
        return isDndModeOn
    }

    /**
     * This method sends the given dnd status to band if syncing DND with phone is enabled.
     */
    private fun sentDnDStatusToBand(dndModeStatus: Boolean) {
        // 3: "Sync DND With Phone" setting
        if (NotificationSettingsManager.getNotificationSettingValue(3)) {
            // The band DND value is stored only while sync is enabled. With sync off, the stored
            // value keeps whatever it held before.
            NotificationSettingsManager.saveBandDndModeValue(dndModeStatus)
            NSHMLog.i(TAG, "sentDnDStatusToBand", "Send dnd mode status: " + dndModeStatus + " to band")
            NotiSettingsMsgSender.sendDataToBand(1005,
                    dndModeStatus)
        } else {
            NSHMLog.i(TAG, "sentDnDStatusToBand", "Do not send as Sync DND With Phone settings is disabled")
        }
    }

    /**
     * This method will update the updatedFrom value as PHONE.
     */
    private fun updateLastModifiedDndFromPhone(){
        NSHMLog.i(TAG , "updateLastModifiedDndFromPhone: Enter")
        NotificationSettingsManager.saveLastDndModeUpdatedFrom(1)
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        NSHMLog.i(TAG, "onChange", "selfChange: $selfChange uri: $uri")
        val dndModeOn = isDndModeOn()
        // Skip the change once if it was last updated from source 3 and reset the source to 2
        if(NotificationSettingsManager.getLastDndModeUpdatedFrom() == 3){
            NSHMLog.i(TAG, "onChange", "Do not update because: "+ NotiSettingsHmConstant.DndUpdated.toString(3))
            // Resetting the source to 2 means only the first change after a source-3 update is
            // skipped. Later changes reach the band again.
            NotificationSettingsManager.saveLastDndModeUpdatedFrom(2)
        }else{
            // The source is marked as 1 before sending, even when the sync setting then stops the
            // send.
            updateLastModifiedDndFromPhone()
            sentDnDStatusToBand(dndModeOn)
        }
    }
}
