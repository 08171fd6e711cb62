/*
 * Decides, for the phone side, whether mode-related features such as bedtime, theatre, wellbeing
 * and routine modes are supported. It combines a Samsung-device check, the One UI version from
 * BuildFactory, the Android SDK level and the installed version codes of the routines and
 * wellbeing apps. Package lookups go through getAppLongVersionCode, which yields 0 on any failure,
 * so every minimum-version comparison then fails. Theatre availability is answered separately:
 * getModesBundle calls the routines content provider, convertJsonToModeList parses its JSON mode
 * list, and the result is searched for id 105. Lookup errors are caught and turned into false, 0,
 * null or an empty list.
 */
package com.samsung.wearable.hostmanager.sharedlib

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log

import com.samsung.wearable.app.watchmanager.plugin.libfactory.modes.BuildFactory

import org.json.JSONObject

object SettingsSharedUtil {

    const val IS_CHILD_ACCOUNT_REGISTERED_PREF_KEY = "isChildAccountRegistered"
    /**
     * Same value as OneUIVersions.VERSION_3_1_1; it is the One UI floor for wellbeing mode and for
     * bedtime below SDK 33.
     */
    const val SUPPORTABLE_ONE_UI_VERSION = 30101
    const val SUPPORTABLE_WELLBEING_APP_VERSION_CODE = 250100000

    private const val ROUTINE_PACKAGE_NAME = "com.samsung.android.app.routines"
    /**
     * Fully qualified package:type/name form, so getIdentifier can be called with null type and
     * package arguments.
     */
    private const val ROUTINE_RESOURCE_PATH = "$ROUTINE_PACKAGE_NAME:array/android_wear_capabilities"
    private const val ROUTINE_MIRRORING_SETTINGS_NAME = "mode_capability"
    private const val ROUTINE_MIRRORING_CAPABILITY_ID = "capability_mode_mirroring_host_device"
    private val TAG = SettingsSharedUtil::class.simpleName
    const val DIGITAL_WELLBEING_PACKAGE_NAME = "com.samsung.android.forest"
    const val SETTINGS_PREF = "settings_preference"

    const val BUILD_VERSION_CODES_T = 33
    const val BUILD_VERSION_CODES_U = 34
    const val METHOD_GET_MODE_LIST = "get_mode_list"
    const val JSON_KEY_MODE_LIST = "modes"
    const val JSON_KEY_MODE_ID = "id"
    const val BUNDLE_KEY_MODE_LIST = "mode_list"
    const val BUNDLE_KEY_IS_UNASSIGNED_PRESET_INCLUDED = "is_unassigned_preset_included"
    /**
     * Compared against each id parsed from the provider's mode list in isTheaterModeAvailable.
     */
    const val MODE_ID_THEATRE_MODE : Long = 105
    const val MODE_ID_BEDTIME_MODE : Long = 100
    const val ROUTINE_MODE_AUTHORITY = "com.samsung.android.app.routines.modeinfoprovider"

    /**
     * True only when the routines app lists the mirroring capability in its string array and the
     * global setting is also exactly "1". Any exception in the chain is logged and becomes false.
     */
    fun checkModeCapabilityPhoneSide(context: Context): Boolean {
        return runCatching {
            val routinesResources = context.packageManager.getResourcesForApplication(ROUTINE_PACKAGE_NAME)
            // Returns 0 when the array does not exist, and getStringArray(0) then throws, which
            // runCatching turns into false.
            val capabilityResId = routinesResources.getIdentifier(ROUTINE_RESOURCE_PATH, null, null)
            val capabilityList = routinesResources.getStringArray(capabilityResId)

            val containsCapability = capabilityList.any { it == ROUTINE_MIRRORING_CAPABILITY_ID }

            PrivacyLOG.i(TAG, "checkModeCapabilityPhoneSide, containsCapability: $containsCapability")

            if (containsCapability) {
                val routinesMirroringCapabilitySettings = Settings.Global.getString(
                    context.contentResolver,
                    ROUTINE_MIRRORING_SETTINGS_NAME
                )

                // A missing setting (null) or any value other than "1", such as "0" or "true",
                // counts as unsupported.
                val isSupported = routinesMirroringCapabilitySettings == "1"

                PrivacyLOG.i(TAG, "checkModeCapabilityPhoneSide, isSupported: $isSupported")
                isSupported
            } else {
                false
            }
        }.onFailure {
            // For example, a NameNotFoundException when the routines package is not installed
            // lands here before the default of false is returned.
            PrivacyLOG.e(TAG, "checkModeCapabilityPhoneSide, error: ${it.message}")
        }.getOrDefault(false)
    }

