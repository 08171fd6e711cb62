/*
 * Tracks wearable connections and issues Dir requests for them. onInit gets the SAP connection
 * controller and creates an IO coroutine scope. It then registers a connection callback and a
 * setup-status listener, and both hand their work to that scope. So nothing runs before onInit or
 * after onDestroy clears the scope. On connect, the connection time is stored, a changed plugin
 * version resets the heartbeat alarm, and an ADD_DEVICE request is sent if the device's EULA is
 * accepted.
 */
package com.samsung.wearable.hostmanager.dirRequest

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.samsung.wearable.hostmanager.aidl.oobe.ISWInitStatusListener
import com.samsung.wearable.hostmanager.connectionmanager.SAPConnectionController
import com.samsung.wearable.hostmanager.connectionmanager.eventhandler.ConnectionCallback
import com.samsung.wearable.hostmanager.log.Log
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.service.basecompanion.BaseCompanion
import com.samsung.wearable.hostmanager.service.linker.SWCompanionLinker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.util.Calendar
import java.util.TimeZone

class DirCompanion(val context: Context) : BaseCompanion() {
    private val accessoryManager: AccessoryManager = AccessoryManager.getInstance()
    private var sapController: SAPConnectionController? = null
    /**
     * Null until onInit and again after onDestroy; every launch uses ?. so work arriving while it
     * is null is dropped.
     */
    private var mCoroutineScope: CoroutineScope? = null

    private fun addInitStateListenerForDir() {
        com.samsung.wearable.hostmanager.log.Log.i(TAG, "[SelloutDir]::addInitStateListenerForDir()")
        val iswInitStatusListener: ISWInitStatusListener = object : ISWInitStatusListener.Stub() {
            override fun onEnd(deviceId: String, oldState: Int) {
                com.samsung.wearable.hostmanager.log.Log.i(TAG, "[SelloutDir]::addInitStateListenerForDir()::onEnd - $oldState")
            }

            override fun onStart(deviceId: String, newState: Int) {
                com.samsung.wearable.hostmanager.log.Log.i(TAG, "[SelloutDir]::addInitStateListenerForDir()::newState - $newState")
                // Entering the terms step clears stored sell-out data for the device. Reaching
                // Completed sends ADD_DEVICE on the IO scope, separately from the connect-time
                // send, which depends on EULA state.
                if (newState == SWInitState.TermsAndConditions.value) {
                    accessoryManager.resetSellOutData(deviceId)
                } else if (newState == SWInitState.Completed.value) {
                    // send dir request.
                    mCoroutineScope?.launch {
                        sendDirRequest(deviceId, AccessoryUtil.DirApi.ADD_DEVICE)
                    }

                }
            }
        }

        SWCompanionLinker.addInitStatusListener(TAG, iswInitStatusListener)
    }

    private fun getEulaStatus(serialNumber: String): Boolean {
        // Asks the setup wizard companion for this device's EULA state; any state other than
        // Accepted gives false.
        val status = IUHostManager.getInstance().mCompanionManager.setupWizardCompanion.retrieveEulaStatus(serialNumber)
        return status == SWEulaState.Accepted
    }

    private fun getPluginVersion(): Long {
        var version: Long
        try {
            val manager: PackageManager = context.packageManager
            val info: PackageInfo = manager.getPackageInfo(context.packageName, 0)
            version = info.versionCode.toLong()
        } catch (ex: Exception) {
            DirLog.i(TAG, ex.message)
            // -1 marks an unreadable version.
            version = -1L
        }
        return version
    }

    private fun getUpdatedPluginVersion(): Long {
        val lastPluginVersion = accessoryManager.preservedPluginVersion
        val currentPluginVersion = getPluginVersion()
        val updatedPluginVersion: Long
        // Example: preserved 100 and current 101 returns 101, while both 101 returns -1. If the
        // version lookup failed, current is -1, so -1 comes back either way and a failed lookup
        // never counts as an update.
        updatedPluginVersion = if (lastPluginVersion != currentPluginVersion) {
            // Update case
            currentPluginVersion
        } else {
            -1L
        }
        com.samsung.wearable.hostmanager.log.Log.i(TAG, "[SelloutDir]::getUpdatedPluginVersion() lastPluginVersion:"
                + lastPluginVersion + " currentPluginVersion:" + currentPluginVersion)
        return updatedPluginVersion
    }

