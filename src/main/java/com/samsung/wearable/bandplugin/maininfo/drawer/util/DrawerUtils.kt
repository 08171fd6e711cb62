/*
 * Helpers for the drawer that decide whether the auto switch menu shows, build the names shown for
 * devices, and launch device plugins. decideAutoSwitchVisibility counts eligible watches and, the
 * first time it finds more than one, sets the auto_switch secure setting to "true".
 * refactorDeviceListName makes two passes over a device list: the first counts simple names, and
 * the second chooses each entry's shown name. The start methods build intents that carry the same
 * device extras and start them from the activity. Only when the start succeeds do they finish the
 * activity and then clean up the task or notify the wearable manager app.
 */
package com.samsung.wearable.bandplugin.maininfo.drawer.util

import android.app.Activity
import com.samsung.android.app.semOverridePendingTransition
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import com.samsung.android.app.semOverridePendingTransition
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.ActivityStackManager
import com.samsung.wearable.bandplugin.activity.ConnectionUtil
import com.samsung.wearable.bandplugin.activity.connection.AutoSwitchUtils
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.hostmanager.sharedlib.SharedCommonUtils

import settings.SettingsHelper

import registry.DeviceRecord

class DrawerUtils {
    companion object {
        val TAG = "[Drawer]" + DrawerUtils::class.java.simpleName
        /**
         * Base package name. getGalaxyWearablePackageName may append "2" to it.
         */
        private val GALAXY_WEARABLE_PACKAGE = "com.samsung.android.app.watchmanager"

        /**
         * Apply galaxy wearable 2 package name on SEP Lite devices.
         */
        private fun getGalaxyWearablePackageName(context: Context): String {
            // On a SEP Lite device the result is the base name plus "2". Any Throwable thrown by
            // the check falls back to the base name.
            val name = try {
                GALAXY_WEARABLE_PACKAGE + (if (SharedCommonUtils.isSepLiteDevice(context)) "2" else "")
            } catch (t: Throwable) {
                GALAXY_WEARABLE_PACKAGE
            }
            Log.i(TAG, "getGalaxyWearablePackageName() : $name")
            return name
        }

        /**
         * Return whether should I show auto switch menu or not
         */
        fun decideAutoSwitchVisibility(context: Context?, deviceId: String): Boolean {
            val watchList = AutoSwitchUtils.getSupportAutoSwitchDevice(context)
            var listCount = 0
            // getDefaultAdapter returns null when the device has no Bluetooth. That case is
            // treated the same as Bluetooth being off.
            val btAdapter = BluetoothAdapter.getDefaultAdapter()
            val isBTEnabled = btAdapter?.isEnabled ?: false
            Log.i(TAG, "decideAutoSwitchVisibility() - isBTEnabled : $isBTEnabled")
            // With Bluetooth on, devices are counted if they are paired. With Bluetooth off, they
            // are counted if their autoSwitch field is nonzero.
            if (isBTEnabled) {
                for (device in watchList) {
                    try {
                        if (ConnectionUtil.isPaired(device.deviceId)) {
                            listCount++
                        }
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                    }
                }
            } else {
                for (i in watchList.indices) {
                    if (watchList[i].autoSwitch != 0) {
                        listCount++
                    }
                }
            }
            Log.i(TAG, "decideAutoSwitchVisibility() - listCount : $listCount")
            // Needs at least two eligible devices. For example, one paired watch returns false.
            if (listCount > 1) {
                val resolver = context?.contentResolver
                // The setting is written only when it is unset, which returns the default "empty".
                // In that case the host is also told to turn auto switch on for deviceId. An
                // existing value is left as it is. A null context skips the write but still
                // returns true.
                if (resolver != null && "empty" == SettingsHelper.Secure.getString(resolver, "auto_switch", "empty")) {
                    SettingsHelper.Secure.putString(resolver, "auto_switch", "true")
                    HostManagerInterface.getInstance().setAutoSwitchOffOn(deviceId, true)
                }
                return true
            } else {
                return false
            }
        }

        private fun getStartPluginIntent(packageName: String, connectedDeviceId: String, deviceName: String): Intent {
            var intent: Intent
            // deviceid, bt_addr and prev_deviceid all carry the same id. is_auto_switch is sent as
            // the string "false", not as a boolean.
            intent = Intent("com.samsung.uhm.action.STEALTH_MODE")
            intent.setPackage(packageName)
            intent.putExtra("isFromPlugin", true)
            intent.putExtra("deviceid", connectedDeviceId)
            intent.putExtra("bt_addr", connectedDeviceId)
            intent.putExtra("prev_deviceid", connectedDeviceId) //connectedDeviceId을 prev_deviceid로도 넘겨줌
            intent.putExtra("switching", true)
            intent.putExtra("is_auto_switch", "false")
            intent.putExtra("DEVICE_MODEL", deviceName)
            return intent
        }

        /**
         * Returns false instead of throwing when no activity matches the intent or when a
         * NullPointerException occurs.
         */
        private fun startPlugin(activity: Activity, intent: Intent): Boolean {
            var started = false
            try {
                activity.startActivity(intent)
                started = true
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            return started
        }

        /**
         * A null activity makes the !! throw a NullPointerException. It is caught, so the result
         * is false and no transition is applied.
         */
        private fun startActivityWithSwipe(activity: Activity?, intent: Intent): Boolean {
            var started = false
            try {
                activity!!.startActivity(intent)
                activity.overridePendingTransition(R.anim.activity_right_to_left_in, R.anim.activity_right_to_left_out)
                started = true
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            return started
        }

        /**
         * Only receivers that hold the given permission get the broadcast. The target package
         * depends on the SEP Lite check.
         */
        private fun requestEnablePluginTotUHM(activity: Activity, connectedDeviceId: String) {
            val intent = Intent()
            intent.setAction("com.samsung.android.app.watchmanager.PLUGIN_SWIPE_SWITCHING")
            intent.setPackage(getGalaxyWearablePackageName(activity))
            intent.putExtra("device_address", connectedDeviceId)
            activity.sendBroadcast(intent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER")
        }

        // Disables the activity transition animation
        private fun overrideTransitionAnimation(activity: Activity) {
            // On Android 12 and later Samsung devices the sem variant is used. Otherwise the
            // standard call is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && SharedCommonUtils.isSamsungDevice()) {
                activity.semOverridePendingTransition(0, 0)
            } else {
                activity.overridePendingTransition(0, 0)
            }
        }

        /**
         * Steps run in order: start the plugin, then broadcast, finish, and turn off the
         * transition. The last three steps run only when the start succeeded.
         */
        fun startDevicePluginWithSwipe(activity: Activity, deviceId: String, packageName: String, deviceName: String) {
            val intent = getStartPluginIntent(packageName, deviceId, deviceName)
            intent.putExtra("launch_mode", 1012)
            val started = startPlugin(activity, intent)
            if (started) {
                requestEnablePluginTotUHM(activity, deviceId)
                activity.finish()
                overrideTransitionAnimation(activity)
            }
        }

        /**
         * Returns one DrawerDeviceName per record, in the same order. The first loop counts how
         * many devices share each simple name. The second loop uses those counts to decide whether
         * a unique simple name can replace the alias.
         */
        fun refactorDeviceListName(allDeviceList: MutableList<DeviceRecord>, context: Context): MutableList<DrawerDeviceName> {
            // 1. Refactored device's original names
            val refactoredFixedNames = mutableListOf<String>()

            // 2. Refactored device's simple names with duplication checking
            // First : Fixed Name (simple name)
            // Second : Count the number of same simple name
            val refactoredFixedNamesWithDuplication = mutableMapOf<String, Int>()

            // 3. Refactored device's output name list
            val spinnerItemList = mutableListOf<DrawerDeviceName>()

            // Phase 1. Calculate duplication of simpleBTName and update the list - BEGIN
            for (deviceInfo in allDeviceList) {
                val btAddress = deviceInfo.deviceId
                var fixedName = deviceInfo.originalName // bt name
                // A null originalName falls back to a lookup by address. If that lookup is also
                // null, "" is stored below.
                if (fixedName == null) {
                    fixedName = HostManagerUtils.getOriginalBTName(btAddress, context)
                }
                var simpleBTName = HostManagerUtils.getSimpleBTName(fixedName)

                // Devices with no simple name are all counted together under the "" key.
                if (simpleBTName == null) { // Insert empty name if calculated simple BTName is null
                    simpleBTName = ""
                }
                // original names
                refactoredFixedNames.add(fixedName ?: "")

                // Update device name map with duplication counting - simple name.
                var count = refactoredFixedNamesWithDuplication[simpleBTName]
                count = if (count == null) 0 else count

                // Increments the count. For example, two records with the same simple name leave
                // that key at 2.
                refactoredFixedNamesWithDuplication[simpleBTName] = ++count
            }

            // refactoredFixedNames has one entry per record, added in list order, so index i
            // matches allDeviceList[i].
            val deviceCount = allDeviceList.size
            for (i in 0 until deviceCount) {
                val btAddress = allDeviceList[i].deviceId
                val fixedName: String = refactoredFixedNames[i]
                // There is a case that aliasName can be null. In that case, it must be replaced with fixedName.

                // Insert alias name if exists. Otherwise, insert fixed name
                var aliasName = HostManagerUtils.getAliasName(btAddress) ?: fixedName
                val isEmptyAlias = aliasName.isEmpty()
                val isEmptyDeviceName = fixedName.isEmpty()
                Log.d(TAG, "refactorSpinnerItemList() Is aliasName empty? $isEmptyAlias Is fixedName empty? $isEmptyDeviceName")
                // If either name is empty, aliasName is kept unchanged.
                if (!isEmptyAlias && !isEmptyDeviceName) {
                    // Lowercases the alias, trims characters at or below space, and removes
                    // Unicode control and format characters. The fixed name in the comparison
                    // below is lowercased and trimmed only.
                    val simpleName = aliasName.toLowerCase().trim { it <= ' ' }.replace("\\p{C}".toRegex(), "")

                    // Only when the alias matches the fixed name can it be shortened. A different
                    // alias is always shown in full.
                    if (fixedName.toLowerCase().trim { it <= ' ' } == simpleName) {
                        // Check device name duplication
                        val simpleBTName = HostManagerUtils.getSimpleBTName(aliasName)
                        val allDeviceCount = refactoredFixedNamesWithDuplication[simpleBTName]
                        // The simple name replaces the alias only when exactly one device has it.
                        // With a count of 2, both devices keep their full names.
                        if (allDeviceCount != null && allDeviceCount == 1) {
                            Log.d(TAG, "refactorSpinnerItemList()::mSpinnerItemList($i), apply simpleName")
                            aliasName = simpleBTName
                        }
                    } else Log.d(TAG, "refactorSpinnerItemList()::mSpinnerItemList($i), apply aliasName because it is different aliasName and fixedName")
                }

                spinnerItemList.add(DrawerDeviceName(fixedName, aliasName, btAddress))
            }
            // Phase 1. Calculate duplication of simpleBTName and update the list - END
            return spinnerItemList
        }

        /**
         * Clears smart_manager_card_pref before trying the start, so the preferences are emptied
         * even if the start fails.
         */
        fun startOtherDevicePlugin(activity: Activity, deviceName: String?, deviceId: String?) {
            val prefTrackInfo = activity.getSharedPreferences("smart_manager_card_pref", Context.MODE_PRIVATE)
            prefTrackInfo.edit().clear().apply()
            val intent = Intent()
            // The intent has no action, only a target package and extras.
            intent.setPackage(HostManagerApplication.getTuhmPackageName())
            intent.putExtra("isFromPlugin", true)
            intent.putExtra("deviceid", deviceId)
            intent.putExtra("bt_addr", deviceId)
            intent.putExtra("prev_deviceid", deviceId) //deviceId를 prev_deviceid로도 넘겨줌
            intent.putExtra("switching", true)
            intent.putExtra("is_auto_switch", "false")
            intent.putExtra("DEVICE_MODEL", deviceName)
            intent.putExtra("launch_mode", 1006)

            // setFlags replaces any earlier flags, so FLAG_ACTIVITY_NEW_TASK must be added after
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If the start fails, the method returns here and the activity stays open.
            if (!startActivityWithSwipe(activity, intent)) {
                return
            }

            // SEM builds finish the activity and remove its task history through
            // ActivityStackManager. Other builds use finishAndRemoveTask.
            if (FeatureUtil.supportSem()) {
                activity.finish()
                ActivityStackManager.getInstance().removeTaskHistory(activity, activity.packageName)
            } else {
                activity.finishAndRemoveTask()
            }
            // Pops the entry named by MainInfoActivity's simple name, or "" if that name is null.
            ActivityStackManager.getInstance().popActivityFromStack(MainInfoActivity::class.simpleName ?: "")
        }
    }

    /**
     * Holds one device's fixed name, its shown name and its address, as built by
     * refactorDeviceListName.
     */
    data class DrawerDeviceName(
        var mFixedName: String?,
        var mAliasName: String?,
        var mBTAddress: String?
    )
}
