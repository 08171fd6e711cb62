/*
 * Sends the broadcast replies for find-device requests. For failures and timeouts, the request
 * intent goes through FindUtils.dispatchFmmRequest into mFailRequestListener. Each of its
 * callbacks builds a FindJsonModel and passes it to send, which stamps the shared mType on it as
 * the result code. Each handler writes mType and dispatches inside one lock on this object, so the
 * code sent belongs to the request being replayed. The other senders mostly ask
 * FindPrefUtils.isValidSendResponse before broadcasting connection or device info.
 */
package com.samsung.wearable.providers.find.utils

import android.content.Context
import android.content.Intent
import com.samsung.wearable.providers.application.ProvidersApplication
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

object FindSimpleResponse {

    const val TAG = "FindSimpleResponse"

    /**
     * Holds the result code that send reads; it stays -1 until the first failure or timeout is
     * handled, and both handlers overwrite it.
     */
    private var mType = -1

    /**
     * The callbacks do not carry out the request: each one builds a reply model from the device id
     * alone, and send adds mType as its result code.
     */
    val mFailRequestListener: IFmmRemoteRequest = object : IFmmRemoteRequest {
        override fun requestLocation(deviceId: String) {
            FindLog.e(TAG, "request location is failed and the reason is: $mType")

            val location = FindJsonModel.Location(deviceId)

            send(location)
        }

        override fun requestLock(uid: String, passcode: String?) {
            val remoteLock = FindJsonModel.RemoteLock(uid)

            send(remoteLock)
        }

        override fun wipe(uid: String?) {

        }

        // Every ring or vibrate request gets a "RING" FindGear reply, whatever ringType and status
        // are.
        override fun ringing(deviceId: String, ringType: String, status: Boolean) {
            val gear = FindJsonModel.FindGear(deviceId, "RING")

            send(gear)
        }

        override fun getDeviceInfo(deviceId: String) {
            val gear = FindJsonModel.GearInfo(ProvidersApplication.getContext()!!, deviceId)

            send(gear)
        }

        override fun configGear(deviceId: String, jsonData: String?) {
            val config = FindJsonModel.GearConfig(deviceId)

            send(config)
        }

        // The reply is built with batteryCheckFailed set to false.
        override fun checkConnection(deviceId: String) {
            val connection =
                FindJsonModel.Connection.getConnectionCheck(deviceId, false)

            send(connection)
        }
    }

    @JvmStatic
    fun handleRequestFail(context: Context, intent: Intent, requestType: Int) {
        val operation = intent.getStringExtra("operation")
        // intent.extras!! throws when the intent has no extras; a missing uid becomes an empty
        // string, which dispatchFmmRequest replaces with the currently connected device.
        val deviceId = intent.extras!!.getString("uid", "")

        // The lock covers both the write and the dispatch, because the listener calls send
        // synchronously, so a concurrent timeout cannot change mType before send reads it.
        synchronized(this) {
            mType = requestType
            FindLog.i(
                TAG,
                "handleRequestFail: " + intent.action + " operation: " + operation + " deviceId: " + deviceId
            )

            FindUtils.dispatchFmmRequest(context, mFailRequestListener, intent)
        }
    }

