/*
 * Turns connect and disconnect broadcasts for the wearable device into Boolean values on
 * deviceConnectionStatus: true for the connect action and false for the disconnect action. The
 * receiver is created and registered as soon as the repository is constructed, and
 * deInitRepository unregisters it. fetchDeviceConnectionStatus asks the host-manager service
 * directly and publishes the answer on the same flow.
 */
package com.samsung.wearable.bandplugin.watchface.data.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.watchface.data.model.Response
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

private const val TAG = "DeviceInfoRepository"

class DeviceInfoRepository {

    /**
     * Null before init and again after deInitRepository.
     */
    private var connectionReceiver: BroadcastReceiver? = null
    /**
     * Internal, so other code in the module can also emit on it. It has no replay, so a status
     * sent while nothing is collecting is lost.
     */
    internal val _deviceConnectionStatus = MutableSharedFlow<Response<Boolean>>()
    val deviceConnectionStatus: SharedFlow<Response<Boolean>> get() = _deviceConnectionStatus

    init {
        BFLOG.d(TAG, "DeviceInfoRepository init")
        initRepository()
    }

    private fun initRepository() {
        initializeEventListener()
        initializeEventListenerRegister()
    }

    private fun initializeEventListener() {
        if (connectionReceiver == null) {
            connectionReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Each handled action launches its own IO coroutine for the emit, so onReceive
                    // returns without waiting for collectors.
                    when (intent.action) {
                        "com.samsung.android.app.watchmanager.widget.SAPCONNECT" -> {
                            CoroutineScope(Dispatchers.IO).launch {
                                // The address is read only for the log line; a missing or null
                                // extra becomes an empty string.
                                val deviceId = if (intent.hasExtra("deviceAddress")) {
                                    intent.getStringExtra("deviceAddress") ?: ""
                                } else {
                                    ""
                                }
                                BFLOG.d(TAG, "Device connected and $deviceId")
                                _deviceConnectionStatus.emit(Response.Success(true))
                            }
                        }

                        "com.samsung.android.wearable.action.WEARABLE_DEVICE_DISCONNECTED" -> {
                            CoroutineScope(Dispatchers.IO).launch {
                                val deviceId = if (intent.hasExtra("deviceAddress")) {
                                    intent.getStringExtra("deviceAddress") ?: ""
                                } else {
                                    ""
                                }
                                BFLOG.d(TAG, "Device disconnect and $deviceId")
                                _deviceConnectionStatus.emit(Response.Success(false))

                            }
                        }

                        "android.intent.watchmanager.action.RESET_GEAR_RECONNECT" -> {
                            // The reconnect action is registered but only logged, and nothing is
                            // emitted for it.
                            BFLOG.d(TAG, "Device RECONNECT")
                        }

                        else -> BFLOG.d(TAG, "Device other")
                    }
                }
            }
        }
    }

    private fun initializeEventListenerRegister() {
        BFLOG.d(TAG, "Device repository initialized")
        val intentFilter = IntentFilter().apply {
            addAction("com.samsung.android.app.watchmanager.widget.SAPCONNECT")
            addAction("android.intent.watchmanager.action.RESET_GEAR_RECONNECT")
            addAction("com.samsung.android.wearable.action.WEARABLE_DEVICE_DISCONNECTED")
        }
        // The overload with a flags argument exists from API 33 on. RECEIVER_EXPORTED lets
        // broadcasts from other apps reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Only senders holding the permission passed here can deliver to this receiver. The
            // null scheduler makes onReceive run on the main thread.
            HostManagerApplication.getAppContext().registerReceiver(
                connectionReceiver,
                intentFilter,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                null, Context.RECEIVER_EXPORTED
            )
        } else {
            HostManagerApplication.getAppContext().registerReceiver(
                connectionReceiver,
                intentFilter,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                null
            )
        }
    }

    /**
     * Forwards the id to the service singleton and emits nothing on deviceConnectionStatus.
     */
    fun setCurrentDeviceId(deviceId: String) {
        val bandFaceService = HostManagerInterface.getInstance()
        bandFaceService.setCurrentDeviceId(deviceId)
    }

    /**
     * When there is no current device id, isConnected is asked about an empty string.
     */
    private fun isDeviceConnected(): Boolean {
        BFLOG.d(TAG, "Device repository isDeviceConnected")
        val deviceId = HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext()) ?: ""
        BFLOG.d(TAG, "device id: $deviceId")
        return HostManagerInterface.getInstance().isConnected(deviceId)
    }

    fun fetchDeviceConnectionStatus(){
        // The status is queried twice, once for this log line and again inside the coroutine. Only
        // the second result is emitted.
        BFLOG.d(TAG,"get device connection status "+ isDeviceConnected())
        CoroutineScope(Dispatchers.IO).launch {
            _deviceConnectionStatus.emit(Response.Success(isDeviceConnected()))
        }
    }

    /**
     * Unregisters and clears the receiver, and a second call finds null and does nothing. Nothing
     * registers it again, because initRepository is private and only the init block calls it.
     */
    fun deInitRepository() {
        connectionReceiver?.let {
            BFLOG.d(TAG, "Device repository : deInitRepository")
            HostManagerApplication.getAppContext().unregisterReceiver(it)
            connectionReceiver = null
        }
    }
}
