/*
 * Runs a looper thread that takes raw packets handed to receivePacket and decodes the first byte
 * as a header. For ADD_ON_PHONE and EDIT_ON_PHONE it opens a clock screen chosen by the installed
 * clock package version. receivePacket posts each array to a handler built inside run, so parsing
 * happens on this thread in arrival order. The handler field sits in the companion and is shared
 * by all instances. Packets that arrive before run creates the handler, or after stopThread clears
 * it, are dropped.
 */
package com.samsung.wearable.providers.saworldclock

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.samsung.wearable.providers.common.PacketComponent
import com.samsung.wearable.providers.saworldclock.models.ClockPackageInfo
import com.samsung.wearable.providers.saworldclock.utils.PacketConstants
import com.samsung.wearable.providers.saworldclock.utils.SAWorldclockUtil
import com.samsung.wearable.providers.saworldclock.utils.WLog

class WCPacketParser(private val mContext: Context) : Thread() {

    fun receivePacket(data: ByteArray) {
        WLog.i(TAG, "received data of len: ${data.size}")
        // Reading the volatile field once means the null check and the send use the same handler,
        // even if stopThread clears the field meanwhile.
        val handler = mHandler
        if (handler != null) {
            val message = handler.obtainMessage(DATA_AVAILABLE)
            message.obj = data
            handler.sendMessage(message)
        }
    }

    private fun parseData(data: ByteArray) {
        Log.i(TAG, "parsing data of len: ${data.size}")
        val packet = PacketComponent()
        // Only byte 0 is decoded; an empty array throws here, and the handler's catch logs it.
        parseHeader(data[0], packet)
        WLog.i(TAG, packet.toString())
        if (packet.messageId == PacketConstants.ADD_ON_PHONE) {
            WLog.i(TAG, "ADD_ON_PHONE")
            // Clock packages at or above this version code get the add-city screen directly; older
            // ones just have the clock app opened.
            if (ClockPackageInfo.versionCode >= 1200706000) {
                SAWorldclockUtil.openAddCity(mContext)
            } else {
                SAWorldclockUtil.openClockPackage(mContext)
            }
        } else if (packet.messageId == PacketConstants.EDIT_ON_PHONE) {
            Log.i(TAG, "EDIT_ON_PHONE");
            if (ClockPackageInfo.versionCode >= 1201016000) {
                SAWorldclockUtil.openWorldClockCity(mContext);
            } else {
                SAWorldclockUtil.openClockPackage(mContext);
            }
        }
    }

    private fun parseHeader(header: Byte, pktComponent: PacketComponent) {
        // Bit 7 gives frameType, bit 6 gives messageType and the low six bits give messageId; for
        // example, header 0xC5 gives 1, 1 and 5.
        pktComponent.frameType = if (((header.toInt() and 0x80) == 0)) 0 else 1
        pktComponent.messageType = if (((header.toInt() and 0x40) == 0)) 0 else 1
        pktComponent.messageId = (((header.toInt() and 0x3F).toByte()))
    }

    @SuppressLint("HandlerLeak")
    override fun run() {
        try {
            Looper.prepare()

            // The no-argument Handler binds to the looper that Looper.prepare just created on this
            // thread.
            mHandler = object : Handler() {
                override fun handleMessage(msg: Message) {
                    Log.i(TAG, "message: ${msg.what}")
                    try {
                        if (msg.what == DATA_AVAILABLE) {
                            parseData(msg.obj as ByteArray)
                        } else {
                            Log.e(TAG, "invalid message in handler")
                        }
                    } catch (e: java.lang.Exception) {
                        Log.e(TAG, "Error in FMDProcessHandler. $e")
                        Log.e(TAG, e.message ?: "")
                    }
                }
            }

            // loop blocks until stopThread quits the looper; then run returns and the thread ends.
            Looper.loop()

        } catch (e: java.lang.Exception) {
            Log.e(TAG, "Thread Exception, Looper thread will stop. $e")
            Log.e(TAG, e.message ?: "")
        }
    }

    fun startThread() {
        // A Thread can start only once, so only a thread never started is started; a finished one
        // would throw IllegalThreadStateException. The agent makes a new parser after stopThread.
        if (this.state == Thread.State.NEW) {
            this.start()
        }
    }

    fun stopThread() {
        if (this.isAlive) {
            if (mHandler != null) {
                // Quitting the looper also drops any queued packets not yet parsed.
                mHandler!!.looper.quit()
                mHandler = null
            } else {
                Log.e(TAG, "mHandler == null")
            }
        } else {
            Log.e(TAG, "StopScheduler(), isAlive == false")
        }
    }

    companion object {
        private val mDeviceId: String? = null
        private const val TAG = "WCPacketParser"
        @Volatile
        private var mHandler: Handler? = null
        const val DATA_AVAILABLE = 0
    }
}
