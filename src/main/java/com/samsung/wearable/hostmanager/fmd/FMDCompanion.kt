/*
 * Connects the FMB and FMP managers to the wearable link. onInit builds both managers with senders
 * that write through this companion's sendData, registers two permission-guarded broadcast
 * receivers, and adds init and connection status listeners. Incoming data is routed by its first
 * byte to one manager, while broadcasts and status changes are forwarded to the managers. onInit
 * must run before onDestroy, because onDestroy unregisters the receivers. Until onInit sets the
 * managers, every forward is a no-op through the null-safe calls.
 */
package com.samsung.wearable.hostmanager.fmd

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.aidl.oobe.ISWConnectionStatusListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWInitStatusListener
import com.samsung.wearable.hostmanager.fmb.FMBService
import com.samsung.wearable.hostmanager.fmb.manager.FMBCallBackManager
import com.samsung.wearable.hostmanager.fmb.manager.FMBLogManager
import com.samsung.wearable.hostmanager.fmb.manager.FMBManager
import com.samsung.wearable.hostmanager.fmb.manager.FMBPreferenceManager
import com.samsung.wearable.hostmanager.fmb.message.FMBMessageBuilder
import com.samsung.wearable.hostmanager.fmb.message.FMBMessageSender
import com.samsung.wearable.hostmanager.fmp.manager.FMPLogManager
import com.samsung.wearable.hostmanager.fmp.manager.FMPManager
import com.samsung.wearable.hostmanager.fmp.message.FMPMessageBuilder
import com.samsung.wearable.hostmanager.fmp.message.FMPMessageSender
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.service.basecompanion.SAPExtendedCompanion
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.service.linker.SWCompanionLinker

/**
 * The class inherits [SAPExtendedCompanion].
 */
class FMDCompanion(mContext: Context) : SAPExtendedCompanion(mContext, FindMyDeviceSAPService::class.java) {
    /**
     * Set in onInit and null before it; every use goes through ?., so events that arrive earlier
     * are dropped.
     */
    var fmpManager: FMPManager? = null
    var fmbManager: FMBManager? = null
    private val mTag = FMDCompanion::class.java.simpleName

    /**
     * Routes FMBMessageSender output to the inherited sendData, so the FMB and FMP senders share
     * this companion's transport.
     */
    private val fmbMsgSenderApiImpl = object : FMBMessageSender.SenderApi {
        override fun sendMessage(
            deviceId: String,
            byteArr: ByteArray,
            successListener: OnSuccessCallBack?,
            failedListener: OnFailedCallBack?,
        ) {
            sendData(deviceId, byteArr, successListener, failedListener)
        }
    }

    private val fmpMsgSenderApiImpl = object : FMPMessageSender.SenderApi {
        override fun sendMessage(
            deviceId: String,
            byteArr: ByteArray,
            successListener: OnSuccessCallBack?,
            failedListener: OnFailedCallBack?,
        ) {
            sendData(deviceId, byteArr, successListener, failedListener)
        }
    }

