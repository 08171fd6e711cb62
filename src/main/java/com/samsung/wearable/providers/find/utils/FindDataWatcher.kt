/*
 * Reacts to packets from the watch and to connection, removal and OOBE events, keeping per-device
 * state in FindPrefUtils and broadcasting results through FindSimpleResponse and FindJsonModel.
 * handleMessageReceived reads the command id and routes each response to a branch or helper. That
 * branch or helper updates stored battery, ringing, lock or operation data, then sends a
 * broadcast. Connection changes record the previous and current connection types, then either
 * start the first-connect OOBE path or send a connection change. The OOBE path stores the model
 * number and sets the OOBE value to 3; while no model number is available, a shared countdown
 * timer polls for it and resumes the same path.
 */
package com.samsung.wearable.providers.find.utils

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import com.samsung.wearable.providers.application.ProvidersApplication
import com.samsung.wearable.providers.find.message.Packet
import com.samsung.wearable.providers.find.message.PacketConstants.Cmd
import com.samsung.wearable.providers.find.message.PacketConstants.Param
import com.samsung.wearable.providers.find.utils.FindJsonModel.AbsJsonModel
import com.samsung.wearable.providers.find.utils.FindJsonModel.FindGear
import org.json.JSONArray
import org.json.JSONObject

object FindDataWatcher {
    const val TAG = "FindDataWatcher"

    /**
     * Holds the one model-number polling timer for the whole object. onOOBERsp only creates a
     * timer while this is null, and markDone or a disconnect in onDeviceConnectionChanged cancel
     * it and reset it to null, so a later OOBE response can start a fresh one.
     */
    private var modelNumberTimer: ModelNumberCountdownTimer? = null

    /**
     * Tick interval in milliseconds, so the timer asks for the model number about every 20
     * seconds.
     */
    private val MODEL_NUMBER_RETRY = 20000L
    /**
     * Total timer length is 20000 * 20 + 5 = 400005 ms, a little over 400 seconds, which gives
     * about twenty ticks at the 20-second interval before onFinish clears the timer.
     */
    private val MODEL_NUMBER_TIMEOUT = (20000L * 20) + 5

    init {
        FindLog.i(TAG, "===========FindDataWatcher INIT===========")
    }

