/*
 * Memoizes phone-, watch- and account-level facts that the settings search needs, so each is
 * computed by its helper at most once for the life of one instance. Every getter follows the same
 * pattern: return the stored value if present, otherwise compute it, log the miss and store the
 * result. A stored false counts as present, so it is not recomputed. Apart from the action
 * controller cache, which has its own reset, nothing here is cleared individually. Fresh values
 * come only from a new instance, which SearchCacheDataSource creates after its reset.
 */
package com.samsung.wearable.bandplugin.searchable.datasource.cache

import android.content.Context
import android.os.Build

import com.samsung.accessory.saweather.common.SAWeatherUtils
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.activity.backuprestore.BNRUtil
import com.samsung.wearable.bandplugin.activity.hometab.SHealthCardUtils
import com.samsung.wearable.bandplugin.activity.notification.util.NotificationUtil
import com.samsung.wearable.bandplugin.maininfo.drawer.util.DrawerUtils
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.isWearableBackgroundUpdateSupported
import com.samsung.wearable.bandplugin.sos.common.SOSUtils
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.hostmanager.constant.SOSConstants
import com.samsung.wearable.hostmanager.sharedlib.SettingsSharedUtil

import registry.DeviceDatabase

class BandSettingsAndConfigurationCache {
    /**
     * Holds one SearchActionControllerCache, created by the first getActionControllerCache call
     * and kept until resetActionControllerCache clears it.
     */
    private var actionControllerCache: SearchActionControllerCache? = null
    /**
     * Each nullable Boolean below means "not computed yet" while null. Once set, it is returned
     * unchanged by its getter.
     */
    private var isBackgroundUpdateSupported: Boolean? = null
    private var isSHealthPackageAvailable: Boolean? = null
    private var isModesNotSupported: Boolean? = null
    private var isWeatherLocationAvailable: Boolean? = null
    private var isManageDeviceVisible: Boolean? = null
    private var isSamsungDevice: Boolean? = null
    private var isPhoneOverTOSAndSamsung: Boolean? = null
    private var sendSosesStatus: Boolean? = null
    private var hardFallStatus: Boolean? = null
    private var isSimpleWeatherSettings: Boolean? = null
    private var isSyncModesWithPhoneAvailable: Boolean? = null
    private var isSupportPhoneMuteSamsung: Boolean? = null
    private var isSupportPhoneAlertMute: Boolean? = null
    private var isSupportSyncDND: Boolean? = null
    private var isAutoSwitchVisible: Boolean? = null
    private var userAgeUnder14: Boolean? = null

