/*
 * Keeps a per-device order of twelve integer app ids in private SharedPreferences, and maps those
 * ids to localized names. Each watch gets its own preference file, named from a fixed base plus
 * the device id, and the order is stored there as a Gson JSON array under a single key.
 * getAppsListJsonFromShared supplies the default order as a string when nothing is stored.
 * getAppsListFromSharedPref parses that string and falls back to the default list when the data is
 * empty or can't be read. clearAppsSharedPrefData wipes the whole per-device file.
 */
package com.samsung.wearable.hostmanager.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.wearable.hostmanager.Apps.AppsLog
import com.samsung.wearable.hostmanager.HMApplication

class AppsUtils {

      companion object {

            val RESOURCE_TYPE_STRING = "string"
            const val TAG = "AppsUtils"

            const val appsOrderKey = "APPS_ORDER"
            const val APPS_SHARED_PREFERENCE_FILE_NAME = "com.samsung.android.companionservice.watchapps.SHARED_PREF_FILE"

            /**
             * This is the default order, used whenever no order is stored or the stored one can't
             * be read. Each value needs an entry in appsDictionaryWithIdToName for
             * getAppNameFromResource to find a name.
             */
            private val appItems: List<Int> =
                  listOf(
                        1,
                        2,
                        3,
                        4,
                        5,
                        6,
                        7,
                        8,
                        9,
                        10,
                        11,
                        12,
                  )

            /**
             * The values are string resource names that are looked up at runtime, so each one must
             * match a string resource name in the app's package.
             */
            private val appsDictionaryWithIdToName =
                  mapOf<Int, String>(
                        1 to "samsung_health",
                        2 to "media_controller",
                        3 to "find_my_phone",
                        4 to "weather",
                        5 to "calendar",
                        6 to "settings",
                        7 to "timer",
                        8 to "alarm",
                        9 to "stop_watch",
                        10 to "world_clock",
                        11 to "camera_controller",
                        12 to "calculator",
                  )

            fun getAppsSharedPrefByDeviceId(deviceId: String): SharedPreferences? {
                  // For device id "A1", the file name is the base name followed by "_A1", so each
                  // watch keeps its own independent order.
                  val appSharedPrefByDeviceIdName =
                        APPS_SHARED_PREFERENCE_FILE_NAME + "_" + deviceId
                  // This returns null when no application context is available, and every caller
                  // then skips the preference work through safe calls.
                  return HMApplication.getAppContext()
                        ?.getSharedPreferences(appSharedPrefByDeviceIdName, Context.MODE_PRIVATE)
            }

            fun saveAppsListToSharedPref(mWearableDeviceID: String, list: List<Int>) {
                  try {
                        val sharedPreferences: SharedPreferences? =
                              getAppsSharedPrefByDeviceId(mWearableDeviceID)
                        AppsLog.i(TAG, "saveAppsListToSharedPref $mWearableDeviceID appsList : $list")
                        val editor: SharedPreferences.Editor? = sharedPreferences?.edit()
                        val gson = Gson()
                        val json = gson.toJson(list)
                        editor?.putString(appsOrderKey, json)
                        // apply() writes to disk asynchronously, but a later read in the same
                        // process sees the new value at once.
                        editor?.apply()
                  } catch (e: Exception) {
                        e.printStackTrace()
                  }
            }

            fun getAppsListJsonFromShared(mWearableDeviceID: String): String? {
                  try {
                        val sharedPreferences: SharedPreferences? =
                              getAppsSharedPrefByDeviceId(mWearableDeviceID)
                        // The default is the default list's toString(), "[1, 2, ..., 12]", which
                        // Gson reads as a JSON array. A device with no stored order therefore
                        // yields the default order.
                        return sharedPreferences?.getString(appsOrderKey, getAppItems().toString())
                  } catch (e: Exception) {
                        e.printStackTrace()
                  }
                  return null
            }

            fun getAppsListFromSharedPref(mWearableDeviceID: String): List<Int> {
                  var appsOrderList: List<Int> = emptyList()
                  AppsLog.i(TAG, "getAppsListFromSharedPref $mWearableDeviceID")
                  try {
                        val json = getAppsListJsonFromShared(mWearableDeviceID)
                        val gson = Gson()
                        val type = object :
                              TypeToken<ArrayList<Int>>() {}.type
                        // If this throws, the catch falls back to the default order.
                        appsOrderList = gson.fromJson(json, type)
                        AppsLog.i(TAG, "getAppsListFromSharedPref $appsOrderList")
                        // An empty stored array "[]" also falls back to the default order, so an
                        // empty list is not passed on for that case.
                        if (appsOrderList.isEmpty()) {
                              appsOrderList = getAppItems()
                        }
                  } catch (e: Exception) {
                        e.printStackTrace()
                        appsOrderList = getAppItems()
                  }
                  return appsOrderList
            }

            /**
             * This removes every key in the device's file, not just the order, and commit() writes
             * synchronously before it returns.
             */
            fun clearAppsSharedPrefData(deviceId: String) {
                  val sharedPreferences: SharedPreferences? =
                        getAppsSharedPrefByDeviceId(deviceId)
                  val editor: SharedPreferences.Editor? = sharedPreferences?.edit()
                  editor?.clear()
                  editor?.commit()
            }

            @SuppressLint("DiscouragedApi")
            fun getAppNameFromResource(appId: Int, context: Context?): String? {
                  var appName: String? = null
                  // An id with no entry in the dictionary returns null before any resources are
                  // touched.
                  val name = appsDictionaryWithIdToName[appId] ?: return null
                  val resources: Resources? = context?.getResources()
                  // getIdentifier resolves the name to a string resource id in the context's
                  // package at runtime. The result is null only when context is null.
                  val stringId =
                        resources?.getIdentifier(
                              name,
                              RESOURCE_TYPE_STRING,
                              context?.packageName
                        )
                  if (resources != null) {
                        if (stringId != null) {
                              appName = resources.getString(stringId)
                        }
                  }
                  AppsLog.i(TAG, "getAppNameFromResource name : [$appName]")
                  return appName
            }

            fun getAppItems(): List<Int> {
                  return appItems
            }
      }
}
