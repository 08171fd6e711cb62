package com.samsung.wearable.bandplugin.watchface.util.category

import com.samsung.wearable.hostmanager.bandface.log.BFLOG

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The hashMap gives fast membership checks and the queue keeps insertion order. Emptiness is
 * judged by the hashMap only.
 */
object BandFaceClockChangeQueue {
    private val hashMap = ConcurrentHashMap<String, Boolean>()
    private val queue = ConcurrentLinkedQueue<String>()

    // check object is empty or not
    fun isEmptyQueue() = hashMap.isEmpty()

    // add key in queue and hashMap
    // don't add if exist
    fun addKey(key: String) {
        BFLOG.d("BandFaceClockChangeQueue", "key $key")
        // Duplicate keys are ignored, so each key sits in the queue at most once.
        if (hashMap[key] == null) {
            hashMap[key] = true
            queue.add(key)
        }
    }

    // remove keys from hashMap and queue up to and including the given key
    fun removeKey(key: String?) {
        // return if queue don't have key
        if (key != null && hashMap[key] != null) {
            // Keys are polled in insertion order and dropped up to and including the given key.
            // For example, with a, b, c queued, removeKey("b") leaves only c.
            while (queue.isNotEmpty()) {
                val currentKey = queue.poll().orEmpty()
                if (hashMap[key] != null)
                    hashMap.remove(currentKey)

                // return if element found
                if (currentKey == key)
                    break
            }
        }
    }

    fun isContainsKey(key: String?) = key != null && hashMap[key] != null

    /**
     * Stored values are always true, so this matches isContainsKey for a non-null key.
     */
    fun getValue(key: String): Boolean {
        if (hashMap[key] != null)
            return true
        return false
    }

    // clear hash map
    fun clearAll() {
        hashMap.clear()
        queue.clear()
    }
}
