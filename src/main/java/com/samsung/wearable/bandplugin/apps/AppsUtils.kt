/*
 * Turns the app tables from AppsConstants into display data. Names and icons are resolved at
 * runtime by looking up resources whose entry name equals the app key: a string resource for the
 * name and a drawable for the icon. Both lookups go through the application context from
 * HostManagerApplication. A per-device SharedPreferences file is also handed out here. The
 * companion holds no mutable state, because appItems is copied once from the id table's keys when
 * the companion initializes.
 */
package com.samsung.wearable.bandplugin.apps

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.apps.AppsConstants.Companion.appsDictionaryWithIdToName
import com.samsung.wearable.bandplugin.apps.AppsConstants.Companion.appsDictionaryWithNameToId
import com.samsung.wearable.hostmanager.Apps.AppsLog

class AppsUtils {

    companion object {

        private const val TAG = "AppsUtils"

        private const val RESOURCE_TYPE_DRAWABLE = "drawable"
        private const val RESOURCE_TYPE_STRING = "string"

        /**
         * Holds the ids in the insertion order of the id table, 1 through 12.
         */
        val appItems: List<Int> = appsDictionaryWithIdToName.keys.toMutableList()

        /**
         * Walks the name table in insertion order, so the result lists apps by id 1 to 12. Each
         * key comes from the same map it is looked up in, so the null checks drop no entries.
         */
        fun getApps(): MutableList<AppItem> {
            val appsListItem = emptyList<AppItem>().toMutableList()
            for (item in appsDictionaryWithNameToId.keys) {
                val appName = appsDictionaryWithNameToId[item]?.let { appId ->
                    AppItem(
                        getAppNameFromResource(item),
                        appId
                    )
                }
                appName?.let {
                    appsListItem.add(it)
                }
            }
            return appsListItem
        }

        /**
         * Resolves the string resource whose entry name is the app key and returns its text in the
         * current locale. Example: "weather" gives the text of the string named weather.
         */
        fun getAppNameFromResource(name: String): String {
            val resources: Resources = HostManagerApplication.getAppContext().resources
            @SuppressLint("DiscouragedApi") val resourceId = resources.getIdentifier(
                name,
                RESOURCE_TYPE_STRING, HostManagerApplication.getAppContext().packageName
            )
            val appName = resources.getString(resourceId)
            AppsLog.i(TAG, "getAppNameFromResource name : [$appName]")
            return appName
        }


        /**
         * Example: device id AB gives the base file name followed by _AB. The result is null only
         * when the application context is null.
         */
        fun getAppsSharedPrefByDeviceId(deviceId: String): SharedPreferences? {
            val spFileName =
                AppsConstants.APPS_SHARED_PREFERENCE_FILE_NAME + "_" + deviceId
            return HostManagerApplication.getAppContext()?.getSharedPreferences(spFileName, Context.MODE_PRIVATE)
        }

        /**
         * Looks up a drawable by entry name. getIdentifier returns 0 when no resource has that
         * name.
         */
        @SuppressLint("DiscouragedApi")
        fun getResourceId(name: String): Int {
            return HostManagerApplication.getAppContext().resources.getIdentifier(
                name, RESOURCE_TYPE_DRAWABLE, HostManagerApplication.getAppContext().packageName
            )
        }

        /**
         * Unknown ids return null at once. Known ids map to their name and then to the drawable
         * with that name, so id 4 goes to weather and then to the drawable named weather.
         */
        fun getAppDrawable(id: Int): Drawable? {
            appsDictionaryWithIdToName[id] ?: return null
            val resId = appsDictionaryWithIdToName[id]?.let { getResourceId(it) }
            var appIcon: Drawable? = null
            resId?.let {
                appIcon = HostManagerApplication.getAppContext().resources.getDrawable(resId, null)
            }
            return appIcon
        }
    }
}
