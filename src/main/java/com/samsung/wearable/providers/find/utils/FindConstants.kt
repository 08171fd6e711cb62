/*
 * Shared constants for the find feature: durations in milliseconds, string keys for messages,
 * stored values and broadcasts, numeric result and connection codes, operation names, message ids
 * and an enum of battery-request kinds. Nested objects group the constants by use. Equal names in
 * different groups do not always hold equal strings, and different names sometimes do, so compare
 * values rather than names.
 */
package com.samsung.wearable.providers.find.utils

object FindConstants {

    /**
     * NORMAL_REQUEST_TIME and MILLI_CONVERSION both equal 1000. The named spans are milliseconds:
     * TWENTY_SECONDS is 20000, ONE_MINUTE is 60000.
     */
    const val NORMAL_REQUEST_TIME: Long = 1000
    const val MILLI_CONVERSION: Long = 1000
    const val TWENTY_SECONDS: Long = 20 * 1000
    const val ONE_MINUTE: Long = 60 * 1000
    /**
     * These three are derived from ONE_MINUTE, so changing it rescales them: TWO_MINUTES is
     * 120000, HALF_MINUTE is 30000 and THREE_MINUTES is 180000.
     */
    const val TWO_MINUTES: Long = 2 * ONE_MINUTE
    const val HALF_MINUTE: Long = ONE_MINUTE / 2
    const val THREE_MINUTES: Long = 3 * ONE_MINUTE

    const val FMM_CONFIG = "fmmConfig"
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val PASSCODE = "passcode"
    /**
     * The pattern matches exactly four digits only under whole-string matching such as
     * Regex.matches. With a find-style search, "12345" also matches.
     */
    const val PASSCODE_REG_EX = "[0-9]{4}"
    const val LOCKED = "locked"
    const val UNLOCKED = "unlocked"
    const val RESULT = "result"
    const val SUCCESS = "success"
    const val FAIL = "fail"
    const val OPERATION = "operation"
    /**
     * Both action strings begin with the value of FMM_PACKAGE.
     */
    const val ACTION_RESPONSE = "com.samsung.android.fmm.OPERATION_RESPONSE"
    const val ACTION_WD_CHANGED = "com.samsung.android.fmm.WD_CHANGED"
    const val DATA = "data"
    const val STATUS = "status"
    const val TYPE = "type"
    const val UID = "uid"
    const val PLUGIN_PACKAGE = "plugin_package"
    const val PLUGIN_RECEIVER = "plugin_receiver"
    const val MODEL_NUMBER = "model_number"
    const val MODEL_NAME = "model_name"
    const val LAST_UPDATED_TIME = "last_updated_time"
    const val IS_RINGING = "is_ringing"
    const val SERIAL_NUMBER = "serial_number"
    const val TRANSPORT_BT = "TRANSPORT_BT"
    const val TRANSPORT_SCS = "TRANSPORT_SCS"
    const val TRANSPORT_UNKNOWN = "TRANSPORT_UNKNOWN"
    const val GEAR_LOCATION_PROVIDER = "gear"
    const val PRODUCT_CODE = "product_code"
    const val UNKNOWN = "unknown"
    const val PREFIX_SERIAL_NUMBER = "SNID:"
    const val IS_CONNECTED = "isConnected"
    const val REMOTE_LOCK_STATUS = "remote_lock_status"
    const val LOCATION_TIME = "location_time"
    const val LOCATION_PROVIDER = "location_provider"
    /**
     * The name is spelled as written. Its value equals MsgKeys.LOC_HACCURACY, and
     * VERTICAL_UNCERTAINTY's value equals MsgKeys.LOC_VACCURACY.
     */
    const val HORIZONTAL_UNCRTAINTY = "horizontalUncertainty"
    const val VERTICAL_UNCERTAINTY = "verticalUncertainty"
    /**
     * Same string as MsgKeys.SUPPORT_LIST.
     */
    const val SUPPORT_OPTION_LIST = "supportOprtList"
    const val BATTERY = "battery"
    const val LAST_LOCATION_PROVIDER = "last"
    const val FIRST_TIME_CONNECT = "firstTimeConnect"
    const val RESULT_CODE = "result_code"
    const val TYPE_WATCH = "watch"
    const val TYPE_FIT = "fit"
    const val REGISTER_DATE = "regDate"
    const val FIRMWARE_VERSION = "fwVer"
    const val MESSAGE = "message"
    const val CONNECTION_TYPE = "connection_type"
    const val PREV_CONNECTION_TYPE = "prev_connection_type"
    const val NICKNAME = "nickname"

    const val FMM_PACKAGE = "com.samsung.android.fmm"
    const val FMM_REQUIRE_PERMISSION = "com.sec.android.permission.DSMLAWMO"
    const val SYSTEM_OOBE_VALUE = "system_oobe_value"
    const val REACTIVATION_LOCK_STATUS = "reactivation_lock_status"

