/*
 * Gathers the helpers behind the notification settings screens: counting enabled and switched-on
 * apps in AppData lists, matching packages and groups, dp-to-pixel conversion, and opening the
 * phone's per-app notification settings. It also keeps per-device state in SharedPreferences, in a
 * file named from the device ID plus a fixed suffix. saveAppSwitchStatusDataForMultipleApp writes
 * the JSON of an AppSwitchChangedStatus and of an AppData there together, the two getters read
 * them back with Gson, and removeAppSwitchStatusRelatedDataFromSharedPref clears both keys.
 * Several checks (message package, lock screen, Do Not Disturb sync) first branch on
 * CommonUtils.isSamsungDevice() and return fixed defaults when it is false.
 */
package com.samsung.wearable.bandplugin.activity.notification.util

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.UserHandle
import android.provider.Settings
import android.provider.Telephony
import android.view.View
import android.view.ViewGroup

import com.google.gson.GsonBuilder
import com.samsung.wearable.app.watchmanager.plugin.libfactory.floatingfeature.FloatingFeatureFactory
import com.samsung.wearable.app.watchmanager.plugin.libfactory.settings.LockPatternFactory
import com.samsung.wearable.app.watchmanager.plugin.libfactory.userhandle.UserHandleFactory
import com.samsung.wearable.bandplugin.activity.notification.define.NotificationConstants
import com.samsung.wearable.bandplugin.activity.notification.util.structure.App
import com.samsung.wearable.bandplugin.activity.notification.util.structure.AppData
import com.samsung.wearable.bandplugin.activity.notification.util.structure.AppSwitchChangedStatus
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities
import com.samsung.wearable.bandplugin.pm.apprating.AppRatingSettings
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.hostmanager.aidl.NotificationApp
import com.samsung.wearable.hostmanager.notification.util.NSUILog
import com.samsung.wearable.hostmanager.utils.CommonUtils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

object NotificationUtil {
    /**
     * Packages that isCallApp treats as call apps; matching ignores case and stops at the first
     * hit, so order and repeated entries do not change the result.
     */
    private val CALL_PACKAGES = java.util.Arrays.asList(
        "com.android.phone",
        "com.android.incallui", "com.google.android.dialer", "com.android.dialer",
        "com.android.server.telecom", "com.samsung.android.dialer", "com.android.dialer",
        "com.skt.prod.dialer"
    )
    private const val TAG: String = "NotificationUtil"
    /**
     * Key under which the JSON of the AppData saved with the switch status is stored; the read and
     * remove helpers use the same key.
     */
    const val APP_DETAILS_KEY: String = "appDetailsKey"

    /**
     * Returns the shared list itself; Arrays.asList gives a fixed-size list, so callers cannot add
     * or remove entries.
     */
    fun getCALL_PACKAGES(): List<String> {
        return CALL_PACKAGES
    }

    private const val NOTIFICATION_LISTENER_NAME =
        "com.samsung.wearable.fit3plugin/com.samsung.wearable.providers.notification.eventhandler.NotificationListener"

    /**
     * A new formatter is built on each call, and the millis are shown in the default time zone, so
     * the same instant prints differently on devices in different zones.
     */
    fun getDate(milliSeconds: Long): String {
        val formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        return formatter.format(Date(milliSeconds))
    }

    @JvmStatic
    fun calculateDailyAverageCountPerWeek(count: Int) : Int {
        // Turns a weekly total into a rounded daily average, but any total under 7 gives 0 instead
        // of rounding: 6 gives 0, 10 gives round(1.43) = 1, 11 gives round(1.57) = 2.
        return if (count >= 7) {
            Math.round(count/7.toFloat())
        } else {
            0
        }
    }

    /**
     * True when packageName equals any CALL_PACKAGES entry ignoring case, so "COM.ANDROID.PHONE"
     * also matches.
     */
    private fun isCallApp(context: Context, packageName: String): Boolean {
        for (callPackages in CALL_PACKAGES) {
            if (callPackages.equals(packageName, true)) {
                return true
            }
        }
        return false
    }

