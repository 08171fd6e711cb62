/*
 * Keeps the NotificationManager's app list for the device in step with package events for non-zero
 * user ids, using a LauncherApps callback registered on construction. An added package is named
 * from the app map or, failing that, from the matching profile's launcher activities, and then
 * added as a NotificationApp unless it is excluded. A removed package is dropped and reported to
 * the UI. A changed package is added when enabled and removed when disabled, and its icon is
 * deleted when its application info is missing. unregisterLauncherCallback undoes the
 * constructor's registration.
 */
package com.samsung.wearable.hostmanager.notification

import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.os.UserHandle
import com.samsung.wearable.hostmanager.aidl.NotificationApp
import com.samsung.wearable.hostmanager.notification.util.NSHMLog
import com.samsung.wearable.hostmanager.notification.util.Utils
import com.samsung.wearable.providers.notification.process.ForwardManager
import com.samsung.wearable.providers.notification.util.CommonUtil

class MultiUserNonSamsungCallBack {
    val TAG = "MultiUserNonSamsungCallBack"
    private var mContext: Context? = null
    /**
     * Nullable. getAppName and handlePackageAddedEvent fill it from CommonUtil.getDeviceId when
     * they find it null; getAppMark and handlePackageRemovedEvent use it as is.
     */
    private var deviceId: String? = null
    private var mLauncherApps: LauncherApps? = null

    constructor(context: Context, deviceId: String) {
        NSHMLog.i(TAG, "init", "called")
        mContext = context
        this.deviceId = deviceId
        // registerLauncherCallback has to come after this assignment, because it registers only
        // when the LauncherApps reference is set.
        mLauncherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
        registerLauncherCallback()
    }

    private fun registerLauncherCallback() {
        if (mLauncherApps != null) {
            NSHMLog.i(TAG, "registerLauncherCallback", "called")
            mLauncherApps?.registerCallback(mLauncherAppsCallback)
        }
    }

    fun unregisterLauncherCallback() {
        if (mLauncherApps != null) {
            NSHMLog.i(TAG, "unregisterLauncherCallback", "called")
            mLauncherApps?.unregisterCallback(mLauncherAppsCallback)
        }
    }

    private fun deleteNotiAppIcon(packageName: String, userId: Int) {
        val fwrdMgr = ForwardManager()
        fwrdMgr.deleteNotificationAppIcon(packageName, userId)
    }

    /**
     * Packages that Utils reports as default-on are always marked true. Other packages take the
     * device's turn-on-for-new-apps setting.
     */
    private fun getAppMark(packageName: String): Boolean {
        var appMark = true
        if (!Utils.isDefaultOn(packageName)) {
            val notificationManager = NotificationManager.getInstance(this.deviceId)
            appMark = notificationManager.getTurnOnForNewApps()
        }
        NSHMLog.i(TAG, "getAppMark", "app mark for $packageName is $appMark")
        return appMark
    }

    /**
     * Looks the name up in the NotificationManager's app map first. It scans user profiles only
     * when that gives null, which also happens when the device id is still null.
     */
    private fun getAppName(packageName: String, userId: Int): String? {
        if (deviceId == null) {
            deviceId = CommonUtil.getDeviceId()
        }
        var appName = deviceId?.let {
            NotificationManager.getInstance(it).getAppNameByPackageNameFromAppMap(packageName)
        }
        if (appName == null) {
            appName = loadAppNameUserProfiles(packageName, userId)
        }
        NSHMLog.i(TAG, "getAppName", "returning app name: $appName")
        return appName
    }

    /**
     * Walks the non-Samsung user profiles and picks those whose hash code equals userId. It
     * returns the label of the first launcher activity whose package matches. A missing context,
     * an empty list or no match yields null.
     */
    private fun loadAppNameUserProfiles(installedPackageName: String, userId: Int): String? {
        if (mContext != null) {
            val launcherAppsService = mContext!!.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
            val userProfileList = Utils.getUserProfilesForNonSamsung(mContext!!)
            if (userProfileList.size > 0) {
                for (item in userProfileList) {
                    // The profile's hash code serves as its user id, the same way the callback
                    // derives userId from its UserHandle.
                    val uid = item.hashCode()
                    NSHMLog.i(TAG, "loadAppNameUserProfiles", "userId: $uid")
                    if (uid == userId) {
                        val activityInfoList = launcherAppsService.getActivityList(null, item)
                        if (activityInfoList.size > 0) {
                            for (activityInfo in activityInfoList) {
                                val packageName = activityInfo.applicationInfo.packageName
                                if (packageName == installedPackageName) {
                                    val appName = mContext!!.let {
                                        Utils.getAppLabelFromApplicationInfo(
                                            it,
                                            activityInfo.applicationInfo
                                        )
                                    }
                                    NSHMLog.i(
                                        TAG,
                                        "loadAppNameUserProfiles",
                                        "returning app name: $uid"
                                    )
                                    return appName
                                }
                            }
                        } else {
                            NSHMLog.i(
                                TAG,
                                "loadAppNameUserProfiles",
                                "activity list is empty for userId: $uid"
                            )
                        }
                    }
                }
            } else {
                NSHMLog.e(
                    TAG,
                    "loadAppNameUserProfiles",
                    "User profile list is empty, returning null as name"
                )
            }
        } else {
            NSHMLog.e(TAG, "loadAppNameUserProfiles", "Context is null, returning null as name")
        }
        return null
    }

