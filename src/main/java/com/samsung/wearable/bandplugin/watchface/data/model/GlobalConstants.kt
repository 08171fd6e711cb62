/*
 * Shared integer codes and broadcast action strings, kept in a companion object so callers can use
 * them as compile-time constants without an instance.
 */
package com.samsung.wearable.bandplugin.watchface.data.model

class GlobalConstants {
    companion object {
        /**
         * Connection state codes are plain integers and are compared by value.
         */
        const val DB_UNPAIRED = 0
        const val DB_DISCONNECTED = 1
        const val DB_CONNECTED = 2
        const val SCS_CONNECTED = 4
        const val GEAR_MODEL_NAME = "waterplugin"

        /**
         * Disconnect reason codes are numbered one after another from zero.
         */
        const val CM_DISCONNECT = 0x00
        const val CM_DISCONNECT_SWITCH = 0x01
        const val CM_DISCONNECT_UPDATE = 0x02
        const val CM_DISCONNECT_DISABLE_AFTER_SWITCH = 0x03
        const val ACTION_DEVICE_CONNECTION_STATE_CHANGED =
            "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"
        const val ACTION_COMPANION_SERVICE_INITIALIZED = "com.samsung.android.compnaionservice.INITIALIZED"
        const val ACTION_CAPABILITY_EXCHANGED_DONE = "com.samsung.android.wearable.action.CAPABILITY_EXCHANGED_DONE"
        /**
         * Matches the platform API level number for Build.VERSION_CODES.S_V2.
         */
        const val BUILD_VERSION_CODES_S_V2 = 32
    }
}
