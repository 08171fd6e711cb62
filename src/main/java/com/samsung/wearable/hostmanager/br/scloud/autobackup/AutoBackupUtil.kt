/*
 * Gathers the device and account checks that gate an automatic cloud backup, and schedules or
 * cancels the backup job. Each check reads live state from preferences, the system or app
 * singletons, logs the value and returns it, so every call makes a fresh read. The two timing
 * methods share a one-day rule based on the stored last backup time: one gives the seconds still
 * to wait, the other says whether the day has passed. handleAutoBackup turns the per-band switch
 * into a single queued job through BNRWorkController.
 */
package com.samsung.wearable.hostmanager.br.scloud.autobackup

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build

import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.scloud.BNRScloudUtils
import com.samsung.wearable.hostmanager.br.scloud.util.SharePrefDataRepository
import com.samsung.wearable.hostmanager.br.utils.BNRCommonUtils
import com.samsung.wearable.hostmanager.constant.BnRConstants.BNRWorkType
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.utils.PrefUtils
import com.samsung.wearable.providers.notification.data.NotificationData
import com.samsung.wearable.providers.notification.util.CommonUtil
import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi

import java.util.Calendar

class AutoBackupUtil {
    private val TAG = "[AutoBackupUtil]"

    fun isOnAutoBackupSwitch(): Boolean {
        // The switch is stored per band, keyed by the connected band's Bluetooth address; any
        // stored value other than the exact string "true", including a missing one, counts as off.
        val isOnAutoBackupSwitch = PrefUtils.getPreference(HMApplication.getAppContext(),BNRCommonUtils.getConnectedBandBTAddress(),
            "auto_cloud_backup") == "true"
        BNRLog.i(TAG, "isOnAutobackupSwitch = $isOnAutoBackupSwitch")
        return isOnAutoBackupSwitch
    }

    fun getNextAutoBackupInterval(): Long{
        val lastBackupTimeStamp = SharePrefDataRepository().getLastBackupTimeStamp()
        val currentTimesInMillis = Calendar.getInstance().timeInMillis
        // Seconds elapsed since the last backup; a new backup is due after one day (86400 s)
        val elapsedSeconds = (currentTimesInMillis - lastBackupTimeStamp)/1000
        // The result is in seconds, not milliseconds, for use as a work delay. Example: a backup
        // 10 hours ago gives 36000 elapsed seconds and a delay of 50400; at exactly 86400 the else
        // branch also yields 0. A stored time later than now makes the elapsed time negative and
        // the delay longer than a day.
        var nextAutoBackupInterval = if (elapsedSeconds > 86400L)  0L
            else (86400L - elapsedSeconds)
        BNRLog.i(TAG, "getNextAutoBackupInterval: nextAutoBackupInterval = $nextAutoBackupInterval, " +
                "lastBackupTimeStamp = $lastBackupTimeStamp, currentTimesInMillis = $currentTimesInMillis" )
        return nextAutoBackupInterval
    }

    fun isWifiConnected(): Boolean {
        val isWifiConnected = isWiFiConnected(HMApplication.getAppContext())
        BNRLog.i(TAG, "isWifiConnected = $isWifiConnected")
        return isWifiConnected
    }