    fun getIsModesNotSupported(context: Context?): Boolean {
        // True unless the phone is a Samsung device and either runs API 33 (TIRAMISU) or later or
        // supports bedtime on the phone. For example, a Samsung phone on API 33 gives false. With
        // a null context the result is false and is not stored, so a later call with a context
        // still computes it. This also fills the isSamsungDevice cache through getIsSamsungDevice.
        return isModesNotSupported ?: context?.run {
            (!(getIsSamsungDevice() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || SettingsSharedUtil.isSupportBedtimeOnPhone(this))))
                .also {
                    SearchLog.d(TAG, "getIsModesNotSupported() is null.")
                    isModesNotSupported = it
                }
        } ?: false
    }

    fun getIsManageDeviceVisible(context: Context): Boolean {
        // The first call decides visibility from the device registry; later calls reuse that
        // answer even if devices are added or removed.
        return isManageDeviceVisible ?: checkManageDeviceVisibility(context).also {
            SearchLog.d(TAG, "getIsManageDeviceVisible() is null.")
            isManageDeviceVisible = it
        }
    }

    fun getHardFallStatus(deviceId: String?): Boolean {
        // Asks the host for the fall-detection state of the given device. The answer is stored
        // without regard to deviceId, so a later call for another device returns the first answer.
        // This copy is separate from SearchActionControllerCache's and is not cleared by its
        // resetHardFallDetectionStatus.
        return hardFallStatus ?: HostManagerInterface.getInstance()
            .getSosData(deviceId, SOSConstants.GetValueReqId.SOSFDDetectFallState.ordinal)
            .boolData.also {
                SearchLog.d(TAG, "getHardFallStatus() is null.")
                hardFallStatus = it
            }
    }

    fun getIsAutoSwitchVisible(context: Context?, deviceId: String?): Boolean {
        // A null deviceId is turned into an empty string before the visibility check.
        return isAutoSwitchVisible ?: DrawerUtils.decideAutoSwitchVisibility(
            context,
            deviceId.orEmpty()
        ).also {
            SearchLog.d(TAG, "getIsAutoSwitchVisible() is null.")
            isAutoSwitchVisible = it
        }
    }

    fun getIsBackgroundUpdateSupported(context: Context?): Boolean {
        return isBackgroundUpdateSupported ?: isWearableBackgroundUpdateSupported(context).also {
            SearchLog.d(TAG, "getIsBackgroundUpdateSupported() is null.")
            isBackgroundUpdateSupported = it
        }
    }

    fun getIsWeatherLocationAvailable(context: Context): Boolean {
        // Location choice is offered only when weather does not support only the current location,
        // so the helper's result is inverted.
        return isWeatherLocationAvailable ?: (!SAWeatherUtils.isSupportOnlyCurrentLocation(context))
            .also {
                SearchLog.d(TAG, "getIsWeatherLocationAvailable() is null.")
                isWeatherLocationAvailable = it
            }
    }

    fun getActionControllerCache(deviceId: String): SearchActionControllerCache {
        // The deviceId is used only when the cache is created; calls with another id get the
        // existing cache until resetActionControllerCache is called.
        return actionControllerCache ?: SearchActionControllerCache(deviceId).also {
            SearchLog.d(TAG, "getActionControllerCache() is null.")
            actionControllerCache = it
        }
    }

    fun resetActionControllerCache() {
        // Dropping the reference makes the next getActionControllerCache build a new cache, with
        // all its fields unfetched, for whatever deviceId is then passed.
        actionControllerCache = null
    }

    fun getSHealthPackageStatus(context: Context): Boolean {
        return isSHealthPackageAvailable
            ?: SHealthCardUtils.getShealthPackageStatus(context).also {
                SearchLog.d(TAG, "getSHealthPackageStatus() is null.")
                isSHealthPackageAvailable = it
            }
    }

    fun getIsSimpleWeatherSettings(context: Context): Boolean {
        return isSimpleWeatherSettings ?: getSimpleWeatherSettingsValue(context).also {
            SearchLog.d(TAG, "getIsSimpleWeatherSettings() is null.")
            isSimpleWeatherSettings = it
        }
    }

    fun getIsSupportPhoneAlertMute(): Boolean {
        return isSupportPhoneAlertMute ?: NotificationUtil.isSupportPhoneAlertMute().also {
            SearchLog.d(TAG, "getIsSupportPhoneAlertMute() is null.")
            isSupportPhoneAlertMute = it
        }
    }

    fun getIsSupportPhoneMuteSamsung(): Boolean {
        return isSupportPhoneMuteSamsung
            ?: NotificationUtil.supportPhoneMuteSamsung().also {
                SearchLog.d(TAG, "getIsSupportPhoneMuteSamsung() is null.")
                isSupportPhoneMuteSamsung = it
            }
    }

    fun getIsPhoneOverTOSAndSamsung(): Boolean {
        return isPhoneOverTOSAndSamsung
            ?: SOSUtils.isPhoneTosAndSamsung().also {
                SearchLog.d(TAG, "getIsPhoneOverTOSAndSamsung() is null.")
                isPhoneOverTOSAndSamsung = it
            }
    }

    fun getSendSosesStatus(deviceId: String?): Boolean {
        // Like getHardFallStatus, this caches the host's send-SOS state once, whatever deviceId
        // later calls pass.
        return sendSosesStatus
            ?: HostManagerInterface.getInstance()
                .getSosData(deviceId, SOSConstants.GetValueReqId.SOSSendSOSStatus.ordinal)
                .boolData.also {
                    SearchLog.d(TAG, "getSendSosesStatus() is null.")
                    sendSosesStatus = it
                }
    }

    fun getIsSamsungDevice(): Boolean {
        return isSamsungDevice ?: HostManagerUtils.isSamsungDevice().also {
            SearchLog.d(TAG, "getIsSamsungDevice() is null.")
            isSamsungDevice = it
        }
    }

    fun getIsSyncModesWithPhoneAvailable(context: Context?): Boolean {
        return isSyncModesWithPhoneAvailable
            ?: context?.run {
                SettingsSharedUtil.checkModeCapabilityPhoneSide(this).also {
                    SearchLog.d(TAG, "getIsSyncModesWithPhoneAvailable() is null.")
                    isSyncModesWithPhoneAvailable = it
                }
            } ?: false
    }

    fun getIsSupportSyncDND(context: Context): Boolean {
        return isSupportSyncDND ?: NotificationUtil.isSupportSyncDoNotDisturb(context).also {
            SearchLog.d(TAG, "getIsSupportSyncDND() is null.")
            isSupportSyncDND = it
        }
    }

    fun isUserAgeUnder14(context: Context?): Boolean {
        // Inverts the "above 13" check, so an account reported as above 13 gives false. The
        // context is only tested for null. A null context returns false uncached.
        return userAgeUnder14 ?: context?.run {
            BNRUtil.isSAUserAbove13().not().also {
                SearchLog.d(TAG, "isUserAgeUnder14() is null.")
                userAgeUnder14 = it
            }
        } ?: false
    }

    private fun checkManageDeviceVisibility(context: Context): Boolean {
        // The manage-device entry is shown only when the registry lists more than one device: a
        // null list, or 0 or 1 entries, gives false; 2 entries give true.
        val categoriesToShow = DeviceDatabase().getDeviceList(context)
        return categoriesToShow != null && categoriesToShow.size > 1
    }

    companion object {
        private const val TAG = "SearchResultCacheData"

    }

    private fun getSimpleWeatherSettingsValue(context: Context): Boolean {
        // Simple weather settings apply when the widget gear mode is at least 1 and the OOS check
        // is false; mode 0, or mode 2 with the OOS check true, gives false.
        return ((SAWeatherUtils.getWeatherWidgetGearMode(context) >= 1) && !SAWeatherUtils.checkOOSInternal(
            context
        )
        )
    }
}
