/*
 * Builds the JSON responses for device requests and broadcasts them to one fixed receiver package.
 * Each nested model extends AbsJsonModel, which supplies the common fields, serialization and
 * sending, while the subclass adds its own "data" object through getExtraJsonData. Subclasses read
 * most of their state from FindPrefUtils and the application's band provider while they are being
 * constructed, so the payload reflects the moment of construction and not the moment of sending.
 * The caller constructs a model, optionally calls setResultCode, and then calls sendBroadcast,
 * which serializes the model, logs it, sends it and clears the stored requested mark.
 */
package com.samsung.wearable.providers.find.utils

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.samsung.wearable.providers.application.ProvidersApplication
import com.samsung.wearable.providers.find.FMMRequestReceiver
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * @Description : This class holds the implementation for all the FMM protocol related JSONs
 * and their respective models.
 *
 */

object FindJsonModel {
    private const val TAG = "FindJsonModel"

    /**
     * mUid identifies the device, and mOperation supplies both the JSON "operation" value and the
     * broadcast action through FindUtils.getIntentString.
     */
    abstract class AbsJsonModel(val mUid: String, var mOperation: String) {

        /**
         * Starts true, and only setResultCode changes it, always to false; nothing sets it back to
         * true.
         */
        var isSuccess = true
        var mResultCode = 0
        /**
         * This is recomputed on every read, so a setOperation call changes the action of any later
         * broadcast.
         */
        val targetIntentPkg: String
            get() = FindUtils.getIntentString(mOperation)

        fun setOperation(mOperation: String) {
            this.mOperation = mOperation
        }
        /**
         * Any call marks the response as failed, even with code 0; for example, setResultCode(4)
         * produces "result":"fail" and "result_code":4.
         */
        fun setResultCode(mResultCode: Int) {
            this.isSuccess = false
            this.mResultCode = mResultCode
        }

        fun sendBroadcast(context: Context) {
            val intent = Intent(targetIntentPkg)
            try {
                // The payload is serialized once, and the same string is used for the extra and
                // for the log line, which parses it again for FindUtils.makePrivacyInfo.
                val jsonStr = toJson().toString()
                intent.putExtra("result", jsonStr)
                intent.putExtra(
                    "plugin_package",
                    context.packageName
                )
                intent.putExtra(
                    "plugin_receiver",
                    FMMRequestReceiver::class.java.name
                )
                FindLog.i(
                    TAG, "sendBroadcast: from package: " + context.packageName +
                        " via action: " + intent.action
                )
                FindLog.i(
                    "FindSimpleResponse", "sendBroadcast: jsonStr = " +
                        FindUtils.makePrivacyInfo(JSONObject(jsonStr))
                )

                // Restricting the intent to one package and passing a permission means only
                // receivers in that package that hold the permission get the broadcast.
                intent.setPackage("com.samsung.android.fmm")
                context.sendBroadcast(intent, "com.sec.android.permission.DSMLAWMO")

                // FindLog.logWrite logs at error level.
                FindLog.logWrite(TAG, "TO FMM OPERATION: $mOperation")
                // Result code 3 leaves the requested mark in place, while every other code,
                // including the default 0, clears it for this uid and operation pair.
                if (mResultCode != 3) {
                    FindPrefUtils.getInstance().unmarkRequested(mUid, mOperation)
                }
            } catch (je: JSONException) {
                // If building or reparsing the payload throws a JSONException, nothing is
                // broadcast and the requested mark stays set; only the stack trace is printed.
                je.printStackTrace()
            }
        }

        /**
         * Adds the "data" key only when the subclass returns a non-null object, so RemoteLock,
         * Wipeout and GearConfig send just the common fields.
         */
        fun toJson(): JSONObject {
            val json = JSONObject()
            json.put("type", "fit")
            json.put("operation", mOperation)
            json.put("uid", mUid)
            json.put("result", if (isSuccess) "success" else "fail")
            json.put("result_code", mResultCode)

            val exJsonData = getExtraJsonData()
            if (null != exJsonData) {
                json.put("data", exJsonData)
            }
            return json
        }

        /**
         * Return null to leave out "data", or return an empty object to send "data":{}.
         */
        abstract fun getExtraJsonData(): JSONObject?
    }

