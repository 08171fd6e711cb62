/*
 * Keeps per-device SOS settings and state in Android SharedPreferences, one private preference
 * file for each device id. Each getter and setter takes a nullable id. On null, a getter logs an
 * error and returns the same default it uses for an unset key, and a setter logs an error and
 * writes nothing. Coordinates are stored as text and parsed back to Double, and the emergency
 * contacts are stored as one Gson JSON string. The only state is the Context, so every call opens
 * the device's file by name and works on it directly.
 */
package com.samsung.wearable.hostmanager.sos.manager.preference

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact
import com.samsung.wearable.hostmanager.constant.SOSConstants
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2

/**
 * Wrapper of the SoS preferences storage
 */
class SOSPreferenceManager(private val context: Context) {

    /**
     * Getters
     */

    fun getChinaThirdPartyConditionStatus(deviceId: String?): Boolean {
        // A null id cannot name a preference file. Returning the missing-key default here means
        // callers see the same answer for "no device" and "never set", and the getters below
        // repeat this guard.
        if (deviceId == null) {
            sosE("[$TAG] getChinaThirdPartyConditionStatus: ERROR DEVICE ID IS NULL")
            return DEFAULT_THIRD_PARTY_ACCESS_NOTICE_STATUS
        }
        // Reads only this device's file. A key never written, or removed by resetSharedPreference,
        // yields false.
        val result = getSharedPreference(deviceId)
            .getBoolean(SOS_THIRD_PARTY_ACCESS_NOTICE, DEFAULT_THIRD_PARTY_ACCESS_NOTICE_STATUS)
        sosI2("[$TAG] getChinaThirdPartyConditionStatus: [$deviceId][$result]")
        return result
    }

    fun getLastKnownLatitude(deviceId: String?): Double {
        if (deviceId == null) {
            sosE("[$TAG] getLastKnownLatitude: ERROR DEVICE ID IS NULL")
            // The default is kept as text, so it is converted here to give -1.0, the same value
            // the missing-key path produces.
            return DEFAULT_LAST_KNOWN_LATITUDE.toDouble()
        }
        val result = getSharedPreference(deviceId)
            .getString(SOS_LAST_KNOWN_LATITUDE, DEFAULT_LAST_KNOWN_LATITUDE)
            ?.toDouble()
            ?: DEFAULT_LAST_KNOWN_LATITUDE.toDouble()
        sosI2("[$TAG] getLastKnownLatitude: [$deviceId][$result]")
        return result
    }

    fun getLastKnownLocationGetAt(deviceId: String?): String? {
        if (deviceId == null) {
            sosE("[$TAG] getLastKnownLocationGetAt: ERROR DEVICE ID IS NULL")
            return DEFAULT_LAST_LOCATION_GET_AT
        }
        // Returns the text exactly as storeLastKnownLocationGetAt saved it, with no parsing or
        // format check.
        val result = getSharedPreference(deviceId)
            .getString(SOS_LAST_LOCATION_GET_AT_TIME, DEFAULT_LAST_LOCATION_GET_AT)
        sosI2("[$TAG] getLastKnownLocationGetAt: [$deviceId][$result]")
        return result
    }

    fun getLastKnownLongitude(deviceId: String?): Double {
        if (deviceId == null) {
            sosE("[$TAG] getLastKnownLongitude: ERROR DEVICE ID IS NULL")
            return DEFAULT_LAST_KNOWN_LONGITUDE.toDouble()
        }
        // Parses the same way as getLastKnownLatitude with its own key: a stored "127.25" returns
        // 127.25, and an absent key returns -1.0.
        val result = getSharedPreference(deviceId)
            .getString(SOS_LAST_KNOWN_LONGITUDE, DEFAULT_LAST_KNOWN_LONGITUDE)
            ?.toDouble()
            ?: DEFAULT_LAST_KNOWN_LONGITUDE.toDouble()
        sosI2("[$TAG] getLastKnownLongitude: [$deviceId][$result]")
        return result
    }

    fun getLastTryToGetLocationAt(deviceId: String?): String? {
        if (deviceId == null) {
            sosE("[$TAG] getLastTryToGetLocationAt: ERROR DEVICE ID IS NULL")
            return DEFAULT_LAST_TRY_TO_GET_LOCATION_AT
        }
        val result = getSharedPreference(deviceId)
            .getString(SOS_LAST_TRY_TO_GET_LOCATION_AT_TIME, DEFAULT_LAST_TRY_TO_GET_LOCATION_AT)
        sosI2("[$TAG] getLastTryToGetLocationAt: [$deviceId][$result]")
        return result
    }

