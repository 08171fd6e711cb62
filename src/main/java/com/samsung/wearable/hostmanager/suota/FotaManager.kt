package com.samsung.wearable.hostmanager.suota

import android.content.Context
import com.samsung.wearable.hostmanager.aidl.oobe.ISWDeviceResetListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWInitStatusListener
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.suota.autoupdate.FotaAutoUpdateInitiator
import com.samsung.wearable.hostmanager.suota.interfaces.FotaAutoUpdateInitiatorHandler
import com.samsung.wearable.hostmanager.suota.logs.OTALOG
import com.samsung.wearable.hostmanager.suota.regioncheck.CscRegionCheck
import com.samsung.wearable.hostmanager.suota.regioncheck.MccRegionCheck
import com.samsung.wearable.hostmanager.suota.regioncheck.RegionCheck
import com.samsung.wearable.hostmanager.suota.utils.FotaSharedPrefUtils

/**
 * The core service's side of the band software update: follows the band's setup and reset,
 * passes connection and auto-update changes to the auto update initiator, and tells from the
 * phone's region whether auto update is offered and on by default.
 */
class FotaManager(private val context: Context) {

    private val TAG = "FotaManager"
    private val autoUpdateInitiator = FotaAutoUpdateInitiator(context)

    private val oobeStatusListener: ISWInitStatusListener = object : ISWInitStatusListener.Stub() {
        override fun onStart(deviceId: String, newState: Int) {
            when (newState) {
                // A new setup starts: nothing is scheduled until it completes.
                SWInitState.TermsAndConditions.value -> {
                    OTALOG.i(TAG, "[oobeStatusListener] TermsAndConditions, deviceId: $deviceId")
                    FotaSharedPrefUtils.setFotaCheckAfterFirstConnectionStatus(context, false)
                    autoUpdateInitiator.resetOnOOBE()
                }
                SWInitState.Completed.value -> {
                    OTALOG.i(TAG, "[oobeStatusListener] Completed, deviceId: $deviceId")
                    FotaSharedPrefUtils.setFotaCheckAfterFirstConnectionStatus(context, true)
                    autoUpdateInitiator.onConnect()
                }
            }
        }

        override fun onEnd(deviceId: String, oldState: Int) {
            return
        }
    }

    private val deviceResetListener: ISWDeviceResetListener = object : ISWDeviceResetListener.Stub() {
        override fun onBandReset(deviceId: String?) {
            OTALOG.i(TAG, "[deviceResetListener] onBandReset, deviceId: $deviceId")
            autoUpdateInitiator.resetOnOOBE()
            FotaSharedPrefUtils.clearFotaSharedPrefData(context)
        }
    }

    /**
     * The SIM's (or network's) country decides; the sales code does when no valid country is known.
     */
    private fun getRegionCheck(): RegionCheck<*> {
        val mccRegionCheck = MccRegionCheck(context)
        return if (mccRegionCheck.isValid()) mccRegionCheck else CscRegionCheck()
    }

    fun registerOOBEStatusListener() {
        IUHostManager.getInstance().addInitStatusListener(TAG, oobeStatusListener)
    }

    fun registerForBandReset() {
        IUHostManager.getInstance().addDeviceResetListener(TAG, deviceResetListener)
    }

    fun onConnect() {
        autoUpdateInitiator.onConnect()
    }

    fun onDisconnect() {
        autoUpdateInitiator.onDisconnect()
    }

    fun onBadgeUpdated() {
        autoUpdateInitiator.onBadgeUpdated()
    }

    fun onAutoUpdateStateChanged() {
        autoUpdateInitiator.onAutoUpdateStateChanged()
    }

    fun isAutoUpdateSupported(): Boolean {
        return getRegionCheck().isSupport
    }

    fun isAutoUpdateDefaultOn(): Boolean {
        return getRegionCheck().isDefaultOn()
    }

    fun getAutoUpdateInitiatorHandler(): FotaAutoUpdateInitiatorHandler {
        return autoUpdateInitiator
    }
}
