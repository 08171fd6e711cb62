/*
 * Runs a dedicated Looper thread that turns packets received from the watch into broadcasts to the
 * clock package's timer receiver. receivePacket, which can be called from any thread, posts the
 * bytes as DATA_AVAILABLE. The handler then calls parseData, which decodes the first byte with
 * parseHeader and maps message id 4 to a stop intent and id 5 to a restart intent. The handler is
 * kept in the companion object, so it is shared by all instances. Packets that arrive before run
 * has created it, or after stopThread has cleared it, are dropped without a log.
 */
package com.samsung.wearable.providers.satimer

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper
import com.samsung.wearable.providers.common.PacketComponent
import com.samsung.wearable.providers.saalarm.Model.PowerController
import com.samsung.wearable.providers.satimer.Utils.TLog

class SATimerPacketParser(private val mContext: Context, private val saTimerPacketSender: SATimerPacketSender) : Thread() {

    @SuppressLint("HandlerLeak")
    override fun run() {
        try {
            Looper.prepare()
            mHandler = object : Handler() {
                override fun handleMessage(msg: Message) {
                    TLog.i(TAG, "message: ${msg.what}")
                    try {
                        if (msg.what == DATA_AVAILABLE) {
                            parseData(msg.obj as ByteArray)
                        } else {
                            TLog.e(TAG, "invalid message in handler")
                        }
                    } catch (e: Exception) {
                        TLog.e(TAG, "Error in FMDProcessHandler. $e")
                        TLog.e(TAG, e.message ?: e.toString())
                    }

                }
            }
            Looper.loop()
        } catch (e: Exception) {
            TLog.e(TAG, "Thread Exception, Looper thread will stop. $e")
            TLog.e(TAG, e.message!!)
        }

    }

    /**
     * Only the first byte is read, and any bytes after it are ignored. An empty array throws on
     * index 0, and handleMessage catches and logs that exception.
     */
    private fun parseData(DataRcv: ByteArray) {

        TLog.i(TAG, "parsing data of len: ${DataRcv.size}")

        val pkt = PacketComponent()

        parseHeader(DataRcv[0], pkt)

        TLog.i(TAG, pkt.toString())

        val intent = Intent()
        val clockSecurityReceiverName = ComponentName("com.sec.android.app.clockpackage",
                "com.sec.android.app.clockpackage.timer.receiver.TimerSecurityReceiver")

        intent.component = clockSecurityReceiverName

        // For example, a header of 0x04 stops the timer and 0x45 (messageType 1, id 5) restarts
        // it. Any other id returns before a broadcast is sent.
        when (pkt.messageId) {

            4.toByte() -> {
                intent.action = "com.sec.android.app.clockpackage.timer.TIMER_STOP"
                intent.putExtra("TIMER_WATCH_FINISH_MODE", 1)
                TLog.i(TAG, "Timer Stopped from BandWatch")
            }

            5.toByte() -> {
                intent.action = "com.sec.android.app.clockpackage.timer.TIMER_RESTART"
                intent.putExtra("TIMER_WATCH_FINISH_MODE", 0)
                TLog.i(TAG, "Timer Restarted from BandWatch")
            }

            else -> {
                TLog.e(TAG, "unknown message id: ${pkt.messageId}")
                return
            }
        }
        BroadcastHelper.sendBroadcast(mContext, intent)
    }

    private fun parseHeader(header: Byte, pktComponent: PacketComponent) {

        // Bit 7 gives frameType, bit 6 gives messageType, and the low six bits give messageId. For
        // example, 0xC5 gives 1, 1 and 5.
        pktComponent.frameType = if (header.toInt() and 0x80 == 0) 0 else 1
        pktComponent.messageType = if (header.toInt() and 0x40 == 0) 0 else 1
        pktComponent.messageId = (header.toInt() and 0x3F).toByte()
    }

    fun receivePacket(data: ByteArray, deviceID: String) {
        TLog.i(TAG, "received data from BandWatch of len: ${data.size}")
        mDeviceId = deviceID
        // Reading the handler into a local keeps a concurrent stopThread, which nulls mHandler,
        // from causing a failure between the check and the send. The array is passed by reference,
        // so the caller must not change it after this call.
        val handler = mHandler
        if (null != handler) {
            val msg = handler.obtainMessage(DATA_AVAILABLE)
            msg.obj = data
            handler.sendMessage(msg)
        }

    }

    /**
     * The isAlive check keeps a second call from starting the thread again while it is running.
     */
    fun startThread() {
        if(!isAlive)
            start()
    }

    fun stopThread() {
        if (isAlive) {
            if (null != mHandler) {
                // Quitting the looper makes Looper.loop return so that run ends. Clearing the
                // handler makes later receivePacket calls drop their data.
                mHandler?.looper?.quit()
                mHandler = null
            } else {
                TLog.e(TAG, "mHandler == null")
            }
        } else {
            TLog.e(TAG, "StopScheduler(), isAlive == false")
        }
    }

    companion object {
        private const val TAG = "SATimerPacketParser"

        private val mPowerController = PowerController()

        /**
         * Set on the worker thread inside run and cleared by stopThread.
         */
        private var mHandler: Handler? = null
        private var mDeviceId: String? = null

        /**
         * The only message code handleMessage acts on.
         */
        const val DATA_AVAILABLE = 0
    }
}
