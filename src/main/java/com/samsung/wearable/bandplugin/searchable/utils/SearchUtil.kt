/*
 * Helpers for the search feature: they read search extras from launch intents, route search-action
 * intents, decide whether a result item can be opened for the current connection, and provide
 * small parsing, cloning and trimming utilities. Two functions check the boolean extra keyed by
 * LAUNCH_TYPE_SEARCH, and the CLICK_ID extra is returned only when that flag is true.
 * handleSearchActivityIntent is the entry point for search intents. For quick search it parses a
 * JSON extra into a settings item, launches it, records its title in recent history and usually
 * closes the task. isItemClickable tests an item's state bit mask against the connection type
 * through bitAtGivenPosSetOrUnset.
 */
package com.samsung.wearable.bandplugin.searchable.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourcelist.SearchDataSources
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.SharedCommonUtils
import com.samsung.wearable.hostmanager.searchable.SearchableMenuItems
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsItem
import devicecompat.BuildVersionReader
import java.util.ArrayList
import org.json.JSONObject

const val SEARCH_RESULT_ACTIVITY_REQUEST_CODE = 77
const val MAX_HISTORY_ITEMS_TO_SHOW = 5
const val SEARCH_EMPTY_QUERY_TEXT = ""
/**
 * Extra key read by getMenuItemClickIdFromSearchIntent.
 */
const val CLICK_ID = "click_id"

const val SEARCH_UTIL_TAG = "SearchUtil"

/**
 * Bit positions are 1-based, and the result is always 0 or 1. For example, number 5 (binary 101)
 * at position 2 gives 5 shr 1 = 2, and 2 and 1 = 0. At position 3 it gives 5 shr 2 = 1.
 */
fun bitAtGivenPosSetOrUnset(number: Int, bitPosition: Int): Int {
    return number.shr(bitPosition - 1) and 1
}

@JvmName("bitAtGivenPosOf")
fun Int.bitAtGivenPosSetOrUnset(bitPosition: Int): Int = bitAtGivenPosSetOrUnset(this, bitPosition)

/**
 * Method to clone the parcelable of same type as given
 *
 * @param objectToClone the parcelable object
 * @return cloned object
 */
fun <T: Parcelable> cloneParcelObject(objectToClone: T): T {
    // Nullable so that the finally block can recycle only a parcel that was actually obtained.
    var parcel: Parcel? = null
    try {
        parcel = Parcel.obtain()
        parcel.writeParcelable(objectToClone, 0)
        // Rewinds the parcel so the read starts at the object just written. Without this, the read
        // would begin after the written data.
        parcel.setDataPosition(0)
        @Suppress("UNCHECKED_CAST")
        return parcel.readParcelable(objectToClone::class.java.classLoader) as T
    } finally {
        // Returns the parcel to the pool even when writing or reading throws.
        parcel?.recycle()
    }
}

/**
 * Returns null for a null intent, missing extras, or a LAUNCH_TYPE_SEARCH flag that is absent or
 * false. A true flag with no CLICK_ID extra also yields null.
 */
fun getMenuItemClickIdFromSearchIntent(clickIdIntent: Intent?): String? {
    SearchLog.i(SEARCH_UTIL_TAG, "getMenuItemClickIdFromSearchIntent() enter.")
    clickIdIntent?.let { intentData ->
        intentData.extras?.let { bun ->
            if (bun.getBoolean(LAUNCH_TYPE_SEARCH, false)) {
                SearchLog.i(SEARCH_UTIL_TAG, "getMenuItemClickIdFromSearchIntent() returning the click id.")
                return bun.getString(CLICK_ID, null)
            }
        }
    }

    return null
}

private val SFinderExcludeSourceList = arrayListOf(
    SearchDataSources.BAND_FACE_DATA_SOURCE,
    SearchDataSources.BAND_APPS_DATA_SOURCE
)

/**
 * Returns the shared list itself, not a copy, so any change a caller makes is seen by every later
 * caller.
 */
fun getSFinderExcludeSourceList(): ArrayList<SearchDataSources> {
    return SFinderExcludeSourceList
}

/**
 * Returns true only when a quick-search result is the FIND_MY_BAND item with a matching asset; in
 * that case the activity is left open. Every other path returns false.
 */
