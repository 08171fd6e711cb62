/*
 * Routes remote find requests that arrive as intents and forwards accepted ones to the consumer
 * side as packets. handleRequest picks a device id, runs checkFMMRequestType (the in-flight check,
 * the connection check and the validating listener), then either hands the intent to HostRequest
 * or reports a failure code. mRequestType and isRequestTurnOnSCS are shared, unsynchronized state:
 * the check writes them and handleRequest reads them straight after, so calls must not interleave.
 * The class also resends the OOBE request on a countdown timer and times out connection checks
 * that wait for a battery reply.
 */
package com.samsung.wearable.providers.find.utils

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.samsung.wearable.providers.application.ProvidersApplication
import com.samsung.wearable.providers.find.SAFindPacketSender
import com.samsung.wearable.providers.find.message.Packet
import com.samsung.wearable.providers.find.message.PacketConstants.Cmd
import com.samsung.wearable.providers.find.message.PacketConstants.Param
import com.samsung.wearable.providers.find.utils.FindConstants.BatteryRequestOperations

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import org.json.JSONException
import org.json.JSONObject

/**
 * routes requests from FMM
 */
class FindRequestRouter private constructor() {
    /**
     * Result code of the latest check, reset to 0 at its start: 0 accepts the request, 3 means the
     * same operation is still pending, 1 means the device is not the connected one, and 1001 means
     * the lock passcode failed the pattern check.
     */
    private var mRequestType: Int = 0
    /**
     * Reset to false on every check and not set anywhere in this class, so handleRequest forwards
     * every accepted request to the host listener.
     */
    private var isRequestTurnOnSCS = false
    /**
     * Builds and sends packets to the consumer side; it is used only after validation has left
     * mRequestType at 0.
     */
    private val mHostRequestListener: IFmmRemoteRequest
    /**
     * Resends the OOBE request to the consumer side until the OOBE response
     * is received, the device disconnects or the timeout elapses.
     */
    private var oobeTimer: CountDownTimer? = null

    /**
     * Interval at which the OOBE request is resent to the consumer side
     */
    private val OOBE_REQ_RETRY = 60 * 1000L

    /**
     * OOBE REQ timeout
     */
    private val OOBE_REQ_TIMEOUT = 3 * 60 * 1000 + 5L // 3 minute timeout

    /**
     * Runs during validation, before anything is sent. Only requestLock changes state here; every
     * other method just logs.
     */
    var mValidRequestListener: IFmmRemoteRequest
    private val mContext: Context

    /**
     * Throws a NullPointerException if the application context is not set when the singleton is
     * first built.
     */
    init {
        val context = ProvidersApplication.context!!
        mContext = context
        mHostRequestListener = HostRequest(mContext)
        mValidRequestListener = object : IFmmRemoteRequest {
            override fun configGear(uid: String, jsonData: String) {
                FindLog.i(TAG, "configGear")
            }

            override fun getDeviceInfo(uid: String) {
                FindLog.i(TAG, "getDeviceInfo")
            }

            override fun checkConnection(uid: String) {
                FindLog.i(TAG, "checkConnection")
            }

            override fun requestLocation(uid: String) {
                FindLog.i(TAG, "requestLocation")
            }

            override fun ringing(uid: String, ringType: String, status: Boolean) {
                FindLog.i(TAG, "ringing")
            }

            override fun requestLock(uid: String, passcode: String) {
                // Validate here
                if (!FindUtils.isMatchPasscodePattern(passcode)) {
                    // Writing 1001 makes handleRequest call handleRequestFail instead of
                    // forwarding the lock request.
                    mRequestType = 1001
                }
            }

            override fun wipe(uid: String) {
                FindLog.i(TAG, "wipe")
            }
        }
    }

