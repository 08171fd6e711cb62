/*
 * Tracks which device id counts as last activated by comparing each new device list with the list
 * from the previous update. Each entry is a bundle read by bt_id, package_name, connected and
 * last_launch. updateDeviceList runs three checks in a fixed order: a device whose last_launch
 * flag just turned on, then a supported device that just became connected, then a replacement when
 * the current last activated device is no longer connected. The first check that picks a device
 * stops the rest. Package support and background switching are asked of the injected
 * IsSupportedPackageApi.
 */
package com.samsung.wearable.hostmanager.batteryprovider.managers

import android.os.Bundle
import com.samsung.wearable.hostmanager.batteryprovider.BatteryProviderUtility
import com.samsung.wearable.hostmanager.batteryprovider.interfaces.IsSupportedPackageApi
import com.samsung.wearable.hostmanager.utils.Log

class LastActivatedManager(
    private val mIsSupportedPackageApi: IsSupportedPackageApi,
) {

    private val TAG = "BP-LastActivatedManager"

    /**
     * Starts empty, so on the first update no device has a previous entry and the first two checks
     * cannot fire; only the disconnect check can.
     */
    private var mLastDeviceList: List<Bundle> = ArrayList()
    /**
     * Holds a bt_id string and is changed only by setLastActivated or a check that picks a device;
     * nothing here clears it.
     */
    private var mLastActivated: String? = ""

    fun getLastActivated(): String? {
        Log.i(TAG, "getLastActivated() : $mLastActivated")
        return mLastActivated
    }

    fun setLastActivated(lastActivated: String?) {
        Log.i(TAG, "setLastActivated() : $lastActivated")
        mLastActivated = lastActivated
    }

    /**
     * A null list is ignored and leaves the stored previous list untouched, so the next update
     * compares against the older list.
     */
    fun updateDeviceList(deviceList: List<Bundle>?) {
        if (deviceList == null) {
            Log.i(TAG, "updateDeviceList() : deviceList == null")
            return
        }

        try {
            if (checkLastLaunchChanged(deviceList)) {
                return
            }

            if (checkNewConnectedDevice(deviceList)) {
                return
            }

            checkActivatedDeviceDisconnected(deviceList)
        } finally {
            // In finally so the stored list advances even when a check returns early; without it
            // the same change would be detected again on the next update.
            mLastDeviceList = deviceList
        }
    }

    /**
     * Acts only when the last activated id is found in the new list and that entry is not
     * connected; it then picks the first connected supported device in list order. A candidate of
     * the same package as the dropped device is skipped when that package lacks background
     * switching. Example: A of package P drops and B of P is connected; B is chosen only if
     * isBgSwitchingSupport(P) is true, otherwise the loop moves on. If the id is missing from the
     * list, nothing changes.
     */
    private fun checkActivatedDeviceDisconnected(deviceList: List<Bundle>): Boolean {
        try {
            // Check whether the last activated device got disconnected
            val lastActivatedDevice = getDevice(mLastActivated, deviceList)
            if (lastActivatedDevice != null && !isConnected(lastActivatedDevice)) {
                for (device in deviceList) {
                    if (isSupportedPackage(getPackageName(device)) && isConnected(device)) {
                        Log.i(TAG, "DISCONNECTED : " + getDeviceId(lastActivatedDevice) + " -> " + getDeviceId(device))
                        if (BatteryProviderUtility.equalsIgnoreCase(getPackageName(device), getPackageName(lastActivatedDevice))) {
                            if (!isBgSwitchingSupport(getPackageName(device))) {
                                Log.i(TAG, "DISCONNECTED : Exception : isBgSwitchingSupport(" + getPackageName(device) + ") : false")
                                continue
                            }
                        }
                        mLastActivated = getDeviceId(device)
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            Log.i(TAG, "checkActivatedDeviceDisconnected() : Exception : $e")
        }

        return false
    }

    /**
     * Picks the first supported device whose last_launch is set now but was not set in its
     * previous entry. A device with no previous entry is ignored even when its flag is set.
     */
    private fun checkLastLaunchChanged(deviceList: List<Bundle>): Boolean {
        try {
            // Check lastLaunchChanged
            for (device in deviceList) {
                if (isLastLaunch(device)) {
                    if (isSupportedPackage(getPackageName(device))) {
                        val prevDevice = getDevice(getDeviceId(device), mLastDeviceList)
                        if (prevDevice != null && !isLastLaunch(prevDevice)) {
                            Log.i(TAG, "LAST_LAUNCHED : " + getDeviceId(device))
                            mLastActivated = getDeviceId(device)
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.i(TAG, "checkLastLaunchChanged() : Exception : $e")
        }

        return false
    }

    /**
     * Picks the first supported device that is connected now and whose previous entry was not
     * connected. If another connected supported device of the same package exists and that package
     * lacks background switching, this device is skipped and the loop continues.
     */
    private fun checkNewConnectedDevice(deviceList: List<Bundle>): Boolean {
        try {
            // Check new connected device
            for (device in deviceList) {
                if (isSupportedPackage(getPackageName(device)) && isConnected(device)) {
                    val prevDevice = getDevice(getDeviceId(device), mLastDeviceList)
                    if (prevDevice != null && !isConnected(prevDevice)) {
                        Log.i(TAG, "CONNECTED : " + getDeviceId(device))
                        // The search for another connected device is limited to devices sharing
                        // this device's package.
                        val otherConnectedDevice = getOtherConnectedBudsDevice(getDeviceId(device), deviceList.filter { BatteryProviderUtility.equalsIgnoreCase(getPackageName(device), getPackageName(it)) })
                        if (otherConnectedDevice != null && BatteryProviderUtility.equalsIgnoreCase(getPackageName(device), getPackageName(otherConnectedDevice))) {
                            if (!isBgSwitchingSupport(getPackageName(device))) {
                                Log.i(TAG, "CONNECTED : Exception : isBgSwitchingSupport(" + getPackageName(device) + ") : false")
                                continue
                            }
                        }
                        mLastActivated = getDeviceId(device)
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            Log.i(TAG, "checkNewConnectedDevice() : Exception : $e")
        }

        return false
    }

    /**
     * Matches bt_id without regard to case and returns the first match, so any later duplicate is
     * never seen.
     */
    private fun getDevice(deviceId: String?, deviceList: List<Bundle>): Bundle? {
        for (device in deviceList) {
            if (BatteryProviderUtility.equalsIgnoreCase(deviceId, getDeviceId(device))) {
                return device
            }
        }

        return null
    }

    private fun getDeviceId(device: Bundle): String? {
        return device.getString("bt_id")
    }

    private fun getOtherConnectedBudsDevice(curDeviceId: String?, deviceList: List<Bundle>?): Bundle? {
        if (deviceList != null) {
            val it = deviceList.iterator()
            while (it.hasNext()) {
                val device = it.next()
                if (!BatteryProviderUtility.equalsIgnoreCase(curDeviceId, getDeviceId(device))
                    && isSupportedPackage(getPackageName(device)) && isConnected(device)
                ) {
                    return device
                }
            }
        }

        return null
    }

    private fun getPackageName(device: Bundle): String? {
        return device.getString("package_name")
    }

    private fun isBgSwitchingSupport(packageName: String?): Boolean {
        return mIsSupportedPackageApi.isBgSwitchingSupport(packageName)
    }

    /**
     * Bundle.getInt gives 0 for a missing key, so a bundle without connected counts as not
     * connected; the same holds for last_launch below.
     */
    private fun isConnected(device: Bundle): Boolean {
        return device.getInt("connected") == 2
    }

    private fun isLastLaunch(device: Bundle): Boolean {
        return device.getInt("last_launch") == 1
    }

    private fun isSupportedPackage(packageName: String?): Boolean {
        return mIsSupportedPackageApi.isSupportedPackage(packageName)
    }
}