    /**
     * Gives "call" for a call package and an empty string for anything else.
     */
    fun checkCallPackageName(context: Context, packageName: String): String {
        var callApp: String = ""
        if (isCallApp(context, packageName)) {
            callApp = "call"
        }
        return callApp
    }

    /**
     * For the sales codes ATT and VZW the answer is always false; otherwise it is true whenever
     * the configured message package differs from the system default SMS package, and a null
     * default also counts as different.
     */
    fun doNeedMsgDialog(context: Context?): Boolean {
        Log.d(TAG, "check both default message and android os version")
        val csc = Utilities.getSalesCode()
        //check if csc value is for AT&T or VZW.
        if (csc.equals("ATT", true) || csc.equals("VZW", true)) {
            Log.d(TAG, "csc fail")
            return false
        }
        Log.d(
            TAG,
            "globalConst: " + getMessagePackageName(context) + ",  telephony: " + Telephony.Sms.getDefaultSmsPackage(
                context
            )
        )

        //show dialog if it's not default sms.
        return getMessagePackageName(context) != Telephony.Sms.getDefaultSmsPackage(context)
    }

    /**
     * True only when the device check passes and notification policy access is granted, so false
     * does not tell the caller which of the two failed.
     */
    fun isSupportSyncDoNotDisturb(context: Context): Boolean {
        // Check Samsung devices only ...
        return if (CommonUtils.isSamsungDevice()) {
            // And where isNotificationPolicyAccessGranted = true
            return isNotificationPolicyAccessGranted(context)
        }
        else {false}
    }