    /**
     * checks the request from FMM to send to FMM invalid request error code in case of request fail
     */
    private fun checkFMMRequestType(intent: Intent, deviceId: String, operation: String) {
        // Both flags are cleared first so a failure code from an earlier request cannot leak into
        // this one.
        mRequestType = 0
        isRequestTurnOnSCS = false

        // A deviceId/operation pair that is already marked as requested is rejected with code 3
        // before it is marked again.
        FindPrefUtils.getInstance().let {
            if (!it.isValidRequest(deviceId, operation)) {
                FindLog.e(TAG, "checkRequestType() invalid request because still it is under requesting")
                mRequestType = 3
                return
            }
        }

        // These values are read only for the log line below.
        val connectedId:String? = FindPrefUtils.getInstance().getConnectingWith() ?: ""
        val lastConnectedDeviceId: String? = FindPrefUtils.getInstance().getLastConnectedDeviceID() ?: ""
        FindLog.i(TAG, "checkFMMRequestType DeviceID from FMM: ${deviceId} from preference: ${connectedId}" +
                " last connected deviceID: ${lastConnectedDeviceId}")
        // An empty id skips marking, the connection check and validation, so mRequestType stays 0
        // and handleRequest forwards the request unvalidated.
        if (TextUtils.isEmpty(deviceId)) {
            return
        }

        // Marking the operation as requested for this device.
        FindPrefUtils.getInstance().let {
            // The pair is marked before the connection check, so a request rejected as
            // disconnected (code 1) is still marked.
            it.markRequested(deviceId, operation)
            // A null band-info provider also fails this check, giving code 1.
            if (ProvidersApplication.bandInfoProviderInstance?.getConnectedDeviceId() != deviceId) {
                FindLog.e(TAG, "checkRequestType() ${deviceId} Device Disconnected")
                mRequestType = 1
                return
            }
            // Validation runs last, so only a connected device reaches the passcode check.
            FindUtils.dispatchFmmRequest(mContext, mValidRequestListener, intent)
        }
    }

    /**
     * Picks the target id: a non-empty uid wins, otherwise the connecting id, otherwise the last
     * connected id. Example: uid "" with connecting "" and last "B" returns "B"; uid "X" returns
     * "X" whatever the stored values. If all three are empty, it returns "".
     */
    fun checkAndReturnDeviceID(uidFromFMM: String) : String {
        val connectedDeviceId = FindPrefUtils.getInstance().getConnectingWith() ?: ""
        val lastConnectedDeviceId = FindPrefUtils.getInstance().getLastConnectedDeviceID() ?: ""
        FindLog.i(TAG, "checkAndReturnDeviceID uid from FMM: ${uidFromFMM} connectedDeviceID: ${connectedDeviceId}" +
                " lastConnectedDeviceId: ${lastConnectedDeviceId}")
        val deviceId: String
        if (TextUtils.isEmpty(uidFromFMM)) {
            deviceId = if (!TextUtils.isEmpty(connectedDeviceId)) {
                connectedDeviceId
            } else {
                lastConnectedDeviceId
            }
        } else {
            deviceId = uidFromFMM
        }
        FindLog.i(TAG, "Returning deviceID from checkAndReturnDeviceID: $deviceId")
        return deviceId

    }

    /***
     * starts the OOBE timer on the main thread unless it is already running
     */
    fun checkIfOOBEReqCame(deviceId:String) {
        FindLog.i(TAG, "checkIfOOBEReqCame inside")
        if (oobeTimer == null) {
            // CountDownTimer needs a thread with a Looper, so the timer is built and started on
            // the main thread. The null check runs before the post, on the caller's thread.
            Handler(Looper.getMainLooper()).post {
                oobeTimer = OOBECountdownTimer(OOBE_REQ_TIMEOUT, OOBE_REQ_RETRY, deviceId)
                oobeTimer?.start()
            }
        } else {
            FindLog.i(TAG, "checkIfOOBEReqCame Timer already started")
        }
    }

    /**
     * Cancels and clears the OOBE countdown timer
     */
    fun finishOOBECountdownTimer() {
        FindLog.i(TAG, "inside finishOOBECountdownTimer()")
        // Safe to call when no timer exists; clearing the field lets checkIfOOBEReqCame start a
        // new timer.
        oobeTimer?.cancel()
        oobeTimer = null
    }

    fun handleRequest(intent: Intent, isTryAgain: Boolean) {
        FindLog.i(TAG, "handleRequest")
        // The operation is upper-cased with the root locale before every comparison. A missing
        // "operation" extra or missing extras throws here.
        val operation = intent.getStringExtra("operation")!!.uppercase(Locale.ROOT)
        // Throws if the intent carries no extras.
        val extras = intent.extras!!
        val uid = extras.getString("uid", "")
        // Resolving the id first means an empty uid is checked against the current or last
        // connected device.
        val deviceId = checkAndReturnDeviceID(uid)
        // Sets mRequestType and isRequestTurnOnSCS, which the branch below reads.
        checkFMMRequestType(intent, deviceId, operation)
        if (mRequestType == 0) {
            if (!isRequestTurnOnSCS) {
                FindUtils.dispatchFmmRequest(mContext, mHostRequestListener, intent)
            }
            // A GET_DEVICE_INFO request for a first-time device does not get the timeout handling;
            // every other accepted request does.
            val firstTimeConnect = FindPrefUtils.getInstance().isFirstTimeConnect(deviceId)
            if (("GET_DEVICE_INFO" != operation) || (!firstTimeConnect)) {
                FindSimpleResponse.handleTimeoutRequest(mContext, intent)
            }
        } else {
            // Passes the code set by the check (1, 3 or 1001) so the failure can be reported back.
            FindSimpleResponse.handleRequestFail(mContext, intent, mRequestType)
        }
    }