    /**
     * The constructor is private, so instances come only from the two factories below; the init
     * block fills the device state through update right after the field initializers run.
     */
    class Connection private constructor(
        context: Context,
        uid: String,
        operation: String,
        private val mConnectionType: Int,
        private val mPrevConnectionType: Int,
        private val mIsFromGearSwitch: Boolean
    ) : AbsJsonModel(uid, operation) {
        private var isConnected = false
        private var mBatteryLevel = 0
        private var mLastUpdatedTime: Long = 0
        private var ringStatus = 0
        private var mReactivationLockStatus = false
        private var mRemoteLockStatus: String? = null
        private var mBatteryCheckFailed = false

        companion object {
            fun getConnectionChange(
                context: Context,
                deviceId: String,
                connectionType: Int,
                prevConnectionType: Int,
                isFromGearSwitch: Boolean
            ): Connection {
                return Connection(
                    context,
                    deviceId,
                    "CONNECTION",
                    connectionType,
                    prevConnectionType,
                    isFromGearSwitch
                )
            }

            /**
             * Passes connection type 0 and the previously stored type, and requires
             * ProvidersApplication.context to be non-null because of the !! operator. The lock
             * statuses are read again after construction, and the battery-failure flag can only be
             * set here, after init has finished.
             */
            fun getConnectionCheck(uid: String, isBatteryCheckFailed: Boolean): Connection {
                val prevType = FindPrefUtils.getInstance().getPrevConnectionType(uid)
                val connection = Connection(
                    ProvidersApplication.context!!, uid,
                    "CONNECTIONCHECK",
                    0,
                    prevType,
                    false
                )
                connection.mReactivationLockStatus =
                    FindPrefUtils.getInstance().getReactivationLockStatus()
                connection.mRemoteLockStatus =
                    FindPrefUtils.getInstance().getRemoteLockStatus(uid)
                connection.mBatteryCheckFailed = isBatteryCheckFailed
                return connection
            }
        }

        private fun update(context: Context) {
            FindLog.i(TAG, "CONNECTION Update: isFromGearSwitch: $mIsFromGearSwitch")
            // A gear switch forces the state to disconnected whatever the band provider reports.
            if (mIsFromGearSwitch) {
                this.isConnected = false
            } else {
                // A null band provider makes the safe call yield null, which never equals mUid, so
                // the device counts as disconnected.
                this.isConnected =
                    ProvidersApplication.bandInfoProviderInstance?.getConnectedDeviceId() == mUid
            }
            mBatteryLevel = FindPrefUtils.getInstance().getBatteryLevel(mUid)
            mLastUpdatedTime = FindPrefUtils.getInstance().getBatteryUpdatedTime(mUid)
            mReactivationLockStatus = FindPrefUtils.getInstance().getReactivationLockStatus()
            mRemoteLockStatus = FindPrefUtils.getInstance().getRemoteLockStatus(mUid)
            ringStatus = FindUtils.getRingStatus(mUid)
        }

        /**
         * This block must stay below the field declarations. If it ran first, the field
         * initializers such as isConnected = false would overwrite the values that update sets.
         */
        init {
            update(context)
        }

        override fun getExtraJsonData(): JSONObject {
            val json = JSONObject()
            json.put("isConnected", isConnected)
            // When the battery check failed, the value -1 replaces the stored level.
            if (mBatteryCheckFailed) {
                json.put("battery", -1)
            } else {
                json.put("battery", mBatteryLevel)
            }
            json.put("last_updated_time", mLastUpdatedTime)
            json.put(
                "connection_type",
                FindUtils.getConnectionTypeName(mConnectionType)
            )
            json.put("status", ringStatus)

            // The lock statuses are sent only for CONNECTIONCHECK, compared ignoring case. On
            // Android, org.json removes a key whose value is null, so remote_lock_status is left
            // out when nothing is stored.
            if (mOperation.equals("CONNECTIONCHECK", true)) {
                json.put("reactivation_lock_status", mReactivationLockStatus)
                json.put("remote_lock_status", mRemoteLockStatus)
            }

            // For example, getConnectionChange with isFromGearSwitch = true always includes
            // prev_connection_type, because isConnected is then false.
            if (!isConnected &&
                mOperation.equals("CONNECTION", true)
            ) {
                json.put(
                    "prev_connection_type",
                    FindUtils.getConnectionTypeName(mPrevConnectionType)
                )
            }
            return json
        }
    }

    class RingStatus(context: Context?, deviceId: String, isOn: Boolean) :
        AbsJsonModel(deviceId, "RINGSTATUS") {
        private var mRingState = 0x02 // not ringing
        private val mBatteryLevel: Int
        private val isConnected: Boolean

        init {
            // The state is 0x04 when isOn is true and 0x02 otherwise; the battery level and
            // connection state are captured here, once.
            mRingState = if (isOn) 0x04
            else 0x02
            mBatteryLevel = FindPrefUtils.getInstance().getBatteryLevel(deviceId)
            val connectedDeviceId = ProvidersApplication.bandInfoProviderInstance?.getConnectedDeviceId()
            isConnected = null != connectedDeviceId && connectedDeviceId.equals(mUid)
        }

        override fun getExtraJsonData(): JSONObject? {
            val json = JSONObject()
            json.put("isConnected", isConnected)
            json.put("status", mRingState)
            json.put("battery", mBatteryLevel)
            return json
        }
    }