fun handleSearchActivityIntent(activity: Activity, deviceId: String?): Boolean {
    SearchLog.i(SEARCH_UTIL_TAG, "handleSearchActivityIntent")
    val intent = activity.intent
    intent?.let {
        SearchLog.iw(SEARCH_UTIL_TAG, "handleSearchActivityIntent action: ${intent.action}")
            when (intent.action) {
                "com.samsung.android.intent.action.SEARCH" -> {
                    // A missing extras bundle counts as false. The value is only logged.
                    val sFinderSearch = it.extras?.getBoolean("sFinderSearch") ?: false
                    SearchLog.i(SEARCH_UTIL_TAG, "handleSearchActivityIntent Search result is from S Finder: " +
                        "$sFinderSearch")
                    // Stores the device id before finishing, so later screens can read it.
                    HostManagerUtils.setCurrentDeviceID(activity, deviceId)
                    activity.finish()
                    return false
                }
                "com.samsung.android.intent.action.QUICKSEARCH" -> {
                    try {
                        // An absent extra becomes an empty string, which JSONObject rejects with
                        // an exception. The catch below then returns false and leaves the activity
                        // open.
                        val extraData = intent.extras?.getString("intent_extra_data_key") ?: ""
                        val searchIntentData  = JSONObject(extraData)
                        SearchLog.iw(SEARCH_UTIL_TAG, "handleSearchActivityIntent search intent data: " +
                            "$searchIntentData")
                        val searchSettingsItem = SearchDBUtil.getSettingsItemDataFromBundle(searchIntentData)
                        val wearableDeviceId = HostManagerUtils.getConnectedWearableDeviceID(activity)
                        SearchSettingsAndTipsLaunchUtil.launchSearchItem(activity, wearableDeviceId, searchSettingsItem.menuItem)
                        SearchDBUtil.saveQueryToWMRecentHistoryIndex(searchSettingsItem.menuItem.title)
                        // Both menuId and asset must match, so another item that shares only one
                        // of the two still closes the task.
                        if((searchSettingsItem.menuItem.menuId == SearchableMenuItems.FIND_MY_BAND.menuId &&
                                searchSettingsItem.menuItem.asset == SearchableMenuItems.FIND_MY_BAND.asset)) {
                            return true
                        }
                        // Closes this activity and every activity below it in the same task once
                        // the item has been launched.
                        activity.finishAffinity()
                    } catch (e: Exception) {
                        SearchLog.ew(SEARCH_UTIL_TAG, "handleSearchActivityIntent exception: ${e.localizedMessage}")
                        e.printStackTrace()
                    }
                    return false
                }
                else -> {
                    return false
                }
            }
    }
    return false
}


/**
 * Checks the same flag as getMenuItemClickIdFromSearchIntent but reports only its presence. A null
 * intent or null extras gives false.
 */
fun hasIntentDataForSearch(intent: Intent?): Boolean {
    SearchLog.i(SEARCH_UTIL_TAG, "hasIntentDataForSearch() enter.")
    intent?.apply {
        val bun = extras
        SearchLog.d(SEARCH_UTIL_TAG, "hasIntentDataForSearch() bun : $bun")
        bun?.apply {
            if (this.getBoolean(LAUNCH_TYPE_SEARCH, false)) {
                SearchLog.i(SEARCH_UTIL_TAG, "hasIntentDataForSearch() launch from the search result")
                return true
            }
        }
    }
    return false
}

fun isItemClickable(deviceID: String?, settingsItem: SearchSettingsItem): Boolean {
    SearchLog.i(SEARCH_UTIL_TAG, "isItemClickable() enter.")
    var state = settingsItem.menuItem.state
    // State 7 means the item is clickable in every connection type
    if (deviceID == null) {
        val canClickUnavailable = state == 7
        if (!canClickUnavailable) {
            SearchLog.iw(SEARCH_UTIL_TAG, "isItemClickable() unavailable")
        }
        return canClickUnavailable
    }
    val connectedDeviceType =  SearchDeviceConnectionUtil.getConnectedTypeForSearch(deviceID)
    // A connection type of 0 is treated as clickable whatever the item's mask is.
    if (connectedDeviceType == 0) {
        state = 7
    }
    SearchLog.d(SEARCH_UTIL_TAG, "isItemClickable() state: $state bitToCheck $connectedDeviceType")
    // For example, state 5 with connection type 3 tests bit 3: 5 shr 2 and 1 = 1, so the item is
    // clickable. With type 2, 5 shr 1 and 1 = 0, so it is not.
    val canClick = state == 7 ||
            bitAtGivenPosSetOrUnset(state, connectedDeviceType) == 1
    if (!canClick) {
        SearchLog.ew(SEARCH_UTIL_TAG, "isItemClickable() unavailable.")
    }
    return canClick
}