    /**
     * This class is used to define result of fi operation
     */
    object ResultCode {
        /**
         * General outcomes use 0 to 4 and specific ones use 1000, 1001, 2000 and 3000. The source
         * order is not numeric, because GEAR_LOCKED (1000) follows DURING_CALL (2000). All values
         * are distinct.
         */
        const val SUCCESS = 0
        const val DEVICE_DISCONNECTED = 1
        const val TIMEOUT = 2
        const val DUPLICATE_REQUEST = 3
        const val UNKNOWN = 4
        const val DURING_CALL = 2000
        const val GEAR_LOCKED = 1000
        const val PASSCODE_MISMATCH = 1001
        const val NOT_SUPPORT_OFFLINE_FINDING = 3000
    }

    /**
     * This class is used to define operation used in message
     */
    object Operation {
        /**
         * Several wire strings differ from the constant names: CONNECTION_CHECK is
         * "CONNECTIONCHECK", SET_FMM_GEAR_CONFIG is "SET_DEVICE_INFO", RING_STATUS is "RINGSTATUS"
         * and REACTIVATION_LOCK is "RL".
         */
        const val RING = "RING"
        const val VIBRATE = "VIBRATE"
        const val LOCK = "LOCK"
        const val WIPEOUT = "WIPEOUT"
        const val LOCATION = "LOCATION"
        const val CONNECTION = "CONNECTION"
        const val CONNECTION_CHECK = "CONNECTIONCHECK"
        const val REMOVE = "REMOVE"
        const val GET_DEVICE_INFO = "GET_DEVICE_INFO"
        const val SET_FMM_GEAR_CONFIG = "SET_DEVICE_INFO"
        const val RING_STATUS = "RINGSTATUS"
        const val REACTIVATION_LOCK = "RL"
        const val STAPP_BATTERY_REQUEST = "STAPP_BATTERY_REQ"

        /**
         * Being an array, this cannot be const. It is built once, when Operation is first
         * initialized, and every reader shares that one instance.
         */
        val WD_CHANGED_OPERATIONS = arrayOf(REMOVE, CONNECTION, RING_STATUS)
    }

    /**
     * MODEL_NAME, MODEL_NUMBER and SERIAL_NUMBER equal the top-level constants of the same names.
     * REMOTE_LOCK_STATUS here is "remote_lock", while the top-level one is "remote_lock_status".
     */
    object Key {
        const val SOFTWARE_VERSION = "software_version"
        const val MODEL_NAME = "model_name"
        const val MODEL_NUMBER = "model_number"
        const val SERIAL_NUMBER = "serial_number"
        const val BATTERY_LEVEL = "battery_level"
        const val IS_FIRST_TIME_CONNECT = "is_first_time_connect"
        const val LAST_CONNECTED_UID = "last_connected_uid"
        const val CONNECTED_UID = "connected_uid"
        const val REMOTE_LOCK_MESSAGE = "remote_lock_message"
        const val REMOTE_LOCK_PASSCODE = "remote_lock_passcode"
        const val REMOTE_LOCK_STATUS = "remote_lock"
        const val REACTIVATION_LOCK_ACTION = "reactivation_lock_action"
        /**
         * Feature keys share the "stf.support." prefix.
         */
        const val SUPPORT_FEATURE_LOCATION = "stf.support.gps"
        const val SUPPORT_FEATURE_REMOTE_LOCK = "stf.support.fmg.remotelock"
        const val SUPPORT_FEATURE_RING = "stf.support.speaker"
        const val SUPPORT_FEATURE_VIBRATE = "stf.support.vibrate"
        const val SUPPORT_FEATURE_WIPEOUT = "stf.support.wipeout"
        const val SUPPORT_FEATURE_SET_DEVICE_INFO = "stf.support.setdeviceinfo"
        const val IS_OOBE_COMPLETED = "is_oobe_completed"
        const val BATTERY_LEVEL_SAVED_TIME = "battery_level_saved_time"
        const val REGISTERED_DATE = "registered_date"
        const val DEVICE_NAME = "device_name"
    }

    /**
     * This class is used to define connection type
     */
    object ConnectionType {
        /**
         * Numeric counterparts of the top-level TRANSPORT_BT, TRANSPORT_SCS and TRANSPORT_UNKNOWN
         * strings, in the same order.
         */
        const val TRANSPORT_BT = 0
        const val TRANSPORT_SCS = 1
        const val TRANSPORT_UNKNOWN = 2
    }