    fun getSOSConnectionState(deviceId: String?): Int {
        if (deviceId == null) {
            sosE("[$TAG] getSOSConnectionState: ERROR DEVICE ID IS NULL")
            return DEFAULT_CONNECTION_STATE
        }
        // An unset key yields DEFAULT_CONNECTION_STATE. Any Int that storeSOSConnectionState wrote
        // comes back unchecked.
        val result = getSharedPreference(deviceId).getInt(SOS_CONNECTION_STATE, DEFAULT_CONNECTION_STATE)
        sosI2("[$TAG] getSOSConnectionState: [$deviceId][$result]")
        return result
    }

    fun getSOSEmergencyContactList(deviceId: String?): List<SOSContact> {
        if (deviceId == null) {
            sosE("[$TAG] getSOSEmergencyContactList: ERROR DEVICE ID IS NULL")
            return emptyList()
        }
        // The whole list is kept as a single JSON string, and the empty-string default marks a
        // list that was never stored.
        val contactListJson = getSharedPreference(deviceId).getString(SOS_EMERGENCY_CONTACTS_PREF, "")
        val result = when {
            // A missing key and a stored empty string both give an empty list without calling
            // Gson.
            contactListJson.isNullOrEmpty() -> emptyList()
            else -> {
                // Gson parses the JSON array written by storeSOSEmergencyContactList into
                // SOSContact objects, and toList turns the array into a read-only List. Stored
                // "[]" gives size 0, and malformed JSON makes Gson throw instead of returning
                // empty.
                Gson().fromJson(contactListJson, Array<SOSContact>::class.java).toList()
            }
        }
        // Only the count is logged, not the contact entries.
        sosI2("[$TAG] getSOSEmergencyContactList: [$deviceId][" + result.size + "]")
        return result
    }

    fun getSOSFallsDetectStatus(deviceId: String?): Boolean {
        if (deviceId == null) {
            sosE("[$TAG] getSOSFallsDetectStatus: ERROR DEVICE ID IS NULL")
            return DEFAULT_FALL_DETECTION_STATUS
        }
        val result = getSharedPreference(deviceId)
            .getBoolean(SOS_FALLS_DETECTION_PREF, DEFAULT_FALL_DETECTION_STATUS)
        sosI2("[$TAG] getSOSFallsDetectStatus: [$deviceId][$result]")
        return result
    }

    fun getSOSLastSentSMSState(deviceId: String?): Int {
        if (deviceId == null) {
            sosE("[$TAG] getSOSLastSentSMSState: ERROR DEVICE ID IS NULL")
            return DEFAULT_SENT_SMS_STATE
        }
        // An unset key falls back to the state carried by SOSSendSMSState.FOURTH_SMS, not to a
        // literal.
        val result = getSharedPreference(deviceId).getInt(SOS_SENT_SMS_STATE, DEFAULT_SENT_SMS_STATE)
        sosI2("[$TAG] getSOSLastSentSMSState: [$deviceId][$result]")
        return result
    }

    fun getSOSRestoreSettingsStatus(deviceId: String?): Boolean {
        if (deviceId == null) {
            sosE("[$TAG] getSOSRestoreSettingsStatus: ERROR DEVICE ID IS NULL")
            return DEFAULT_SOS_SETTINGS_RESTORE_STATUS
        }
        val result = getSharedPreference(deviceId)
            .getBoolean(SOS_SETTINGS_RESTORE_PREF, DEFAULT_SOS_SETTINGS_RESTORE_STATUS)
        sosI2("[$TAG] getSOSRestoreSettingsStatus: [$deviceId][$result]")
        return result
    }

    fun getSOSSendSosStatus(deviceId: String?): Boolean {
        if (deviceId == null) {
            sosE("[$TAG] getSOSSendSosStatus: ERROR DEVICE ID IS NULL")
            return DEFAULT_SEND_SOS_STATUS
        }
        // Reads false until storeSOSSendSosStatus writes a value.
        val result = getSharedPreference(deviceId).getBoolean(SOS_SEND_SOS_PREF, DEFAULT_SEND_SOS_STATUS)
        sosI2("[$TAG] getSOSSendSosStatus: [$deviceId][$result]")
        return result
    }

