/*
 * Persists the per-device notification settings in a private SharedPreferences file, opened
 * through the context that FileEncryptionUtils returns and named from CommonUtil's device type and
 * id. The file handle is opened in the constructor and, if that fails, retried lazily by
 * getSharedPref on each access. When no file can be opened, every public accessor falls back to a
 * fixed value: false, true or 0. Single-value setters write one key, while
 * saveAllNotificationSettings writes all seven flags plus an existence marker and also pushes them
 * to the band through NotiSettingsMsgSender. getAllNotificationSettings reads through the getters
 * and, on the first read after creation or clearing, saves what it read so the band receives it
 * too.
 */
package com.samsung.wearable.hostmanager.notification.settings

import android.content.Context
import android.content.SharedPreferences
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.aidl.NotificationSettings
import com.samsung.wearable.hostmanager.notification.util.NSHMLog
import com.samsung.wearable.providers.notification.log.NSLog
import com.samsung.wearable.providers.notification.util.CommonUtil

/**
 * Notification settings are kept in a per-device shared preference file
 * (<deviceType>_<deviceId>_notiSettings) from which current settings are retrieved.
 * */
class NotiSettingsSharedPrefHelper {
    private val TAG = "NotificationSettingsSharedPrefHelper"
    private val SHARED_PREF_NAME = "_notiSettings"
    /**
     * Preference keys: the strings are the names stored in the file, so changing one leaves values
     * already saved under the old name unreachable.
     */
    private val KEY_SHOW_WHILE_USING_PHONE = "SHOW_WHILE_USING_PHONE"
    private val KEY_MUTE_NOTI_ON_PHONE = "MUTE_NOTI_ON_PHONE"
    private val KEY_SYNC_DND_WITH_PHONE = "NOTIFICATION_SYNC_DND_STATUS"
    private val KEY_NOTI_INDICATOR = "NOTIFICATION_INDICATION"
    private val KEY_SHOW_WITH_DETAILS = "SHOW_WITH_DETAILS"
    private val KEY_TURN_ON_SCREEN = "SCREEN_ONOFF"
    private val KEY_AUTO_TURN_ON_BAND_NOTI_FOR_NEW_APPS = "TURN_ON_FOR_NEW_APPS"
    private val KEY_BAND_DND_MODE_VALUE = "NOTIFICATION_BAND_DND_STATUS"
    private val KEY_DND_MODE_LAST_UPDATED_ON = "NOTIFICATION_DND_LAST_UPDATED_ON"
    private val KEY_CURRENT_NOTI_HINT_STATE = "currentNotiHintState"
    /**
     * Set true only by saveAllNotificationSettings. getAllNotificationSettings uses its absence to
     * decide whether to write and sync the whole set, and clearAllNotificationSettingsData removes
     * it along with everything else.
     */
    private val KEY_IS_DATA_EXIST = "isDataExist"

    /**
     * Null until initSharedPref succeeds and never reset afterwards, so once opened the same file
     * keeps being used even if CommonUtil later reports a different device id or type.
     */
    private var sharedPref: SharedPreferences? = null

    /**
     * Opening here is only a first attempt: a failure leaves sharedPref null and construction
     * still completes.
     */
    init {
        initSharedPref()
    }

    /**
     * A missing marker and an unavailable file both read as false, which callers treat as "not yet
     * saved".
     */
    private fun isDataExistOnSharedPref(): Boolean {
        return getSharedPref()?.getBoolean(KEY_IS_DATA_EXIST, false) ?: false
    }

    private fun getSharedPref(): SharedPreferences? {
        // Retries initialisation on every call while the handle is null, for example when the
        // device id was not yet known at construction. Once it succeeds, later calls return the
        // cached handle directly.
        if (sharedPref == null && !initSharedPref()) {
            NSHMLog.i(
                TAG, "Could not create shared preference file, " +
                        "so not creating sharedPreference object"
            )
            return null
        }
        return sharedPref
    }

