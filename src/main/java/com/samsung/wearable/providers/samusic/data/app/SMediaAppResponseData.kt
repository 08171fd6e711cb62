/*
 * Builds a bare response message with format 0 and message ID 19. Unlike the other payloads, it
 * adds no parameters and sets no parameter count.
 */
package com.samsung.wearable.providers.samusic.data.app

import android.util.Log

import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.providers.samusic.data.SMediaMessageData

data class SMediaAppResponseData(val appId : String = "") : SMediaMessageData
{
    override fun toMessageData() : ByteArray
    {
        // Only header fields are set here, so every instance yields the same bytes.
        val data = SAMessageData.Builder()
                .setMessageFormat(0.toByte())
                .setMessageType(1.toByte())
                .setMessageID(19.toByte())
                .build()
        
        Log.i(TAG, "${LOG_HEADER}toMessageData()")
        
        return data.bytes
    }
    
    //region Companion
    
    companion object
    {
        private const val TAG        = "smedia"
        private const val LOG_HEADER = "SMediaAppResponseData."
    }
}