    fun getSOSTriggeredAt(deviceId: String?): String? {
        if (deviceId == null) {
            sosE("[$TAG] getSOSTriggeredAt: ERROR DEVICE ID IS NULL")
            return DEFAULT_SOS_TRIGGERED_AT
        }
        // Returns the stored time text unparsed; an unset key returns the constant default.
        val result = getSharedPreference(deviceId).getString(SOS_TRIGGERED_AT_TIME, DEFAULT_SOS_TRIGGERED_AT)
        sosI2("[$TAG] getSOSTriggeredAt: [$deviceId][$result]")
        return result
    }

    fun getSOSTriggeredStatus(deviceId: String?): Boolean {
        if (deviceId == null) {
            sosE("[$TAG] getSOSTriggeredStatus: ERROR DEVICE ID IS NULL")
            return DEFAULT_SOS_TRIGGERED_NOW_STATUS
        }
        // Reads false until storeSOSTriggeredStatus writes true.
        val result = getSharedPreference(deviceId)
            .getBoolean(SOS_TRIGGERED_NOW_STATUS, DEFAULT_SOS_TRIGGERED_NOW_STATUS)
        sosI2("[$TAG] getSOSTriggeredStatus: [$deviceId][$result]")
        return result
    }

    fun getSSCountDownStatus(deviceId: String?): Boolean {
        if (deviceId == null) {
            sosE("[$TAG] getSSCountDownStatus: ERROR DEVICE ID IS NULL")
            return DEFAULT_SS_COUNT_DOWN_STATUS
        }
        // Unlike the other Boolean flags in this class, this one defaults to true, so a device
        // with nothing stored reports true.
        val result = getSharedPreference(deviceId)
            .getBoolean(SOS_SS_COUNT_DOWN_STATUS, DEFAULT_SS_COUNT_DOWN_STATUS)
        sosI2("[$TAG] getSSCountDownStatus: [$deviceId][$result]")
        return result
    }

    fun getWhenToDetectFallStatus(deviceId: String?): Int {
        if (deviceId == null) {
            sosE("[$TAG] getWhenToDetectFallStatus: ERROR DEVICE ID IS NULL")
            return DEFAULT_WHEN_TO_DETECT_FALL_STATUS
        }
        // An unset key yields DEFAULT_WHEN_TO_DETECT_FALL_STATUS. Stored Ints are returned without
        // a range check.
        val result = getSharedPreference(deviceId)
            .getInt(SOS_WHEN_TO_DETECT_FALL_PREF, DEFAULT_WHEN_TO_DETECT_FALL_STATUS)
        sosI2("[$TAG] getWhenToDetectFallStatus: [$deviceId][$result]")
        return result
    }

    /**
     * Public APIs
     */

    fun resetSharedPreference(deviceId: String) {
        // Unlike the other methods, this one takes a non-null id, so callers must handle null
        // themselves.
        val sharedPref: SharedPreferences = getSharedPreference(deviceId)
        // clear removes every key in this device's file, including contacts, coordinates and
        // flags. apply updates the in-memory copy at once and writes to disk in the background, so
        // getters called right after already return defaults. Other devices' files are untouched.
        sharedPref.edit().clear().apply()
        sosI2("[$TAG] resetSharedPreference deviceId: [$deviceId]")
    }

    fun retrieveSAUserBirthdate(deviceId: String?): String? {
        if (deviceId == null) {
            sosE("[$TAG] retrieveSAUserBirthdate: ERROR DEVICE ID IS NULL")
            return DEFAULT_SA_USER_BIRTH_DATE
        }
        // The read uses a literal default here rather than DEFAULT_SA_USER_BIRTH_DATE, so the
        // null-id path and the missing-key path take their defaults from different places.
        val result = getSharedPreference(deviceId).getString(SOS_SA_USER_BIRTH_DATE, "")
        sosI2("[$TAG] retrieveSAUserBirthdate: [$deviceId][$result]")
        return result
    }

    fun storeChinaThirdPartyConditionStatus(deviceId: String?, status: Boolean) {
        if (deviceId == null) {
            sosE("[$TAG] storeChinaThirdPartyConditionStatus: ERROR DEVICE ID IS NULL")
            return
        }
        // Setters log first and then write; nothing is written when the id is null.
        sosI2("[$TAG] storeChinaThirdPartyConditionStatus: [$deviceId][$status]")
        val sharedPreference = getSharedPreference(deviceId)
        // The core-ktx edit block uses apply by default, so the value is visible to getters
        // immediately while the disk write finishes asynchronously.
        sharedPreference.edit { putBoolean(SOS_THIRD_PARTY_ACCESS_NOTICE, status) }
    }