    /**
     * Handler for incoming messages
     * @param deviceId - Id of the device the message is from
     * @param message - Contents of the message
     */
    fun handleMessageReceived(deviceId: String?, message: ByteArray?) {
        // Null ids, null messages and empty messages are dropped before any parsing, so every
        // branch below can use deviceId as non-null.
        if (deviceId == null || message == null || message.isEmpty()) {
            FindLog.e(TAG, "handleMessageReceived : message is null")
            return
        }
        FindLog.i(TAG, FindUtils.takeF4(FindByteArrayUtil.toHexString(message)))
        val cmd = Packet.getCommandId(message)
        FindLog.i(TAG, "handleMessageReceived ${cmd.name}, length = ${message.size}")

        // Commands not listed here fall into the empty else branch and are only logged.
        when (cmd) {
            // Any exception raised while reading params or building the JSON is caught and logged,
            // so a malformed packet stops this branch partway, after the prefs already written.
            Cmd.FIND_GET_DEVICE_INFO_RES -> try {
                val params = Packet.getParams(message)

                // 0. update battery level
                val batteryLevel = Packet.getByte(params[Param.BATTERY_LEVEL])
                FindPrefUtils.getInstance().setBatteryLevel(deviceId, batteryLevel.toInt())

                // 1. update supported operation data
                FindPrefUtils.getInstance().setOperationListData(
                    deviceId,
                    Packet.getStringList(params[Param.SUPPORTED_OPTIONS], ",")
                )

                // 2. convert to JSON and send broadcast to FMM
                val jsonObj = JSONObject()
                // Each config field is read from its own param and stored under a fixed JSON key;
                // the finding-support and e2e flags are stored as chars.
                jsonObj.put("sn", Packet.getString(params[Param.FMMCONFIG_SN]))
                jsonObj.put("fmmToken", Packet.getString(params[Param.FMMCONFIG_FMMTOKEN]))
                jsonObj.put(
                    "findingSupport",
                    Packet.getChar(params[Param.FMMCONFIG_FINDING_SUPPORT])
                )
                jsonObj.put("e2e", Packet.getChar(params[Param.FMMCONFIG_E2E]))
                jsonObj.put("secretKey", Packet.getString(params[Param.FMMCONFIG_SECRET_KEY]))
                jsonObj.put("iv", Packet.getString(params[Param.FMMCONFIG_IV]))
                jsonObj.put("maxN", Packet.getInt(params[Param.FMMCONFIG_MAXN]))
                jsonObj.put("region", Packet.getInt(params[Param.FMMCONFIG_REGION]))

                val jsonPolicy = JSONObject()
                jsonPolicy.put(
                    "lostModeInterval",
                    Packet.getInt(params[Param.FMMCONFIG_POLICY_LOSTMODE_INTERVAL])
                )
                jsonPolicy.put(
                    "advertiseInterval",
                    Packet.getInt(params[Param.FMMCONFIG_POLICY_ADVERTISE_INTERVAL])
                )
                jsonPolicy.put(
                    "shuffleInterval",
                    Packet.getInt(params[Param.FMMCONFIG_POLICY_SHUFFLE_INTERVAL])
                )
                jsonPolicy.put("type", Packet.getString(params[Param.FMMCONFIG_POLICY_TYPE]))
                jsonPolicy.put("version", Packet.getString(params[Param.FMMCONFIG_POLICY_VERSION]))
                jsonObj.put("policy", jsonPolicy)

                val jsonObfuscation = JSONObject()
                jsonObfuscation.put(
                    "round",
                    Packet.getInt(params[Param.FMMCONFIG_POLICY_OBFUSCATION_ROUND])
                )
                val jsonArray = JSONArray()
                // The table arrives as one comma-separated string and is split into a JSON array
                // of strings, e.g. "3,1,2" becomes ["3","1","2"]; the parts are not converted to
                // numbers.
                for (data in Packet.getString(params[Param.FMMCONFIG_POLICY_OBFUSCATION_TABLE]).split(
                    ","
                )) {
                    jsonArray.put(data)
                }
                jsonObfuscation.put("table", jsonArray)
                // jsonPolicy was already put into jsonObj above, and JSONObject keeps that
                // reference, so this later addition still appears in the JSON that is sent.
                jsonPolicy.put("obfuscation", jsonObfuscation)

                // the token, key and iv are kept out of the log
                FindLog.d(TAG) {
                    // The log text comes from a new JSONObject parsed from jsonObj's string, so
                    // the removals apply only to that copy and jsonObj still carries all three
                    // values when it is sent below.
                    JSONObject(jsonObj.toString()).apply {
                        remove("fmmToken")
                        remove("secretKey")
                        remove("iv")
                    }.toString()
                }

                // The full JSON, including the fields removed from the log, is sent as a string
                // together with the device id.
                FindSimpleResponse.sendDeviceInfoCheck(
                    ProvidersApplication.getContext()!!,
                    deviceId,
                    jsonObj.toString()
                )
            } catch (e: Exception) {
                FindLog.e(TAG, "Exception in FIND_GET_DEVICE_INFO_RES $e")
            }
            Cmd.FIND_SET_DEVICE_INFO_RES -> try {
                // Only the result flag is read, and onResponseSetFmmConfig runs with its default
                // battery value of -1, so the stored battery level stays unchanged.
                val result = Packet.getBoolean(Packet.getParams(message)[Param.RESULT])
                onResponseSetFmmConfig(deviceId, result)
            } catch (e: Exception) {
                FindLog.e(TAG, "Exception in FIND_SET_DEVICE_INFO_RES $e")
            }
            Cmd.FIND_OOBE_RES -> {
                val params = Packet.getParams(message)
                FindPrefUtils.getInstance().setOperationListData(
                    deviceId,
                    Packet.getStringList(params[Param.SUPPORTED_OPTIONS], ",")
                )
                // Sets the OOBE value to 2 before onOOBERsp reads it; any value other than 3 lets
                // onOOBERsp go on to the model number check.
                FindPrefUtils.getInstance().setOOBECompletedValue(deviceId, 2)
                onOOBERsp(ProvidersApplication.getContext()!!, deviceId)
            }
            // Start and stop responses share one helper; the flag passed is true only for the
            // start command, and it becomes the ringing state when the watch reports success.
            Cmd.FIND_START_RING_RES, Cmd.FIND_STOP_RING_RES -> {
                handleFindFindDeviceResponse(
                    deviceId, message,
                    (cmd == Cmd.FIND_START_RING_RES), "RING"
                )
            }
            Cmd.FIND_START_VIBRATION_RES, Cmd.FIND_STOP_VIBRATION_RES -> {
                handleFindFindDeviceResponse(
                    deviceId, message,
                    (cmd == Cmd.FIND_START_VIBRATION_RES), "RING"
                )
            }
            Cmd.FIND_RING_STATUS -> {
                // Ring and vibration status share one handler, which reads the status from the
                // param passed here.
                handleAlarmStatusChanged(deviceId, message, Param.RING_STATUS)
            }
            Cmd.FIND_VIBRATION_STATUS -> {
                handleAlarmStatusChanged(deviceId, message, Param.VIBRATION_STATUS)
            }
            Cmd.FIND_LOCK_RES -> {
                try {
                    val params = Packet.getParams(message)
                    // A result byte of 1 counts as success; any other value is a failure.
                    val ret = 1 == Packet.getByte(params[Param.RESULT])
                    val resultCode = Packet.getInt(params[Param.RESULT_CODE])
                    val rep = FindJsonModel.RemoteLock(deviceId)
                    // On success only the lock status is stored; on failure the result code goes
                    // into the broadcast instead, and the broadcast is sent in both cases.
                    if (ret) {
                        FindPrefUtils.getInstance().setRemoteLockStatus(deviceId, "locked")
                    } else {
                        rep.setResultCode(resultCode)
                    }
                    rep.sendBroadcast(ProvidersApplication.getContext()!!)
                } catch (e: Exception) {
                    FindLog.e(
                        TAG, "Exception in $cmd $e"
                    )
                }
            }
            Cmd.FIND_LOCK_DISABLED -> {
                // A lock-disabled notice only stores the unlocked status; no broadcast is sent.
                FindPrefUtils.getInstance().setRemoteLockStatus(deviceId, "unlocked")
            }
            else -> {
            }
        }
    }