fun isWearableBackgroundUpdateSupported(context: Context?): Boolean {
    return try {
        // A null context leaves metaData null, which falls through to false.
        val manager = context?.packageManager
        val metaData = manager?.getApplicationInfo(
            HostManagerApplication.getTuhmPackageName() ?: "",
            PackageManager.GET_META_DATA
        )?.metaData
        // A missing metadata key also yields false, because Bundle.getBoolean defaults to false.
        metaData?.getBoolean("com.samsung.android.app.watchmanager.BACKGROUND_AUTO_UPDATE")?: false
    } catch (e: Exception) {
        SearchLog.i(SEARCH_UTIL_TAG, "isWearableManagerSupportAppBackgroundUpdate() : Error : ${e.message}")
        false
    }
}

/**
 * A null value becomes the text "null", which parses to false. Only text equal to "true", ignoring
 * case, gives true.
 */
fun parseBoolean(value: Any?): Boolean? {
    return try {
        value.toString().toBoolean()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun isSVISupported(): Boolean {
    val isSamsungDevice: Boolean = SharedCommonUtils.isSamsungDevice()
    // Non-Samsung devices return before the platform and floating-feature values are read.
    if (!isSamsungDevice) {
        return false
    }
    val sep160Series = BuildVersionReader.getSemPlatformInt() >= 160000
    val supportSep160AIFeatureVersion =  SemFloatingFeature.getInstance().getInt(
        SEC_FLOATING_FEATURE_COMMON_CONFIG_AI_VERSION)
    val supportSep160AIFeature = supportSep160AIFeatureVersion >= 20251
    SearchLog.iw(SEARCH_UTIL_TAG, "sep160Series: $sep160Series supportSep160AIFeature: $supportSep160AIFeature "
        + "supportSep160AIFeatureVersion: $supportSep160AIFeatureVersion" )
    // Both the platform version and the AI config version must reach their thresholds.
    return sep160Series && supportSep160AIFeature
}

/**
 * Strips listed punctuation from both ends while keeping interior characters. For example, "?abc!"
 * zeroes '?' and '!' in the first pass. In the next pass 'a' and 'c' stop both scans, and the
 * result is "abc".
 */
fun trimSpecialChar(str: String): String {
    SearchLog.d(SEARCH_UTIL_TAG, "trimSpecialChar() Given String = $str")
    val specialCharacters = "!@#$%^&*()-';,./\\?><+\""
    val sb = StringBuilder(str)
    var strLengthEnd = str.length - 1
    var strLengthStart = 0
    var startCheck = false
    var endCheck = false
    try {
        // The loop keeps running until both ends have hit a non-special character. An end that has
        // already stopped just rechecks the same character.
        while (!startCheck || !endCheck) {
            if (specialCharacters.contains(str[strLengthStart])) {
                // Marks removed characters with NUL so that indices stay aligned with str. The
                // marks are stripped in a single pass afterwards.
                sb.setCharAt(strLengthStart, 0.toChar())
                strLengthStart++
            } else {
                startCheck = true
            }
            if (specialCharacters.contains(str[strLengthEnd])) {
                sb.setCharAt(strLengthEnd, 0.toChar())
                strLengthEnd--
            } else {
                endCheck = true
            }
        }
        // This also removes any NUL characters that were already inside the input.
        return sb.toString().replace("\u0000".toRegex(), "")
            .also { SearchLog.i(SEARCH_UTIL_TAG, "trimSpecialChar() Trimmed String = $str") }
    } catch (e: Exception) {
        SearchLog.e(SEARCH_UTIL_TAG, "trimSpecialChar: Trim is not possible. Error!!!: ${e.message}")
        e.printStackTrace()
    }
    // Reached when an index runs past either end, as with an empty string. The input is then
    // returned unchanged.
    return str
}

const val SEC_FLOATING_FEATURE_COMMON_CONFIG_AI_VERSION = "SEC_FLOATING_FEATURE_COMMON_CONFIG_AI_VERSION"
const val SEARCH_APP_ID_KEY = "search_key_app_id"
const val LAUNCH_TYPE_SEARCH = "launch_type_search"
const val MAX_SUGGESTION_ITEMS_TO_SHOW = 6
const val IS_CONDITIONAL_MENU = 1
const val CONCURRENT_SEARCH_DELAY = 400L
const val CONCURRENT_SUSPEND_DELAY = 2L