    /**
     * The listener is registered under operationType before the refresh, so a battery reply
     * produced by that refresh can reach it.
     */
    fun requestBatteryStatus(deviceId:String,
                             operationType : BatteryRequestOperations,
                             listener:FindBatteryLevelListener ?= null) {
        FindLog.i(TAG, "requestBatteryStatus with " +
                "listener/${listener?.hashCode() ?: 0} for deviceId: $deviceId")
        if (listener != null) {
            FindBatteryLevelMonitor.registerBatteryLevelChangeListener(operationType,listener)
        }
        FindBatteryLevelMonitor.refreshBatteryLevel(deviceId)
    }

    /**
     * Only logs; connectedType is not used.
     */
    fun sendConnectionType(deviceId: String, connectedType : Int) {
        FindLog.i(TAG, "sendConnectionType for deviceId: " +
                "$deviceId")
    }

    /**
     * resends the OOBE request on each tick until the OOBE res has come or the device disconnects
     */
    inner class OOBECountdownTimer(millis: Long, interval: Long, private val deviceId : String) :
        CountDownTimer(millis, interval) {
        /**
         * The timer has already finished by now; clearing the field lets a later
         * checkIfOOBEReqCame start a new one.
         */
        override fun onFinish() {
            FindLog.i(TAG, "OOBECountdownTimer onFinish called")
            if (oobeTimer != null) {
                oobeTimer!!.cancel()
            }
            oobeTimer = null
        }

        /**
         * Checks the OOBE state on each tick, roughly every 60000 ms during the 180005 ms run.
         */
        override fun onTick(millisUntilFinished: Long) {
            val oobeCompletedValue =
                FindPrefUtils.getInstance().getOOBECompletedValue(deviceId)

            val connectedDeviceId =
                ProvidersApplication.bandInfoProviderInstance?.getConnectedDeviceId()
            val isDeviceIdConnected: Boolean =
                connectedDeviceId != null && connectedDeviceId == deviceId
            FindLog.i(
                TAG, "OOBECountdownTimer onTick oobeCompletedValue: "
                        + oobeCompletedValue + " isConnected: " + isDeviceIdConnected
            )
            // Example: completed value 1 with this device connected resends the request; value 2
            // or more, or a different or missing connected device, stops the timer and clears it.
            if (oobeCompletedValue < 2 && isDeviceIdConnected) {
                FindLog.i(TAG, "OOBECountdownTimer going to send the OOBE REQ again")
                sendOOBEReqToConsumer(deviceId)
            } else {
                FindLog.i(TAG, "OOBECountdownTimer OOBE RES already came")
                oobeTimer?.cancel()
                oobeTimer = null
            }
        }
    }