    /**
     * Concatenates device type, an underscore, device id and the suffix, so type "X" and id "42"
     * give "X_42_notiSettings". Each id and type pair therefore gets its own file.
     */
    private fun getSharedPrefFileName(): String {
        val deviceId = CommonUtil.getDeviceId()
        val deviceType = CommonUtil.getDeviceType()
        val sbFileName = StringBuffer()
        sbFileName.append(deviceType);
        sbFileName.append("_");
        sbFileName.append(deviceId);
        sbFileName.append(SHARED_PREF_NAME);
        NSLog.i(TAG, "getSharedPrefFileName", "fileName: $sbFileName")
        return sbFileName.toString()
    }

    private fun initSharedPref(): Boolean {
        NSLog.i(TAG, "initSharedPref", "called")
        val deviceId = CommonUtil.getDeviceId()
        val deviceType = CommonUtil.getDeviceType()
        // Both values form the file name. Without this guard, StringBuffer.append would write the
        // text "null" into it.
        if(deviceId == null || deviceType == null) {
            NSHMLog.i(TAG, "initSharedPref", "deviceId or deviceType null")
            return false
        }
        return try {
            // Any exception from obtaining the encryption context or opening the preferences is
            // logged and reported as false, leaving sharedPref as it was.
            val ctx = FileEncryptionUtils.getEncryptionContext(
                HMApplication.getAppContext()
            )
            sharedPref = ctx.getSharedPreferences(
                getSharedPrefFileName(), Context
                    .MODE_PRIVATE
            )
            true
        } catch (e: Exception) {
            NSHMLog.e(
                TAG, "initSharedPref",
                "exception: " + e.message
            )
            false
        }
    }

