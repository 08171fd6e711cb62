/*
 * Builds a two-parameter message that carries a boolean result and an app id. toMessageData
 * encodes the flag as a single byte, 1 or 0, and the id as UTF-8 bytes prefixed by their byte
 * count, then returns the builder's bytes.
 */
package com.samsung.wearable.providers.samusic.data.app

import android.util.Log

import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.providers.samusic.data.SMediaMessageData

data class SMediaAppCountData(val result : Boolean, val appId : String = "") : SMediaMessageData
{
    override fun toMessageData() : ByteArray
    {
        // The length counts UTF-8 bytes, not characters: appId "é" gives 2 bytes, and the default
        // empty id gives a zero-length parameter.
        val id = appId.toByteArray(Charsets.UTF_8)
        val data = SAMessageData.Builder()
                .setMessageFormat(1.toByte())
                .setMessageType(1.toByte())
                .setMessageID(24.toByte())
                .setNumberOfParam(PARAMS)
                .addParam(1.toByte(), (if (result) 1 else 0).toByte())
                .addParamWithVariableValue(2.toByte(), id.size.toByte(), id)
                .build()
        
        Log.i(TAG, "${LOG_HEADER}toMessageData($result, $appId)")
        
        return data.bytes
    }
    
    //region Companion
    
    companion object
    {
        private const val TAG        = "smedia"
        private const val LOG_HEADER = "SMediaAppCountData."
        
        // Must equal the number of addParam calls in toMessageData.
        private const val PARAMS: Byte = 2
    }
    
    //endregion
}
