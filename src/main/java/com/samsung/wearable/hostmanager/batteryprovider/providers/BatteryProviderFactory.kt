/*
 * Chooses which BaseBatteryProvider implementation to use from the phone's vendor and One UI
 * version, creating a new instance on every call.
 */
package com.samsung.wearable.hostmanager.batteryprovider.providers

import android.content.Context

import com.samsung.wearable.app.watchmanager.plugin.libfactory.modes.BuildFactory
import com.samsung.wearable.app.watchmanager.plugin.libinterface.modes.BuildInterface
import com.samsung.wearable.hostmanager.sharedlib.OneUIVersions
import com.samsung.wearable.hostmanager.sharedlib.SharedCommonUtils
import com.samsung.wearable.hostmanager.utils.Log

object BatteryProviderFactory {

    private const val TAG = "BP-BatteryProviderFactory "

    fun getBatteryProvider(context: Context): BaseBatteryProvider {
        Log.i(TAG, "getBatteryProviders")
        val buildInterface: BuildInterface = BuildFactory.get()
        Log.i(TAG, "deviceOneUIVersion : ${buildInterface.oneUIVersion}")

        // Only a Samsung device whose One UI version is not below VERSION_5_1_1 gets
        // BatteryProviderOneUi5; other phones get BatteryProvider.
        if (SharedCommonUtils.isSamsungDevice() && !SharedCommonUtils.isLessThanOneUiVersion(OneUIVersions.VERSION_5_1_1)) {
            Log.i(TAG, "samsung phone with >= 5.1")
            return BatteryProviderOneUi5(context)
        }
        Log.i(TAG, "samsung phone with < 5.1 or non-samsung")
        return BatteryProvider(context)
    }
}