    internal fun onDeviceConnection(deviceId: String) {
        // Stores the current instant as the device's connection time first, so it is recorded even
        // when no request follows.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        val connectedDate = calendar.time
        accessoryManager.updateAccessorryConnectionDateTime(deviceId, connectedDate)
        DirLog.i(TAG, "onConnected()::deviceId:$deviceId date:" + connectedDate.toString())

        // Check new plugin APK version and reset last heart beat time for accessory.
        val updatedPuginVersion = getUpdatedPluginVersion()
        // Only an actual version change resets the heartbeat alarm and stores the new version.
        if (updatedPuginVersion != -1L) {
            DirLog.i(TAG, "onConnected()::Plugin version updated : $updatedPuginVersion")
            accessoryManager.resetHearBeatAlarm()
            accessoryManager.updatePluginVersion(updatedPuginVersion)
        }
        val eulaAccepted = getEulaStatus(deviceId)
        DirLog.i(TAG, "onConnected::eula accepted:$eulaAccepted")
        if (eulaAccepted) {
            // Runs on the IO scope, since the connection callback launches this method there.
            sendDirRequest(deviceId, AccessoryUtil.DirApi.ADD_DEVICE)
        }
    }

    internal fun onDeviceDisConnection(deviceId: String) {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        val disconnectedDate = calendar.time
        DirLog.i(TAG, "onDisconnected()::deviceId:$deviceId date:$disconnectedDate")
        // Disconnection goes through the same update call as connection, passing the disconnect
        // time instead.
        accessoryManager.updateAccessorryConnectionDateTime(deviceId, disconnectedDate)
    }

    private fun registerSAPCallback() {
        DirLog.i(TAG, "registerSAPCallback: invoked.")
        mCoroutineScope?.launch {
            // The registration key is the companion object's class name, the same string as TAG.
            sapController?.registerCallback(Companion::class.java.name, mSAPConnectionCallback)
        }
    }

    override fun onDestroy() {
        DirLog.i(TAG, "onDestroy()")
        // Cancelling stops pending connect, disconnect and setup-completion work; nulling the
        // scope makes later callbacks no-ops.
        mCoroutineScope?.cancel()
        mCoroutineScope = null
    }

    override fun onInit() {
        DirLog.i(TAG, "onInit()")
        sapController = SAPConnectionController.getInstance(context)
        // The scope must exist before registering, because both the callback and the listener
        // launch into it.
        mCoroutineScope = CoroutineScope(Dispatchers.IO)
        registerSAPCallback()

        addInitStateListenerForDir()
    }

    override fun onTrimMemory(level: Int) {
        DirLog.i(TAG, "onTrimMemory() level=$level")
    }

    fun sendDirRequest(deviceId: String, apiType: AccessoryUtil.DirApi) {
        // Looks up the server URL for this device and hands a DirRequest carrying it to the
        // accessory manager to send.
        val url: String = accessoryManager.getDirServerUrl(deviceId)
        accessoryManager.sendDirRequest(DirRequest(deviceId, apiType, url))
    }

    private val mSAPConnectionCallback: ConnectionCallback = object : ConnectionCallback {
        override fun onConnected(deviceId: String?) {
            // Null device ids are ignored; each valid event is moved off the caller's thread onto
            // the IO scope.
            if (deviceId != null) {
                mCoroutineScope?.launch{
                    onDeviceConnection(deviceId)
                }
            }
        }

        override fun onDisconnected(deviceId: String?) {
            if (deviceId != null) {
                mCoroutineScope?.launch{
                    onDeviceDisConnection(deviceId)
                }
            }
        }

        override fun onError(deviceId: String?, reason: Int) {
            Log.i(TAG, "[SelloutDir]::onError()::deviceId:$deviceId reason:$reason")
        }
    }

    companion object {
        private val TAG = Companion::class.java.name
    }
}
