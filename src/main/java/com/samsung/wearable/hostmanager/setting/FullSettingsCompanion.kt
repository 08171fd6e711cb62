/*
 * Keeps a phone-side broadcast receiver for screen and power-save changes registered only while
 * the connected device supports feature 13. onInit adds a sync listener and a connection listener
 * to SWCompanionLinker. When the device reaches the Synced state, or the connection changes to
 * anything but Disconnected, the feature check decides whether the receiver is registered or
 * removed, and onDestroy removes it. Construction also creates the settings backup and restore
 * manager, which registers itself for backup and restore. The diagnostic data members pass
 * straight through to SettingManager.
 */
package com.samsung.wearable.hostmanager.setting

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import com.samsung.wearable.common.PhoneSettingChangeReceiver
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.aidl.oobe.ISWConnectionStatusListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWSyncStatusListener
import com.samsung.wearable.hostmanager.oobe.entities.SWConnectionState
import com.samsung.wearable.hostmanager.oobe.entities.SWSyncState
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.service.basecompanion.BaseCompanion
import com.samsung.wearable.hostmanager.service.linker.SWCompanionLinker
import cj.SettingManager

class FullSettingsCompanion(context: Context) : BaseCompanion() {
    /**
     * Holds the manager, which registers itself with BNRCompanionLinker in its constructor, so
     * this companion keeps a reference to it.
     */
    private var settingsBackupRestoreManager: FullSettingsBackupRestoreManager
    /**
     * One receiver instance is reused, so register and unregister always refer to the same object.
     */
    private val phoneSettingChangeReceiver = PhoneSettingChangeReceiver()
    private var mContext: Context
    private val syncStatusListener = object: ISWSyncStatusListener.Stub() {
        override fun onChange(deviceId: String, newState: Int) {
            Log.i(TAG, "syncStatusListener: newState = $newState")
            val state = SWSyncState.getStateBy(newState)
            if (state == SWSyncState.Synced) {
                Log.i(
                    TAG,
                    "syncStatusListener()"
                )
                // The feature check here uses the currently connected Bluetooth address, not the
                // deviceId passed to onChange.
                val connectedDevice =
                    HMApplication.getWearableConnectionMgr()
                        .connectedBTAddress

                // Register the phone setting change receiver when the band is synced
                val uhm = IUHostManager.getInstance()
                if (uhm.isFeatureSupported(connectedDevice, 13)) {
                    registerPhoneSettingChangeObserver()
                } else {
                    unregisterPhoneSettingChangeObserver()
                    Log.i(TAG, "PSM is not supported.")
                }
            }
        }
    }
    private val connectionStateChangeListener =
        object : ISWConnectionStatusListener.Stub() {
            override fun onStateChanged(deviceId: String?, newConnState: Int) {
                Log.i(TAG, "connectionStateChangeListener: newConnState = $newConnState")
                // A disconnect leaves the receiver as it is; only other states re-run the feature
                // check.
                if (newConnState == SWConnectionState.Disconnected.value) {
                    return
                }
                val uhm = IUHostManager.getInstance()
                if (uhm.isFeatureSupported(deviceId, 13)) {
                    registerPhoneSettingChangeObserver()
                } else {
                    unregisterPhoneSettingChangeObserver()
                    Log.i(TAG, "PSM is not supported.")
                }
            }
        }

    init {
        Log.i(TAG, "init()")
        settingsBackupRestoreManager = FullSettingsBackupRestoreManager()
        mContext = context
    }

    private fun registerPhoneSettingChangeObserver() {
        Log.i(TAG, "registerPhoneSettingChangeObserver()")
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        // Besides screen on and off, the filter includes the platform power-save action and two
        // vendor-specific ones, so mode changes are caught on phones that broadcast any of them.
        filter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED")
        filter.addAction("miui.intent.action.POWER_SAVE_MODE_CHANGED")
        filter.addAction("huawei.intent.action.POWER_MODE_CHANGED_ACTION")
        try {
            // From Android 13, registering for non-system broadcasts requires an exported or
            // not-exported flag; RECEIVER_EXPORTED lets broadcasts sent by other apps, such as the
            // vendor actions, reach the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(phoneSettingChangeReceiver, filter, null, null, Context.RECEIVER_EXPORTED)
            } else {
                mContext.registerReceiver(phoneSettingChangeReceiver, filter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unregisterPhoneSettingChangeObserver() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, as on a device without the feature, and the catch absorbs that.
            mContext.unregisterReceiver(phoneSettingChangeReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val sendDiagnosticDataStatus: Boolean
        get() = SettingManager.getSendDiagnosticDataStatus()

    /**
     * Releases the receiver so the context no longer holds it.
     */
    override fun onDestroy() {
        unregisterPhoneSettingChangeObserver()
    }

    override fun onInit() {
        // Both listeners are keyed by TAG, and nothing reacts to link changes until onInit has
        // run.
        SWCompanionLinker.addSyncStatusListener(TAG, syncStatusListener)
        SWCompanionLinker.addConnStatusListeners(TAG, connectionStateChangeListener)
    }

    override fun onTrimMemory(level: Int) {
        Log.i(TAG, "onTrimMemory(): level=$level")
    }

    fun sendDiagnosticDataStatusToBand(status: Boolean) {
        SettingManager.sendDiagnosticDataStatusToBand(status)
    }

    fun storeSendDiagnosticDataStatus(status: Boolean) {
        SettingManager.storeSendDiagnosticDataStatus(status)
    }

    companion object {
        val TAG = FullSettingsCompanion.javaClass.name
    }
}