    fun storeLastKnownLatitude(deviceId: String?, latitude: Double) {
        if (deviceId == null) {
            sosE("[$TAG] storeLastKnownLatitude: ERROR DEVICE ID IS NULL")
            return
        }
        sosI2("[$TAG] storeLastKnownLatitude: [$deviceId][$latitude]")
        val sharedPreference = getSharedPreference(deviceId)
        // SharedPreferences has no putDouble, so the value is stored as Double.toString text. For
        // example, 37.5 is stored as "37.5", which getLastKnownLatitude parses back.
        sharedPreference.edit { putString(SOS_LAST_KNOWN_LATITUDE, latitude.toString()) }
    }

    fun storeLastKnownLocationGetAt(deviceId: String?, time: String) {
        if (deviceId == null) {
            sosE("[$TAG] storeLastKnownLocationGetAt: ERROR DEVICE ID IS NULL")
            return
        }
        sosI2("[$TAG] storeLastKnownLocationGetAt: [$deviceId][$time]")
        val sharedPreference = getSharedPreference(deviceId)
        // Stores the caller's text as given; readers get the same string back.
        sharedPreference.edit { putString(SOS_LAST_LOCATION_GET_AT_TIME, time) }
    }

    fun storeLastKnownLongitude(deviceId: String?, longitude: Double) {
        if (deviceId == null) {
            sosE("[$TAG] storeLastKnownLongitude: ERROR DEVICE ID IS NULL")
            return
        }
        sosI2("[$TAG] storeLastKnownLongitude: [$deviceId][$longitude]")
        val sharedPreference = getSharedPreference(deviceId)
        // Stored as text in the same way as latitude, e.g. -122.4 becomes "-122.4".
        sharedPreference.edit { putString(SOS_LAST_KNOWN_LONGITUDE, longitude.toString()) }
    }

    fun storeLastTryToGetLocationAt(deviceId: String?, time: String) {
        if (deviceId == null) {
            sosE("[$TAG] storeLastTryToGetLocationAt: ERROR DEVICE ID IS NULL")
            return
        }
        sosI2("[$TAG] storeLastTryToGetLocationAt: [$deviceId][$time]")
        val sharedPreference = getSharedPreference(deviceId)
        // Writes through SOS_LAST_TRY_TO_GET_LOCATION_AT_TIME, the key also read by
        // getLastTryToGetLocationAt.
        sharedPreference.edit { putString(SOS_LAST_TRY_TO_GET_LOCATION_AT_TIME, time) }
    }

    fun storeSAUserBirthdate(deviceId: String?, birthdate: String) {
        if (deviceId == null) {
            sosE("[$TAG] storeSAUserBirthdate: ERROR DEVICE ID IS NULL")
            return
        }
        sosI2("[$TAG] storeSAUserBirthdate: [$deviceId][$birthdate]")
        val sharedPreference = getSharedPreference(deviceId)
        sharedPreference.edit { putString(SOS_SA_USER_BIRTH_DATE, birthdate) }
    }

    fun storeSOSConnectionState(deviceId: String?, state: Int) {
        if (deviceId == null) {
            sosE("[$TAG] storeSOSConnectionState: ERROR DEVICE ID IS NULL")
            return
        }
        sosI2("[$TAG] storeSOSConnectionState [$deviceId][$state]")
        val sharedPreference = getSharedPreference(deviceId)
        // Overwrites any earlier state; there is no comparison with the previous value.
        sharedPreference.edit { putInt(SOS_CONNECTION_STATE, state) }
    }

    fun storeSOSEmergencyContactList(deviceId: String?, contactList: List<SOSContact>) {
        if (deviceId == null) {
            sosE("[$TAG] storeSOSEmergencyContactList: ERROR DEVICE ID IS NULL")
            return
        }
        sosI2("[$TAG] storeSOSEmergencyContactList: [$deviceId][${contactList.size}]")
        // A fresh Gson instance per call means no serializer state is shared between calls.
        val gson = Gson()
        // Produces JSON array text, e.g. an empty list becomes "[]", which reads back as an empty
        // list.
        val contactListJson = gson.toJson(contactList)
        val sharedPreference = getSharedPreference(deviceId)
        // Replaces the whole stored list rather than merging with earlier contacts.
        sharedPreference.edit { putString(SOS_EMERGENCY_CONTACTS_PREF, contactListJson) }
    }

