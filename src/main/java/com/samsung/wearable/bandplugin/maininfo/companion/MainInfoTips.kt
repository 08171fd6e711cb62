/*
 * On initialize, reads the activity's launch intent. When its tips_open extra is true, it opens
 * the tips and user manual page, for device_address if that extra is given, and briefly wakes the
 * screen. It then reads the target_page extra and logs a tips badge update. The tips_open extra is
 * removed after being read, so a later call on the same intent will not open the page again.
 */
package com.samsung.wearable.bandplugin.maininfo.companion

import android.content.Context
import android.content.Intent
import android.os.PowerManager

import com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsAndUserManualUtilities
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog

class MainInfoTips (var mActivity: MainInfoActivity, var mBTAddress: String?) : IMainInfoCompanion {
    val TAG = MainInfoTips::class.java.simpleName
    val intentExtraTipsKey = "target_page"
    val intentExtraTipsValue = "tips"

    private fun activateScreen(activity: MainInfoActivity) {
        // Acquires a bright screen wake lock that turns the screen on, with a one-second timeout,
        // and releases it straight after if it is still held.
        val pm = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = pm.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    or PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG
        )
        if (!wakeLock.isHeld) {
            wakeLock.acquire(1000)
        }
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
    }

    private fun showTipsPageIfRequested() {
        HomeLog.d(TAG, "showTipsPageIfRequested: called")
        if (mActivity.intent != null && mActivity.intent.hasExtra("tips_open")) {
            val tipsOpen = mActivity.intent.getBooleanExtra("tips_open", false)
            if (tipsOpen) {
                if (mActivity.intent.hasExtra("device_address")) {
                    var deviceId = mActivity.intent.getStringExtra("device_address")
                    // A null address becomes an empty string before it is passed on.
                    deviceId = deviceId ?: ""
                    HomeLog.d(TAG, "showTipsPageIfRequested: going to show for $deviceId")
                    TipsAndUserManualUtilities.showTipsAndUserManualPage(mActivity, false, deviceId)
                } else {
                    HomeLog.d(TAG, "showTipsPageIfRequested: going to show")
                    TipsAndUserManualUtilities.showTipsAndUserManualPage(mActivity, false)
                }
                HomeLog.d(TAG, "showTipsPageIfRequested: activating screen")
                activateScreen(mActivity)
            } else {
                HomeLog.d(TAG, "showTipsPageIfRequested: does not have device id")
            }

            // The extra is removed whether it was true or false, so the request is used only once.
            mActivity.intent?.removeExtra("tips_open")
        } else {
            HomeLog.d(TAG, "showTipsPageIfRequested tips_open not found")
        }
    }
    override fun initialize() {
        showTipsPageIfRequested()
        showTipsFromPhoneTips()
        updateTipsBadge()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    }

    override fun onResume() {
    }

    override fun onNewIntent(intent: Intent?) {
    }

    fun showTipsFromPhoneTips() {
        val intent = mActivity.intent
        HomeLog.d(TAG, "showTipsFromPhoneTips: called")
        if (null != intent) {
            var value = intent.getStringExtra(intentExtraTipsKey)
            // A missing extra becomes empty, so it never equals tips.
            value = value ?: ""
            HomeLog.d(TAG, "showTipsFromPhoneTips: value = $value")
            if (value == intentExtraTipsValue) {
            }
        }
    }

    fun updateTipsBadge() {
        // Logs under its own tag rather than this class's TAG.
        val loggerTag = "TipsBadgeManager"
        HomeLog.i(loggerTag, "updateTipsBadge()")
    }
}