    private fun isWiFiConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifiNetworkInfo: NetworkInfo? = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        // A Wi-Fi network that is still connecting also counts, and when no Wi-Fi info is returned
        // the result is false.
        return wifiNetworkInfo != null && wifiNetworkInfo.isConnectedOrConnecting
    }

    fun isValidAutoBackupInterval(): Boolean {
        val lastBackupTimeStamp = SharePrefDataRepository().getLastBackupTimeStamp()
        val currentTimesInMillis = Calendar.getInstance().timeInMillis
        val elapsedSeconds = (currentTimesInMillis - lastBackupTimeStamp)/1000
        // Uses >= so that this check passes at the same moment getNextAutoBackupInterval reaches
        // 0.
        val isValidInterval = elapsedSeconds >= 86400L
        BNRLog.i(TAG, "isValidAutoBackupInterval = $isValidInterval, timeInterval = " +
                "$elapsedSeconds, lastBackupTimeStamp = " +
                "$lastBackupTimeStamp, currentTimesInMillis = $currentTimesInMillis")
        return isValidInterval
    }

    fun isSignedInSamsungAccount(): Boolean {
        val saSignedInStatus = SaPublicApi.isSaSignedIn(HMApplication.getAppContext())
        BNRLog.i(TAG, "isSaSignedIn = $saSignedInStatus")
        return saSignedInStatus
    }

    fun isPlugged(): Boolean {
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        val intent: Intent?
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
              intent = HMApplication.getAppContext().registerReceiver(null, ifilter, null, null, Context.RECEIVER_EXPORTED)
        else
         intent = HMApplication.getAppContext().registerReceiver(null, ifilter)

        // A missing broadcast leaves the level null and the check false; a missing level extra
        // reads as 0.
        val batteryPct: Int? = intent?.getIntExtra("level", 0)
        BNRLog.i(TAG, "isPlugged batteryPercent : $batteryPct")
        // Requires a battery level above 30 percent
        val plugged = ((batteryPct != null && batteryPct > 30))
        BNRLog.i(TAG, "isPlugged $plugged")
        return plugged
    }

    fun isScreenOff(): Boolean {
        val isPhoneScreenOn = CommonUtil.isScreenOn()
        val isBandScreenOn = NotificationData.getInstance().mIsBandScreenON()
        BNRLog.i(TAG, "isPhoneScreenOn = $isPhoneScreenOn, isBandScreenOn = $isBandScreenOn")
        // True only when both the phone and the band report their screen off.
        return !isPhoneScreenOn && isBandScreenOn.not()
    }

    fun isSAUserAbove13(): Boolean {
        val saUserAbove13 = BNRScloudUtils().isSAUserAbove13()
        BNRLog.i(TAG,"isSAUserAbove13: status - $saUserAbove13")
        return saUserAbove13
    }

    fun cancelWorkByType(callerClass: String, deviceId: String, type: BNRWorkType) {
        BNRLog.i(TAG, "callerClassName = $callerClass, cancelWorkByType:: type = $type, deviceId = $deviceId")
        val workController = BNRWorkController()
        workController.cancelWorkByType(HMApplication.getAppContext(), deviceId, type)
    }

    /**
     * timeInterval is in seconds. Cancelling before enqueuing keeps at most one pending job for
     * this device's tag; with the switch off, any pending job is only cancelled.
     */
    fun handleAutoBackup(callerClassName: String, timeInterval: Long, deviceId: String) {
        val isOnAutobackupSwitch = isOnAutoBackupSwitch()
        BNRLog.i(TAG, "callerClassName = $callerClassName, handleAutoBackup: isOnAutoBackupSwitch = $isOnAutobackupSwitch, timeInterval = $timeInterval, deviceId = $deviceId")
        val workController = BNRWorkController()
        if (isOnAutobackupSwitch) {
            workController.cancelWorkByType(HMApplication.getAppContext(), deviceId, BNRWorkType.AUTO_BACKUP)
            workController.initWorkByType(HMApplication.getAppContext(), timeInterval, deviceId, BNRWorkType.AUTO_BACKUP)
        } else
            workController.cancelWorkByType(HMApplication.getAppContext(), deviceId, BNRWorkType.AUTO_BACKUP)
    }

    fun getCurrentBNRState(): Int {
        // The raw int is compared by AutoBackupValidator with BnRState.NONE.ordinal, so the two
        // must keep the same numbering.
        val bnrCurrentState = IUHostManager.getInstance().currentBNRState
        BNRLog.i(TAG,"bnrCurrentState = $bnrCurrentState")
        return bnrCurrentState
    }
}
