package com.samsung.wearable.providers.find.utils

import android.content.Context
import android.content.SharedPreferences

import com.samsung.wearable.providers.application.ProvidersApplication
import com.samsung.wearable.providers.utils.FileEncryptionUtils

import java.util.ArrayList

class FindPrefUtils private constructor() {

    /**
     * Read once when the singleton is first built. It throws if the application context has not
     * been set by then.
     */
    private var mContext: Context = ProvidersApplication.context!!

    companion object {
        private const val TAG = "FindPrefUtils"

        private const val PREF_NAME = "find_preference_"

        // This is thread safe version of singleton
        @Volatile
        private var _INSTANCE: FindPrefUtils? = null
        /**
         * Double-checked locking. The volatile read skips the lock once the instance exists, and
         * the second check inside the lock stops two threads from each creating an instance.
         */
        fun getInstance(): FindPrefUtils =
            _INSTANCE ?: synchronized(this) {
                _INSTANCE ?: FindPrefUtils().also { _INSTANCE = it }
            }
    }

    /**
     * Public API to get the encrypted shared preference reference.
     * @param context
     * @param uid
     * @return
     */
    fun getEncryptSharedPreferences(context: Context, uid: String): SharedPreferences {
        // Each device gets its own file named PREF_NAME followed by the uid, so per-device keys
        // never collide between devices.
        val sharedPreferences: SharedPreferences =
            FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(
                PREF_NAME + uid,
                Context.MODE_PRIVATE
            )
        return sharedPreferences
    }

