/*
 * Builds a list of band app entries on first use and answers lookups on it by name or ID, or as
 * NotificationApp objects. Every public method first calls initFit3AppsInfoList, which fills the
 * list only while it is empty. Each BandAppsUtil instance therefore builds its own list once. The
 * list currently has one entry: a name read from resources for ID 1, stored with ID 21 and a
 * package built from 21.
 */
package com.samsung.wearable.providers.notification.util

import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.aidl.NotificationApp
import com.samsung.wearable.hostmanager.notification.util.NSHMLog
import com.samsung.wearable.hostmanager.utils.AppsUtils

class BandAppsUtil {

    private val TAG = "BandAppsUtil"

    /**
     * These three defaults are passed unchanged into every NotificationApp built by
     * getFit3PreloadedAppsList.
     */
    private var DEFAULT_USER_ID_FOR_FIT3_APPS = 0
    private val DEFAULF_LAST_UPDATE_TIME_FOR_FIT3_APPS = "00-00 00:00:00.00"
    private val DEFAULT_MARK_FOR_FIT3_APPS = true

    data class BandAppInfo(
        val name: String, val appID: Int, val packageName: String
    )

    private val BAND_PACKAGE_NAME_PREFIX = "com.fit3."
    /**
     * Belongs to the instance and is never cleared; the empty-size check in initFit3AppsInfoList
     * keeps it from filling twice.
     */
    private var fit3AppsInfoList: MutableList<BandAppInfo> = mutableListOf()
    private fun getAppPackageFromAppID(appID: Int): String {
        // Example: ID 21 gives the package name "com.fit3.21".
        return BAND_PACKAGE_NAME_PREFIX + appID.toString()
    }

    private fun getModifiedAppId(appID: Int): Int {
        // Band app ids are offset by 20
        return appID + 20
    }

    private fun initFit3AppsInfoList() {
        // entries are <appName>, <appID>, <package name>
        NSHMLog.i(TAG, "initFit3AppsInfoList:: Enter")
        // On later calls this block is skipped and the method only logs the entries again.
        if (fit3AppsInfoList.size == 0) {

            var appId = 1
            // The resource is looked up with the unshifted ID 1, but the entry stores the shifted
            // ID 21.
            var appName = AppsUtils.getAppNameFromResource(appId, HMApplication.getAppContext())
            // A missing resource name becomes the empty string, so getFit3AppIDByAppName("") would
            // then match this entry.
            appName = appName ?: ""
            appId = getModifiedAppId(appId)
            fit3AppsInfoList.add(BandAppInfo(appName, appId, getAppPackageFromAppID(appId)))
        }

        for (fit3AppInfo in fit3AppsInfoList) {
            NSHMLog.i(
                TAG,
                "appName ${fit3AppInfo.name} appID ${fit3AppInfo.appID} packageName ${fit3AppInfo.packageName}"
            )
        }
        NSHMLog.i(TAG, "initFit3AppsInfoList:: fit3AppsInfoList size ${fit3AppsInfoList.size}")
    }


    fun getFit3AppIDByAppName(appName: String): Int? {
        NSHMLog.i(TAG, "getFit3AppIDByAppName:: Enter")
        initFit3AppsInfoList()
        for (i in fit3AppsInfoList) {
            // Returns the first matching entry; returns null when no name matches.
            if (i.name == appName) return i.appID
        }
        return null
    }

    fun getFit3AppNameByAppID(appId: Int): String? {
        NSHMLog.i(TAG, "getFit3AppNameByAppID:: Enter")
        initFit3AppsInfoList()
        for (i in fit3AppsInfoList) {
            // Example: 21 returns the stored name, while 1 (the unshifted ID) returns null.
            if (i.appID == appId) return i.name
        }
        return null
    }

    fun getFit3PreloadedAppsList(): List<NotificationApp> {
        NSHMLog.i(TAG, "getFit3PreloadedAppsList:: Enter")
        initFit3AppsInfoList()
        // A new list is built on each call, so callers can change it without touching the internal
        // list.
        val notiApps = emptyList<NotificationApp>().toMutableList()

        for (appInfo in fit3AppsInfoList) {
            // The entry name fills both the name argument and the last argument; the literal 4 is
            // passed as is.
            notiApps.add(
                NotificationApp(
                    DEFAULT_USER_ID_FOR_FIT3_APPS,
                    appInfo.packageName,
                    appInfo.name,
                    appInfo.appID,
                    4,
                    DEFAULT_MARK_FOR_FIT3_APPS,
                    DEFAULF_LAST_UPDATE_TIME_FOR_FIT3_APPS,
                    appInfo.name
                )
            )
        }
        return notiApps
    }
}