    object MsgKeys {
        const val MSG_ID = "msg_id"
        /**
         * MSG_TYPE and WIPEOUT_RESET_TYPE are both "type", like the top-level TYPE. MSG_ID
         * ("msg_id") and WIPEOUT_MSGID ("msgId") differ in spelling.
         */
        const val MSG_TYPE = "type"
        const val DEVICE_ID = "deviceId"
        const val REASON = "reason"
        const val RESULT = "result"
        const val IS_DEVICE_LOCKED = "isDeviceLocked"
        const val BATTERY_LEVEL = "batteryLevel"
        const val SW_VERSION = "swVersion"
        const val MODEL_NUMBER = "modelNumber"
        const val LOC_VACCURACY = "verticalUncertainty"
        const val LOC_HACCURACY = "horizontalUncertainty"
        const val CONNECTED_TYPE = "connectedType"
        const val PHONE_ADDRESS = "phoneAddress"
        const val WIPEOUT_MSG_TYPE = "msgType"
        const val WIPEOUT_RESET_TYPE = "type"
        const val WIPEOUT_MSGID = "msgId"
        const val DATA = "data"
        const val SUPPORT_LIST = "supportOprtList"
        const val SERIAL_NUMBER = "serial_number"
    }

    object MsgId {
        /**
         * Most ids pair a _req with a _rsp, but names and values do not always agree.
         * STF_GET_DEVICEINFO_RES holds "_rsp", STF_UPDATE_INFO_* hold "set_devinfo" and
         * STF_CONNECTED_TYPE_REQ holds "stf_connected_req". Unlock, finish-alert and connected
         * requests have no response constant, and battery has only a response.
         */
        const val STF_LOCKDEVICE_REQ = "stf_lockdevice_req"
        const val STF_LOCKDEVICE_RSP = "stf_lockdevice_rsp"
        const val STF_UNLOCKDEVICE_REQ = "stf_unlockdevice_req"
        const val STF_GET_LOCATION_REQ = "stf_get_location_req"
        const val STF_GET_LOCATION_RSP = "stf_get_location_rsp"
        const val STF_START_ALERT_REQ = "stf_startalert_req"
        const val STF_START_ALERT_RSP = "stf_startalert_rsp"
        const val STF_FINISH_ALERT_REQ = "stf_finishalert_req"
        const val STF_GET_DEVICEINFO_REQ = "stf_get_devinfo_req"
        const val STF_GET_DEVICEINFO_RES = "stf_get_devinfo_rsp"
        const val STF_UPDATE_INFO_REQ = "stf_set_devinfo_req"
        const val STF_UPDATE_INFO_RSP = "stf_set_devinfo_rsp"
        const val STF_STOP_ALERT_REQ = "stf_stopalert_req"
        const val STF_STOP_ALERT_RSP = "stf_stopalert_rsp"
        const val STF_CONNECTED_TYPE_REQ = "stf_connected_req"
        const val STF_BATTERY_RSP = "stf_battery_rsp"
        const val STF_OOBE_REQ = "stf_oobe_req"
        const val STF_OOBE_RSP = "stf_oobe_rsp"
    }

    object Fit3MsgId {
        /**
         * Request and response share a byte: 0 for get and 1 for set. The id alone therefore
         * cannot tell a request from a reply; the direction has to come from context.
         */
        const val FIND_GET_DEVICE_INFO_REQ = 0.toByte()
        const val FIND_GET_DEVICE_INFO_RES = 0.toByte()
        const val FIND_SET_DEVICE_INFO_REQ = 1.toByte()
        const val FIND_SET_DEVICE_INFO_RES = 1.toByte()
    }

    /**
     * These keys are camelCase, unlike the snake_case keys in Key and MsgKeys. Nesting PL inside
     * FC, and OB inside PL, only scopes the names, since a Kotlin nested object holds no reference
     * to its outer object.
     */
    object FC {
        const val SN = "sn"
        const val IV = "iv"
        const val POLICY = "policy"
        const val REGION = "region"
        const val E2E = "e2e"
        const val SECRET_KEY = "secretKey"
        const val MAXN = "maxN"
        const val FMM_TOKEN = "fmmToken"
        const val FINDING_SUPPORT = "findingSupport"

        object PL {
            const val VERSION = "version"
            const val TYPE = "type"
            const val SHUFFLE_INTERVAL = "shuffleInterval"
            const val ADVERTISE_INTERVAL = "advertiseInterval"
            const val LOSTMODE_INTERVAL = "lostModeInterval"
            const val OBFUSCATION = "obfuscation"

            object OB {
                const val ROUND = "round"
                const val TABLE = "table"
            }
        }
    }

    /**
     * Used as the keys of FindBatteryLevelMonitor's EnumMap. Declaration order sets the order in
     * which those listeners are notified, and each new value adds one more slot.
     */
    enum class BatteryRequestOperations {
        CONNECTION_CHECK, ST_APP_REQUEST
    }
}