    /**
     * A null name ends the event here, so a package with no app-map entry and no matching launcher
     * activity is never added.
     */
    private fun handlePackageAddedEvent(packageName: String, userId: Int) {
        NSHMLog.i(TAG, "handlePackageAddedEvent", "packageName: $packageName, userID: $userId")
        val appName = getAppName(packageName, userId)
        if (appName != null) {
            val isExcluded = Utils.checkIfExcludedAppForMultiUserNonSamsungApp(packageName)
            NSHMLog.i(TAG, "handlePackageAddedEvent", "isExcluded: ${isExcluded}")
            if (!isExcluded) {
                val appMark = getAppMark(packageName)
                val notificationApp = NotificationApp(
                    userId, packageName, appName,
                    25,
                    appMark, 2
                )

                // Fetched again if getAppName could not fill it, so the add goes to the device id
                // that CommonUtil currently reports.
                if (this.deviceId == null) {
                    this.deviceId = CommonUtil.getDeviceId()
                }
                NotificationManager.getInstance(this.deviceId)
                    .addMultiUserNonSamsungApp(notificationApp, Intent.ACTION_PACKAGE_ADDED)
            }
        }
    }

    /**
     * Reads the application info again for this user to choose a path. Any exception along the
     * way, including one from the add or remove handling, is logged and swallowed.
     */
    private fun handlePackageChangedEvent(packageName: String, userId: Int) {
        NSHMLog.i(TAG, "handlePackageChangedEvent", "packageName: $packageName, userID: $userId")
        try {
            val applicationInfo = Utils.getApplicationInfo(mContext, packageName, userId)
            if (applicationInfo == null) {
                NSHMLog.e(
                    TAG,
                    "handlePackageChangedEvent",
                    "applicationInfo is null, so just delete app icon"
                )
                deleteNotiAppIcon(packageName, userId)
            } else {
                // For example, a package that is disabled arrives with enabled false and is
                // removed exactly as if it had been uninstalled.
                if (applicationInfo.enabled) {
                    handlePackageAddedEvent(packageName, userId)
                } else {
                    handlePackageRemovedEvent(packageName, userId)
                }
            }
        } catch (e: Exception) {
            NSHMLog.e(TAG, "handlePackageChangedEvent", "exception: ${e.message}")
        }
    }

    /**
     * Removes the entry through NotificationManager, then passes the package to
     * sendAppInstallUninstallInfoToUI with the value 1.
     */
    private fun handlePackageRemovedEvent(packageName: String, userId: Int) {
        NSHMLog.i(TAG, "handlePackageRemovedEvent", "packageName: $packageName, userID: $userId")
        NotificationManager.getInstance(deviceId).checkAndRemovePackage(packageName, userId)
        Utils.sendAppInstallUninstallInfoToUI(packageName, 1)
    }

    /**
     * Initialized with the other properties before the constructor body runs, so it already exists
     * when registerLauncherCallback passes it. A handled event needs a non-blank package name
     * (non-empty for removal) and a user whose hash code is not 0. Any other event is dropped
     * after logging.
     */
    private val mLauncherAppsCallback: LauncherApps.Callback = object : LauncherApps.Callback() {
        override fun onPackageRemoved(packageName: String?, user: UserHandle?) {
            NSHMLog.i(TAG, "onPackageRemoved", "packageName : $packageName / user : $user")
            if (packageName != null && packageName.isNotEmpty()) {
                if (user != null) {
                    val userId = user.hashCode()
                    if (userId != 0) {
                        handlePackageRemovedEvent(packageName, userId)
                    }
                }
            }
        }

        override fun onPackageAdded(packageName: String?, user: UserHandle?) {
            NSHMLog.i(TAG, "onPackageAdded", "packageName : $packageName / user : $user")
            if (packageName != null && packageName.isNotBlank()) {
                if (user != null) {
                    val userId = user.hashCode()
                    if (userId != 0) {
                        handlePackageAddedEvent(packageName, userId)
                    }
                }
            }
        }

        override fun onPackageChanged(packageName: String?, user: UserHandle?) {
            NSHMLog.i(TAG, "onPackageChanged", "packageName : $packageName / user : $user")
            if (packageName != null && packageName.isNotBlank()) {
                if (user != null) {
                    val userId = user.hashCode()
                    if (userId != 0) {
                        handlePackageChangedEvent(packageName, userId)
                    }
                }
            }
        }

        // Batch availability events are ignored, so only single-package add, remove and change
        // events update the list.
        override fun onPackagesAvailable(packageNames: Array<out String>?, user: UserHandle?, replacing: Boolean) {
            //NO IMPlementation
        }

        override fun onPackagesUnavailable(packageNames: Array<out String>?, user: UserHandle?, replacing: Boolean) {
            //NO IMPlementation
        }
    }
}