    /**
     * Stores all given settings on shared preference, marks data as existing and sends the
     * settings to the band
     * */
    fun saveAllNotificationSettings(notiSettings: NotificationSettings): Boolean {
        // Returns false without writing or sending anything when no file is available.
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            val editor = sharedPref.edit()
            if (editor != null) {
                NSLog.i(TAG, "saveAllNotificationSettings", notiSettings.toString())
                editor.putBoolean(
                    KEY_SHOW_WHILE_USING_PHONE,
                    notiSettings.showWhileUsingPhone
                )
                editor.putBoolean(
                    KEY_MUTE_NOTI_ON_PHONE,
                    notiSettings.muteNotiOnPhone
                )
                editor.putBoolean(
                    KEY_SYNC_DND_WITH_PHONE,
                    notiSettings.isSyncDNDOnOff
                )
                editor.putBoolean(
                    KEY_NOTI_INDICATOR,
                    notiSettings.indicationOnoff
                )
                editor.putBoolean(
                    KEY_SHOW_WITH_DETAILS,
                    notiSettings.showWithDetails
                )
                editor.putBoolean(
                    KEY_TURN_ON_SCREEN,
                    notiSettings.screenOnoff
                )
                editor.putBoolean(
                    KEY_AUTO_TURN_ON_BAND_NOTI_FOR_NEW_APPS,
                    notiSettings.turnOnForNewApps
                )
                // Marking existence in the same edit means later getAllNotificationSettings calls
                // no longer re-save and re-sync.
                editor.putBoolean(KEY_IS_DATA_EXIST, true)
                // apply() updates the in-memory values at once and writes to disk in the
                // background, so the getters see the new values immediately.
                editor.apply()
                // The band sync runs after the local edit, and the true result does not depend on
                // what the sender does.
                NotiSettingsMsgSender.sendSyncSettingsToBand(notiSettings)
                return true
            }
        }
        return false
    }

    /**
     * Like the other single-key setters below, it writes only its own key, neither sets the
     * existence marker nor notifies the band, and returns false only when no file is available.
     */
    fun setShowWhileUsingPhoneSettingsValue(value: Boolean): Boolean {
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            val editor = sharedPref.edit()
            NSLog.i(
                TAG, "setShowWhileUsingPhoneSettingsValue",
                "value: $value"
            )
            editor.putBoolean(KEY_SHOW_WHILE_USING_PHONE, value)
            editor.apply()
            return true
        }
        return false
    }

    /**
     * Defaults to false both for a missing key and a missing file. Defaults differ per getter
     * (false here, true for DND sync, indicator and details), and they are what
     * getAllNotificationSettings saves on first read.
     */
    fun getShowWhileUsingPhoneSettingsValue(): Boolean {
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            return sharedPref.getBoolean(KEY_SHOW_WHILE_USING_PHONE, false)
        }
        return false
    }

    fun setMuteNotiOnPhoneSettingsValue(value: Boolean): Boolean {
        // The same pattern written with let: the return inside the lambda exits the whole function
        // because let is inline.
        getSharedPref()?.let {
            val editor = it.edit()
            NSLog.i(
                TAG, "setMuteNotiOnPhoneSettingsValue",
                "value: $value"
            )
            editor.putBoolean(KEY_MUTE_NOTI_ON_PHONE, value)
            editor.apply()
            return true
        }
        return false
    }

    fun getMuteNotiOnPhoneSettingsValue(): Boolean {
        getSharedPref()?.let {
            return it.getBoolean(KEY_MUTE_NOTI_ON_PHONE, false)
        }
        return false
    }

    fun setSyncDndWithPhoneSettingsValue(value: Boolean): Boolean {
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            val editor = sharedPref.edit()
            NSLog.i(
                TAG, "setSyncDndWithPhoneSettingsValue",
                "value: $value"
            )
            editor.putBoolean(KEY_SYNC_DND_WITH_PHONE, value)
            editor.apply()
            return true
        }
        return false
    }

    /**
     * Defaults to true for both a missing key and a missing file.
     */
    fun getSyncDndWithPhoneSettingsValue(): Boolean {
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            return sharedPref.getBoolean(KEY_SYNC_DND_WITH_PHONE, true)
        }
        return true
    }

    fun setNotiIndicatorSettingsValue(value: Boolean): Boolean {
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            val editor = sharedPref.edit()
            NSLog.i(TAG, "setNotiIndicatorSettingsValue", "value: $value")
            editor.putBoolean(KEY_NOTI_INDICATOR, value)
            editor.apply()
            return true
        }
        return false
    }

    fun getNotiIndicatorSettingsValue(): Boolean {
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            return sharedPref.getBoolean(KEY_NOTI_INDICATOR, true)
        }
        return true
    }

    fun setShowWithDetailsSettingsValue(value: Boolean): Boolean {
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            val editor = sharedPref.edit()
            NSLog.i(
                TAG, "setShowWithDetailsSettingsValue",
                "value: $value"
            )
            editor.putBoolean(KEY_SHOW_WITH_DETAILS, value)
            editor.apply()
            return true
        }
        return false
    }

    fun getShowWithDetailsSettingsValue(): Boolean {
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            return sharedPref.getBoolean(KEY_SHOW_WITH_DETAILS, true)
        }
        return true
    }

    fun setTurnOnScreenSettingsValue(value: Boolean): Boolean {
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            val editor = sharedPref.edit()
            NSLog.i(
                TAG, "setTurnOnScreenSettingsValue",
                "value: $value"
            )
            editor.putBoolean(KEY_TURN_ON_SCREEN, value)
            editor.apply()
            return true
        }
        return false
    }

    fun getTurnOnScreenSettingsValue(): Boolean {
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            return sharedPref.getBoolean(KEY_TURN_ON_SCREEN, false)
        }
        return false
    }

    fun setAutoTurnOnNewAppsSettingsValue(value: Boolean): Boolean {
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            val editor = sharedPref.edit()
            NSLog.i(
                TAG, "setAutoTurnOnNewAppsSettingsValue",
                "value: $value"
            )
            editor.putBoolean(KEY_AUTO_TURN_ON_BAND_NOTI_FOR_NEW_APPS, value)
            editor.apply()
            return true
        }
        return false
    }

    fun getAutoTurnOnNewAppsSettingsValue(): Boolean {
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            return sharedPref.getBoolean(KEY_AUTO_TURN_ON_BAND_NOTI_FOR_NEW_APPS, false)
        }
        return false
    }

    /**
     * The band DND value, its last-updated number and the hint state are not fields of
     * NotificationSettings. The save-all and get-all methods never touch them; only
     * clearAllNotificationSettingsData resets them.
     */
    fun setBandDndModeValue(value: Boolean): Boolean {
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            val editor = sharedPref.edit()
            NSLog.i(
                TAG, "setBandDndModeValue",
                "value: $value"
            )
            editor.putBoolean(KEY_BAND_DND_MODE_VALUE, value)
            editor.apply()
            return true
        }
        return false
    }

    fun getBandDndModeValue(): Boolean {
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            val value = sharedPref.getBoolean(KEY_BAND_DND_MODE_VALUE, false)
            NSLog.i(TAG, "getBandDndModeValue", value.toString())
            return value
        }
        return false
    }

    /**
     * Returns 0 both when never set and when no file is available, so callers cannot tell those
     * apart from a stored 0.
     */
    fun getDndModeLastUpdatedOn(): Int {
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            val value = sharedPref.getInt(KEY_DND_MODE_LAST_UPDATED_ON, 0)
            NSLog.i(TAG, "getDndModeLastUpdatedOn", value.toString())
            return value
        }
        return 0
    }

    fun setDndModeLastUpdatedOn(value: Int): Boolean {
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            val editor = sharedPref.edit()
            NSLog.i(
                TAG, "setDndModeLastUpdatedOn",
                "value: $value"
            )
            editor.putInt(KEY_DND_MODE_LAST_UPDATED_ON, value)
            editor.apply()
            return true
        }
        return false
    }

    fun setCurrentNotiHintState(value: Int): Boolean {
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            val editor = sharedPref.edit()
            NSLog.i(
                TAG, "setCurrentNotiHintState",
                "value: $value"
            )
            editor.putInt(KEY_CURRENT_NOTI_HINT_STATE, value)
            editor.apply()
            return true
        }
        return false
    }

    /**
     * A missing value reads back as 0, which equals NotiSettingsUtil.HINT_STATE_UNMUTE.
     */
    fun getCurrentNotiHintState(): Int {
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            val value = sharedPref.getInt(KEY_CURRENT_NOTI_HINT_STATE, 0)
            NSLog.i(TAG, "getCurrentNotiHintState", value.toString())
            return value
        }
        return 0
    }

    /**
     * Returns null if shared preference is not available, else an object with the saved
     * (or default) settings
     * */
    fun getAllNotificationSettings(): NotificationSettings? {
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            // Each getter below calls getSharedPref again. After the non-null check above, that
            // returns the same cached handle.
            val notiSettings = NotificationSettings()
            notiSettings.showWhileUsingPhone = getShowWhileUsingPhoneSettingsValue()
            notiSettings.muteNotiOnPhone = getMuteNotiOnPhoneSettingsValue()
            notiSettings.isSyncDNDOnOff = getSyncDndWithPhoneSettingsValue()
            notiSettings.indicationOnoff = getNotiIndicatorSettingsValue()
            notiSettings.showWithDetails = getShowWithDetailsSettingsValue()
            notiSettings.screenOnoff = getTurnOnScreenSettingsValue()
            notiSettings.turnOnForNewApps = getAutoTurnOnNewAppsSettingsValue()

            // Values written earlier by single-key setters are read above and kept. Because those
            // setters never set the marker, the first call here still saves the whole set and
            // sends it to the band.
            if (!isDataExistOnSharedPref()) {
                //If data does not exist on shared preference yet, the default settings are
                // saved on to shared preference
                if (saveAllNotificationSettings(notiSettings)) {
                    NSLog.i(TAG, "getAllNotificationSettings", "$notiSettings")
                }
            }
            // The object is returned even when saving failed.
            return notiSettings
        }
        return null
    }

    /*
     * Clear all the Notification settings values
     */
    fun clearAllNotificationSettingsData(): Boolean {
        val sharedPref = getSharedPref()
        if (sharedPref != null) {
            val editor = sharedPref.edit()
            NSLog.i(TAG, "clearAllNotificationSettingsData", "cleared")
            // clear() removes every key in this file, including the existence marker, band DND
            // values and hint state. The next getAllNotificationSettings therefore writes and
            // syncs the whole set again.
            editor.clear()
            editor.apply()
            return true
        }
        return false
    }
}
