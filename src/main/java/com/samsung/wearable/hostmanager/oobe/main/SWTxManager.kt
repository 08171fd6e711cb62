package com.samsung.wearable.hostmanager.oobe.main

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.format.DateFormat
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.utils.CommonUtils
import com.samsung.wearable.hostmanager.utils.LocaleUtils
import com.samsung.wearable.providers.oobe.OOBEDataHelper
import java.util.Calendar
import java.util.TimeZone

/**
 * Class Responsible for Making the Tx Request Messages for the Watch.
 */
class SWTxManager(private val context: Context, private val senderApi: SenderApi) {

    /**
     * SenderApi Defined as the Interface to provide the send Message API Abstraction
     */
    interface SenderApi {
        fun sendMessage(deviceId: String, byteArr: ByteArray, successListener: OnSuccessCallBack?,
                        failedListener: OnFailedCallBack?)
    }

    /**
     * Function to Send the Device Status Request to the Watch. Request Message includes
     * 1 -> Whether File Based Encryption is supported or not.
     */
    fun sendDeviceStatusReq(deviceId: String, successListener: OnSuccessCallBack?,
                            failedListener: OnFailedCallBack?) {

        val device = OOBEDataHelper.getInstance()
        val builder = SAMessageData.Builder()
        // Message ID 2 with format 0; the watch tells the four requests apart by the IDs 1 to 4
        // set in this class.
        builder.setMessageID(2.toByte())
        builder.setMessageType(0.toByte())
        builder.setMessageFormat(0.toByte())
        // The FBE flag is read from the helper at send time, so every request carries the current
        // value.
        builder.addParam(1.toByte(), device.isFbeSupported(HMApplication.getAppContext()))
        senderApi.sendMessage(deviceId, builder.build().bytes, successListener, failedListener)
    }

    /**
     * Function to Send the Initial Settings Request to the Watch. Request Message includes
     * 1 -> Phone Locale Id.
     * 2 -> Connected through the Roaming Network. True if its Roaming, False otherwise
     * 3 -> Current time in seconds.
     * 4 -> Whether the Timezone offset is negative, followed by its absolute value in seconds.
     * 5 -> 12 or 24 Hour Clock.
     */
    @SuppressLint("SimpleDateFormat")
    fun sendInitSettingsReq(deviceId: String, successListener: OnSuccessCallBack?,
                            failedListener: OnFailedCallBack?) {

        val cal = Calendar.getInstance()
        // These are epoch seconds, not an offset. They are sent as a decimal string in param 3, so
        // 1500 seconds goes out as "1500".
        var gmtoffsetInt = cal.timeInMillis / 1000 // Current time in seconds
        var timezone = gmtoffsetInt.toString()

        // Offset is in Milliseconds so convert it into seconds
        val tzm = TimeZone.getDefault().getOffset(System.currentTimeMillis())
        // getOffset includes daylight saving for this instant. Integer division truncates toward
        // zero, so -18000000 ms becomes -18000 s.
        var timezoneOffset = tzm / 1000

        val res = context.getResources()
        // The configured locale may be swapped before lookup. toString gives forms like "en_US",
        // which are then mapped to a predefined numeric ID.
        val loc = CommonUtils.handleUnsupportableLocaleUpdate(res.configuration.locale)
        var localeString = loc.toString() //Complete Locales
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Roaming state is read only once, when the request is built.
        val isRoaming = tm.isNetworkRoaming()

        //Below Operations for the 12 and 24 Hour Clock
        //Byte value to add the hourformat and is it offset -/+
        val is24HourFormat = if (DateFormat.is24HourFormat(context)) 1 else 0
        // The sign goes in its own byte and the magnitude as a short. For -18000 s that is
        // isOffsetNeg 1 with the value 18000.
        val isOffsetNeg = if (timezoneOffset < 0) 1 else 0
        timezoneOffset = if (timezoneOffset < 0) Math.abs(timezoneOffset) else timezoneOffset
        val localId = LocaleUtils.getpredefinedLocaleId(localeString)

        val builder = SAMessageData.Builder()
        builder.setMessageFormat(1.toByte())
        builder.setMessageType(0.toByte())
        builder.setMessageID(3.toByte())
        // Param 1 carries the numeric locale ID, not the locale string.
        builder.addParam(1.toByte(), localId.toShort())
        builder.addParam(2.toByte(), isRoaming)
        builder.addParam(3.toByte(), timezone)
        builder.addParam(4.toByte(), isOffsetNeg.toByte())
        // addValue appends to param 4 right after the sign byte, so the sign has to be added
        // first.
        builder.addValue(timezoneOffset.toShort())
        builder.addParam(5.toByte(), is24HourFormat.toByte())
        senderApi.sendMessage(deviceId, builder.build().bytes, successListener, failedListener)
    }

    /**
     * Function to Send the User Agreement Request to the Watch. Request Message includes
     * 1 -> User Agreement to Accept or Reject.
     */
    fun sendUserAgreementReq(deviceId: String, accepted: Boolean,
                             successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {

        val builder = SAMessageData.Builder()
        builder.setMessageID(4.toByte())
        builder.setMessageType(0.toByte())
        builder.setMessageFormat(1.toByte())
        // The Boolean is encoded as byte 1 for accepted and 0 for rejected.
        builder.addParam(1.toByte(), (if (accepted) 1 else 0).toByte())
        senderApi.sendMessage(deviceId, builder.build().bytes, successListener, failedListener)
    }


    /**
     * Function to Send the Watch Info Request to the Watch. Request Message includes
     * 4 -> Device Type of the Connected Phone.
     * 5 -> OS Version of the Phone
     */
     fun sendWatchInfoReq(deviceId: String, successListener: OnSuccessCallBack?,
                          failedListener: OnFailedCallBack?) {

        val device = OOBEDataHelper.getInstance()
        val builder = SAMessageData.Builder()
        builder.setMessageFormat(0.toByte())
        builder.setMessageType(0.toByte())
        builder.setMessageID(1.toByte())
         // Param 4 always carries the constant 2 for this phone.
         builder.addParam(4.toByte(), 2.toByte())
        builder.addParamWithFixedValue(5.toByte(),
                device.convertOsVersion(Build.VERSION.SDK_INT))
        senderApi.sendMessage(deviceId, builder.build().bytes, successListener, failedListener)
    }
}
