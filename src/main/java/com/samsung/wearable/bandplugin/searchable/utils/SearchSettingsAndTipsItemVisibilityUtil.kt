/*
 * Decides whether a searchable settings or tips entry should be shown for the wearable in use. The
 * one method first finds a device ID: it tries the connected wearable, then falls back to the
 * current device. If neither gives an ID, or the context is null, the entry is hidden. Otherwise
 * it matches the asset and menu ID to a SearchableMenuItems entry. The answer then comes from the
 * cached band settings and configuration, the Android SDK level, or the tips page support check.
 * Entries the when does not list are hidden.
 */
package com.samsung.wearable.bandplugin.searchable.utils

import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsAndUserManualUtilities
import com.samsung.wearable.bandplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.hostmanager.searchable.SearchableMenuItems

/**
 * Utils class that performs operations such as checking if band setting item needs to be displayed or hidden.
 *
 */
object SearchSettingsAndTipsItemVisibilityUtil {

    private const val TAG = "SearchSettingsAndTipsItemVisibilityUtil"

    /**
     * Certain items in the band settings needs to be hidden or shown based on the specific conditions.
     * This method checks if the item is needed to be displayed or not.
     */
    @JvmStatic
    fun isMenuNeededToDisplay(context: Context?, asset: String = "", menuID: Int): Boolean {
        SearchLog.d(TAG, "isMenuNeededToDisplay() asset: $asset menuId: $menuID")
        // All checks run inside this let, and every path in it returns, so the code after the
        // block runs only for a null context.
        context?.let { mContext ->

            var deviceId = HostManagerUtils.getConnectedWearableDeviceID(mContext)
            // The connected wearable ID is preferred, and the current device ID is used only when
            // that one is empty.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = HostManagerUtils.getCurrentDeviceID(context)
            }
            if (TextUtils.isEmpty(deviceId)) { //device is not connected
                SearchLog.i(TAG, "isMenuNeededToDisplay() menu is hidden as deviceId is null")
                return false
            }
            SearchLog.d(TAG, "isMenuNeededToDisplay() Device Id: $deviceId")

            // Every branch below reads its flags from this one cached configuration object, except
            // the tips branch.
            val wearableConfigInfo = SearchCacheDataSource.getBandSettingsAndConfigurationCache()

            //now checking based on the item id
            when (SearchableMenuItems.getItem(asset, menuID)) {
                SearchableMenuItems.MANAGE_DEVICE -> {
                    return wearableConfigInfo.getIsManageDeviceVisible(mContext)
                }

                SearchableMenuItems.AUTO_UPDATE_GALAXY_WEARABLE -> {
                    if (wearableConfigInfo.getIsSamsungDevice() && wearableConfigInfo.getIsBackgroundUpdateSupported(mContext)) {
                        return true
                    }
                    return false
                }

                SearchableMenuItems.AUTO_SWITCH -> {
                    // Compared with true so that only an explicit true result shows the item.
                    return wearableConfigInfo.getIsAutoSwitchVisible(mContext, deviceId) == true
                }

                SearchableMenuItems.CONTACT_US -> {
                    if (wearableConfigInfo.getIsSamsungDevice()) {
                        return true
                    }
                    return false
                }

                // MODES and SYNC_MODES_WITH_PHONE are shown only when modes are supported and
                // syncing modes with the phone is available. BEDTIME_MODE below needs the opposite
                // sync flag, so when modes are supported exactly one of these two groups is
                // visible.
                SearchableMenuItems.MODES ,
                SearchableMenuItems.SYNC_MODES_WITH_PHONE -> {
                     return (!wearableConfigInfo.getIsModesNotSupported(mContext) && wearableConfigInfo.getIsSyncModesWithPhoneAvailable(mContext))
                }

                SearchableMenuItems.BEDTIME_MODE -> {
                    return (!wearableConfigInfo.getIsModesNotSupported(mContext) && !wearableConfigInfo.getIsSyncModesWithPhoneAvailable(mContext))
                }

                // SYNC_SLEEP_MODE and SYNC_BEDTIME_MODE share the bedtime conditions but split on
                // API 33 (TIRAMISU). On API 33 or higher only the sleep entry can show; on API 32
                // or lower only the bedtime entry can show.
                SearchableMenuItems.SYNC_SLEEP_MODE -> {
                    return (!wearableConfigInfo.getIsModesNotSupported(mContext) && !wearableConfigInfo.getIsSyncModesWithPhoneAvailable(mContext) &&
                            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU))
                }

                SearchableMenuItems.SYNC_BEDTIME_MODE -> {
                    return (!wearableConfigInfo.getIsModesNotSupported(mContext) && !wearableConfigInfo.getIsSyncModesWithPhoneAvailable(mContext) &&
                            (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU))
                }

                // Both notification-on-phone entries need phone alert mute support. They then
                // split on the Samsung mute flag, so at most one of them is shown: this one when
                // the flag is false, the SOS one when it is true.
                SearchableMenuItems.NOTIFICATION_ON_PHONE -> {
                    if (wearableConfigInfo.getIsSupportPhoneAlertMute() && !wearableConfigInfo.getIsSupportPhoneMuteSamsung()) {
                        return true
                    }
                    return false
                }

                SearchableMenuItems.NOTIFICATION_ON_PHONE_SOS -> {
                    if (wearableConfigInfo.getIsSupportPhoneAlertMute() && wearableConfigInfo.getIsSupportPhoneMuteSamsung()) {
                        return true
                    }
                    return false
                }

                SearchableMenuItems.NOTIFICATION_SYNC_DND ->{
                    return wearableConfigInfo.getIsSupportSyncDND(mContext)
                }

                SearchableMenuItems.S_HEALTH->{
                    return wearableConfigInfo.getSHealthPackageStatus(mContext)
                }

                SearchableMenuItems.WEATHER_SETTINGS ->{
                    return wearableConfigInfo.getIsSimpleWeatherSettings(mContext)
                }

                SearchableMenuItems.WEATHER_LOCATIONS ->{
                    return wearableConfigInfo.getIsWeatherLocationAvailable(mContext)
                }

                // These three weather entries are the inverse of WEATHER_SETTINGS, so they appear
                // only when the simple weather settings flag is false.
                SearchableMenuItems.WEATHER_UNIT,
                SearchableMenuItems.WEATHER_UPDATE,
                SearchableMenuItems.WEATHER_SHOW_CITY ->{
                    return !wearableConfigInfo.getIsSimpleWeatherSettings(mContext)
                }

                SearchableMenuItems.ACCOUNT_AND_BACKUP_CLOUD_AUTO_BACKUP,
                SearchableMenuItems.ACCOUNT_AND_BACKUP_BACKUP_DATA,
                SearchableMenuItems.ACCOUNT_AND_BACKUP_RESTORE_DATA,
                SearchableMenuItems.ACCOUNT_AND_DELETE_BACKUP ->{
                    // Backup and restore entries are hidden when the user is under 14.
                    return !wearableConfigInfo.isUserAgeUnder14(mContext)
                }

                // The SOS entries come in two sets selected by getIsPhoneOverTOSAndSamsung. This
                // set shows when it is false, and the V2 set below when it is true. Medical info
                // and the countdown and fall-detection details add their own condition on top of
                // that flag.
                SearchableMenuItems.SOS_MAIN,
                SearchableMenuItems.SOS_EMERGENCY_CONTACT,
                SearchableMenuItems.SOS_EMERGENCY_SOS,
                SearchableMenuItems.SOS_HARD_FALL ->{
                    return !wearableConfigInfo.getIsPhoneOverTOSAndSamsung()
                }

                SearchableMenuItems.SOS_MAIN_V2,
                SearchableMenuItems.SOS_MEDICAL_INFO_V2,
                SearchableMenuItems.SOS_EMERGENCY_CONTACT_V2,
                SearchableMenuItems.SOS_EMERGENCY_SOS_V2,
                SearchableMenuItems.SOS_HARD_FALL_V2 ->{
                    return wearableConfigInfo.getIsPhoneOverTOSAndSamsung()
                }

                SearchableMenuItems.SOS_MEDICAL_INFO ->{
                    return !wearableConfigInfo.getIsPhoneOverTOSAndSamsung() && wearableConfigInfo.getIsSamsungDevice()
                }

                SearchableMenuItems.EMERGENCY_SOS_COUNTDOWN ->{
                    // The resolved device ID selects whose stored SOS or hard-fall status is read
                    // here and in the two fall-detection branches below.
                    return !wearableConfigInfo.getIsPhoneOverTOSAndSamsung() && wearableConfigInfo.getSendSosesStatus(deviceId)
                }

                SearchableMenuItems.HARD_FALL_WHEN_TO_DETECT_FALL ->{
                    return !wearableConfigInfo.getIsPhoneOverTOSAndSamsung() && wearableConfigInfo.getHardFallStatus(deviceId)
                }

                SearchableMenuItems.HARD_FALL_WHEN_TO_DETECT_FALL_V2 ->{
                    return wearableConfigInfo.getIsPhoneOverTOSAndSamsung() && wearableConfigInfo.getHardFallStatus(deviceId)
                }

                SearchableMenuItems.TIPS_GET_HELP_IN_EMERGENCY,
                SearchableMenuItems.TIPS_TRACK_YOUR_DAILY_ACTIVITY,
                SearchableMenuItems.TIPS_UNDERSTAND_YOUR_SLEEP_FOR_BETTER_REST -> {
                    // The item is looked up again with the same asset and menu ID to get its
                    // menuId. SearchTipsHelperUtil turns that into a tips item, and the tips
                    // utility checks it against the resolved device.
                    return TipsAndUserManualUtilities.isTipsPageSupported(
                        mContext,
                        SearchTipsHelperUtil.getTipsItemBySearchMenuId(
                            SearchableMenuItems.getItem(
                                asset,
                                menuID
                            )?.menuId
                        ), deviceId
                    )
                }

                SearchableMenuItems.ADD_NEW_DEVICE, SearchableMenuItems.FIND_MY_BAND, SearchableMenuItems.WEATHER ->{
                    // These entries need no extra condition, but they are still hidden when no
                    // device ID was found.
                    return true
                }

                else -> {
                    // Any item without a branch above, including a lookup that matches nothing, is
                    // hidden.
                    return false
                }
            }
        }
        // A null context always hides the item.
        SearchLog.e(TAG, "isMenuNeededToDisplay() context is null.")
        return false
    }
}