    /**
     * Utility to handle Remove Device Message
     * @param uid - UID of the removed device
     */
    fun onDeviceRemoved(context: Context?, uid: String) {
        FindLog.i(TAG, "onDeviceRemoved uid: $uid")
        // A registered date of 0 is treated as a device that was never attached, so nothing is
        // marked, sent or cleared for it.
        if (FindPrefUtils.getInstance().getRegisteredDate(uid) == 0L) {
            FindLog.e(TAG, "onDeviceRemoved not linked with uid: $uid")
            return
        }
        // With a null context the detach message cannot be sent, so the request mark and the pref
        // clearing are skipped as well.
        if (context == null) FindLog.e(
            TAG, "onDeviceRemoved context value is null"
        )
        else {
            FindPrefUtils.getInstance().markRequested(uid, "REMOVE")
            FindSimpleResponse.sendDetachedDevice(context, uid)
            // Prefs are cleared only after the detach message has been sent.
            resetSTFSettingsData(uid)
        }
    }

    /**
     * Method for clearing wearable data for the given device UID
     * @param uid - UID of the Device to be deleted
     */
    fun resetSTFSettingsData(uid: String) {
        // Called from onDeviceRemoved after the detach message; it clears all stored prefs for the
        // uid.
        FindPrefUtils.getInstance().clearAllSharedPrefResetCase(uid)
    }

