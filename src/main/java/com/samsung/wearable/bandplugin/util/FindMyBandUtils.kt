/*
 * Decides whether the band's lost-device flow goes to Samsung Find or to the Find My Band home
 * screen, launches Samsung Find, and stores a per-device inline card flag. Samsung Find counts as
 * usable only when isSupportSamsungFind passes and getSamsungFindInstalledVersion returns a
 * non-empty version. calculateJumpDestination and isSamsungFindInstalled both apply that rule.
 * launchSamsungFind passes the version and a serial-based target ID to
 * SamsungFindLaunchIntentFactory and starts the resulting intent. The card flag lives in the
 * private "samsung_find_cue_pref" preferences.
 */
package com.samsung.wearable.bandplugin.util

import android.content.Context
import android.content.SharedPreferences

import com.samsung.wearable.bandplugin.fmb.common.FMBPluginLogger
import com.samsung.wearable.bandplugin.fmb.main.FindMyBandJumpDestination
import com.samsung.wearable.hostmanager.info.BandInfoManager
import com.samsung.wearable.providers.utils.CommonUtils

object FindMyBandUtils {
    private const val TAG = "FindMyBandUtils"
    private val logger = FMBPluginLogger(TAG)
    private const val SAMSUNG_FIND_APP_PACKAGE_NAME = "com.samsung.android.app.find"

    private fun getFindMyBandPref(context: Context): SharedPreferences {
        return context.getSharedPreferences("samsung_find_cue_pref", Context.MODE_PRIVATE)
    }

    /**
     * Returns null for a null or empty version code, so callers can treat null as "not installed".
     */
    private fun getSamsungFindInstalledVersion(context: Context): String? {
        val samsungFindInstalledVersion = SharedCommonUtils.getPackageVersionCode(context, SAMSUNG_FIND_APP_PACKAGE_NAME)
        if(samsungFindInstalledVersion == null || samsungFindInstalledVersion.isEmpty()) {
            logger.i("Samsung Find version: " + samsungFindInstalledVersion)
            return null
        }
        return samsungFindInstalledVersion
    }


    /**
     * Prefixes the band's serial number with "TWID:". An empty serial gives an empty string rather
     * than a bare prefix.
     */
    private fun getTargetIdWithAddressTypePrefix(deviceId: String): String {
        val siSinfo = BandInfoManager.getInstance().getSerialNumber(deviceId)
        val retValue = if(siSinfo.isNotEmpty()) {
            "TWID:$siSinfo"
        }else{
            logger.i("getTargetIdWithAddressTypePrefix() : serial number is empty")
            ""
        }
        logger.i("getTargetIdWithAddressTypePrefix() : $retValue")
        return retValue
    }

    /**
     * Returns SamsungFind carrying the installed version when Samsung Find is supported and
     * installed. Otherwise it returns FindMyBandHome, whether or not the device is connected.
     */
    fun calculateJumpDestination(
        context: Context, deviceId: String?, isDeviceConnected: Boolean
    ): FindMyBandJumpDestination {

        val sFindVersion = getSamsungFindInstalledVersion(context)
        logger.i("calculateJumpDestination: sFindVersion -  $sFindVersion, lostMode: false")
        // Result is unused here; the check below calls it again
        isSupportSamsungFind(context)
        return when {
            isSupportSamsungFind(context) && sFindVersion != null && sFindVersion.isNotEmpty() -> {
                FindMyBandJumpDestination.SamsungFind(sFindVersion)
            }
            // for device disconnect case we show FMB home as well
            isDeviceConnected -> FindMyBandJumpDestination.FindMyBandHome
            else -> FindMyBandJumpDestination.FindMyBandHome
        }
    }

    /**
     * Reads the flag written by setInlineCardCanShowState under deviceId +
     * "_samsung_find_close_clicked"; false when nothing has been stored for that device.
     */
    fun getInlineCardCanShowState(context: Context, deviceId: String): Boolean{

        val key = deviceId + "_samsung_find_close_clicked"
        val value = getFindMyBandPref(context).getBoolean(key, false)
        logger.i("getInlineCardCanShowState() : value= $value")
        return value
    }

    fun isSamsungFindInstalled(context: Context):Boolean{
        val sFindVersion = getSamsungFindInstalledVersion(context)
        return isSupportSamsungFind(context) && sFindVersion != null && sFindVersion.isNotEmpty()
    }

    /**
     * All three must hold: a non-China model, a Samsung host device, and BandInfoManager support
     * for the current device ID. That ID is empty when no device is current.
     */
    fun isSupportSamsungFind(context: Context): Boolean{
        val  isChinaModel: Boolean = com.samsung.wearable.hostmanager.sharedlib.SharedCommonUtils.isChinaModel(context)
        val isSamsungDevice: Boolean =  CommonUtils.isSamsungDevice()
        val isSupportFind: Boolean = BandInfoManager.getInstance().isSupported(HostManagerUtils.getCurrentDeviceID(context) ?:"", 14)
        logger.i("isSupportSamsungFind() : isChinaModel- $isChinaModel" +" isSamsungDevice- $isSamsungDevice" + " isSupportFind- $isSupportFind")
        return !isChinaModel && isSamsungDevice && isSupportFind
    }

    /**
     * Returns true only after startActivity succeeds. A null device ID, no installed version, a
     * null intent from the factory or an exception from startActivity all give false.
     */
    fun launchSamsungFind(context: Context, deviceId: String?): Boolean {
        if (deviceId == null) {
            return false
        }

        logger.i("launchSamsungFind: invoked targetAddress = $deviceId")
        val sFindVersion = getSamsungFindInstalledVersion(context)
        if (sFindVersion != null) {
            logger.i("launchSamsungFind: invoked sFindVersion = $sFindVersion")

            val targetWithPrefix = getTargetIdWithAddressTypePrefix(deviceId)
            logger.i("launchSamsungFind: invoked targetWithPrefix = $targetWithPrefix")
            val appPath = SamsungFindLaunchIntentFactory().create(sFindVersion, targetWithPrefix)
            if (appPath != null) {
                try {
                    logger.i("launchSamsungFind: starting Samsung Find..")
                    context.startActivity(appPath)
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                logger.i("launchSamsungFind: intent is null")
            }
        }
        return false
    }

    /**
     * Asks the factory for an intent with an empty version and target and starts it. Returns false
     * when the factory returns null or startActivity throws.
     */
    fun openSamsungFindInGalaxyStore(context: Context): Boolean{
        val appPath = SamsungFindLaunchIntentFactory().create("", "")
        if(appPath != null) {
            try {
                logger.i("openSamsungFindInGalaxyStore: launch galaxy store..")
                context.startActivity(appPath)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else {
            logger.i("openSamsungFindInGalaxyStore: intent is null")
        }
        return false
    }

    /**
     * apply saves the preference asynchronously. The key format must match
     * getInlineCardCanShowState.
     */
    fun setInlineCardCanShowState(context: Context, deviceId: String, state: Boolean){
        val findMyBandPref = getFindMyBandPref(context).edit()
        val key = deviceId + "_samsung_find_close_clicked"
        findMyBandPref?.putBoolean(key, state)
        findMyBandPref?.apply()
        logger.i("setInlineCardCanShowState() : value= $state")
    }
}