    fun storeSOSFallsDetectStatus(deviceId: String?, status: Boolean) {
        if (deviceId == null) {
            sosE("[$TAG] storeSOSFallsDetectStatus: ERROR DEVICE ID IS NULL")
            return
        }
        sosI2("[$TAG] storeSOSFallsDetectStatus: [$deviceId][$status]")
        val sharedPreference = getSharedPreference(deviceId)
        // getSOSFallsDetectStatus reads this key with a false default.
        sharedPreference.edit { putBoolean(SOS_FALLS_DETECTION_PREF, status) }
    }

    fun storeSOSLastSentSMSState(deviceId: String?, state: Int) {
        if (deviceId == null) {
            sosE("[$TAG] storeSOSLastSentSMSState: ERROR DEVICE ID IS NULL")
            return
        }
        sosI2("[$TAG] storeSOSLastSentSMSState: [$deviceId][$state]")
        val sharedPreference = getSharedPreference(deviceId)
        // getSOSLastSentSMSState reads this key back, defaulting to the FOURTH_SMS state.
        sharedPreference.edit { putInt(SOS_SENT_SMS_STATE, state) }
    }

    fun storeSOSRestoreSettingsStatus(deviceId: String?, status: Boolean) {
        if (deviceId == null) {
            sosE("[$TAG] storeSOSRestoreSettingsStatus: ERROR DEVICE ID IS NULL")
            return
        }
        sosI2("[$TAG] storeSOSRestoreSettingsStatus: [$deviceId][$status]")
        val sharedPreference = getSharedPreference(deviceId)
        // getSOSRestoreSettingsStatus reads this key back with a false default.
        sharedPreference.edit { putBoolean(SOS_SETTINGS_RESTORE_PREF, status) }
    }

    fun storeSOSSendSosStatus(deviceId: String?, status: Boolean) {
        if (deviceId == null) {
            sosE("[$TAG] storeSOSSendSosStatus: ERROR DEVICE ID IS NULL")
            return
        }
        sosI2("[$TAG] storeSOSSendSosStatus: [$deviceId][$status]")
        val sharedPreference = getSharedPreference(deviceId)
        // Overwrites the flag; getSOSSendSosStatus reads it back with a false default.
        sharedPreference.edit { putBoolean(SOS_SEND_SOS_PREF, status) }
    }

    fun storeSOSTriggeredAt(deviceId: String?, time: String) {
        if (deviceId == null) {
            sosE("[$TAG] storeSOSTriggeredAt: ERROR DEVICE ID IS NULL")
            return
        }
        sosI2("[$TAG] storeSOSTriggeredAt: [$deviceId][$time]")
        val sharedPreference = getSharedPreference(deviceId)
        // Writes through SOS_TRIGGERED_AT_TIME, the key read by getSOSTriggeredAt.
        sharedPreference.edit { putString(SOS_TRIGGERED_AT_TIME, time) }
    }

    fun storeSOSTriggeredStatus(deviceId: String?, status: Boolean) {
        if (deviceId == null) {
            sosE("[$TAG] storeSOSTriggeredStatus: ERROR DEVICE ID IS NULL")
            return
        }
        sosI2("[$TAG] storeSOSTriggeredStatus: [$deviceId][$status]")
        val sharedPreference = getSharedPreference(deviceId)
        // Overwrites the flag; getSOSTriggeredStatus reads it back with a false default.
        sharedPreference.edit { putBoolean(SOS_TRIGGERED_NOW_STATUS, status) }
    }

    fun storeSSCountDownStatus(deviceId: String?, status: Boolean) {
        if (deviceId == null) {
            sosE("[$TAG] storeSSCountDownStatus: ERROR DEVICE ID IS NULL")
            return
        }
        sosI2("[$TAG] storeSSCountDownStatus: [$deviceId][$status]")
        val sharedPreference = getSharedPreference(deviceId)
        // Writing false is the only way to make getSSCountDownStatus return false, because its
        // default is true.
        sharedPreference.edit { putBoolean(SOS_SS_COUNT_DOWN_STATUS, status) }
    }

    fun storeWhenToDetectFallStatus(deviceId: String?, status: Int) {
        if (deviceId == null) {
            sosE("[$TAG] storeWhenToDetectFallStatus: ERROR DEVICE ID IS NULL")
            return
        }
        sosI2("[$TAG] storeWhenToDetectFallStatus: [$deviceId][$status]")
        val sharedPreference = getSharedPreference(deviceId)
        // getWhenToDetectFallStatus reads this Int back with no range check.
        sharedPreference.edit { putInt(SOS_WHEN_TO_DETECT_FALL_PREF, status) }
    }

