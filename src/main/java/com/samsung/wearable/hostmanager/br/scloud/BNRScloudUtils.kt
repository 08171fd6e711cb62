/*
 * Filters cloud backup device lists and checks the signed-in user's age from a stored birthdate,
 * reading from and writing to shared preferences through SharePrefDataRepository.
 * getFilteredDeviceList checks each entry with isValidBackupDeviceModel and splits the matches by
 * the current watch's model. It records the latest backup time and availability through
 * updateBackupInfo, and returns the current-device entries ahead of the others. isSAUserAbove13
 * parses the stored date and compares the full years elapsed since then.
 */
package com.samsung.wearable.hostmanager.br.scloud

import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupDevicesResponseBody
import com.samsung.wearable.hostmanager.br.scloud.util.SharePrefDataRepository
import com.samsung.wearable.hostmanager.utils.CommonUtils
import java.time.LocalDate
import java.time.Period

class BNRScloudUtils {
    private val TAG = "[BNRScloudUtils]"

    /**
     * Counts only whole years between the date and today, so someone turning 14 tomorrow still
     * yields 13.
     */
    private fun getAge(year: Int, month: Int, day: Int): Int {
        val period = Period.between(LocalDate.of(year, month, day), LocalDate.now())
        return period.years
    }

    fun isSAUserAbove13(): Boolean {
        val birthdate = SharePrefDataRepository().getSAUserBirthdate()
        BNRLog.d(TAG, "isSAUserAbove13: birthdate = $birthdate")
        // Stays false when the birthdate is missing, not numeric, or not a real calendar date,
        // because each of those either skips the block or throws inside the try.
        var isAbove13 = false
        if (!birthdate.isNullOrEmpty()) {
            try {
                // birthdate is stored as yyyyMMdd
                val birthInt = birthdate.toInt()
                // For 20050917: year = 2005, and 20050917 % 10000 = 917, so day = 917 % 100 = 17
                // and month = 917 / 100 = 9.
                val year = birthInt / 10000
                val day = birthInt % 10000 % 100
                val month = birthInt % 10000 / 100
                BNRLog.d(TAG, "DOB: year = $year, month = $month, day = $day")
                // Strictly greater than 13, so a user who is exactly 13 full years old gets false.
                isAbove13 = getAge(year, month, day) > 13
            } catch (e: Exception) {
                e.printStackTrace()
                BNRLog.e(TAG, "Exception: $e")
            }
            BNRLog.i(TAG, "isSAUserAbove13: $isAbove13")
        }
        return isAbove13
    }

    private fun updateBackupInfo(lastBackupTime: Long, isAvailableBackup: Boolean) {
        BNRLog.i(TAG, "updateBackupInfo:: lastBackupTime = $lastBackupTime, isAvailableBackup = $isAvailableBackup")
        val sharePrefsDR = SharePrefDataRepository()
        sharePrefsDR.setAvailableBackupStatus(isAvailableBackup)
        sharePrefsDR.setLastBackupTimeStamp(lastBackupTime)
    }

    fun isValidBackupDeviceModel(backupDeviceModelName: String?): Boolean {
        // The case-insensitive common prefix equals the whole reference name only when the model
        // starts with it, so a name that only adds a suffix passes while a shorter or different
        // name does not; a null model gives a null prefix and therefore false.
        val modelNamePrefix = backupDeviceModelName?.commonPrefixWith("Galaxy Fit3", true)
        BNRLog.d(TAG, "backupDeviceModelName = $backupDeviceModelName, modelNamePrefix = $modelNamePrefix")

        if (modelNamePrefix.equals("Galaxy Fit3", true)) {
            return true
        }
        return false
    }

    fun getFilteredDeviceList(btAddress: String, response: List<BackupDevicesResponseBody>?): List<BackupDevicesResponseBody> {
        val listForCurrentDevice = ArrayList<BackupDevicesResponseBody>()
        val listForOtherDevice = ArrayList<BackupDevicesResponseBody>()

        // These stay false and 0 when the response is null or has no valid model, and those
        // defaults are still written to shared preferences below.
        var availableBackupStatus = false
        var latestBackupTime = 0L

        val currentWatchModelName = CommonUtils.getInternalOriginalBTName(btAddress)
        BNRLog.i(TAG, "currentWatchModelName = $currentWatchModelName")
        // filter the device list
        response?.forEach { item ->
            if (isValidBackupDeviceModel(item.model)) {
                if (item.model.equals(currentWatchModelName, true)) {
                    listForCurrentDevice.add(item)
                    // Overwritten on each match, so with several current-model entries the last
                    // one in response order wins, not necessarily the largest time.
                    latestBackupTime = item.latest_backup_time
                } else {
                    listForOtherDevice.add(item)
                }
                availableBackupStatus = true
            }
        }
        //update the backup timestamp and available backup status to shared pref
        updateBackupInfo(latestBackupTime, availableBackupStatus)
        //sort backup device list on the latest backup timestamp
        if (listForOtherDevice.size > 1) {
            listForOtherDevice.sortByDescending { it.latest_backup_time }
        }
        // Appending after the current-model entries keeps them first, in response order, followed
        // by the other devices newest first.
        listForOtherDevice.forEach { listForCurrentDevice.add(it) }

        BNRLog.i(TAG, "getFilteredDeviceList - size = ${listForCurrentDevice.size}")

        return listForCurrentDevice
    }
}
