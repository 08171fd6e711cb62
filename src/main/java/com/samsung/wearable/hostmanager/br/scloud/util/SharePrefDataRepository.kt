/*
 * Persists backup and restore flags for the connected band in preference files through PrefUtils.
 * The band's Bluetooth address itself is kept in a fixed file. Most other values go in a file
 * named by the address that BNRCommonUtils reports at call time. The backup failed list and
 * birthdate use that address behind the fixed prefix. Every accessor looks the address up again on
 * each call, so values follow whichever band is reported then.
 */
package com.samsung.wearable.hostmanager.br.scloud.util

import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.utils.BNRCommonUtils
import com.samsung.wearable.hostmanager.utils.PrefUtils

import org.json.JSONArray

class SharePrefDataRepository {

    companion object{
        private const val TAG = "[SharePrefDataRepository]"
        /**
         * Used as the whole file name for the stored address, and as a prefix before the address
         * for the failed list and birthdate files.
         */
        private const val BNR_PREF_FILE_NAME = "bnr_shared_pref_"


        private const val KEY_BACKUP_FAILED_LIST = "backup_failed_list"

        private const val KEY_IS_OOBE_FINISHED = "is_oobe_finished"
        private const val KEY_SA_USER_BIRTHDATE = "sa_user_birthdate"
        private const val KEY_CONNECTED_BT_ADDRESS = "connected_bt_address"
    }

    /**
     * Null or empty input is ignored, so the previously stored address survives.
     */
    fun setConnectedBandBTAddress(btAddress: String?) {
        if (btAddress.isNullOrEmpty()){
            BNRLog.i(TAG,"setConnectedBandBTAddress - btAddress is null")
            return
        }
        BNRLog.i(TAG,"setConnectedBandBTAddress - $btAddress")
        PrefUtils.putPrefString(HMApplication.getAppContext(), BNR_PREF_FILE_NAME, KEY_CONNECTED_BT_ADDRESS, btAddress)
    }

    /**
     * Returns an empty string when no address has been stored.
     */
    fun getConnectedBandBTAddress(): String {
        return PrefUtils.getPrefString(HMApplication.getAppContext(),  BNR_PREF_FILE_NAME,KEY_CONNECTED_BT_ADDRESS,"")
    }

    /**
     * The file is named by the address from BNRCommonUtils, not by this class's own getter, so the
     * flag belongs to whichever band that helper reports.
     */
    fun setRestoreSuccessStatus(isRestoreSuccess: Boolean) {
        val btAddress = BNRCommonUtils.getConnectedBandBTAddress()
        BNRLog.i(TAG, "setRestoreSuccessStatus(), isRestoreSuccess : $isRestoreSuccess")
        PrefUtils.putPrefBoolean(HMApplication.getAppContext(), btAddress, "pref_key_restore_success_status", isRestoreSuccess)
    }

    fun getRestoreSuccessStatus(): Boolean {
        val btAddress = BNRCommonUtils.getConnectedBandBTAddress()
        val status = PrefUtils.getPrefBoolean(HMApplication.getAppContext(), btAddress, "pref_key_restore_success_status", false)
        BNRLog.i(TAG, "getRestoreSuccessStatus(): status - $status")
        return status
    }


    /**
     * The value is stored as text. A missing entry reads as "0", and unparsable text is caught and
     * logged, so both cases return 0.
     */
    fun getLastBackupTimeStamp(): Long {
        val btAddress = BNRCommonUtils.getConnectedBandBTAddress()
        val timeStampString = PrefUtils.getPrefString(HMApplication.getAppContext(), btAddress, "pref_key_last_backup_time_stamp", "0")
        var timeStamp: Long = 0
        try {
            timeStamp = timeStampString.toLong()
        } catch (e: Exception) {
            BNRLog.e(TAG, "error: ${e.message}")
            e.printStackTrace()
        }
        BNRLog.i(TAG, "getLastBackupTime: timeStamp - $timeStamp")
        return timeStamp
    }

    /**
     * A null argument is written as the text "null", which getLastBackupTimeStamp later fails to
     * parse and reads back as 0.
     */
    fun setLastBackupTimeStamp(timeStamp: Long?) {
        val btAddress = BNRCommonUtils.getConnectedBandBTAddress()
        BNRLog.i(TAG, "setLastBackupTime: timeStamp - $timeStamp")
        PrefUtils.putPrefString(HMApplication.getAppContext(), btAddress, "pref_key_last_backup_time_stamp", timeStamp.toString())
    }

    /**
     * Defaults to false when the band's file has no entry.
     */
    fun isAvailableBackup(): Boolean {
        val btAddress = BNRCommonUtils.getConnectedBandBTAddress()
        val isAvailable = PrefUtils.getPrefBoolean(HMApplication.getAppContext(), btAddress, "pref_key_last_backup_available_status", false)
        BNRLog.i(TAG, "isAvailableBackup(): status - $isAvailable")
        return isAvailable
    }

    fun setAvailableBackupStatus(isAvailable: Boolean) {
        val btAddress = BNRCommonUtils.getConnectedBandBTAddress()
        BNRLog.i(TAG, "setAvailableBackupStatus: status - $isAvailable")
        PrefUtils.putPrefBoolean(HMApplication.getAppContext(), btAddress, "pref_key_last_backup_available_status", isAvailable)
    }

