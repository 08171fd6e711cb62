/*
 * Keeps one process-wide controller object, reached through getInstance, that owns the AIDL stub
 * binder given to bound clients and a callback list built from that stub's callbackList. onBind
 * and onRebind create both lazily and onUnbind clears both. In between, each command or notify
 * method sends one CCConstant message type, sometimes with a Bundle, through the callback list.
 * Every send is a safe call, so commands issued while nothing is bound are silently dropped.
 */
package com.samsung.wearable.providers.cameracontroller.providerservice

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import com.samsung.wearable.providers.cameracontroller.CCConstant

private const val TAG: String = "[CCtrl]_CCProviderServiceImpl"

@SuppressLint("LongLogTag")
class CCProviderServiceImpl {
    /**
     * The custom accessors only add a log line on each read and write; the value is stored
     * unchecked.
     */
    var context: Context? = null
        set(value) {
            Log.d(TAG, "setContext() enter")
            field = value
        }
        get() {
            Log.d(TAG, "getContext() enter")
            return field
        }

    var deviceAddress: String? = null
        set(value) {
            Log.d(TAG, "setDeviceAddress() deviceId: $value")
             field = value
        }
        get() {
            Log.d(TAG, "getDeviceAddress() enter")
            return field
        }

    private var deviceName: String? = null

    private var cameraMode: String? = null


    /**
     * The stub must exist before the callback list, because the list is built from the stub's
     * callbackList.
     */
    private var aidlStubBinder: CCAidlStubBinder? = null
    private var aidlCallbackList: CCAidlCallbackList? = null

    fun onBind(): IBinder? {
        if (aidlStubBinder == null) {
            aidlStubBinder = CCAidlStubBinder()
        }
        if (aidlCallbackList == null) {
            // This is built only when missing, and onUnbind clears it together with the stub, so
            // the list and the stub are always replaced as a pair.
            aidlCallbackList =
                CCAidlCallbackList(aidlStubBinder?.callbackList)
        }
        return aidlStubBinder
    }

    fun onRebind() {
        // This repeats onBind's setup because onUnbind returns true and has already cleared both
        // objects by the time the system calls onRebind.
        if (aidlStubBinder == null) {
            aidlStubBinder = CCAidlStubBinder()
        }
        if (aidlCallbackList == null) {
            aidlCallbackList =
                CCAidlCallbackList(aidlStubBinder?.callbackList)
        }
    }

    /**
     * After this call every command method is a no-op until the next bind, and returning true
     * makes the system route later binds to onRebind.
     */
    fun onUnbind(): Boolean {
        aidlStubBinder = null
        aidlCallbackList = null
        return true
    }

    fun startRecording() {
        Log.d(TAG, "startRecording() enter")

        aidlCallbackList?.sendMessageToCamera(CCConstant.MESSAGE_TYPE_REQUEST_START_RECORDING)
    }

    fun stopRecording() {
        Log.d(TAG, "stopRecording() enter")

        aidlCallbackList?.sendMessageToCamera(CCConstant.MESSAGE_TYPE_REQUEST_STOP_RECORDING)
    }

    fun pauseRecording() {
        Log.d(TAG, "pauseRecording() enter")

        aidlCallbackList?.sendMessageToCamera(CCConstant.MESSAGE_TYPE_REQUEST_PAUSE_RECORDING)
    }

    fun notifyProviderLaunched() {
        Log.i(TAG, "notifyProviderLaunched() enter")
        aidlCallbackList?.sendMessageToCamera(CCConstant.MESSAGE_TYPE_NOTIFY_PROVIDER_LAUNCHED)

    }

    fun notifyProviderVersionToCamera() {
        Log.i(TAG, "notifyProviderVersionToCamera() enter")
        val providerVersionName = "provider-version"
        val providerVersion = "1.0.16"
        val data = Bundle()
        // The version travels as a string extra under the key provider-version, next to the
        // message type.
        data.putString(providerVersionName, providerVersion)
        aidlCallbackList?.sendMessageToCamera(CCConstant.MESSAGE_TYPE_NOTIFY_PROVIDER_VERSION, data)
    }

    fun notifyCameraAppLaunched() {
        Log.i(TAG, "notifyCameraAppLaunched() enter")
        aidlCallbackList?.sendMessageToCamera(CCConstant.MESSAGE_TYPE_NOTIFY_CONTROLLER_APP_LAUNCHED)
    }

    fun notifyCameraAppTerminated() {
        Log.i(TAG, "notifyCameraAppLaunched() enter")
        aidlCallbackList?.sendMessageToCamera(CCConstant.MESSAGE_TYPE_REQUEST_TERMINATE_CAMERA)
    }


    fun setDeviceName(devicename: String?) {
        Log.d(TAG, "setDeviceName() deviceName: $devicename")
        this.deviceName = devicename
    }

    fun setCameraMode(cameraModeName: String?) {
        Log.i(TAG, "setCameraMode() mode: $cameraModeName")
        this.cameraMode = cameraModeName
    }

    fun setTimerState() {
        Log.i(TAG, "setTimerState() enter")
        aidlCallbackList?.sendMessageToCamera(CCConstant.MESSAGE_TYPE_SET_TIMER_STATE)
    }

    fun destroy() {
        Log.i(TAG, "destroy() enter")

        // Only the static reference is cleared, so the next getInstance call builds a fresh object
        // without context, deviceAddress, stub or callback list.
        instance = null
    }


    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: CCProviderServiceImpl? = null
        private val lock = Any()

        @JvmStatic
        fun getInstance(): CCProviderServiceImpl =
            synchronized(lock) {
                instance?.also {
                    Log.i(
                        TAG,
                        "getInstance() instance is not null, return value"
                    )
                } ?: synchronized(lock) {
                    Log.i(
                        TAG,
                        "getInstance() instance is null, create a new one"
                    )
                    CCProviderServiceImpl().also {
                        instance = it
                    }
                }
            }
    }
}
