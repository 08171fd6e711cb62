/*
 * Wraps android.util.Log under one fixed tag, prefixes each message with the caller's tag and
 * masks part of any Bluetooth-style address first.
 */
package com.samsung.wearable.hostmanager.sos.tosmigration

import android.util.Log
import java.util.regex.Pattern

class SOSMigrationLogger(private val tag: String) {
    private val mLogTag = "[GW_SOS_Fit3_MS]"
    // masks the leading part of bluetooth addresses
    private fun getMessageWithSemiAddress(msg: String):String{
        return if(msg.isNotEmpty())
            btAddressPattern.matcher(msg).replaceAll("##:##:##:##:")
        else
            msg
    }
    /**
     * Matches four hex pairs, each followed by ':', '-' or '_'. For example, "AA-BB-CC-DD-EE-FF"
     * becomes "##:##:##:##:EE-FF", so only the last two pairs stay readable.
     */
    private val btAddressPattern  = Pattern.compile("([0-9A-Fa-f]{2}[:\\-_]){4}")



    fun e(message:String){
        Log.e(mLogTag, "[$tag]: ${getMessageWithSemiAddress(message)}")
    }
    fun i(message:String){
        Log.i(mLogTag, "[$tag]:  ${getMessageWithSemiAddress(message)}")
    }



    fun i2(message:String){
        i(message)
    }

}
