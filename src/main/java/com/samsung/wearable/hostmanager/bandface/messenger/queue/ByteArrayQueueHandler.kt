/*
 * Queues byte arrays onto the given Looper's thread. push posts each array as a message,
 * handleMessage passes it to the listener in posting order, and clear drops any that have not yet
 * been delivered.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.queue

import android.os.Handler
import android.os.Looper
import android.os.Message

class ByteArrayQueueHandler(looper: Looper, private val listener: OnByteArrayListener) : Handler(looper) {

    private val TAG = "BytesQueueHandler"
    private var defaultMessageId = 0

    fun clear() {
        removeMessages(defaultMessageId)
    }

    override fun handleMessage(msg: Message) {
        listener.onReceived(msg.obj as ByteArray)
    }

    fun push(byteArray: ByteArray) {
        sendMessage(obtainMessage(defaultMessageId, byteArray))
    }
}