    class GearInfo @JvmOverloads constructor(
        ctx: Context?,
        deviceId: String, fmmConfig: String? = null
    ) : AbsJsonModel(deviceId, "GET_DEVICE_INFO") {
        /**
         * This initializer runs before init, uses the application context instead of ctx, and
         * turns a null alias into "".
         */
        private val mAliasName: String = FindUtils.getAliasName(ProvidersApplication.context!!, mUid) ?: ""
        private val mModelName: String?
        private var mModelNumber:String
        private val mProductCode: String
        private val mSerialNumber: String?
        private val isConnected: Boolean
        private val mRegisterDate: Long
        private val batteryPer: Int
        private val fwVer: String
        private var isSpRing = false
        private var isSpVibrate = false
        private var isSpLocation = false
        private var isSpLock = false
        private var isSpWipeout = false
        private var isSpFmmConfig = false
        private val gearConfigInfo: String? = fmmConfig
        private var isFirstTimeConnect = false

        /**
         * The output order is fixed no matter which flags are set; for example, support for ring
         * and lock alone gives ["RING","LOCK"].
         */
        private fun getJsonSpOptList(): JSONArray {
            val optArray = JSONArray()
            if (isSpRing) {
                optArray.put("RING")
            }
            if (isSpVibrate) {
                optArray.put("VIBRATE")
            }
            if (isSpLock) {
                optArray.put("LOCK")
            }
            if (isSpLocation) {
                optArray.put("LOCATION")
            }
            if (isSpWipeout) {
                optArray.put("WIPEOUT")
            }
            if (isSpFmmConfig) {
                optArray.put("SET_DEVICE_INFO")
            }
            return optArray
        }

        private fun updateSupportFeature(p: FindPrefUtils) {
            isSpRing = p.isSupportRing(mUid)
            isSpVibrate = p.isSupportVibrate(mUid)
            isSpLocation = p.isSupportLocation(mUid)
            isSpLock = p.isSupportRemoteLock(mUid)
            isSpWipeout = p.isSupportWipeout(mUid)
            isSpFmmConfig = p.isSupportFmmConfig(mUid)
        }

        /**
         * model_name is nullable and is dropped from the JSON when null, while every other string
         * field was already turned into "" in init.
         */
        override fun getExtraJsonData(): JSONObject? {
            val json = JSONObject()
            json.put("nickname", mAliasName)
            json.put("model_name", mModelName)
            json.put("model_number",mModelNumber)
            json.put("product_code",mProductCode)
            json.put("serial_number", mSerialNumber)
            json.put("isConnected", isConnected)
            json.put("regDate", mRegisterDate)
            json.put("battery", batteryPer)
            json.put("fwVer", fwVer)
            json.put("supportOprtList", getJsonSpOptList())
            json.put("firstTimeConnect", isFirstTimeConnect)
            // If fmmConfig cannot be parsed, only the error is logged and the key is left out; the
            // other device fields are still returned.
            if (!TextUtils.isEmpty(gearConfigInfo)) {
                try {
                    json.put(
                        "fmmConfig",
                        JSONObject(gearConfigInfo)
                    )
                } catch (je: JSONException) {
                    je.printStackTrace()
                    FindLog.e(TAG, "Cannot parse fmmConfig")
                }
            }
            return json
        }

        /**
         * Runs after the field initializers above, so the support flags set by
         * updateSupportFeature are not reset to false.
         */
        init {
            val infoPref = FindPrefUtils.getInstance()
            val band = ProvidersApplication.bandInfoProviderInstance

            isConnected = band?.getConnectedDeviceId() == deviceId
            mModelName = infoPref.getModelName(deviceId)
            mModelNumber = infoPref.getModelNumber(deviceId)?:""
            // An empty stored model number is fetched from the band provider and written back to
            // preferences. The write happens even when the fetch yields "", for example when the
            // provider is null.
            if(TextUtils.isEmpty(mModelNumber)) {
                mModelNumber = band?.getModelNumber(deviceId)?:""
                FindLog.i(TAG, "ModelNumber was empty at the time of GET_DEVICE_INFO so fetched once again from backend: $mModelNumber")
                FindPrefUtils.getInstance().setModelNumber(deviceId, mModelNumber)
            }
            // The product code falls back to the model number when the provider is null or has no
            // SKU code.
            mProductCode = band?.getBandSKUCode(deviceId)?:mModelNumber
            mSerialNumber = infoPref.getSerialNumber(deviceId)?: ""
            mRegisterDate = infoPref.getRegisteredDate(deviceId)
            batteryPer = infoPref.getBatteryLevel(deviceId)
            fwVer = infoPref.getSoftwareVersion(deviceId)?: ""

            updateSupportFeature(infoPref)
            isFirstTimeConnect = infoPref.isFirstTimeConnect(deviceId)
        }
    }