    fun isChildAccountRegistered(mContext: Context): Boolean {
        // Private app preferences; if the key was never written, the default of false is returned.
        return mContext.getSharedPreferences(SETTINGS_PREF, Context.MODE_PRIVATE)
            .getBoolean(IS_CHILD_ACCOUNT_REGISTERED_PREF_KEY, false)
    }

    fun isSupportBedtimeOnPhone(mContext: Context): Boolean {
        val isSamsungDevice = SharedCommonUtils.isSamsungDevice()
        // From SDK 33 the decision rests only on the Samsung check and routine-mode support. Older
        // releases instead need One UI 30101 or higher and a wellbeing app at version code
        // 250100000 or higher.
        return if (Build.VERSION.SDK_INT >= BUILD_VERSION_CODES_T) {
            val isSupportRoutineMode = isSupportRoutineMode(mContext)
            PrivacyLOG.i(TAG, "isSupportBedtimeOnPhone // $isSupportRoutineMode")
            isSamsungDevice && isSupportRoutineMode
        } else {
            val isSupportOneUiVersion = BuildFactory.get().oneUIVersion >= SUPPORTABLE_ONE_UI_VERSION
            val wellbeingAppVersionCode = getAppLongVersionCode(mContext, "com.samsung.android.forest")
            val isSupportedMinimumWellbeingVersion = wellbeingAppVersionCode >= SUPPORTABLE_WELLBEING_APP_VERSION_CODE
            PrivacyLOG.i(TAG, "isSupportBedtimeOnPhone - isSupportedOS:true // isSamsungDevice:$isSamsungDevice //isSupportOneUiVersion : $isSupportOneUiVersion // wellbeing app version  : $wellbeingAppVersionCode")
            isSamsungDevice && isSupportOneUiVersion && isSupportedMinimumWellbeingVersion
        }
    }

    /**
     * Values follow major×10000 + minor×100 + patch, e.g. VERSION_5_1_1 is 50101, so plain integer
     * comparison orders versions correctly.
     */
    enum class OneUIVersions(val version: Int) {
        VERSION_2(20000),
        VERSION_3(30000),
        VERSION_3_1(30100),
        VERSION_3_1_1(30101),
        VERSION_4(40000),
        VERSION_5(50000),
        VERSION_5_1(50100),
        VERSION_5_1_1(50101),
        VERSION_6(60000),
        VERSION_6_1(60100)
    }

    fun isSupportModeSetUp() : Boolean {
        return BuildFactory.get().oneUIVersion >= OneUIVersions.VERSION_5_1.version
    }

    /**
     * Same checks as the pre-SDK-33 bedtime branch, applied at any SDK level. A missing wellbeing
     * app gives version 0 and therefore false.
     */
    fun isSupportWellBeingMode(mContext: Context) : Boolean {
        val isSamsungDevice = SharedCommonUtils.isSamsungDevice()
        val isSupportOneUiVersion = BuildFactory.get().oneUIVersion >= SUPPORTABLE_ONE_UI_VERSION
        val wellbeingAppVersionCode = getAppLongVersionCode(mContext, DIGITAL_WELLBEING_PACKAGE_NAME)
        val isSupportedMinimumWellbeingVersion = wellbeingAppVersionCode >= SUPPORTABLE_WELLBEING_APP_VERSION_CODE
        PrivacyLOG.i(TAG, "isSupportBedtimeOnPhone - isSupportedOS:true // isSamsungDevice:$isSamsungDevice //isSupportOneUiVersion : $isSupportOneUiVersion // wellbeing app version  : $wellbeingAppVersionCode")
        return (isSamsungDevice && isSupportOneUiVersion && isSupportedMinimumWellbeingVersion)
    }

    /**
     * Needs SDK 33 or higher, One UI 50100 or higher, a Samsung device and routine-mode support.
     * For example, SDK 33 with One UI 50000 fails the 50100 check and stays false without
     * consulting the routines app.
     */
    fun isSupportTheatreMode(mContext: Context) : Boolean {
        var result: Boolean = false
        val isSamsungDevice = SharedCommonUtils.isSamsungDevice()
        if (Build.VERSION.SDK_INT >= BUILD_VERSION_CODES_T) {
            val isSupportedOneUIVersion : Boolean = BuildFactory.get().oneUIVersion >= OneUIVersions.VERSION_5_1.version
            if (isSupportedOneUIVersion) {
                val isSupportRoutineMode = isSupportRoutineMode(mContext)
                result = (isSamsungDevice && isSupportRoutineMode)
            }
        }
        return result
    }

