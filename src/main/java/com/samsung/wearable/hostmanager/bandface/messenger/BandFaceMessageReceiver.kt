/*
 * Receives raw byte arrays from the connection and processes them in order on a dedicated
 * HandlerThread. Constructing an instance starts that thread and stores a ByteArrayQueueHandler on
 * its looper in the companion, so the static onReceive can enqueue data from any caller. Each
 * queued array is parsed by MessageParserFactory and passed to the status listener.
 * setStatusListener must be called before the first array is processed, and stop() ends the
 * thread.
 */
package com.samsung.wearable.hostmanager.bandface.messenger

import android.os.HandlerThread
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.queue.ByteArrayQueueHandler
import com.samsung.wearable.hostmanager.bandface.messenger.queue.OnByteArrayListener
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParserFactory
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil.toHexString
import java.io.IOException

class BandFaceMessageReceiver {
    private lateinit var onStatusListener: OnMessageReceiverStatusListener

    private val handlerThread = HandlerThread(TAG + " Thread")

    companion object {
        private const val TAG = "BandFaceMessageReceiver"

        // Shared by all instances, and each construction replaces it; calling onReceive before any
        // receiver exists throws, because the property is lateinit.
        private lateinit var queueHandler: ByteArrayQueueHandler

        @Throws(IOException::class)
        fun onReceive(data: ByteArray) {
            BFLOG.w(TAG, "onReceive " + data.toHexString()[1])
            queueHandler.push(data)
        }
    }

    fun reset() {
        BFLOG.w(TAG, "reset")
        queueHandler.clear()
    }


    fun setStatusListener(listener: OnMessageReceiverStatusListener) {
        onStatusListener = listener
    }

    init {
        handlerThread.start()
        queueHandler = ByteArrayQueueHandler(handlerThread.looper, object : OnByteArrayListener {
            override fun onReceived(byteArray: ByteArray) {
                val received = MessageParserFactory.parse(byteArray)
                BFLOG.d(TAG, "queueHandler :: " + received.value.name + " " + received.isResponse)
                onStatusListener.onReceive(received)
            }
        })
    }


    fun stop() {
        if (handlerThread.isAlive)
            handlerThread.quitSafely()
    }
}
