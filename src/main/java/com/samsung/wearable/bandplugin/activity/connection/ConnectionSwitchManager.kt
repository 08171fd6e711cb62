/*
 * Tracks a pending auto-switch target delivered by broadcast and decides, when asked, whether to
 * start a host manager connection and to which address. init registers the receiver and stores the
 * screen's address and callback. The receiver sets a trigger flag and a target address, then
 * forwards that address to the callback. checkAutoSwitchConnect uses the pending target once,
 * while checkLaunchModeConnect connects to the stored address based on the launching intent and
 * clears any pending target. release unregisters the receiver and drops the callback, but the
 * stored address and pending flag remain.
 */
package com.samsung.wearable.bandplugin.activity.connection

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.hostmanager.oobe.SWLog

object ConnectionSwitchManager {

    private val TAG = "CM::${ConnectionSwitchManager::class.simpleName}"
    /**
     * Set only by the receiver and cleared by either check method, so one broadcast leads to at
     * most one switch connection.
     */
    private var mIsAutoSwitchTrigger = false
    private var mBtAddressUpdateCallback: ((String?) -> Unit)? = null
    private var mBTAddress: String? = null
    private var mAutoSwitchedBTAddress: String? = null

    private val mAutoSwitchReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra gives null, which is still stored and later passed to the connection
            // call as the target.
            val switchingWearableDeviceId = intent.getStringExtra("device_address")
            SWLog.i(
                TAG,
                "mAutoSwitchReceiver.onReceive() change the deviceId that will be switched  : $switchingWearableDeviceId"
            )
            mIsAutoSwitchTrigger = true
            mAutoSwitchedBTAddress = switchingWearableDeviceId
            mBtAddressUpdateCallback?.invoke(switchingWearableDeviceId)
        }
    }

    fun init(
        activity: Activity?,
        btAddress: String?,
        updateCallback: (String?) -> Unit
    ) {
        // Register Action Receiver
        val filter = IntentFilter()
        filter.addAction("com.samsung.android.gearoplugin.NOTIFY_AUTO_SWITCH")
        // The export flag argument exists only from API 33, so older releases use the
        // four-argument overload. On both, only senders that hold the named permission are
        // delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(
                mAutoSwitchReceiver,
                filter,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            activity?.registerReceiver(
                mAutoSwitchReceiver,
                filter,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                null
            )
        }

        mBtAddressUpdateCallback = updateCallback
        mBTAddress = btAddress
    }

    fun release(activity: Activity?) {
        try {
            // Unregistering a receiver that was never registered throws; the exception is caught,
            // so release can be called without a prior init.
            activity?.unregisterReceiver(mAutoSwitchReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mBtAddressUpdateCallback = null
    }

    fun checkAutoSwitchConnect(): Boolean {
        SWLog.i(TAG, "checkAutoSwitchConnect() starts ... mIsAutoSwitchTrigger : $mIsAutoSwitchTrigger")
        if (mIsAutoSwitchTrigger) {
            // connect to the switching BT address which is in mAutoSwitchedBTAddress.
            // this will connect the target device which is received from auto switch receiver.
            HostManagerInterface.getInstance().manageConnectionInfo(
                mAutoSwitchedBTAddress,
                6
            )
            // reset auto switch state
            mIsAutoSwitchTrigger = false
            mAutoSwitchedBTAddress = null
            return true
        }
        return false
    }

    fun checkLaunchModeConnect(intent: Intent?): Boolean {
        // A null intent or missing extras fall back to false and 0, which match no branch below,
        // so the method returns false.
        val isSwitching = intent?.getBooleanExtra("switching", false) ?: false
        val launchMode = intent?.getIntExtra("launch_mode", 0)
            ?: 0
        val isConnected = HostManagerInterface.getInstance().isConnected(mBTAddress)

        SWLog.i(
            TAG,
            "checkLaunchModeConnect() mBTAddress = $mBTAddress, isSwitching = $isSwitching " +
                "launchMode = $launchMode isConnected : $isConnected "
        )

        if (HostManagerUtils.isBluetoothEnable()) {
            // For example, launchMode 1003 with switching false still counts as switching, and
            // 1004 alone counts as paired. Both take the delayed path.
            val intentSwitching = isSwitching || (launchMode == 1003)
            val intentPaired = launchMode == 1004
            if (intentSwitching || intentPaired) {
                if (!isConnected) {
                    // Reset auto switch state and connect after a short delay
                    mAutoSwitchedBTAddress = null
                    mIsAutoSwitchTrigger = false

                    // The no-argument Handler binds to the calling thread's Looper, so this method
                    // must run on a thread that has one. The connection starts 1.5 s later.
                    Handler().postDelayed({
                            HostManagerInterface.getInstance().manageConnectionInfo(
                                mBTAddress,
                                6
                            )
                        }, 1500L
                    )

                    return true
                }
            } else if (launchMode == 1002) {
                if (!isConnected) {
                    // Reset auto switch state and connect right away
                    mAutoSwitchedBTAddress = null
                    mIsAutoSwitchTrigger = false
                    HostManagerInterface.getInstance().manageConnectionInfo(
                        mBTAddress,
                        6
                    )
                    return true
                }
            }
        }
        return false
    }
}