    @JvmStatic
    fun handleTimeoutRequest(context: Context, intent: Intent) {
        val operation = intent.getStringExtra("operation")
        val deviceId = intent.extras!!.getString("uid", "")
        // The timer holds only a weak reference to the context; if the context is collected before
        // the timer fires, only an error is logged.
        val wrContext = WeakReference(context)
        // This is the moment of scheduling, and it is compared later with the stored request time.
        val now = System.currentTimeMillis()

        FindLog.i(
            TAG,
            "handleTimeoutRequest(): " + intent.action + ", operation = " + operation + ", uid: " + deviceId
        )

        // A null operation becomes "null" and so gets the default one-minute timeout; "location"
        // gets 120000 ms.
        val timeout = FindUtils.getTimeout(operation ?: "null")

        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Cancelling inside run ends the timer thread after this single run.
                timer.cancel()
                wrContext.get()?.let {
                    val pref = FindPrefUtils.getInstance()
                    val requestTime = pref.getRequestTime(deviceId, operation)
                    // A reply is sent only if a request time is recorded (nonzero) and it is
                    // earlier than the scheduling time; for example, requestTime 1000 and now 5000
                    // sends a reply.
                    if (now > requestTime && requestTime != 0L) {
                        FindLog.i(TAG, "Timeout occur, handle operation: $operation Send response")

                        synchronized(FindSimpleResponse) {
                            mType = 2
                            // The context is read again here; dispatchFmmRequest accepts a null
                            // context.
                            FindUtils.dispatchFmmRequest(wrContext.get(), mFailRequestListener, intent)
                        }
                    }
                } ?: run { FindLog.e(TAG, "wrContext is null") }
            }
        }, timeout)
    }

    @JvmStatic
    @Synchronized
    fun sendConnectionCheck(context: Context, uid: String, batteryCheckFailed: Boolean) {
        val pref = FindPrefUtils.getInstance()
        val operation: String = "CONNECTIONCHECK"

        // The broadcast is skipped when preferences report that no response is valid for this uid
        // and operation.
        if (pref.isValidSendResponse(uid, operation)) {
            FindJsonModel.Connection.getConnectionCheck(uid, batteryCheckFailed).sendBroadcast(context)
        }
    }

    @JvmStatic
    @Synchronized
    fun sendDeviceInfoCheck(context: Context, uid: String) {
        sendDeviceChanged(context, uid, "GET_DEVICE_INFO")
    }

    @JvmStatic
    @Synchronized
    fun sendDeviceInfoCheck(context: Context, uid: String, jsonData: String) {
        val model: FindJsonModel.AbsJsonModel = FindJsonModel.GearInfo(context, uid, jsonData)
        model.setOperation("GET_DEVICE_INFO")

        model.sendBroadcast(context)
    }

    /**
     * Broadcasts without any validity check.
     */
    fun sendConnectionChange(
        context: Context,
        deviceId: String,
        connectionType: Int,
        prevConnectionType: Int,
        isFromGearSwitch: Boolean
    ) {
        val model = FindJsonModel.Connection.getConnectionChange(
            context,
            deviceId,
            connectionType,
            prevConnectionType,
            isFromGearSwitch
        )
        model.sendBroadcast(context)
    }

    fun sendDetachedDevice(context: Context, uid: String) {
        // This line logs under a different tag from the rest of the object.
        FindLog.i("FindDataWatcher", "sendDetachedDevice")
        sendDeviceChanged(context, uid, "REMOVE")
    }

    private fun sendDeviceChanged(context: Context, uid: String, operation: String) {
        FindLog.i(TAG, "SendDeviceChanged for device $uid Operation: $operation")
        val pref = FindPrefUtils.getInstance()
        if (!pref.isValidSendResponse(uid, operation)) {
            FindLog.e(TAG, "sendDeviceChanged is not valid send response")
            return
        }

        val model: FindJsonModel.AbsJsonModel = FindJsonModel.GearInfo(context, uid)
        model.setOperation(operation)
        model.sendBroadcast(context)
    }

    fun sendRingStatus(context: Context, uid: String, isRinging: Boolean) {
        // Records a RINGSTATUS request in preferences before broadcasting, rather than checking
        // validity.
        FindPrefUtils.getInstance().markRequested(uid, "RINGSTATUS")

        FindJsonModel.RingStatus(context, uid, isRinging).sendBroadcast(context)
    }

    /* Send to FMM result of FMM operation */
    private fun send(model: FindJsonModel.AbsJsonModel) {
        // Callers hold the object lock while this runs; the broadcast uses the application
        // context, so that context must already be set.
        model.setResultCode(mType)
        model.sendBroadcast(ProvidersApplication.getContext()!!)
    }

}
