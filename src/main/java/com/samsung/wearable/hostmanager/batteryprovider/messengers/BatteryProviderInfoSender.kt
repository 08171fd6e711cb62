/*
 * Builds battery-status messages for the phone, buds and ring and sends them to the band. Each
 * public method fills an SAMessageData builder with a fixed header (type 0, format 1, a message
 * ID) and a declared parameter count. It then adds tagged parameters, serializes the message and
 * passes the bytes to sendDataToBand. sendBatteryInfo uses message ID 19 and a variable set of
 * parameters. The per-device methods use ID 20 and first add parameter 12 to mark which device
 * follows. Tags 0 to 11 carry the same fields in both messages.
 */
package com.samsung.wearable.hostmanager.batteryprovider.messengers

import android.content.Context
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.batteryprovider.BatteryProviderUtility
import com.samsung.wearable.hostmanager.batteryprovider.models.BatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.BudsBatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.PhoneBatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.RingBatteryInfo
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager
import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.hostmanager.utils.Log
import com.samsung.wearable.providers.debug.DebugUtil

class BatteryProviderInfoSender(private val mContext: Context)
{

    private val TAG = "BP-BatteryProviderInfoSender"

    /**
     * Send data to Band in a message
     */
    private fun sendDataToBand(message: ByteArray) {
        Log.i(TAG, "sendDataToBand() ${DebugUtil.byteArrayToHexString(message)}")
        // The `as` cast throws if the application returns null or another manager type, so a send
        // needs that connection manager to be in place first.
        val wCM : WearableConnectionManager = HMApplication.getWearableConnectionMgr() as WearableConnectionManager
        // Every message built in this class leaves through channel 11.
        wCM.sendMessageToChannel(
            11,
            message
        )
    }

    fun sendBatteryInfo(batteryInfo: BatteryInfo){
        Log.i(TAG, "sendBatteryInfo() $batteryInfo")
        // The base of 2 covers the phone level and charging state, which are always sent.
        var numParams = 2
        val utility = BatteryProviderUtility
        // Buds add six parameters, tags 2 to 7. With buds and no ring the count is 8, and with
        // both it is 12.
        if(utility.hasBudsBatteryValue(batteryInfo)) {
            numParams += 6 }
        // The ring adds four parameters, tags 8 to 11.
        if(utility.hasRingBatteryValue(batteryInfo))
        {
            numParams += 4
        }
        Log.i(TAG, "sendBatteryInfo() numParams: $numParams")
        // The declared count is set before any parameter is added, so it must equal the number of
        // addParam calls that follow. Charging values go through the utility converters, while
        // levels are passed as given.
        val data = SAMessageData.Builder()
            .setMessageType(0.toByte())
            .setMessageFormat(1.toByte())
            .setMessageID(19.toByte())
            .setNumberOfParam(numParams.toByte())
            .addParam(0.toByte(), batteryInfo.phoneBattery)
            .addParam(1.toByte(), utility.intToByteTwoCase(batteryInfo.phoneCharging))

        // This repeats the check used for the count on the same input, which keeps the buds
        // parameters and the declared count in step.
        if(utility.hasBudsBatteryValue(batteryInfo))
        {
            data.addParam(2.toByte(), batteryInfo.budsLeftBattery)
                .addParam(3.toByte(), utility.intToByteThreeCase(batteryInfo.budsLeftCharging))
                .addParam(4.toByte(),batteryInfo.budsRightBattery)
                .addParam(5.toByte(),utility.intToByteThreeCase(batteryInfo.budsRightCharging))
                .addParam(6.toByte(),batteryInfo.budsCradleBattery)
                .addParam(7.toByte(),utility.intToByteThreeCase(batteryInfo.budsCradleCharging))
        }

        // This matches the ring check above in the same way.
        if(utility.hasRingBatteryValue(batteryInfo))
        {
            data.addParam(8.toByte(),batteryInfo.ringBattery)
                .addParam(9.toByte(),utility.intToByteTwoCase(batteryInfo.ringCharging))
                .addParam(10.toByte(),batteryInfo.ringCradleBattery)
                .addParam(11.toByte(),utility.intToByteThreeCase(batteryInfo.ringCradleCharging))
        }

        val msg = data.build().bytes
        sendDataToBand(msg)
    }

