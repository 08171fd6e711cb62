/*
 * Builds a three-parameter message that describes one app. The id, title and icon go in as
 * parameters 1, 2 and 3, each as UTF-8 bytes prefixed by their byte count.
 */
package com.samsung.wearable.providers.samusic.data.app

import android.util.Log

import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.providers.samusic.data.SMediaMessageData

data class SMediaAppInfoData(val appId: String, val appTitle: String, val appIcon: String): SMediaMessageData
{
    override fun toMessageData() : ByteArray
    {
        // Each length is a UTF-8 byte count, so a non-ASCII title takes more bytes than it has
        // characters.
        val id = appId.toByteArray(Charsets.UTF_8)
        val title = appTitle.toByteArray(Charsets.UTF_8)
        val icon = appIcon.toByteArray(Charsets.UTF_8)
        val data = SAMessageData.Builder()
                .setMessageFormat(1.toByte())
                .setMessageType(1.toByte())
                .setMessageID(22.toByte())
                .setNumberOfParam(PARAMS)
                .addParamWithVariableValue(1.toByte(), id.size.toByte(), id)
                .addParamWithVariableValue(2.toByte(), title.size.toByte(), title)
                .addParamWithVariableValue(3.toByte(), icon.size.toByte(), icon)
                .build()
        
        // Logs only the icon's byte size, not its content.
        Log.i(TAG, "${LOG_HEADER}toMessageData($appId, $appTitle, ${icon.size})")
        
        return data.bytes
    }
    
    //region Companion
    
    companion object
    {
        private const val TAG        = "smedia"
        private const val LOG_HEADER = "SMediaAppInfoData."
        
        // Must match the three addParamWithVariableValue calls.
        private const val PARAMS: Byte = 3
    }
    
    //endregion
}
