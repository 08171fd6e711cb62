/*
 * Queries the package manager for activities and services that answer an ACTION_MAIN intent with
 * the info category, and for activities with the launcher category, and returns the raw results to
 * the caller. Each query picks the flags overload by SDK level and passes an empty flags value
 * either way. Before returning, each query hands its list to a logging helper. The helper copies
 * the list and logs every entry's position, label and package name on a background coroutine, so
 * the caller gets the result right away while the logging may finish later. An empty result is
 * logged as an error instead.
 */
package com.samsung.wearable.hostmanager.notification.apps

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import com.samsung.wearable.hostmanager.notification.util.NSAppLog
import com.samsung.wearable.hostmanager.notification.util.NSHMLog
import com.samsung.wearable.hostmanager.notification.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NotificationAppsUtils {

    private const val TAG = "AppsUtils"

    /**
     * This label is not listed in the activity branch of the logging switch, so it falls into the
     * branch that reads serviceInfo.
     */
    private const val CATEGORY_INFO_SERVICES = "CATEGORY_INFO_SERVICES"
    /**
     * This label and the launcher label serve both as log categories and as the switch that makes
     * the logging helper read activityInfo.
     */
    internal const val CATEGORY_INFO_ACTIVITIES = "CATEGORY_INFO_ACTIVITIES"
    internal const val CATEGORY_LAUNCHER = "CATEGORY_LAUNCHER"

    /**
     * Object-wide scope on the Default dispatcher that nothing here cancels, so each logging job
     * outlives the call that launched it.
     */
    private val customScope = CoroutineScope(Dispatchers.Default)

    /**
     * Builds an intent with a null data URI and one category; for example, CATEGORY_INFO gives a
     * MAIN intent that matches components that declare that category.
     */
    private fun getIntentWithCategory(category: String): Intent {
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(category)
        return intent
    }

    private fun printInstalledAppsReturnedBySystem(
        context: Context,
        resolveInfoList: List<ResolveInfo>,
        category: String
    ) {
        val list = ArrayList<ResolveInfo>()
        // The copy is taken on the calling thread before the launch, so the coroutine reads only
        // its own list.
        if (resolveInfoList.isNotEmpty()) {
            list.addAll(resolveInfoList) // add to avoid modification of list while iteration
            customScope.launch {
                NSAppLog.LIST_BEGIN(category, list.size)
                list.forEachIndexed { index, resolveInfo ->
                    val pName: String
                    val appLabel: String
                    // Which ResolveInfo field holds the component depends on the query: activity
                    // queries fill activityInfo and service queries fill serviceInfo.
                    when (category) {
                        CATEGORY_LAUNCHER, CATEGORY_INFO_ACTIVITIES -> {
                            val applicationInfo = resolveInfo.activityInfo.applicationInfo
                            pName = applicationInfo.packageName
                            appLabel = Utils.getAppLabelFromApplicationInfo(context, applicationInfo)
                        }

                        else -> {
                            val applicationInfo = resolveInfo.serviceInfo.applicationInfo
                            pName = applicationInfo.packageName
                            appLabel = Utils.getAppLabelFromApplicationInfo(context, applicationInfo)
                        }
                    }
                    // Numbering starts at 1, so the third entry of the list is logged as 3.
                    NSAppLog.i(index + 1, appLabel, pName, category)
                }
            }
        } else {
            NSHMLog.e(TAG, "printInstalledAppsReturnedBySystem", "empty list for $category")
        }
    }

    fun getCategoryInfoActivityResolveInfoList(context: Context): List<ResolveInfo> {
        val intent = getIntentWithCategory(Intent.CATEGORY_INFO)
        val list: List<ResolveInfo>

        // From SDK 33 the flags are passed as a ResolveInfoFlags object; older releases take the
        // int overload, and both forms pass no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            list = context.packageManager.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(0L)
            )
        } else {
            @Suppress("DEPRECATION")
            list = context.packageManager.queryIntentActivities(intent, 0)
        }
        // The log output follows this return asynchronously, so its lines can appear after the
        // caller has already used the list.
        printInstalledAppsReturnedBySystem(context, list, CATEGORY_INFO_ACTIVITIES)
        return list
    }

    fun getCategoryInfoServiceResolveInfoList(context: Context): List<ResolveInfo> {
        val intent = getIntentWithCategory(Intent.CATEGORY_INFO)
        val list: List<ResolveInfo>

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            list = context.packageManager.queryIntentServices(
                intent,
                PackageManager.ResolveInfoFlags.of(0L)
            )
        } else {
            @Suppress("DEPRECATION")
            list = context.packageManager.queryIntentServices(intent, 0)
        }
        printInstalledAppsReturnedBySystem(context, list, CATEGORY_INFO_SERVICES)
        return list
    }

    fun getCategoryLauncherResolveInfoList(context: Context): List<ResolveInfo> {
        val intent = getIntentWithCategory(Intent.CATEGORY_LAUNCHER)
        val list: List<ResolveInfo>

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            list = context.packageManager.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(0L)
            )
        } else {
            @Suppress("DEPRECATION")
            list = context.packageManager.queryIntentActivities(intent, 0)
        }
        printInstalledAppsReturnedBySystem(context, list, CATEGORY_LAUNCHER)
        return list
    }
}