    /**
     * Buds use the per-device message ID 20 rather than the combined message ID 19.
     */
    fun sendBudsBatteryInfo(budsBatteryInfo: BudsBatteryInfo){
        Log.i(TAG, "sendBudsBatteryInfo() $budsBatteryInfo")
        // Seven is the device marker plus the six buds parameters.
        val numParams = 7
        Log.i(TAG, "sendBudsBatteryInfo() numParams: $numParams")
        // Parameter 12 is added first with value 1 for buds. The phone and ring methods put 0 and
        // 2 there instead.
        val data = SAMessageData.Builder()
            .setMessageType(0.toByte())
            .setMessageFormat(1.toByte())
            .setMessageID(20.toByte())
            .setNumberOfParam(numParams.toByte())
            .addParam(12.toByte(), 1.toByte())
            .addParam(2.toByte(), budsBatteryInfo.budsLeftBattery)
            .addParam(3.toByte(), BatteryProviderUtility.intToByteThreeCase(budsBatteryInfo.budsLeftCharging))
            .addParam(4.toByte(), budsBatteryInfo.budsRightBattery)
            .addParam(5.toByte(), BatteryProviderUtility.intToByteThreeCase(budsBatteryInfo.budsRightCharging))
            .addParam(6.toByte(),budsBatteryInfo.budsCradleBattery)
            .addParam(7.toByte(), BatteryProviderUtility.intToByteThreeCase(budsBatteryInfo.budsCradleCharging))
        val msg = data.build().bytes
        sendDataToBand(msg)
    }

    fun sendPhoneBatteryInfo(phoneBatteryInfo: PhoneBatteryInfo){
        Log.i(TAG, "sendPhoneBatteryInfo() $phoneBatteryInfo")
        // Three is the marker plus the phone level and charging state.
        val numParams = 3
        Log.i(TAG, "sendPhoneBatteryInfo() numParams: $numParams")

        val data = SAMessageData.Builder()
                .setMessageType(0.toByte())
                .setMessageFormat(1.toByte())
                .setMessageID(20.toByte())
                .setNumberOfParam(numParams.toByte())
                .addParam(12.toByte(), 0.toByte())
                .addParam(0.toByte(), phoneBatteryInfo.phoneBattery)
                .addParam(1.toByte(), BatteryProviderUtility.intToByteTwoCase(phoneBatteryInfo.phoneCharging))
        val msg = data.build().bytes
        sendDataToBand(msg)
    }

    fun sendRingBatteryInfo(ringBatteryInfo: RingBatteryInfo){
        Log.i(TAG, "sendRingBatteryInfo() $ringBatteryInfo")
        // Five is the marker plus four ring parameters.
        val numParams = 5
        Log.i(TAG, "sendRingBatteryInfo() numParams: $numParams")
        // The ring itself uses the two-case converter and its cradle uses the three-case one, the
        // same as in sendBatteryInfo.
        val data = SAMessageData.Builder()
                .setMessageType(0.toByte())
                .setMessageFormat(1.toByte())
                .setMessageID(20.toByte())
                .setNumberOfParam(numParams.toByte())
                .addParam(12.toByte(), 2.toByte())
                .addParam(8.toByte(),ringBatteryInfo.ringBattery)
                .addParam(9.toByte(), BatteryProviderUtility.intToByteTwoCase(ringBatteryInfo.ringCharging))
                .addParam(10.toByte(),ringBatteryInfo.ringCradleBattery)
                .addParam(11.toByte(),BatteryProviderUtility.intToByteThreeCase(ringBatteryInfo.ringCradleCharging))
        val msg = data.build().bytes
        sendDataToBand(msg)
    }
}