    /**
     * Helper method for sending the device's connection type
     * @param pDeviceId The devices id
     * @param pConnectionType the type of connection
     */
    private fun sendConnectionState(pDeviceId: String, pConnectionType: Int) {
        FindRequestRouter.getInstance().sendConnectionType(pDeviceId, pConnectionType)
    }

    /**
     * Utility to handle Device Connection Change Message
     * @param deviceId - ID of the Attached Device
     */
    fun onDeviceConnectionChanged(
        context: Context?,
        deviceId: String,
        connectionType: Int,
        isConnected: Boolean,
        isFromGearSwitch: Boolean
    ) {
        if (context == null) {
            FindLog.e(TAG, "onDeviceConnectionChanged the context is null")
            return
        }
        // A device with a registered date of 0 is attached here, so a first connection also
        // registers the device before the rest of this method runs.
        if (FindPrefUtils.getInstance().getRegisteredDate(deviceId) == 0L) {
            FindPrefUtils.getInstance().attachedNewDevice(deviceId)
        }

        FindPrefUtils.getInstance().markRequested(deviceId, "CONNECTION")

        // Connection type analysis and update
        val prevConnectionType = FindPrefUtils.getInstance().getConnectionType(deviceId)
        FindPrefUtils.getInstance().setConnectionType(deviceId, connectionType)
        FindPrefUtils.getInstance().setPrevConnectionType(deviceId, prevConnectionType)

        // A connect records this device as the one being connected with. A disconnect stops the
        // model number polling and the OOBE countdown, saves this id as the last connected one,
        // clears the connecting-with id and resets the ringing flag.
        if (isConnected) FindPrefUtils.getInstance().markConnectingWith(deviceId) else {
            // Plug out
            if (modelNumberTimer != null) modelNumberTimer!!.cancel()
            modelNumberTimer = null
            FindRequestRouter.getInstance().finishOOBECountdownTimer()
            FindPrefUtils.getInstance().setLastConnectedDeviceId(deviceId)

            FindPrefUtils.getInstance().markConnectingWith(null)
            FindPrefUtils.getInstance().setIsRinging(deviceId, false)
        }

        FindLog.i(
            TAG, "connected with " + deviceId + " and oobeCompletedValue is "
                    + FindPrefUtils.getInstance().getOOBECompletedValue(deviceId)
        )

        // Until OOBE is complete, only a connect starts the first-connect path and a disconnect
        // sends nothing; once OOBE is complete, both connects and disconnects send a connection
        // change.
        if (!FindPrefUtils.getInstance().isOOBECompleted(deviceId)) {
            FindLog.i(
                TAG, "onDeviceConnectionChanged OOBE not COMPLETED and connected state is: "
                        + isConnected
            )
            if (isConnected) {
                oobeCompleted(context, deviceId)
            }
        } else {
            sendConnectionChange(
                context, deviceId, connectionType, prevConnectionType,
                isFromGearSwitch
            )
        }
    }

    /**
     * Updates the watch info and checks for the OOBE request
     * when the device connects for the first time.
     * @param deviceId ID of the device
     */
    fun oobeCompleted(context: Context, deviceId: String) {
        // Runs only while the device is still flagged as first-time; onResponseSetFmmConfig clears
        // that flag, and after that every call returns here.
        if (!FindPrefUtils.getInstance().isFirstTimeConnect(deviceId)) {
            FindLog.i(TAG, "oobeCompleted isFirstTimeConnect is false so returning")
            return
        }

        FindUtils.updateWatchInfo(deviceId)
        FindRequestRouter.getInstance().checkIfOOBEReqCame(deviceId)
    }

