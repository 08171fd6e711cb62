/*
 * Forwards each message posted to this handler as a call on every callback in a RemoteCallbackList
 * of remote camera callbacks. The constructor wraps the companion handleMessage in a
 * Handler.Callback, so a message on this handler's looper opens a broadcast, picks the callback
 * method from msg.what, calls it on each registered item, then closes the broadcast. Two message
 * types also read a string from msg.data and pass it on. Because the callback returns false,
 * Handler then runs its own handleMessage, which this class does not override.
 */
package com.samsung.wearable.providers.cameracontroller.providerservice

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.os.RemoteCallbackList
import android.os.RemoteException
import android.util.Log

import com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback
import com.samsung.wearable.providers.cameracontroller.CCConstant

private const val TAG = "[CCtrl]_AidlCallbackHandler"

/**
 * The lambda captures the constructor parameter rather than the field, because it is built as a
 * superclass constructor argument before init runs; Handler(Callback) binds to the Looper of the
 * thread that constructs this object.
 */
@SuppressLint("LongLogTag")
class AidlCallbackHandler(callbackList: RemoteCallbackList<ICameraControlAidlCallback>?) : Handler(Handler.Callback { msg: Message -> handleMessage(callbackList,msg) }) {

    // Holds the same list that the dispatch lambda captured; dispatch reads the captured
    // parameter, not this field.
    private val callbackList: RemoteCallbackList<ICameraControlAidlCallback>?

    init {
        this.callbackList = callbackList
    }

    companion object {
        /**
         * A null list leaves callbackCount at 0, so no loop runs and finishBroadcast is skipped by
         * the safe call; a message id that matches no branch still opens and closes the broadcast.
         */
        private fun handleMessage(list: RemoteCallbackList<ICameraControlAidlCallback>?, msg: Message): Boolean {
            var callbackCount = 0
            if (list != null) {
                // beginBroadcast returns the number of live callbacks and must be paired with the
                // finishBroadcast at the end; RemoteCallbackList rejects a second beginBroadcast
                // while one is still open.
                callbackCount = list.beginBroadcast()
            }
            Log.i(TAG, "handleMessage() msg: $msg size: $callbackCount")
            // msg.what carries the message type id
            when (msg.what) {
                CCConstant.MESSAGE_TYPE_REQUEST_TERMINATE_CAMERA -> {
                    // Each callback gets its own try, so with three callbacks where the second
                    // throws RemoteException, the first and third are still called.
                    for (i in 0 until callbackCount) {
                        try {
                            val callback = list?.getBroadcastItem(i)
                            callback?.requestCameraTerminate()
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            Log.e(TAG, "handleMessage() error: ${e.message}")
                        }
                    }
                }

                CCConstant.MESSAGE_TYPE_REQUEST_TAKE_PICTURE -> {
                    for (i in 0 until callbackCount) {
                        try {
                            val callback = list?.getBroadcastItem(i)
                            callback?.requestTakePicture()
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            Log.e(TAG, "handleMessage() error: ${e.message}")
                        }
                    }
                }

                CCConstant.MESSAGE_TYPE_REQUEST_START_RECORDING -> {
                    for (i in 0 until callbackCount) {
                        try {
                            val callback = list?.getBroadcastItem(i)
                            callback?.requestStartRecording()
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            Log.e(TAG, "handleMessage() error: ${e.message}")
                        }
                    }
                }

                CCConstant.MESSAGE_TYPE_REQUEST_PAUSE_RECORDING -> {
                    for (i in 0 until callbackCount) {
                        try {
                            val callback = list?.getBroadcastItem(i)
                            callback?.requestPauseRecording()
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            Log.e(TAG, "handleMessage() error: ${e.message}")
                        }
                    }
                }

                CCConstant.MESSAGE_TYPE_REQUEST_STOP_RECORDING -> {
                    for (i in 0 until callbackCount) {
                        try {
                            val callback = list?.getBroadcastItem(i)
                            callback?.requestStopRecording()
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            Log.e(TAG, "handleMessage() error: ${e.message}")
                        }
                    }
                }

                CCConstant.MESSAGE_TYPE_NOTIFY_PROVIDER_LAUNCHED -> {
                    for (i in 0 until callbackCount) {
                        try {
                            val callback = list?.getBroadcastItem(i)
                            callback?.notifyProviderLaunched()
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            Log.e(TAG, "handleMessage() error: ${e.message}")
                        }
                    }
                }

                CCConstant.MESSAGE_TYPE_SET_TIMER_STATE -> {
                    for (i in 0 until callbackCount) {
                        try {
                            // The state sent is always the constant "on"; the message carries no
                            // timer value.
                            val timerState = "on"
                            Log.i(TAG, "handleMessage() : MESSAGE_TYPE_SET_TIMER_STATE: timeState: $timerState")
                            val callback = list?.getBroadcastItem(i)
                            callback?.setTimerState(timerState)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            Log.e(TAG, "handleMessage() error: ${e.message}")
                        }
                    }
                }

                CCConstant.MESSAGE_TYPE_NOTIFY_CONTROLLER_APP_LAUNCHED -> {
                    for (i in 0 until callbackCount) {
                        try {
                            val callback = list?.getBroadcastItem(i)
                            callback?.notifyControllerAppLaunched()
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            Log.e(TAG, "handleMessage() error: ${e.message}")
                        }
                    }
                }

                CCConstant.MESSAGE_TYPE_NOTIFY_SUCCESS_MIRRORING -> {
                    for (i in 0 until callbackCount) {
                        try {
                            // Message.getData creates an empty Bundle when none was attached, so a
                            // missing "device-name" key yields null, and null is passed to the
                            // callback.
                            val deviceName = msg.data.getString("device-name")
                            val callback = list?.getBroadcastItem(i)
                            callback?.notifySuccessMirroring(deviceName)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            Log.e(TAG, "handleMessage() error: ${e.message}")
                        }
                    }
                }

                CCConstant.MESSAGE_TYPE_NOTIFY_PROVIDER_VERSION -> {
                    for (i in 0 until callbackCount) {
                        try {
                            // Same as the mirroring case: an absent "provider-version" key sends
                            // null.
                            val providerVersion = msg.data.getString("provider-version")
                            val callback = list?.getBroadcastItem(i)
                            callback?.notifyProviderVersion(providerVersion)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            Log.e(TAG, "handleMessage() error: ${e.message}")
                        }
                    }
                }
            }
            list?.finishBroadcast()
            // Returning false lets Handler.handleMessage run after this callback; here that is the
            // default no-op.
            return false
        }
    }
}