    /**
     * forwards the requests from the FMM host to the consumer side
     */
    inner class HostRequest(private val mContext:Context):IFmmRemoteRequest {
        /**
         * Tags this class's log lines with the parent tag plus the class name, e.g.
         * "FindRequestRouter@HostRequest".
         */
        private val TAG = FindRequestRouter.TAG+ "@"+ HostRequest::class.java.simpleName
        override fun configGear(deviceId: String, jsonData: String) {
            FindLog.d(TAG, "ConfigGear deviceId: $deviceId")
            // The keys sn, fmmToken, findingSupport, e2e, secretKey, iv, maxN and region are
            // required: a missing or mistyped one throws JSONException, which is logged and
            // nothing is sent.
            try {
                val jsonObject = JSONObject(jsonData)
                val packetBuilder = Packet.Builder()
                packetBuilder.setHeader(
                    1, 0,
                    Cmd.FIND_SET_DEVICE_INFO_REQ
                )
                packetBuilder.addParam(Param.FMMCONFIG_SN, jsonObject.getString("sn"))
                packetBuilder.addParam(Param.FMMCONFIG_FMMTOKEN, jsonObject.getString(
                    "fmmToken"
                ))
                packetBuilder.addCharParam(Param.FMMCONFIG_FINDING_SUPPORT
                    , jsonObject.getString("findingSupport"))
                packetBuilder.addCharParam(Param.FMMCONFIG_E2E, jsonObject.getString(
                    "e2e"
                ))
                packetBuilder.addParam(Param.FMMCONFIG_SECRET_KEY, jsonObject.getString(
                    "secretKey"
                ))
                packetBuilder.addParam(Param.FMMCONFIG_IV, jsonObject.getString("iv"))
                packetBuilder.addParam(Param.FMMCONFIG_MAXN, jsonObject.getInt("maxN"))
                packetBuilder.addParam(Param.FMMCONFIG_REGION, jsonObject.getInt("region"))

                // Policy section
                jsonObject.optJSONObject("policy")?.let { policy ->
                    policy.optInt("lostModeInterval", -1).let { lostModeInterval ->
                        if (lostModeInterval > -1) {
                            packetBuilder.addParam(Param.FMMCONFIG_POLICY_LOSTMODE_INTERVAL, lostModeInterval)
                        }
                    }
                    policy.optInt("advertiseInterval", -1).let { advertiseInterval ->
                        if (advertiseInterval > -1) {
                            packetBuilder.addParam(Param.FMMCONFIG_POLICY_ADVERTISE_INTERVAL, advertiseInterval)
                        }
                    }
                    policy.optInt("shuffleInterval", -1).let { shuffleInterval ->
                        if (shuffleInterval > -1) {
                            packetBuilder.addParam(Param.FMMCONFIG_POLICY_SHUFFLE_INTERVAL, shuffleInterval)
                        }
                    }
                    // Table entries are read as strings and sent as one comma-joined parameter,
                    // e.g. ["a","b"] becomes "a,b"; an empty array sends "".
                    val obfuscation = policy.optJSONObject("obfuscation")
                    if (obfuscation != null) {
                        obfuscation.optJSONArray("table")?.let { table ->
                            val list = ArrayList<String>()
                            for (i in 0 until table.length()) {
                                list.add(table.getString(i))
                            }
                            packetBuilder.addParam(Param.FMMCONFIG_POLICY_OBFUSCATION_TABLE, list.joinToString(","))
                        }
                        obfuscation.optInt("round", -1).let { round ->
                            if (round > -1) {
                                packetBuilder.addParam(Param.FMMCONFIG_POLICY_OBFUSCATION_ROUND, round)
                            }
                        }
                    }
                    // A missing type or version adds no parameter.
                    policy.optString("type", null)?.let { type ->
                        packetBuilder.addParam(Param.FMMCONFIG_POLICY_TYPE, type)
                    }
                    policy.optString("version", null)?.let { version ->
                        packetBuilder.addParam(Param.FMMCONFIG_POLICY_VERSION, version)
                    }
                }

                // The packet is sent only after every field has been read, so a parse failure
                // partway through sends nothing.
                val message = packetBuilder.build().packet
                SAFindPacketSender.getInstance().sendMsg(message)
            } catch (e: JSONException) {
                FindLog.e(TAG, "send configGear: $e")
            }

        }

        /**
         * On the first connection the device-info check is answered locally and the flag is
         * cleared, so every later call asks the consumer side.
         */
        override fun getDeviceInfo(deviceId: String) {
            val isFirstConnected =
                FindPrefUtils.getInstance().isFirstTimeConnect(deviceId)
            FindLog.i(TAG, "getDeviceInfo for: " + deviceId + ", isSpFmmConfig=true "
                    + "isFirstConnect: " + isFirstConnected)
            if (!isFirstConnected) {
                val packetBuilder = Packet.Builder()
                packetBuilder.setHeader(0, 0, Cmd.FIND_GET_DEVICE_INFO_REQ)
                SAFindPacketSender.getInstance().sendMsg(packetBuilder.build().packet)
            } else {
                FindSimpleResponse.sendDeviceInfoCheck(mContext, deviceId)
                FindPrefUtils.getInstance().setFirstTime(deviceId, false)
            }
        }

        /**
         * Asks for a fresh battery level and treats a reply as proof that the device is connected.
         * If no reply arrives, the 30-second timer below answers for it.
         */
        override fun checkConnection(deviceId: String) {
            FindLog.i(TAG, "checkConnection with: $deviceId, connectedDeviceId = $deviceId")
            // On a battery reply the listener sends the connection check with false.
            requestBatteryStatus(deviceId, BatteryRequestOperations.CONNECTION_CHECK,
                FindBatteryLevelListener { value ->
                    FindLog.i(TAG, "checkConnection battery change listener got " +
                            "called battery value: $value")
                    FindSimpleResponse.sendConnectionCheck(mContext, deviceId, false)
                })
            // If the response not comes in 30 seconds, then time out the request
            val timer = Timer()
            // The task runs once on the Timer's own thread and then cancels the Timer, so its
            // thread ends.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    timerMethod(deviceId)
                    timer.cancel()

                }
            }, 30 * 1000L)
        }

        /**
         * Sends a result only if the CONNECTION_CHECK listener is still registered, meaning the
         * battery reply path has not handled it.
         */
        fun timerMethod(deviceId: String) {
            val isConnectionCheckListenerWaiting = FindBatteryLevelMonitor
                .checkIfListenerExists(BatteryRequestOperations.CONNECTION_CHECK)
            // Unregistering first keeps a late battery reply from sending a second response.
            if(isConnectionCheckListenerWaiting) {
                FindBatteryLevelMonitor.unregisterBatteryLevelChangeListener(BatteryRequestOperations.CONNECTION_CHECK)
                // When the device is no longer connected, no response is sent and only an error is
                // logged.
                if (ProvidersApplication.bandInfoProviderInstance?.getConnectedDeviceId() != deviceId) {
                    FindLog.e(TAG, "checkConnection while sending the connection status " +
                            "device got disconnected")
                } else {
                    FindSimpleResponse.sendConnectionCheck(mContext, deviceId, true)
                }
            } else {
                FindLog.i(TAG, "No Listener registered for Connection Check event")
            }
        }

        override fun requestLocation(uid: String) {
        }

        override fun ringing(uid: String, ringType: String, status: Boolean) {
            FindLog.i(TAG, "Ringing - uid: $uid status: $status")
            // The status picks start or stop, and the ring type picks vibration or ringing.
            // "VIBRATE" is matched in any case, and any other value means ringing.
            if(status) {
                val packetBuilder = Packet.Builder()
                packetBuilder.setHeader(0, 0, if ("VIBRATE" == ringType.uppercase(Locale.ROOT)) {
                        Cmd.FIND_START_VIBRATION_REQ
                    } else {
                        Cmd.FIND_START_RING_REQ
                    }
                    )
                SAFindPacketSender.getInstance().sendMsg(packetBuilder.build().packet)
            } else {
                val packetBuilder = Packet.Builder()
                packetBuilder.setHeader(0, 0, if ("VIBRATE" == ringType.uppercase(Locale.ROOT)) {
                        Cmd.FIND_STOP_VIBRATION_REQ
                    } else {
                        Cmd.FIND_STOP_RING_REQ
                    }
                    )
                SAFindPacketSender.getInstance().sendMsg(packetBuilder.build().packet)
            }
        }

        /**
         * Sends the passcode unchanged in the PASSCODE parameter; the pattern check has already
         * run in the validating listener.
         */
        override fun requestLock(deviceId: String, passCode: String) {
            FindLog.i(TAG, "requestLock() Request remote lock to gear: " + deviceId)
            val packetBuilder = Packet.Builder()
            packetBuilder.setHeader(0, 0, Cmd.FIND_LOCK_REQ)
            packetBuilder.addParam(Param.PASSCODE, passCode)
            SAFindPacketSender.getInstance().sendMsg(packetBuilder.build().packet)
        }

        /**
         * Sends the wipe packet, then broadcasts the wipe and clears this device's stored
         * preferences, in that order. A JSONException at any step skips the remaining steps.
         */
        override fun wipe(deviceId: String) {
            try {
                val packetBuilder = Packet.Builder()
                packetBuilder.setHeader(
                    0, 0,
                    Cmd.FIND_WIPEOUT_REQ
                )
                SAFindPacketSender.getInstance().sendMsg(packetBuilder.build().packet)
                FindLog.i(TAG, "FIND_WIPEOUT_REQ message sent to the consumer side successfully")
                FindJsonModel.Wipeout(deviceId).sendBroadcast(mContext)
                FindPrefUtils.getInstance().clearAllSharedPrefResetCase(deviceId)
            } catch (e: JSONException) {
                FindLog.e(TAG, "Wipeout operation: $e")
            }

        }

    }

    /**
     * sends the OOBE request
     */
    fun sendOOBEReqToConsumer(deviceId: String) {
        val packetBuilder = Packet.Builder()
        packetBuilder.setHeader(0, 0, Cmd.FIND_OOBE_REQ)
        SAFindPacketSender.getInstance().sendMsg(packetBuilder.build().packet)
    }

    /**
     * Holds the log tag and the lazily created singleton.
     */
    companion object {

        private const val TAG = "FindRequestRouter"

        /**
         * Singleton instance
         */
        @Volatile
        private var _INSTANCE: FindRequestRouter? = null

        fun getInstance(): FindRequestRouter {
            if (_INSTANCE == null) {
                synchronized(this) {
                    if (_INSTANCE == null) {
                        _INSTANCE = FindRequestRouter()
                    }
                }
            }
            return _INSTANCE!!
        }

    }
}