    /**
     * Private utils
     */

    private fun getSharedPreference(deviceId: String): SharedPreferences {
        // The file name is the prefix followed by the raw id, so id "A1" opens
        // "sos_shared_pref_A1". Each id gets a separate file, and MODE_PRIVATE keeps it to this
        // app. The same name returns the same in-process instance, so separate calls see each
        // other's writes.
        return context.getSharedPreferences("$SOS_PREFERENCE${deviceId}", Context.MODE_PRIVATE)
    }

    companion object {

        /**
         * Prefix placed in every log line of this class.
         */
        private const val TAG = "Preference"

        /**
         * Joined directly with the device id to form each file name.
         */
        private const val SOS_PREFERENCE = "sos_shared_pref_"

        /**
         * Key constants without private are visible outside the class; the private ones can only
         * be reached through this class's methods.
         */
        const val SOS_EMERGENCY_CONTACTS_PREF = "sos_emergency_contacts"

        const val SOS_FALLS_DETECTION_PREF = "sos_fall_detection_status"

        const val SOS_SA_USER_BIRTH_DATE = "sa_user_birth_date"

        const val SOS_THIRD_PARTY_ACCESS_NOTICE = "sos_third_party_access_notice"

        const val SOS_SEND_SOS_PREF = "sos_send_sos_status"

        const val SOS_SETTINGS_RESTORE_PREF = "sos_settings_restore"

        const val SOS_SS_COUNT_DOWN_STATUS = "sos_ss_count_down_status"

        const val SOS_TRIGGERED_NOW_STATUS = "sos_triggered_status"

        const val SOS_WHEN_TO_DETECT_FALL_PREF = "pref_sos_when_to_df_settings"

        // ---------- Always use setters to change these values ----------

        private const val SOS_TRIGGERED_AT_TIME = "sos_triggered_at"

        // Shares its key with SOS_TRIGGERED_AT_TIME
        private const val SOS_LAST_TRY_TO_GET_LOCATION_AT_TIME = "sos_triggered_at"

        /**
         * Stores latitude text, not a Double entry.
         */
        private const val SOS_LAST_KNOWN_LATITUDE = "sos_last_latitude"

        /**
         * Stores longitude text, read back by getLastKnownLongitude.
         */
        private const val SOS_LAST_KNOWN_LONGITUDE = "sos_last_longitude"

        /**
         * Holds the time text for the last location fix.
         */
        private const val SOS_LAST_LOCATION_GET_AT_TIME = "sos_location_get_at"

        /**
         * Holds an Int state, read with DEFAULT_SENT_SMS_STATE.
         */
        private const val SOS_SENT_SMS_STATE = "sos_send_sms"

        /**
         * Holds the connection state Int.
         */
        private const val SOS_CONNECTION_STATE = "connection_state"

        /**
         * Defaults
         */

        private const val DEFAULT_CONNECTION_STATE = 2

        /**
         * Public Boolean defaults can be reused by other code to compare against unset values.
         */
        const val DEFAULT_FALL_DETECTION_STATUS = false

        private const val DEFAULT_LAST_TRY_TO_GET_LOCATION_AT = ""

        private const val DEFAULT_LAST_LOCATION_GET_AT = ""

        /**
         * Kept as a String because it is passed straight to getString and parsed afterwards.
         */
        const val DEFAULT_LAST_KNOWN_LATITUDE = "-1.0"

        const val DEFAULT_LAST_KNOWN_LONGITUDE = "-1.0"

        const val DEFAULT_SOS_SETTINGS_RESTORE_STATUS = false

        const val DEFAULT_SEND_SOS_STATUS = false

        /**
         * The only Boolean default in this class that is true.
         */
        const val DEFAULT_SS_COUNT_DOWN_STATUS = true

        private const val DEFAULT_THIRD_PARTY_ACCESS_NOTICE_STATUS = false

        const val DEFAULT_SOS_TRIGGERED_NOW_STATUS = false

        /**
         * Used both for the null-id path and for the missing-key read.
         */
        const val DEFAULT_WHEN_TO_DETECT_FALL_STATUS = 2

        private const val DEFAULT_SOS_TRIGGERED_AT = ""

        private const val DEFAULT_SA_USER_BIRTH_DATE = ""

        /**
         * Declared as val, not const, because its value comes from a property of an enum entry at
         * runtime, and const allows only compile-time constants.
         */
        private val DEFAULT_SENT_SMS_STATE = SOSConstants.SOSSendSMSState.FOURTH_SMS.state

    }
}
