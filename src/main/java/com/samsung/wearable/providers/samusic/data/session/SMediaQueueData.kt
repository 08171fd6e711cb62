/*
 * Holds one app's media queue and turns it into three outgoing forms: a compact binary message
 * with only the header fields, a larger binary message that also carries every queue item, and a
 * JSON string. Both binary forms use SAMessageData.Builder with format 1, type 1 and message ID
 * 25, and share params 1 to 4, with the large form adding one string-array param per item. All
 * fields are constructor vals, so the methods can be called in any order and repeatedly.
 */
package com.samsung.wearable.providers.samusic.data.session

import android.util.Log
import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.providers.samusic.data.SMediaMessageData
import org.json.JSONArray
import org.json.JSONObject

/**
 * queueCount is supplied separately from queueItems. toLargeSAMessageData gates on it and adds it
 * to the param total, while the item params themselves come from queueItems.
 */
data class SMediaQueueData(val appId: String,
                           val queueTitle: String,
                           val queueCount: Int,
                           val queueFileName: String,
                           val queueItems: List<SMediaQueueItem>)
    : SMediaMessageData {

    // Companion properties:

    companion object {

        private const val LOG_HEADER = "SMediaQueueData."

        private const val TAG = "smedia"

        /**
         * Param total for the compact message, matching ids 1 to 4 added in toMessageData.
         */
        private const val PARAMS = 4.toByte()
    }

    // SMediaMessageData overridden properties & functions:

    override fun toMessageData(): ByteArray? {

        // Helper values:

        val appId = appId.toByteArray(Charsets.UTF_8)

        val queueTitle = queueTitle.toByteArray(Charsets.UTF_8)

        val queueFileName = queueFileName.toByteArray(Charsets.UTF_8)

        // Each variable param is sent with its UTF-8 byte length, not its character count, so a
        // title "Café" goes out with length 5.
        val message = SAMessageData.Builder()
                .setMessageFormat(1.toByte())
                .setMessageType(1.toByte())
                .setMessageID(25.toByte())
                .setNumberOfParam(PARAMS)
                .addParamWithVariableValue(1.toByte(), appId.size.toByte(), appId)
                .addParamWithVariableValue(2.toByte(), queueTitle.size.toByte(), queueTitle)
                .addParam(3.toByte(), queueCount.toInt())
                .addParamWithVariableValue(4.toByte(), queueFileName.size.toByte(), queueFileName)
                .build()

        Log.i(TAG, "${SMediaQueueData.LOG_HEADER}toMessageData(${this.appId}, $queueCount, ${this.queueTitle}, ${this.queueFileName})")

        return message.bytes
    }

    /**
     * Any exception from building the JSON is logged and turned into a null return. The file name
     * goes under the key "fileName" and the items under "queueList".
     */
    fun toJSONString(): String? {
        return try {
            val json = JSONObject()
            json.put("appId", appId)
            json.put("queueTitle", queueTitle)
            json.put("queueCount", queueCount)
            json.put("fileName", queueFileName)
            val array = JSONArray()
            for (item in queueItems) {
                val param = JSONObject()
                param.put("id", item.id)
                param.put("title", item.title)
                param.put("subTitle", item.subTitle)
                array.put(param)
            }
            json.put("queueList", array)
            json.toString()
        } catch (e: Exception) {
            Log.e(TAG, "SMediaQueueData.toJSON(): $e")
            null
        }
    }

    fun toLargeSAMessageData(): ByteArray? {
        // A count of zero or less builds nothing and returns null, even when queueItems has
        // entries.
        if (queueCount > 0) {
            val appId = appId.toByteArray(Charsets.UTF_8)
            val queueTitle = queueTitle.toByteArray(Charsets.UTF_8)
            val queueFileName = queueFileName.toByteArray(Charsets.UTF_8)
            val builder = SAMessageData.Builder()
                    .setMessageFormat(1.toByte())
                    .setMessageType(1.toByte())
                    .setMessageID(25.toByte())
                    .setNumberOfParam((4 + queueCount).toByte())
                    .addParamWithVariableValue(1.toByte(), appId.size.toByte(), appId)
                    .addParamWithVariableValue(2.toByte(), queueTitle.size.toByte(), queueTitle)
                    .addParam(3.toByte(), queueCount)
                    .addParamWithVariableValue(4.toByte(), queueFileName.size.toByte(), queueFileName)
            if (!queueItems.isEmpty()) {
                var i = 0
                for (queue in queueItems) {
                    // Post-increment: counter takes the old value, so the first item gets 0 and
                    // maps to param id 5.
                    val counter = i++
                    // Queue entries follow the four header params, starting at param id 5
                    builder.addParamWithStringArray(
                            (counter + 5).toByte(),
                            arrayOf(queue.id, queue.title, queue.subTitle))
                }
            }
            Log.i(TAG, LOG_HEADER + "toLargeSAMessageData(${this.appId}, $queueCount)")
            return builder.build().bytes
        }
        return null
    }
}
