package com.samsung.wearable.hostmanager.connection

import android.content.Context
import android.content.Intent
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper
import com.samsung.wearable.hostmanager.log.Log
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.status.StatusUtils
import com.samsung.wearable.hostmanager.utils.CommonUtils

//
// This class is to broadcast different events based on the state change.
//
class WCMBroadcastHelper {

    private val mTAG: String = "WCMBroadcastHelper"

    /**
     * Sends broadcast to the sport plugin
     */
    private fun sendBroadcastForSportPlugin(
            context: Context, deviceId: String, action: String,
    ) {
        Log.i(mTAG, "sendBroadcastForSportPlugin: $action")
        try {
            // The intent targets one package, so only the sport plugin receives it. Any exception,
            // including one from getBTName or getConnectedType, is logged and the broadcast is
            // skipped.
            val swsIntent = Intent()
            swsIntent.action = action
            swsIntent.putExtra("device_address", deviceId)
            // The model name is fixed to "Fit3" here and in the connection broadcasts, whatever
            // device is connected.
            swsIntent.putExtra("gear_model_name", "Fit3")
            swsIntent.putExtra("device_name", CommonUtils.getBTName(deviceId))
            swsIntent.setPackage("com.samsung.android.swsportplugin")
            swsIntent.putExtra(
                "device_connect_type",
                IUHostManager.getInstance().getConnectedType(deviceId)
            )
            context.sendBroadcast(swsIntent)
        } catch (e: Exception) {
            Log.e(mTAG, "Exception ${e.message} occurred while sending broadcast")
            e.printStackTrace()
        }
    }

    /**
     * Sends Broadcast intents about the changing connection status
     *
     *
     * Use this method ONLY when connection status is CONNECTED or DISCONNECTED
     *
     * @param context
     * @param deviceId BT address of the device.
     * @param action CONNECTED or DISCONNECTED action
     */
    private fun sendConnectionStatusChangedBroadcast(
            context: Context,
            deviceId: String, action: String
    ) {
        // On disconnection, also send the GEAR_DEVICE_DISCONNECTED broadcast
        if (action == "com.samsung.android.wearable.action.WEARABLE_DEVICE_DISCONNECTED") {
            // This extra broadcast carries only the model name, with no device address. It is
            // always sent before WEARABLE_DEVICE_DISCONNECTED.
            val Gear1Intent = Intent()
            Gear1Intent.action = "com.samsung.android.hostmanager.action.GEAR_DEVICE_DISCONNECTED"
            Gear1Intent.putExtra(
                "gear_model_name",
                "Fit3"
            )
            BroadcastHelper.sendBroadcast(context, Gear1Intent)
            Log.i(mTAG, "sendConnectionStatusChangedBroadcast: $action")
        }
        // The intent is created outside the try. If adding extras throws part way, it is still
        // sent with its action and whatever extras were set before the exception.
        val connectionStatus = Intent()
        try {
            connectionStatus.action = action
            connectionStatus.putExtra(
                "device_address",
                deviceId
            ) // Bluetooth address of the device connected
            connectionStatus.putExtra(
                "gear_model_name",
                "Fit3"
            )
            connectionStatus.putExtra(
                "device_name",
                CommonUtils.getBTName(deviceId)
            )
            connectionStatus.putExtra(
                "device_connect_type",
                IUHostManager.getInstance().getConnectedType(deviceId)
            )
            // gear_as_thing_type_subtype is added only when the device reports "support.irs", so
            // receivers must treat it as optional.
            val supportGearAsThing =
                StatusUtils.isSupportFeatureWearable(
                    deviceId,
                    "support.irs"
                )
            connectionStatus.putExtra(
                "support_gear_as_thing",
                supportGearAsThing
            )
            if (supportGearAsThing) {
                connectionStatus.putExtra(
                    "gear_as_thing_type_subtype",
                    "gear/gear"
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // This is reached even after an exception above, so the intent may lack some extras.
        BroadcastHelper.sendBroadcast(context, connectionStatus)
        Log.i(mTAG, "sendConnectionStatusChangedBroadcast: $action")
    }

    /**
     * this is broadcasted when connection state of wearable changed to connected
     *
     * @param context
     * @param btAddress
     */
    fun broadcastOnConnected(
            context: Context,
            btAddress: String
    ) {
        // sapStatus is 1 here and 0 in broadcastOnDisconnected. Both send SAP status first, then
        // the connection status, then the sport plugin broadcast.
        sendSAPStatusBroadcast(
            context,
            btAddress,
            1
        )
        sendConnectionStatusChangedBroadcast(
            context,
            btAddress,
            "com.samsung.android.wearable.action.WEARABLE_DEVICE_CONNECTED"
        )
        sendBroadcastForSportPlugin(
            context,
            btAddress,
            "com.samsung.android.wearable.action.ACTION_WEARABLE_FIT_CONNECTED"
        )
    }

    /**
     * broadcasted when connection state of wearable changed to disconnected
     *
     * @param context
     * @param btAddress
     */
    fun broadcastOnDisconnected(context: Context, btAddress: String) {
        sendSAPStatusBroadcast(
            context, btAddress,
            0
        )
        sendConnectionStatusChangedBroadcast(
            context, btAddress,
            "com.samsung.android.wearable.action.WEARABLE_DEVICE_DISCONNECTED"
        )
        sendBroadcastForSportPlugin(
            context, btAddress,
            "com.samsung.android.wearable.action.ACTION_WEARABLE_FIT_DISCONNECTED"
        )
    }

    /**
     * This is method used to sendBroadcast about the
     * changing the SAP connection status with the wearable
     *
     * @param context
     * @param btAddress of the wearable
     * @param sapStatus of the connection
     */
    fun sendSAPStatusBroadcast(
            context: Context,
            btAddress: String, sapStatus: Int
    ) {
        Log.i(
            mTAG,
            "sendSAPStatusBroadcast: SAP_STATUS - $sapStatus, btAddress - $btAddress"
        )
        // Exceptions are printed and swallowed, so the caller always continues with the connection
        // broadcast.
        try {
            val intent =
                Intent("samsung.watchmanager.intent.action.SAP_CONNECTION_STATUS")
            intent.putExtra(
                "sap_status_key",
                sapStatus
            ) // Sap connection status
            intent.putExtra(
                "bt_address_key",
                btAddress
            ) // Bluetooth address of the device connected
            // Delivery is limited to this app's own package.
            intent.setPackage(HMApplication.getAppContext().packageName)
            context.sendBroadcast(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