    /**
     * Private helper method to fetch the shared preference. This is for common shared data.
     * @param context
     * @return
     */
    private fun getEncryptSharedPreferences(context: Context?): SharedPreferences {
        var context = context
        // A null context falls back to the application context instead of failing.
        if (context == null) {
            context = ProvidersApplication.context!!
            FindLog.e(TAG, "Context was null: $context")
        }
        // Values shared across devices (connected_uid, last_connected_uid) live in the file
        // without a uid suffix.
        val sharedPreferences =
            FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE
            )
        return sharedPreferences
    }

    /**
     * Use this API to store the timer value when a new device is attached to the application.
     * Timer value will be used for battery information fetching later point of time.
     */
    fun attachedNewDevice(uid: String) {
        val editor = getEncryptSharedPreferences(mContext, uid).edit()
        // Every call overwrites the previous date, so getRegisteredDate reflects the latest
        // attach, not the first.
        editor.putLong("registered_date", System.currentTimeMillis())
            .apply()
    }

    /**
     * Used to clear all the stored shared preference data for a deviceId
     */
    fun clearAllSharedPrefResetCase(uid: String) {
        FindLog.i(TAG, "Going to clear all the shared preference data as it is a RESET case")
        // Only the per-device file is cleared. connected_uid and last_connected_uid in the common
        // file are kept.
        getEncryptSharedPreferences(mContext, uid).edit().clear().apply()
        FindUtils.deleteBatteryInformation(uid)
    }

    /**
     * API to get the stored battery level for the device.
     * @param uid
     * @return
     */
    fun getBatteryLevel(uid: String): Int {
        return getEncryptSharedPreferences(mContext, uid).getInt(
            "battery_level",
            -1
        )
    }

    /**
     * API to get the time at which the battery level was last saved.
     * @param deviceId
     * @return
     */
    fun getBatteryUpdatedTime(deviceId: String): Long {
        return getEncryptSharedPreferences(mContext, deviceId).getLong(
            "battery_level_saved_time", 0
        )
    }

    /**
     * API to get the Uid value of the device currently being connected with.
     */
    fun getConnectingWith(): String? {
        return getEncryptSharedPreferences(mContext).getString(
            "connected_uid", ""
        )
    }

    /**
     * Used to get the latest stored value of the connection type for a specific deviceId.
     * Will return a default value of 2 if ID is not found.
     * @param uid
     * @return
     */
    fun getConnectionType(uid: String): Int {
        return getEncryptSharedPreferences(mContext, uid).getInt(
            "connection_type",
            2
        )
    }

    /**
     * Checks whether the ringing operation is ongoing in the wear device or not.
     * @param uid
     * @return
     */
    fun getIsRinging(uid: String): Boolean {
        return getEncryptSharedPreferences(mContext, uid).getBoolean(
            "is_ringing",
            false
        )
    }

    /**
     * API to get the latest connected device's Uid value.
     */
    fun getLastConnectedDeviceID(): String? {
        return getEncryptSharedPreferences(mContext).getString(
            "last_connected_uid",
            ""
        )
    }

    /**
     * API to get the latest stored location information
     * @param uid
     * @param key
     * @return
     */
    fun getLocationData(uid: String, key: String?): String? {
        // An absent key yields the string "0", not null.
        return getEncryptSharedPreferences(mContext, uid).getString(key, "0")
    }

    /**
     * This will return the model name for the device id
     * @param uid
     * @return
     */
    fun getModelName(uid: String?): String {
        val modelName = FindUtils.getModelNameFromUid(uid).toString()
        FindLog.i(TAG, "getModelName value: $modelName")
        return modelName
    }

    /**
     * Gives the model number of the watch
     */
    fun getModelNumber(uid: String): String? {
        return getEncryptSharedPreferences(mContext, uid).getString(
            "model_number",
            null
        )
    }

    /**
     * Method to get the OOBE / registration completion status
     */
    fun getOOBECompletedValue(uid: String): Int {
        val encryptSharedPreferences = getEncryptSharedPreferences(mContext, uid)
        var value = 0
        try {
            // Returns 0 both when no stage was ever stored and when reading fails.
            value = encryptSharedPreferences.getInt(
                "is_oobe_completed",
                0
            )
        } catch (ex: Exception) {
            FindLog.e(TAG, "getOOBECompletedValue exception while getting the pref")
        }
        return value
    }

    /**
     * Used to get the latest stored value of the PREV connection type for a specific deviceId.
     * Will return a default value of 2 if the ID is not found.
     * @param uid
     * @return
     */
    fun getPrevConnectionType(uid: String): Int {
        return getEncryptSharedPreferences(mContext, uid).getInt(
            "prev_connection_type",
            2
        )
    }

    /**
     * Gives the preference value for whether the reactivation lock is enabled on the phone.
     * won't take any deviceID to fetch the value as its common for any devices.
     */
    fun getReactivationLockStatus(): Boolean {
        return false
    }

    /**
     * This will return the registered date for a specific deviceId from the shared preferences.
     */
    fun getRegisteredDate(uid: String): Long {
        return getEncryptSharedPreferences(mContext, uid).getLong(
            "registered_date",
            0
        )
    }

    /**
     * Method to get the remote lock message
     */
    @Synchronized
    fun getRemoteLockMessage(uid: String): String? {
        // Only this getter, getRemoteLockPasscode, markRequested and unmarkRequested lock on the
        // instance. The other accessors take no lock.
        return getEncryptSharedPreferences(mContext, uid).getString(
            "remote_lock_message",
            ""
        )
    }

    /**
     * Method to get the remote lock passcode
     */
    @Synchronized
    fun getRemoteLockPasscode(uid: String): String? {
        return getEncryptSharedPreferences(mContext, uid).getString(
            "remote_lock_passcode",
            ""
        )
    }

    /**
     * This will give the remote lock enabled preference value.
     * @param uid
     * @return
     */
    fun getRemoteLockStatus(uid: String): String? {
        return getEncryptSharedPreferences(mContext, uid).getString(
            "remote_lock",
            "unlocked"
        )
    }

    /**
     * Return the updated time for a specific operation type.
     */
    fun getRequestTime(uid: String, operation: String?): Long {
        // Returns 0 for an operation that was never marked or was unmarked.
        return getEncryptSharedPreferences(mContext, uid).getLong(operation, 0)
    }

    /**
     * Gives the serial number of a device
     */
    fun getSerialNumber(uid: String): String? {
        return getEncryptSharedPreferences(mContext, uid).getString(
            "serial_number",
            "unknown"
        )
    }

    /**
     * Used to get the latest stored value of the software version for a specific deviceId.
     * @param uid
     * @return
     */
    fun getSoftwareVersion(uid: String): String? {
        return getEncryptSharedPreferences(mContext, uid).getString(
            "software_version",
            "unknown"
        )
    }

    /**
     * This will return the first connected time state for a device ID.
     */
    fun isFirstTimeConnect(uid: String): Boolean {
        return getEncryptSharedPreferences(mContext, uid).getBoolean(
            "is_first_time_connect", true
        )
    }

    /**
     * Method to know the onboarding completed or not.
     */
    fun isOOBECompleted(uid: String): Boolean {
        val encryptSharedPreferences = getEncryptSharedPreferences(mContext, uid)
        var value = true
        try {
            // Onboarding counts as completed only when the stored stage is exactly 3. An absent
            // value (0) or any other stage means not completed.
            if (encryptSharedPreferences.getInt(
                    "is_oobe_completed",
                    0
                ) != 3
            ) {
                value = false
            }
        } catch (ex: Exception) {
            FindLog.e(TAG, "isOOBECompleted exception while getting the pref")
        }
        return value
    }

    /**
     * Checks whether the support for set device information is available or not from the wear
     * device.
     * @param uid
     * @return
     */
    fun isSupportFmmConfig(uid: String): Boolean {
        return getEncryptSharedPreferences(mContext, uid).getBoolean(
            "stf.support.setdeviceinfo",
            true
        )
    }

    /**
     * Checks whether the location support is available or not from the wear
     * device.
     * @param uid
     * @return
     */
    fun isSupportLocation(uid: String): Boolean {
        return getEncryptSharedPreferences(mContext, uid).getBoolean(
            "stf.support.gps", true
        )
    }

    /**
     * Checks whether the remote lock support is available or not from the wear
     * device.
     * @param uid
     * @return
     */
    fun isSupportRemoteLock(uid: String): Boolean {
        return getEncryptSharedPreferences(mContext, uid).getBoolean(
            "stf.support.fmg.remotelock",
            true
        )
    }

    /**
     * Checks whether the ringing support is available or not from the wear
     * device.
     * @param uid
     * @return
     */
    fun isSupportRing(uid: String): Boolean {
        // Unlike lock, location, wipeout and device info, ring and vibrate default to false until
        // setOperationListData stores a value.
        return getEncryptSharedPreferences(mContext, uid).getBoolean(
            "stf.support.speaker", false
        )
    }

    /**
     * Checks whether the vibrate support is available or not from the wear
     * device.
     * @param uid
     * @return
     */
    fun isSupportVibrate(uid: String): Boolean {
        return getEncryptSharedPreferences(mContext, uid).getBoolean(
            "stf.support.vibrate", false
        )
    }

    /**
     * Checks whether the wipeout support is available or not from the wear
     * device.
     * @param uid
     * @return
     */
    fun isSupportWipeout(uid: String): Boolean {
        return getEncryptSharedPreferences(mContext, uid).getBoolean(
            "stf.support.wipeout", true
        )
    }

    /**
     * We need to check when the last time the request has been marked and checks whether any chances of sending this request again or not.
     * Request can be marked inside the mark requested method.
     * You can call this method specifically to check the request validity
     * @param uid
     * @param operation
     * @return
     */
    fun isValidRequest(uid: String, operation: String?): Boolean {
        val markTime = getEncryptSharedPreferences(mContext, uid).getLong(operation, 0)
        val currentTime = System.currentTimeMillis()
        val diffTime = currentTime - markTime
        // A request counts as valid again only after more than 1000 ms have passed. For example,
        // marked at 10000 and checked at 10800 gives 800, so it returns false. An operation that
        // was never marked or was unmarked reads 0, so it always passes.
        return diffTime > 1000
    }

    /**
     * To check whether the operation can start or not.
     */
    fun isValidSendResponse(uid: String, operation: String): Boolean {
        val markTime = getEncryptSharedPreferences(mContext, uid).getLong(operation, 0)
        FindLog.i(
            TAG,
            "isValidSendResponse(): operation = $operation, uid = $uid, markTime = $markTime"
        )
        // Any non-zero mark allows the response, however old it is. Only a missing mark or one
        // reset by unmarkRequested blocks it.
        return if (markTime != 0L) true else false
    }

    /**
     * API to mark the latest connected device's Uid value in shared preferences.
     * @param uid
     */
    fun markConnectingWith(uid: String?) {
        val editor = getEncryptSharedPreferences(mContext).edit()
        editor.putString("connected_uid", uid)
        // commit() writes synchronously before returning, unlike the apply() used by most setters,
        // so a read right after this call sees the new uid.
        editor.commit()
    }

    /**
     * Method used for mark a request once with the latest time.Useful if the time between the request and response is to check.
     * you can use isValidRequest to check the validity to decide whether to send it again or not. some operation can have durations so please be aware to decide the time
     * @param operation
     */
    @Synchronized
    fun markRequested(uid: String, operation: String) {
        FindLog.i(TAG, "markRequested: $uid operation = $operation")
        val editor: SharedPreferences.Editor =
            getEncryptSharedPreferences(mContext, uid).edit()
        // The mark is stored under the operation name itself in the device's file, so an operation
        // name must not clash with the other keys in that file.
        editor.putLong(operation, System.currentTimeMillis()).apply()
    }

    /**
     * saves the location data
     */
    fun saveLocationData(
        uid: String, latitude: String, longitude: String,
        horizontalAccuracy: String, verticalAccuracy: String
    ) {
        FindLog.i(
            TAG,
            "Going to save the location data for uid: $uid latitude: $latitude longitude: " +
                    "$longitude horizontalAccuracy: $horizontalAccuracy verticalAccuracy: " +
                    verticalAccuracy
        )
        val editor = getEncryptSharedPreferences(mContext, uid).edit()
        // The accuracy arguments are stored under "horizontalUncertainty" and
        // "verticalUncertainty". Readers must use these key names.
        editor.putString("latitude", latitude)
        editor.putString("longitude", longitude)
        editor.putString("horizontalUncertainty", horizontalAccuracy)
        editor.putString("verticalUncertainty", verticalAccuracy)
        // Stored as the decimal string of epoch milliseconds, next to string coordinates, so
        // getLocationData can read it back with the same getString call.
        editor.putString("location_time", System.currentTimeMillis().toString())
        editor.apply()
    }

    /**
     * Stores the remote lock (passcode, message)values received from the user to local storage.
     * @param uid
     * @param passcode
     * @param message
     */
    fun saveRequestLockInfo(uid: String, passcode: String?, message: String?) {
        val editor: SharedPreferences.Editor =
            getEncryptSharedPreferences(mContext, uid).edit()
        editor.putString("remote_lock_message", message)
        // Both values go into one edit, so they are applied together. A null argument removes that
        // key, and the getters then return "".
        editor.putString("remote_lock_passcode", passcode)
        editor.apply()
    }

    /**
     * API to set the battery level for the device.
     * @param deviceId
     * @param batteryLevel
     * @return
     */
    fun setBatteryLevel(deviceId: String, batteryLevel: Int) {
        FindLog.i(TAG, "setBatteryLevel uid: $deviceId batteryLevel: $batteryLevel")
        val editor: SharedPreferences.Editor =
            getEncryptSharedPreferences(mContext, deviceId).edit()
        // Level, saved time and the battery record are written in this order as separate steps. A
        // reader in between may see a new level with the old time.
        editor.putInt("battery_level", batteryLevel).apply()
        setBatteryUpdatedTime(deviceId)
        FindUtils.insertBatteryInformation(deviceId, batteryLevel)
    }

    /**
     * Will store the last battery updated time once we get the battery information.
     * @param deviceId
     */
    fun setBatteryUpdatedTime(deviceId: String) {
        val editor: SharedPreferences.Editor =
            getEncryptSharedPreferences(mContext, deviceId).edit()
        editor.putLong("battery_level_saved_time", System.currentTimeMillis())
            .apply()
    }

    /**
     * Save the connection type for a specific device id in shared preferences.
     * @param uid
     * @param connectionType
     */
    fun setConnectionType(uid: String, connectionType: Int) {
        FindLog.i(TAG, "setConnectionType connectionType: $connectionType")
        val editor: SharedPreferences.Editor =
            getEncryptSharedPreferences(mContext, uid).edit()
        editor.putInt("connection_type", connectionType)
        // Written with commit(), so the new type is stored before this method returns.
        editor.commit()
    }

    /**
     * Sets the support value for whether the device information feature is enabled or not.
     * @param uid
     * @param value
     */
    fun setDeviceInfoSupport(uid: String, value: Boolean) {
        val editor: SharedPreferences.Editor =
            getEncryptSharedPreferences(mContext, uid).edit()
        editor.putBoolean("stf.support.setdeviceinfo", value).apply()
    }

    /**
     * Used to set the preference to tell that the fmm is connected for the first time
     * @param uid
     * @param isFirst
     */
    fun setFirstTime(uid: String, isFirst: Boolean) {
        FindLog.i(TAG, "set fmm first time $isFirst")
        getEncryptSharedPreferences(mContext, uid).edit()
            .putBoolean("is_first_time_connect", isFirst).apply()
    }

    /**
     * Sets whether the wear device ringing operation is ongoing or not.
     */
    fun setIsRinging(uid: String, value: Boolean) {
        FindLog.i(TAG, "Going to set isRinging value as: $value for deviceId: $uid")
        getEncryptSharedPreferences(mContext, uid).edit()
            .putBoolean("is_ringing", value).apply()
    }

    /**
     * API to store the latest connected device's Uid value.
     * @param uid
     */
    fun setLastConnectedDeviceId(uid: String?) {
        val editor = getEncryptSharedPreferences(mContext).edit()
        editor.putString("last_connected_uid", uid)
        editor.apply()
    }

    /**
     * Set value for the location support of the wear device.
     * @param uid
     * @param value
     */
    fun setLocationSupport(uid: String, value: Boolean) {
        val editor: SharedPreferences.Editor =
            getEncryptSharedPreferences(mContext, uid).edit()
        editor.putBoolean("stf.support.gps", value).apply()
    }

    /**
     * Sets the support value for whether the remote lock feature is enabled or not.
     * @param uid
     * @param value
     */
    fun setLockSupport(uid: String, value: Boolean) {
        val editor: SharedPreferences.Editor =
            getEncryptSharedPreferences(mContext, uid).edit()
        editor.putBoolean("stf.support.fmg.remotelock", value).apply()
    }

    /**
     * Stores the model name of a device for future purpose.
     */
    fun setModelName(uid: String, modelName: String?) {
        val editor: SharedPreferences.Editor =
            getEncryptSharedPreferences(mContext, uid).edit()
        editor.putString("model_name", modelName).apply()
    }

    /**
     * Saves the model number of the watch
     */
    fun setModelNumber(uid: String, modelNumber: String?) {
        val editor: SharedPreferences.Editor =
            getEncryptSharedPreferences(mContext, uid).edit()
        // Written with commit() while setModelName uses apply(), so the stored number is in place
        // before this returns.
        editor.putString("model_number", modelNumber).commit()
    }

    /**
     * Stores the OOBE completed value or registered status
     * @param uid
     * @param value
     */
    fun setOOBECompletedValue(uid: String, value: Int) {
        FindLog.i(TAG, "setOOBECompletedValue $uid value: $value")
        try {
            // Written with commit(). A failure is only logged, so the caller cannot tell whether
            // the stage was stored.
            getEncryptSharedPreferences(mContext, uid).edit()
                .putInt("is_oobe_completed", value).commit()
        } catch (ex: Exception) {
            FindLog.e(TAG, "setOOBECompletedValue exception while storing the pref")
        }
    }

    /**
     * Sets the operation list related preferences when it received from the fmm
     */
    fun setOperationListData(deviceID: String, supportListArray: ArrayList<String>?) {
        // A null or empty list leaves all stored support flags untouched. A non-empty list
        // rewrites every flag.
        if (supportListArray != null && supportListArray.size > 0) {
            FindLog.i(TAG, "inside onOOBERsp() going to fill the support list: $supportListArray")
            // A name missing from a non-empty list is stored as false. This overrides the read
            // defaults, which are true for lock, location, wipeout and device info.
            setRingSupport(deviceID, supportListArray.contains("RING"))
            setVibrateSupport(deviceID, supportListArray.contains("VIBRATE"))
            setLockSupport(deviceID, supportListArray.contains("LOCK"))
            setLocationSupport(deviceID, supportListArray.contains("LOCATION"))
            setWipeoutSupport(deviceID, supportListArray.contains("WIPEOUT"))
            setDeviceInfoSupport(deviceID, supportListArray.contains("SET_DEVICE_INFO"))
        }
    }

    /**
     * Save the PREV connection type for a specific device id in shared preferences.
     * @param uid
     * @param connectionType
     */
    fun setPrevConnectionType(uid: String, connectionType: Int) {
        FindLog.i(TAG, "setPrevConnectionType connectionType: $connectionType")
        val editor: SharedPreferences.Editor =
            getEncryptSharedPreferences(mContext, uid).edit()
        editor.putInt("prev_connection_type", connectionType)
        editor.commit()
    }

    /**
     * Save the remote lock status value.
     */
    fun setRemoteLockStatus(uid: String, value: String) {
        FindLog.i(
            TAG,
            "setRemoteLockStatus for uid: $uid with value: $value"
        )
        val editor: SharedPreferences.Editor =
            getEncryptSharedPreferences(mContext, uid).edit()
        editor.putString("remote_lock", value).apply()
    }

    /**
     * Sets the support value for whether the ringing operation is enabled or not.
     */
    fun setRingSupport(uid: String, value: Boolean) {
        val editor: SharedPreferences.Editor =
            getEncryptSharedPreferences(mContext, uid).edit()
        editor.putBoolean("stf.support.speaker", value).apply()
    }

    /**
     * Saves the serial number for wear device
     */
    fun setSerialNumber(uid: String, sNumber: String) {
        FindLog.i(TAG, "setSerialNumber for uid: $uid sNumber: $sNumber")
        val editor: SharedPreferences.Editor =
            getEncryptSharedPreferences(mContext, uid).edit()
        editor.putString("serial_number", sNumber).apply()
    }

    /**
     * Stores the software version for an incoming device id in shared preferences.
     * @param uid
     * @param swVersion
     */
    fun setSoftwareVersion(uid: String, swVersion: String?) {
        val editor: SharedPreferences.Editor =
            getEncryptSharedPreferences(mContext, uid).edit()
        editor.putString("software_version", swVersion).apply()
    }

    /**
     * Sets whether the wear device vibrate operation is enabled or not.
     */
    fun setVibrateSupport(uid: String, value: Boolean) {
        val editor: SharedPreferences.Editor =
            getEncryptSharedPreferences(mContext, uid).edit()
        editor.putBoolean("stf.support.vibrate", value).apply()
    }

    /**
     * Sets the support value for whether the wipeout feature is enabled or not.
     * @param uid
     * @param value
     */
    fun setWipeoutSupport(uid: String, value: Boolean) {
        val editor: SharedPreferences.Editor =
            getEncryptSharedPreferences(mContext, uid).edit()
        editor.putBoolean("stf.support.wipeout", value).apply()
    }

    /**
     * This is to unmark the requested operation in case.API for unmark the marked request
     * @param operation
     */
    @Synchronized
    fun unmarkRequested(uid: String, operation: String) {
        FindLog.i(TAG, "unmarkRequested: $uid operation = $operation")
        val editor: SharedPreferences.Editor =
            getEncryptSharedPreferences(mContext, uid).edit()
        // This writes 0 instead of removing the key. Afterwards isValidRequest returns true,
        // isValidSendResponse returns false, and getRequestTime returns 0.
        editor.putLong(operation, 0).apply()
    }
}