    /**
     * The one-argument form reports success; the two-argument form with success = false records
     * result code 4.
     */
    class GearConfig : AbsJsonModel {
        constructor(deviceId: String) : super(deviceId, "SET_DEVICE_INFO")

        constructor(deviceId: String, success: Boolean) : super(deviceId, "SET_DEVICE_INFO") {
            if (!success) {
                setResultCode(4)
            }
        }

        override fun getExtraJsonData(): JSONObject? {
            return null
        }
    }

    /**
     * The caller chooses the operation. The battery is -1 whenever the device is not connected,
     * and the ring status is read when getExtraJsonData runs, not at construction.
     */
    class FindGear
        (private val deviceId: String, op: String) : AbsJsonModel(deviceId, op) {

        private var mBatteryLevel: Int
        private val isConnected: Boolean

        init {
            val pref = FindPrefUtils.getInstance()
            isConnected = ProvidersApplication.bandInfoProviderInstance?.getConnectedDeviceId() ==
                    deviceId
            mBatteryLevel = if (isConnected) {
                pref.getBatteryLevel(deviceId)
            } else {
                -1
            }
        }

        override fun getExtraJsonData(): JSONObject? {
            val json = JSONObject()
            json.put("status", FindUtils.getRingStatus(deviceId))
            json.put("isConnected", isConnected)
            json.put("battery", mBatteryLevel)
            return json
        }
    }

    /**
     * A location passed in is used as it is; a null one is rebuilt from the stored values for this
     * uid.
     */
    class Location @JvmOverloads constructor(uid: String, loc: android.location.Location? = null) :
        AbsJsonModel(uid, "LOCATION") {

        private var mLocation: android.location.Location? = loc

        init {
            if (null == loc) {
                mLocation = android.location.Location("gear")
                mLocation?.provider = "last"
                // A missing stored value leaves that field at its default. A value that fails to
                // parse throws, the whole location is dropped to null, and the fallback below is
                // used instead.
                try {
                    val pref = FindPrefUtils.getInstance()
                    (pref.getLocationData(mUid, "latitude"))?.let {
                        mLocation?.latitude = it.toDouble()
                    }
                    (pref.getLocationData(mUid, "longitude"))?.let {
                        mLocation?.longitude = it.toDouble()
                    }
                    (pref.getLocationData(mUid, "horizontalUncertainty"))?.let {
                        mLocation?.accuracy = it.toFloat()
                    }
                    (pref.getLocationData(mUid, "verticalUncertainty"))?.let {
                        mLocation?.verticalAccuracyMeters = it.toFloat()
                    }
                    (pref.getLocationData(mUid, "location_time"))?.let {
                        mLocation?.time = it.toLong()
                    }
                } catch (ex : Exception) {
                    FindLog.e(TAG, "Location exception while creating the response: $ex")
                    mLocation = null
                }
            }

            // For example, a stored latitude of "abc" produces latitude 0.0, longitude 0.0,
            // accuracy 0 and the current time as last_updated_time.
            if (null == mLocation) {
                FindLog.e(TAG, "While making Location response for FMM the location data is null")
                //If no location could be built, create a blank Location object here
                //and fill it with default values
                mLocation = android.location.Location("last").apply {
                    latitude = 0.0
                    longitude = 0.0
                    accuracy = 0f
                    verticalAccuracyMeters = 0f
                    time = System.currentTimeMillis()
                }
            }
        }

        /**
         * init guarantees that mLocation is non-null, so the !! calls hold; for result codes 1 and
         * 4, "data" is sent as an empty object.
         */
        override fun getExtraJsonData(): JSONObject? {
            val json = JSONObject()
            //this is a DISCONNECTED or UNKNOWN(Location failed from watch) scenario
            if (mResultCode == 1 ||
                mResultCode == 4) {
                FindLog.i(TAG, "this is a DISCONNECTED or UNKNOWN (Location " +
                        "failed from watch) scenario so there is no need to add Location details")
            } else {
                json.put("latitude", mLocation!!.latitude)
                json.put("longitude", mLocation!!.longitude)
                json.put("horizontalUncertainty", mLocation!!.accuracy)
                json.put("verticalUncertainty", mLocation!!.verticalAccuracyMeters)
                json.put("location_provider", mLocation!!.provider)
                json.put("last_updated_time", mLocation!!.time)
            }
            return json
        }
    }
    class RemoteLock
    (uid: String) : AbsJsonModel(uid, "LOCK") {
        override fun getExtraJsonData(): JSONObject? {
            return null
        }

    }

    class Wipeout
    (uid: String) : AbsJsonModel(uid, "WIPEOUT") {
        override fun getExtraJsonData(): JSONObject? {
            return null
        }
    }

}
