/*
 * Runs a dedicated looper thread that takes raw packet byte arrays and passes each one to
 * DebugSAMessageData.unpackMSGData, away from the caller's thread. startThread blocks until run
 * has created mHandler, so receivePacket can post right away. Packets that arrive before the
 * thread starts or after stopThread are dropped, because mHandler is null then. Exceptions thrown
 * while unpacking are caught per message, so one bad packet does not end the loop.
 */
package com.samsung.wearable.providers.debug

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.concurrent.CountDownLatch

class DebugPacketParser: Thread() {
    private val TAG = "DebugPacketParser"
    @Volatile private var mHandler: Handler? = null
    private val mReady = CountDownLatch(1)
    private var mDeviceId: String? = null
    private var DATA_AVAILABLE = 0

    fun receivePacket(data: ByteArray, deviceId: String?) {
        if (deviceId == null) DebugLog.i(TAG, "receivePacket: deviceId is null.")

        mDeviceId = deviceId
        DebugLog.i(TAG, "received data of len: " + data.size)

        // The handler's queue carries the byte array as message.obj; the array is handed over
        // without a copy here.
        mHandler?.let { handler ->
            val message: Message = handler.obtainMessage(DATA_AVAILABLE)
            message.obj = data
            handler.sendMessage(message)
        }
    }


    override fun run() {
        try {
            Looper.prepare()
            mHandler = object: Handler(Looper.myLooper()!!) {
                override fun handleMessage(msg: Message) {
                    DebugLog.i(TAG, "message: ${msg.what}")
                    try {
                        if (msg.what == DATA_AVAILABLE) {
                            DebugSAMessageData.unpackMSGData(msg.obj as ByteArray)
                        } else {
                            DebugLog.i(TAG, "invalid message in handler")
                        }
                    } catch (e: Exception) {
                        DebugLog.i(TAG, "Error in FMDProcessHandler. $e")
                        e.printStackTrace()
                    }
                }
            }
            mReady.countDown()
            Looper.loop()
        } catch (e: Exception) {
            mReady.countDown()
            DebugLog.i(TAG, "Thread Exception, Looper thread will stop. $e")
            e.printStackTrace()
        }
    }

    fun startThread() {
        // A Thread can be started only once. After stopThread, isAlive becomes false, and calling
        // this again makes start() throw IllegalThreadStateException.
        if(!isAlive) {
            start()
            // run counts the latch down on both its success path and its exception path, so a
            // failed setup does not leave this call waiting.
            mReady.await()
        }
    }

    fun stopThread() {

        DebugLog.i(TAG, "stopThread")
        if (isAlive) {
            // quit discards messages still in the queue, so packets that were posted but not yet
            // unpacked are lost.
            mHandler?.looper?.quit()
            mHandler = null
        } else {
            DebugLog.i(TAG, "StopScheduler(), isAlive == false")
        }
    }

}