    /**
     * Handles the OOBE response: stores the model number and sends the connection event,
     * or starts a timer that retries reading the model number while it is still empty.
     * @param deviceId - ID of the Device in Consideration
     */
    @Synchronized
    fun onOOBERsp(context: Context, deviceId: String) {
        val beforeOOBECompletedValue = FindPrefUtils.getInstance().getOOBECompletedValue(deviceId)
        FindLog.i(
            TAG,
            "inside onOOBERsp() deviceID: $deviceId OOBECompletedValue: $beforeOOBECompletedValue"
        )
        // The value 3 is set only by fillAndSendConnectionEventAfterOOBE, so once the connection
        // event has gone out, repeated OOBE responses do nothing.
        if (beforeOOBECompletedValue != 3) {
            val modelNumber = ProvidersApplication.getBandInfoProviderInstance()?.getModelNumber(deviceId)

            // Without a model number the method returns without storing anything or sending the
            // event; the timer started below retries, and when it succeeds it calls
            // fillAndSendConnectionEventAfterOOBE itself.
            if (modelNumber == null || modelNumber.isEmpty()) {
                if (modelNumberTimer == null) {
                    // Posting to the main looper builds and starts the CountDownTimer on the main
                    // thread, so its onTick and onFinish callbacks run there.
                    Handler(Looper.getMainLooper()).post {
                        modelNumberTimer = ModelNumberCountdownTimer(MODEL_NUMBER_TIMEOUT, MODEL_NUMBER_RETRY, deviceId)
                        modelNumberTimer!!.start()
                    }
                }
                return
            }
            FindLog.i(TAG, "onOOBERsp going to store model number for device: $deviceId is: $modelNumber")
            // The model number is stored before fillAndSendConnectionEventAfterOOBE runs, so it is
            // already in prefs when the connection event is sent.
            FindPrefUtils.getInstance().setModelNumber(deviceId, modelNumber)
            fillAndSendConnectionEventAfterOOBE(context, deviceId)
        } else {
            FindLog.i(TAG, "inside onOOBERsp() OOBE is already Completed")
        }
    }

    /**
     * Shares the object lock with onOOBERsp, which calls it directly, and with the timer's onTick,
     * so the check of the OOBE value and the setting of 3 cannot interleave between those callers.
     * It copies serial number, battery level and software version from the band info provider, or
     * stores empty strings and 0 when the provider is null.
     */
    @Synchronized
    fun fillAndSendConnectionEventAfterOOBE(context: Context, deviceId: String) {
        val presentOOBECompletedValue = FindPrefUtils.getInstance().getOOBECompletedValue(deviceId)
        FindLog.i(
            TAG,
            "inside fillAndSendConnectionEventAfterOOBE deviceID: $deviceId OOBECompletedValue: $presentOOBECompletedValue"
        )
        if (presentOOBECompletedValue != 3) {
            val bandInfoProvider = ProvidersApplication.getBandInfoProvider()
            FindPrefUtils.getInstance()
                .setSerialNumber(deviceId, bandInfoProvider?.getSerialNumber(deviceId) ?: "")
            FindPrefUtils.getInstance().setBatteryLevel(deviceId, bandInfoProvider?.getBatteryLevel(deviceId)?.toInt() ?: 0)
            FindPrefUtils.getInstance()
                .setSoftwareVersion(deviceId, bandInfoProvider?.getBinaryVersion(deviceId) ?: "")
            val mPrevConnectionType = FindPrefUtils.getInstance().getConnectionType(deviceId)
            // Only the provider's currently connected device counts. If that is another device or
            // the provider is null, the OOBE value stays below 3 and no event is sent, so a later
            // OOBE response can try again.
            val isConnected = bandInfoProvider?.getConnectedDeviceId() == deviceId
            FindLog.i(
                TAG,
                "fillAndSendConnectionEventAfterOOBE isConnected value is: $isConnected"
            )
            if (isConnected) {
                // OOBE is marked done before the event is sent; the event uses connection type 0,
                // which is not 2, so sendConnectionChange also refreshes the battery level.
                FindPrefUtils.getInstance().setOOBECompletedValue(deviceId, 3)
                //sending the connection change as the device is connected
                sendConnectionChange(
                    context,
                    deviceId,
                    0,
                    mPrevConnectionType,
                    false
                )
            } else {
                FindLog.e(
                    TAG,
                    "fillAndSendConnectionEventAfterOOBE at the time of sending the connection change event to FMM the device seems to be disconnected"
                )
            }
        } else {
            FindLog.i(TAG, "inside fillAndSendConnectionEventAfterOOBE() OOBE is already Completed")
        }
    }