    fun isSupportModesLaunchMethod() : Boolean {
        return BuildFactory.get().oneUIVersion >= OneUIVersions.VERSION_6_1.version
    }

    /**
     * Both the One UI floor 50000 and the routines app version code 400048000 must be met. An
     * uninstalled routines app reports 0 and fails the second test.
     */
    fun isSupportRoutineMode(mContext: Context) : Boolean {
        val isSupportedRoutineVersion  = BuildFactory.get().oneUIVersion >= OneUIVersions.VERSION_5.version
        val isSupportedRoutineVersionCode =  getAppLongVersionCode(mContext, ROUTINE_PACKAGE_NAME) >= 400048000L
        return isSupportedRoutineVersion && isSupportedRoutineVersionCode
    }

    /**
     * Any lookup failure is logged and collapses to 0, which callers read as below every minimum
     * version.
     */
    private fun getAppLongVersionCode(context: Context, packageName: String): Long {
        try {
            val packageInfo = context.applicationContext.packageManager.getPackageInfo(
                packageName, 0
            )
            return packageInfo.longVersionCode
        } catch (e: PackageManager.NameNotFoundException) {
            PrivacyLOG.e(TAG, e.toString())
        } catch (e: Exception) {
            PrivacyLOG.e(TAG, e.toString())
        }
        return 0
    }
    /**
     * Asks the routines provider for its mode list on behalf of this app's package, with
     * unassigned presets included. It returns true as soon as the theatre id appears.
     */
    fun isTheaterModeAvailable(mContext: Context): Boolean {
        val packageName = mContext.packageName
        val optionsBundle: Bundle = Bundle().apply {
            putBoolean(BUNDLE_KEY_IS_UNASSIGNED_PRESET_INCLUDED, true)
        }

        val modesBundle = getModesBundle(
            context = mContext,
            method = METHOD_GET_MODE_LIST,
            arg = packageName,
            extras = optionsBundle
        )
        if (modesBundle != null) {
            // A missing key yields "", which fails JSON parsing and leads to an empty list, so the
            // method returns false.
            val modeList = modesBundle.getString(BUNDLE_KEY_MODE_LIST, "")
            val numberList = convertJsonToModeList(modeList)
            for (number in numberList) {
                if (number == MODE_ID_THEATRE_MODE) {
                    Log.i(TAG, "theater mode is available")
                    return true
                }
            }
        }
        return false
    }

    /**
     * For example, {"modes":[{"id":100},{"id":105}]} gives [100, 105]. Malformed JSON, a missing
     * "modes" array or an entry without a numeric "id" makes the whole result empty rather than
     * partial.
     */
    private fun convertJsonToModeList(modeList: String):List<Long>  {
        try {
            val jsonObject = JSONObject(modeList)
            val jsonArray = jsonObject.getJSONArray(JSON_KEY_MODE_LIST)
            val modeIdList = mutableListOf<Long>()
            for (i in 0 until jsonArray.length()) {
                val item = jsonArray.getJSONObject(i)
                val modeId = item.getLong(JSON_KEY_MODE_ID)
                modeIdList.add(modeId)
            }
            Log.i(TAG, "mode id list: $modeIdList")
            return modeIdList
        } catch (e: Exception) {
            Log.i(TAG, "convertJsonToModeList: failed to convert")
            return emptyList()
        }
    }


    private fun getModesBundle(
        context: Context, method: String, arg: String?,
        extras: Bundle?
    ) : Bundle? {
        // Any exception from the provider call, such as the authority not being present, is logged
        // and turned into null.
        var routineModeInfo = let {
            try {
                context.contentResolver.call(
                    Uri.parse("content://$ROUTINE_MODE_AUTHORITY"),
                    method,
                    arg,
                    extras
                )
            } catch (e: Exception) {
                Log.i(TAG, "getModesBundle: exception : ${e.message}")
                null
            }
        }
        if (routineModeInfo == null) {
            Log.i(TAG, "getModesBundle: routineModeInfo == null")
            return null
        } else {
            Log.i(TAG, "getModesBundle: end: ret:${routineModeInfo}")
            // Logs every key and value of the returned bundle before handing it back unchanged.
            for (key in routineModeInfo.keySet()) {
                Log.i(TAG, "key- $key value- ${routineModeInfo.get(key)}")
            }
            return routineModeInfo
        }
    }
}