    /**
     * The Settings action is given as a literal string; FLAG_ACTIVITY_NEW_TASK lets a non-Activity
     * context start it.
     */
    fun getPhoneDoNotDisturbIntent(): Intent {
        val intent: Intent = Intent("android.settings.ZEN_MODE_SETTINGS")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    private fun isNotificationPolicyAccessGranted(context: Context): Boolean {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return notificationManager.isNotificationPolicyAccessGranted
    }

    fun supportPhoneMuteSamsung(): Boolean {
        // Needs both the device check and API level S (31) or above.
        if (CommonUtils.isSamsungDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return true
        }
        return false
    }
    fun isSupportPhoneAlertMute(): Boolean {
        return true
    }

    fun getDefaultMsgName(context: Context): String? {
        // The default SMS package can be null when none is set, and getAppLabel does not accept
        // null.
        val packageName: String? = Telephony.Sms.getDefaultSmsPackage(context)
        val label = getAppLabel(context, packageName)
        return label
    }

    fun getAppLabel(context: Context, packageName: String?): String? {
        val pckManager = context.packageManager
        var applicationInfo: ApplicationInfo? = null

        try {
            // packageName must be non-null: the !! throws NullPointerException, which this catch
            // does not handle; only an uninstalled package is caught, and it leaves
            // applicationInfo null.
            applicationInfo = pckManager.getApplicationInfo(packageName!!, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Null when the package was not found, otherwise the label from the package manager.
        return applicationInfo?.let { pckManager.getApplicationLabel(it).toString() }
    }

    /**
     * Counts only entries whose view is enabled. For each one, the on/off value comes from
     * alertSettings.isAppIsOnOff when isNeedShowAppIsOnOffStatus() is true, and alertSettings must
     * then be non-null; otherwise it comes from the NotificationApp mark.
     */
    fun getMarkAppCount(context: Context?, appList: ArrayList<AppData>): Int {
        var count = 0
        for (data in appList) {
            if(NotificationConstants.ViewBlockReason.isViewEnabled(data.getViewEnabled(context)))
            {
                if(data.isNeedShowAppIsOnOffStatus())
                {
                    val serverSettings = data.alertSettings
                    if(serverSettings!!.isAppIsOnOff)
                        count++
                }else {
                    val notiApp = data.app.notificationApp
                    if(notiApp.mark)
                        count++
                }
            }
        }
        return count
    }

    /**
     * The count is fixed at 0 and returned after logging; no account is inspected.
     */
    fun getEmailNonSelectCount(context: Context?): Int {
        Log.d(
            TAG,
            ("getEmailNonSelectCount() - check if any account noti is disabled" +
                    ", build version: " + Build.VERSION.SDK_INT)
        )
        val count = 0

        Log.d(TAG, "version not supported")
        Log.d(TAG, "returning count: " + count)
        return count
    }

    /**
     * Returns the first entry whose app isSameGroup with app, or null. app must be non-null once
     * the list has entries, because of the !!; an empty list returns null without touching it.
     */
    fun hasPackageGroupData(
        dataList: ArrayList<AppData>,
        app: NotificationApp?
    ): AppData? {
        for (data in dataList) {
            val dataApp = data.app
            if (dataApp.isSameGroup(app!!)) {
                return data
            }
        }
        return null
    }

    /**
     * Returns the first entry whose package name equals pckgName ignoring case; a null list, an
     * empty list or no match all give null.
     */
    fun hasSameAppData(appList: ArrayList<AppData>?, pckgName: String?): AppData? {
        if(appList != null && appList.size > 0) {
            for (data in appList) {
                if (data.packageName.equals(pckgName, true)) {
                    return data
                }
            }
        }

        return null
    }

    @JvmStatic
    fun emptyIfNull(string: String?): String {
        return string ?: ""
    }

    @JvmStatic
    fun convertDpToPx(context: Context, dip: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.625 is
        // 26.25, plus 0.5 is 26.75, giving 26.
        val r = context.resources
        val px = dip * r.displayMetrics.density
        return (px + 0.5f).toInt()
    }

    private fun launchDualOrSecureFolderAppInstance(context: Context, intent: Intent, userId:Int) {
        try {
            NSUILog.i("NotificationUtil", "launchDualOrSecureFolderAppInstance", "Enter")
            val intArgs = arrayOfNulls<Any>(2)
            intArgs[0] = intent
            // The method is looked up on Activity and invoked with the passed context as receiver,
            // so the context must be an Activity. Otherwise invoke throws, and like any other
            // failure here it is only logged and nothing is launched.
            // the handle of user userId, as the vendor UserHandle.semOf(userId) gives it (100000 uids a user)
            intArgs[1] = UserHandle.getUserHandleForUid(userId * 100000)
            // The Activity instance only supplies the class for the method lookup; the method is
            // then invoked with context as receiver.
            val activityClass = Class.forName("android.app.Activity")
            val activity = activityClass.getConstructor().newInstance() as Activity
            val startActivityMethod = activity::class.java.getDeclaredMethod(
                "startActivityAsUser", Intent::class.java,
                UserHandle::class.java
            )
            startActivityMethod.invoke(context, *intArgs)
        } catch (e: Exception) {
            NSUILog.e("NotificationUtil", "launchDualOrSecureFolderAppInstance", "exception: " + e.message)
        }
    }

    /**
     * userId 0 opens the settings page directly through context; any other value goes through the
     * user-specific launch for that user.
     */
    fun launchPhoneNotificationSettingsPage(context: Context, packageName: String, userId: Int = 0) {
        NSUILog.i("NotificationUtil", "launchPhoneNotificationSettingsForApp", "packageName: " + packageName + " userId: " + userId)
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS

        // EXTRA_APP_PACKAGE selects which app's notification settings the page shows.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)

        if(userId != 0)
            launchDualOrSecureFolderAppInstance(context, intent, userId)
        else
            context.startActivity(intent)
    }

    /**
     * Default message package name of the device
     */
    fun getMessagePackageName(context: Context?): String {
        // The result is "com.android.mms" unless the device check passes and the floating feature
        // names another package that the package-info check does not reject; any exception during
        // the lookup also returns that default.
        var packageName = "com.android.mms"

        if (CommonUtils.isSamsungDevice()) {
            try {
                Log.d(TAG, "getMessagePackageName")
                //get default message package name
                var configPackageName = FloatingFeatureFactory.get().getString(
                    "SEC_FLOATING_FEATURE_MESSAGE_CONFIG_PACKAGE_NAME",
                    "com.android.mms"
                )

                if ("com.android.mms" == configPackageName) {
                    Log.d(TAG, "getMessagePackageName M OS ")
                } else {
                    // fall back to the default package when the configured one is not installed
                    try {
                        Log.d(TAG, "getMessagePackageName N OS ")
                        // With a null context pm is null, the package-info check is skipped, and
                        // the configured name is returned unchecked.
                        val pm: PackageManager? = context?.packageManager
                        pm?.getPackageInfo(configPackageName, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        configPackageName = "com.android.mms"
                    }
                    packageName = configPackageName
                }
                return packageName
            } catch (e: Exception) {
                Log.d(TAG, "getMessagePackageName : " + e.message)
                return "com.android.mms"
            }
        }
        return "com.android.mms"
    }


    /**
     * Margins are given in dp, scaled by density and truncated rather than rounded: 5 at density
     * 2.625 is 13.125, giving 13. Views whose layout params are not MarginLayoutParams are left as
     * they are.
     */
    fun setMargins(context: Context, v: View, l: Int, t: Int, r: Int, b: Int) {
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val density = context.resources.displayMetrics.density
            val p = v.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(
                (l * density).toInt(),
                (t * density).toInt(),
                (r * density).toInt(),
                (b * density).toInt()
            )
        }
    }

    @JvmStatic
    fun convertToDetailAppData(notiApp: NotificationApp?): AppData {
        // notiApp must be non-null; it is wrapped in an App and tagged with the DETAIL category.
        return AppData(NotificationConstants.AppCategory.DETAIL, App(notiApp!!))
    }

    fun addCommaForTTS(arrayList: List<String>): String {
        // Joins names with ", " and no trailing separator: ["A", "B", "C"] gives "A, B, C", and an
        // empty list gives "".
        val ttsString = StringBuffer()
        for ((index, appName) in arrayList.withIndex()) {
            ttsString.append(appName)
            if(index != arrayList.lastIndex)
                 ttsString.append(", ")
        }
        return ttsString.toString()
    }

    /**
     * Uses the same view-enabled filter as getMarkAppCount but counts each enabled entry, whether
     * or not it is switched on.
     */
    fun getTotalAppCount(context: Context?, appList: ArrayList<AppData>): Int {
        var count = 0
        for (data in appList) {
            if(NotificationConstants.ViewBlockReason.isViewEnabled(data.getViewEnabled(context)))
            {
                count++
            }
        }
        return count
    }

    /**
     * Counts entries whose mark is true, with no view-enabled filter.
     */
    fun getMarkedAppCount(appList: ArrayList<NotificationApp>): Int {
        var count = 0
        for (data in appList) {
            if (data.mark)
                count++
        }
        return count
    }

    /**
     * Null when no app detail is stored, as before any save or after removal.
     */
    fun getAppDetailObjectFromSharedPref(context: Context, deviceID: String) : AppData? {
        // Each device ID has its own preferences file, so apps saved for one device are never read
        // for another.
        val sharedPreferences = context.getSharedPreferences(getPreferenceName(deviceID), Context.MODE_PRIVATE)
        val returnValue = sharedPreferences.getString(APP_DETAILS_KEY, null)
        NSUILog.i(TAG,"getAppDetailObjectFromSharedPref", "value get from shared pref: " + returnValue)
        return GsonBuilder().create().fromJson(returnValue, AppData::class.java)
    }

    fun saveAppSwitchStatusDataForMultipleApp(context: Context, deviceID: String, appStatus: AppSwitchChangedStatus, appDetail: AppData) {
        NSUILog.i(TAG,"saveAppSwitchStatusDataForMultipleApp", "package: " + appStatus.appPackageName + " isChanged: " + appStatus.isChanged)
        // Both values go to the same per-device file, and a later save overwrites the earlier
        // status and app detail.
        val sharedPreferences = context.getSharedPreferences(getPreferenceName(deviceID), Context.MODE_PRIVATE)
        val jsonString = GsonBuilder().create().toJson(appStatus)
        val appDetailJsonString = GsonBuilder().create().toJson(appDetail)
        NSUILog.i(TAG,"saveAppSwitchStatusDataForMultipleApp", "jsonString: " + jsonString)
        // Each key is written by its own edit().apply(), so the two keys are committed as separate
        // asynchronous writes.
        sharedPreferences.edit().putString(APP_SWITCH_STATUS_CHANGED_KEY, jsonString).apply()
        sharedPreferences.edit().putString(APP_DETAILS_KEY, appDetailJsonString).apply()
    }

    fun getAppSwitchStatusDataForMultipleApp(context: Context, deviceID: String) : AppSwitchChangedStatus {
        // Reads the same per-device file and key that saveAppSwitchStatusDataForMultipleApp
        // writes.
        val sharedPreferences = context.getSharedPreferences(getPreferenceName(deviceID), Context.MODE_PRIVATE)
        val returnValue = sharedPreferences.getString(APP_SWITCH_STATUS_CHANGED_KEY, null)
        NSUILog.i(TAG,"getAppSwitchStatusDataForMultipleApp", "value get from shared pref: " + returnValue)
        // With nothing stored, the default status, unchanged, is returned.
        return GsonBuilder().create().fromJson(returnValue, AppSwitchChangedStatus::class.java) ?: AppSwitchChangedStatus()
    }

    //Remove app on/off switch status related data from shared pref
    fun removeAppSwitchStatusRelatedDataFromSharedPref(context: Context, deviceID: String) {
        NSUILog.i(TAG,"removeAppSwitchStatusRelatedDataFromSharedPref", "Enter")
        // Both keys are removed, so both getters afterwards behave as if nothing had been saved.
        val sharedPreferences = context.getSharedPreferences(getPreferenceName(deviceID), Context.MODE_PRIVATE)
        //remove app on/off switch data
        sharedPreferences.edit().remove(APP_SWITCH_STATUS_CHANGED_KEY).apply()
        //remove the app details that record the app on/off state
        sharedPreferences.edit().remove(APP_DETAILS_KEY).apply()
    }

    /**
     * A null deviceIDInAppDetail never matches, even when deviceID is also null, because "" is
     * compared with null.
     */
    fun isSameDevice(deviceID: String?, deviceIDInAppDetail: String?): Boolean {
        // device IDs are compared ignoring case; a null current ID is treated as empty
        return emptyIfNull(deviceID).equals(deviceIDInAppDetail, true)
    }
    private fun getPreferenceName(deviceID: String?) : String {
        // The device ID is used as a prefix: "ABC" gives "ABCnotiAppSwitchStatus", and a null ID
        // gives "nullnotiAppSwitchStatus" through string concatenation.
        return deviceID + APP_SWITCH_CHANGED_FROM_APP_DETAIL_PREF_NAME
    }

    fun isLockScreenDisabled(context: Context?) : Boolean {
        var isLockDisabled: Boolean = false
        // When the device check fails the answer is false without asking; otherwise the
        // lock-screen state is read for the current user ID.
        if(CommonUtils.isSamsungDevice()) {
            isLockDisabled = LockPatternFactory.get().isLockScreenDisabled(
                context,
                UserHandleFactory.get().myId()
            )
        }
        if(isLockDisabled) {
            NSUILog.i(TAG, "isLockScreenDisabled", "LockScreen is disabled")
        }
        return isLockDisabled
    }

    fun setFlagAndAppRating(context: Context?, isChecked: Boolean) {
        // Only a switch turned on adds one to the app-rating count; turning it off changes
        // nothing.
        if (isChecked) {
            AppRatingSettings.addCount(context, 1, false)
        }
    }
    /**
     * Suffix appended to the device ID by getPreferenceName to form the per-device preferences
     * file name.
     */
    const val APP_SWITCH_CHANGED_FROM_APP_DETAIL_PREF_NAME: String = "notiAppSwitchStatus"
    const val APP_SWITCH_STATUS_CHANGED_KEY: String = "appSwitchStatus"
    private const val NORMAL_USER = 0
}