    /**
     * Polls for the model number on each tick for the device it was created for; it reads and
     * clears the outer shared timer field rather than only itself.
     */
    class ModelNumberCountdownTimer(val millisInFuture: Long, val countDownInterval: Long, val deviceId: String) :
        CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Cancels whatever timer the shared field holds and sets the field to null, so onOOBERsp
         * can start a new timer later.
         */
        fun markDone() {
            if (modelNumberTimer != null) modelNumberTimer!!.cancel()
            modelNumberTimer = null
        }

        override fun onFinish() {
            FindLog.i(TAG, "ModelNumberCountdownTimer onFinish()")
            markDone()
        }

        override fun onTick(millisUntilFinished: Long) {
            val register = FindPrefUtils.getInstance().getModelNumber(deviceId)
            FindLog.i(
                TAG,
                "ModelNumberCountdownTimer onTick() called and preference model number is: $register"
            )
            // A model number already in prefs stops the timer without sending the event; otherwise
            // the provider is asked again.
            if (register == null || register.isEmpty()) {
                // ask the band info provider again
                val bandInfoProvider = ProvidersApplication.getBandInfoProviderInstance()
                val stringValue = bandInfoProvider?.getModelNumber(deviceId)
                if (stringValue != null && stringValue.isNotEmpty()) {
                    FindLog.i(
                        TAG,
                        "ModelNumberCountdownTimer onTick got the ModelNumber as: $stringValue"
                    )
                    FindPrefUtils.getInstance().setModelNumber(deviceId, stringValue)
                    // After the model number is stored, the same fill-and-send step that onOOBERsp
                    // uses runs, and then the timer stops, so later ticks do not repeat it.
                    fillAndSendConnectionEventAfterOOBE(ProvidersApplication.getContext()!!, deviceId)
                    markDone()
                } else {
                    // An empty answer is only logged; the next tick tries again until onFinish
                    // clears the timer.
                    FindLog.e(
                        TAG,
                        "Model number from the backend is again Empty!"
                    )
                }
            } else {
                markDone()
            }
        }
    }

    /**
     * Refreshes the battery level unless the connection type is 2 and sends the connection change
     */
    private fun sendConnectionChange(
        context: Context,
        deviceId: String,
        connectionType: Int,
        prevConnectionType: Int,
        skipGearIsUpdateBySwitch: Boolean
    ) {
        // Connection type 2 skips the battery refresh; every other type, including the 0 used
        // after OOBE, refreshes it before the event is sent.
        if (connectionType != 2) {
            FindBatteryLevelMonitor.refreshBatteryLevel(deviceId)
        }
        // Send Connection State
        FindSimpleResponse.sendConnectionChange(
            context, deviceId, connectionType, prevConnectionType,
            skipGearIsUpdateBySwitch
        )
    }

    /**
     * Handler for dealing with Responses to Commands like
     * FIND_START_RING_RES, FIND_STOP_RING_RES,
     * FIND_START_VIBRATION_RES, FIND_STOP_VIBRATION_RES
     * @param uid - ID of the device for which the response is received
     * @param message - Contents of the message
     * @param isStarted - Flag to indicate if this commands was intended to start the Ring/Vibration
     * @param op - String representation of the operation
     */
    private fun handleFindFindDeviceResponse(
        uid: String,
        message: ByteArray,
        isStarted: Boolean,
        op: String
    ) {
        try {
            val params = Packet.getParams(message)
            // A result byte of 1 means success, and only then is the ringing flag set to
            // isStarted; for example, a successful stop sets it false, while a failure leaves the
            // flag as it was.
            val result = 1 == Packet.getByte(params[Param.RESULT])
            if (result) FindPrefUtils.getInstance().setIsRinging(uid, isStarted)
            // The battery level in the response is stored whether or not the command succeeded.
            val batteryLevel = Packet.getByte(params[Param.BATTERY_LEVEL])
            FindPrefUtils.getInstance().setBatteryLevel(uid, batteryLevel.toInt())
            val rep: AbsJsonModel = FindGear(uid, op)
            // A failed command adds result code 4 to the broadcast; a successful one sends it
            // without a code.
            if (!result) {
                rep.setResultCode(4)
            }
            rep.sendBroadcast(ProvidersApplication.getContext()!!)
        } catch (e: Exception) {
            FindLog.e(TAG, "Exception in $op $e")
        }
    }

    /**
     * Handler for dealing with Status updates for attached gear from the Gear
     * @param uid - ID of the device for which the response is received
     * @param message - Contents of the message
     * @param resultParam - What status change the message was intended for
     */
    private fun handleAlarmStatusChanged(uid: String, message: ByteArray, resultParam: Param) {
        try {
            val params = Packet.getParams(message)
            val batteryLevel = Packet.getByte(params[Param.BATTERY_LEVEL])
            FindPrefUtils.getInstance().setBatteryLevel(uid, batteryLevel.toInt())
            // A status byte of 4 sets ringing to true; any other value sets it to false.
            val ret = 4 == Packet.getByte(params[resultParam]).toInt()
            FindPrefUtils.getInstance().setIsRinging(uid, ret)
            // The status is sent for the id stored as connecting-with, not for uid; after a
            // disconnect that id is null, so the status is stored but not sent.
            val devId = FindPrefUtils.getInstance().getConnectingWith()
            if (devId == null || devId.isEmpty()) {
                FindLog.e(
                    TAG,
                    "FIND_RING_STATUS device ID is null or empty so cannot send the response"
                )
                return
            }
            FindSimpleResponse.sendRingStatus(ProvidersApplication.getContext()!!, devId, ret)
        } catch (e: Exception) {
            FindLog.e(
                TAG, "Exception in FIND_RING_STATUS $e"
            )
        }
    }

    /**
     * Method for handling response to set FMM config request
     * @param uid - ID of the device for which the response is received
     * @param isSuccess - True if the FMM config was set to the WearablePackage
     * @param batteryValue - Battery level to store, -1 to leave it unchanged
     */
    fun onResponseSetFmmConfig(uid: String, isSuccess: Boolean, batteryValue: Int = -1) {
        FindLog.i(
            TAG, "onResponseSetFmmConfig() " + uid + ", result " + isSuccess
                    + " isFirstTimeConnect " + FindPrefUtils.getInstance().isFirstTimeConnect(uid)
        )
        // The default of -1 leaves the stored battery level untouched; any other value overwrites
        // it.
        if (batteryValue != -1) FindPrefUtils.getInstance().setBatteryLevel(uid, batteryValue)

        // The first-time flag is cleared whether the config succeeded or failed, so oobeCompleted
        // returns early for this uid from then on.
        FindPrefUtils.getInstance().setFirstTime(uid, false) // if finish FMM Config, go to normal sequence!

        // The success flag goes out in the GearConfig broadcast, so receivers learn both outcomes.
        FindJsonModel.GearConfig(uid, isSuccess).sendBroadcast(ProvidersApplication.getContext()!!)
    }
}