    /**
     * This key lives in the address-named file, not in the prefixed file that the birthdate and
     * failed list use; the two files do not share entries.
     */
    fun getOOBEFinishedStatus(): Boolean {
        val btAddress = BNRCommonUtils.getConnectedBandBTAddress()
        val status = PrefUtils.getPrefBoolean(HMApplication.getAppContext(), btAddress, KEY_IS_OOBE_FINISHED, false)
        BNRLog.i(TAG, "getOOBEFinishedStatus", "status - $status")
        return status
    }

    fun setOOBEFinishedStatus(status: Boolean) {
        val btAddress = BNRCommonUtils.getConnectedBandBTAddress()
        BNRLog.i(TAG, "setOOBEFinishedStatus", "status: $status")
        PrefUtils.putPrefBoolean(HMApplication.getAppContext(), btAddress, KEY_IS_OOBE_FINISHED, status)
    }

    /**
     * The key must stay spelled exactly as it is; changing it would make previously stored values
     * unreadable.
     */
    fun getOOBERestoreSkipStatus(): Boolean {
        val btAddress = BNRCommonUtils.getConnectedBandBTAddress()
        val restoreSkipStatus =  PrefUtils.getPrefBoolean(HMApplication.getAppContext(), btAddress, "pref_key_oobe_restroe_skip_status", false)
        BNRLog.i(TAG, "getOOBERestoreSkipStatus: restoreSkipStatus - $restoreSkipStatus")
        return restoreSkipStatus
    }

    fun setOOBERestoreSkipStatus(status: Boolean) {
        val btAddress = BNRCommonUtils.getConnectedBandBTAddress()
        PrefUtils.putPrefBoolean(HMApplication.getAppContext(), btAddress, "pref_key_oobe_restroe_skip_status", status)
        BNRLog.i(TAG, "setOOBERestoreSkipStatus: status - $status" )
    }

    fun getLastSAUserId(): String {
        val btAddress = BNRCommonUtils.getConnectedBandBTAddress()
        val lastSAUserId =  PrefUtils.getPrefString(HMApplication.getAppContext(), btAddress, "pref_key_last_sa_user_id", "")
        // Only the length is logged, not the id itself; an empty result means nothing was stored.
        BNRLog.i(TAG, "getLastSAUserId", "lastUserId size = ${lastSAUserId.length}")
        return lastSAUserId
    }

    fun setLastSAUserId(userId: String?) {
        BNRLog.enter(TAG,"setLastSAUserId")
        val btAddress = BNRCommonUtils.getConnectedBandBTAddress()
        PrefUtils.putPrefString(HMApplication.getAppContext(), btAddress, "pref_key_last_sa_user_id", userId)
    }

    /**
     * Resets only the availability, restore-skip and restore-success flags for the current band.
     * Timestamp, user id, OOBE-finished, failed list and birthdate are left as they are.
     */
    fun clearSharePrefData(){
        setAvailableBackupStatus(false)
        setOOBERestoreSkipStatus(false)
        setRestoreSuccessStatus(false)
    }

    fun getBackupFailedList(): String? {
        val btAddress = BNRCommonUtils.getConnectedBandBTAddress()
        // Returns null when nothing was stored, so callers can tell that case apart from an empty
        // JSON array.
        val failedList = PrefUtils.getPrefString(HMApplication.getAppContext(), BNR_PREF_FILE_NAME + btAddress, KEY_BACKUP_FAILED_LIST, null)
        BNRLog.i(TAG, "getBackupFailedList: $failedList")
        return failedList
    }

    fun setBackupFailedList(jsonArray: JSONArray) {
        val btAddress = BNRCommonUtils.getConnectedBandBTAddress()
        BNRLog.i(TAG, "setBackupFailedList: $jsonArray")
        // The array is saved as its JSON text and replaces any earlier list; it is not merged.
        PrefUtils.putPrefString(HMApplication.getAppContext(), BNR_PREF_FILE_NAME + btAddress, KEY_BACKUP_FAILED_LIST, jsonArray.toString())
    }

    fun getSAUserBirthdate(): String? {
        val btAddress = BNRCommonUtils.getConnectedBandBTAddress()
        val birthDate = PrefUtils.getPrefString(HMApplication.getAppContext(), BNR_PREF_FILE_NAME + btAddress, KEY_SA_USER_BIRTHDATE, null)
        BNRLog.d(TAG, "getSAUserBirthdate: $birthDate")
        return birthDate
    }

    /**
     * Null or empty input is only logged and is still written through, so it replaces any
     * birthdate stored earlier.
     */
    fun storeSAUserBirthdate(birthDate: String?) {
        if (birthDate.isNullOrEmpty()){
            BNRLog.i(TAG, "storeSAUserBirthdate", birthDate.toString())
        }
        BNRLog.d(TAG, "storeSAUserBirthdate", birthDate.toString())
        val btAddress = BNRCommonUtils.getConnectedBandBTAddress()
        PrefUtils.putPrefString(HMApplication.getAppContext(), BNR_PREF_FILE_NAME + btAddress, KEY_SA_USER_BIRTHDATE, birthDate)
    }
}