    private val fmpActivityResumedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The extra may be absent, so a null ID is passed to the manager as is.
            val device_id = intent?.getStringExtra("device_id")
            FMPLogManager.i2(mTag, "fmpActivityResumedReceiver: [${device_id}]")
            fmpManager?.fmpActivityGetsResumed(device_id)
        }
    }

    private val fmpActivityDestroyedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Both extras may be null and are forwarded without checks.
            val reason = intent?.getStringExtra("reason")
            val device_id = intent?.getStringExtra("device_id")
            FMPLogManager.i2(mTag, "fmpActivityDestroyedReceiver: [${device_id}][${reason}]")
            fmpManager?.fmpActivityGetsDestroyed(device_id, reason)
        }
    }

    private val initStatusListener = object : ISWInitStatusListener.Stub() {
        override fun onStart(deviceId: String?, newState: Int) {
            FMPLogManager.i2(mTag, "initStatusListener with :[${deviceId}][${newState}]")
            // Only entering the terms-and-conditions state with a known device clears that
            // device's FMB preferences; other states are only logged.
            if (newState == SWInitState.TermsAndConditions.value && deviceId != null) {
                fmbManager?.resetSharedPreference(deviceId)
            }
        }

        // Leaving a state triggers nothing.
        override fun onEnd(deviceId: String?, oldState: Int) {
        }
    }

    private val connectionStatusListener: ISWConnectionStatusListener.Stub = object : ISWConnectionStatusListener.Stub() {
        override fun onStateChanged(deviceId: String, stateChange: Int) {
            FMPLogManager.i2(mTag, "onConnectionStateChanged :[$deviceId][$stateChange]")
            // FMP is notified before FMB on every change.
            fmpManager?.onConnectionStateChanged(deviceId, stateChange)
            fmbManager?.onConnectionStateChanged(deviceId, stateChange)
        }
    }

    /**
     * Each call wires a new FMBService with fresh callback and preference managers and a sender
     * bound to fmbMsgSenderApiImpl; onInit calls it once.
     */
    private fun getFmbManagerObject(): FMBManager {
        return FMBManager(
            FMBService(
                mContext, FMBCallBackManager(), FMBPreferenceManager(mContext),
                FMBMessageSender(fmbMsgSenderApiImpl, FMBMessageBuilder())
            )
        )
    }

    /**
     * Builds the FMP manager with a sender bound to fmpMsgSenderApiImpl.
     */
    private fun getFmpManagerObject(): FMPManager {
        return FMPManager(mContext, FMPMessageSender(fmpMsgSenderApiImpl, FMPMessageBuilder()))
    }

    override suspend fun onDataReceived(deviceId: String, byteArray: ByteArray) {
        // The base handling runs first, and the routing below only adds to it.
        super.onDataReceived(deviceId, byteArray)

        FMBLogManager.i(mTag, "onDataReceived")
        // An empty array has no first byte to test and is ignored.
        if (byteArray.isNotEmpty()) {
            // The low six bits of the first byte select the band (3, 4) or the phone protocol
            if ((byteArray[0].toInt() and 0x3f) == 3 || (byteArray[0].toInt() and 0x3f) == 4) {
                // The device ID passed on comes from the connection manager's connected Bluetooth
                // address, not from the deviceId argument.
                fmbManager?.handleOnFMBDataReceived(byteArray, HMApplication.getWearableConnectionMgr().connectedBTAddress)
            } else {
                fmpManager?.handleOnFMPDataReceived(byteArray, HMApplication.getWearableConnectionMgr().connectedBTAddress)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        FMPLogManager.i(mTag, "destroy: called")
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this step depends on onInit having run.
        mContext.unregisterReceiver(fmpActivityResumedReceiver)
        mContext.unregisterReceiver(fmpActivityDestroyedReceiver)
        fmpManager?.destroy()
        // The same mTag key that was used to add the listener removes it.
        IUHostManager.getInstance().removeInitStatusListener(mTag)
    }

    override fun onInit() {
        // The managers are created before any receiver or listener is registered, so the first
        // callbacks find them set.
        fmbManager = getFmbManagerObject()
        fmpManager = getFmpManagerObject()
        // RECEIVER_EXPORTED exists from API 33, so older versions use the overload without flags.
        // Both paths require senders to hold the host manager permission, and with a null handler
        // onReceive runs on the main thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(
                fmpActivityResumedReceiver,
                IntentFilter("com.samsung.wearable.bandplugin.FMP_ACTIVITY_RESUMED"), "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED
            )
            mContext.registerReceiver(
                fmpActivityDestroyedReceiver,
                IntentFilter("com.samsung.wearable.bandplugin.FMP_ACTIVITY_DESTROYED"), "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED
            )
        } else {
            mContext.registerReceiver(
                fmpActivityResumedReceiver,
                IntentFilter("com.samsung.wearable.bandplugin.FMP_ACTIVITY_RESUMED"), "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null
            )
            mContext.registerReceiver(
                fmpActivityDestroyedReceiver,
                IntentFilter("com.samsung.wearable.bandplugin.FMP_ACTIVITY_DESTROYED"), "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null
            )
        }

        IUHostManager.getInstance().addInitStatusListener(mTag, initStatusListener)
        // The connection listener is keyed by mTag, like the init listener.
        SWCompanionLinker.addConnStatusListeners(mTag, connectionStatusListener)
    }
}
