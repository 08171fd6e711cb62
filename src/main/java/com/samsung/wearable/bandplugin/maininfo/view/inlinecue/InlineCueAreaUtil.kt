/*
 * Holds helpers for inline cue state: a connection check for a device id, and setup of the
 * tips_preference store when the main activity opens. After OOBE, and only when a device id is
 * known, initInlineCue writes a fixed set of flags and timestamps that decide which cue cards may
 * show. Some of these keys are global and some are prefixed with the device id. Separately, a
 * phone_switching extra turns the tips card off.
 */
package com.samsung.wearable.bandplugin.maininfo.view.inlinecue

import android.content.Context
import com.samsung.wearable.bandplugin.activity.connection.PluginConnectionListener
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog

object InlineCueAreaUtil {
    private val TAG = InlineCueAreaUtil::class.java.simpleName

    fun getConnectionState(deviceId: String): Boolean {
        // Asks PluginConnectionListener for the device's state and returns only its isConnected
        // flag.
        return PluginConnectionListener.getConnectionState(deviceId).isConnected
    }

    /**
     * This method will initialize inlineCue statuses.
     *
     * @param activity MainInfoActivity
     * @param deviceId Device Id of watch
     */
    fun initInlineCue(activity: MainInfoActivity, deviceId: String?) {
        val tipsPref = activity.getSharedPreferences("tips_preference", Context.MODE_PRIVATE)
        val intent = activity.intent
        // The reset runs only when all three hold: the intent exists, it carries is_oobe set to
        // true, and deviceId is not null. The per-device keys below are built from deviceId.
        if (intent != null && intent.getBooleanExtra("is_oobe", false) && deviceId != null) {
            HomeLog.i(TAG, "initInlineCue Called After OOBE")
            if (tipsPref != null) {
                // Each write opens its own editor and calls apply, which updates the in-memory
                // values at once and saves them to disk in the background.
                tipsPref.edit()?.putBoolean("kakao_talk_shown_before", false)?.apply()
            }
            if (tipsPref != null) {
                tipsPref.edit()?.putBoolean("talkback_card_can_show", true)?.apply()
            }
            if (tipsPref != null) {
                tipsPref.edit()?.putBoolean("tips_card_show", true)?.apply()
            }
            if (tipsPref != null) {
                // For a deviceId of ABC this key becomes ABC_fota_card_can_show, so each watch
                // keeps its own FOTA card state.
                tipsPref.edit()?.putBoolean(deviceId + "_fota_card_can_show", true)?.apply()
            }
            if (tipsPref != null) {
                tipsPref.edit()?.putBoolean(deviceId + "_fota_view_update_button_clicked", false)?.apply()
            }
            if (tipsPref != null) {
                // Resetting this time to 0 goes with clearing the clicked flag above, so the
                // update-button state starts fresh for this device.
                tipsPref.edit()?.putLong(deviceId + "_fota_view_update_clicked_time", 0)?.apply()
            }
            if (tipsPref != null) {
                tipsPref.edit()?.putBoolean("app_recommendation_tip_show", true)?.apply()
            }
            if (tipsPref != null) {
                tipsPref.edit()?.putBoolean("gear_fota_recommendation_tip_show", true)?.apply()
            }
            if (tipsPref != null) {
                tipsPref.edit()?.putBoolean("app_update_tip_show", true)?.apply()
            }
            if (tipsPref != null) {
                tipsPref.edit()?.putBoolean("contact_tips_show", true)?.apply()
            }
            if (tipsPref != null) {
                tipsPref.edit()?.putBoolean("support_fmm", true)?.apply()
            }
            if (tipsPref != null) {
                tipsPref.edit()?.putBoolean("goodnight_mode_card_show", true)?.apply()
            }
            if (tipsPref != null) {
                tipsPref.edit()?.putBoolean("goodnight_mode_card_not_now", false)?.apply()
            }
            if (tipsPref != null) {
                tipsPref.edit()?.putBoolean("samsung_health_tip_show", false)?.apply()
            }
            // State to keep track on not now clicked state
            if (tipsPref != null) {
                tipsPref.edit()?.putBoolean("samsung_health_tip_not_now", false)?.apply()
            }
            // Check samsung health monitor needs to be shown
            if (tipsPref != null) {
                tipsPref.edit()?.putBoolean("samsung_health_monitor_tip_show", true)?.apply()
            }
            // persist the initial time stamp
            if (tipsPref != null) {
                // Stored in epoch milliseconds as the time this reset ran.
                tipsPref.edit()?.putLong("initialTime", System.currentTimeMillis())?.apply()
            }
            if (tipsPref != null) {
                // Reset to 0 here, while the initial and bixby times get the current time.
                tipsPref.edit()?.putLong("shelth_not_installed_time",0)?.apply()
            }
            if (tipsPref != null) {
                tipsPref.edit()?.putBoolean("cmc_card_show",true)?.apply()
            }
            if (tipsPref != null) {
                tipsPref.edit()?.putLong("bixby_card_pref_key_time",System.currentTimeMillis())?.apply()
            }
        }
        val isSamsungHealthTipNotNow = tipsPref?.getBoolean("samsung_health_tip_not_now", false)
        // This check runs after the OOBE block, and whether or not that block ran, so when an
        // intent has both extras, the tips_card_show value of true written above ends as false.
        if (intent.getBooleanExtra("phone_switching", false)) {
            tipsPref?.edit()?.putBoolean("tips_card_show", false)?.apply()
        }
    }
}
