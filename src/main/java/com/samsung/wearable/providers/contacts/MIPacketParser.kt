/*
 * Runs a looper thread that takes byte packets, decodes the header in the first byte, and for two
 * message ids wakes the screen and opens a contacts activity. startThread launches run, which
 * prepares the looper and creates mHandler. receivePacket then posts each packet to that handler
 * as a DATA_AVAILABLE message, so parsing happens on the worker thread rather than the caller's.
 * stopThread quits the looper, which ends run and clears the handler. Packets sent before the
 * handler exists or after it is cleared are dropped without a log.
 */
package com.samsung.wearable.providers.contacts

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.util.Log
import com.samsung.wearable.providers.common.PacketComponent
import com.samsung.wearable.providers.contacts.util.MLog
import com.samsung.wearable.providers.contacts.util.MedicalInfoConstants
import androidx.core.content.ContextCompat

class MIPacketParser(private val mContext: Context) : Thread() {
    @SuppressLint("HandlerLeak")
    override fun run() {
        try {
            Looper.prepare()
            // The handler is created here, on the worker thread, so it binds to this thread's
            // looper, and receivePacket ignores data until this line has run.
            mHandler =
                object : Handler() {
                    override fun handleMessage(msg: Message) {
                        Log.i(
                            TAG,
                            "message: " + msg.what,
                        )
                        try {
                            if (msg.what == DATA_AVAILABLE) {
                                // The cast relies on receivePacket having stored a ByteArray in
                                // obj, and any exception raised during parsing is caught just
                                // below.
                                parseData(msg.obj as ByteArray)
                            } else {
                                Log.e(TAG, "invalid message in handler")
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "Error in FMDProcessHandler. $e")
                            Log.e(TAG, e.message!!)
                        }
                    }
                }
            Looper.loop()
        } catch (e: Exception) {
            Log.e(TAG, "Thread Exception, Looper thread will stop. $e")
            Log.e(TAG, e.message!!)
        }
    }

    fun startThread() {
        // Checking isAlive first stops start being called twice on a thread that is still running.
        if (!this.isAlive) {
            start()
        }
    }

    fun stopThread() {
        if (this.isAlive) {
            if (null != mHandler) {
                // Quitting the looper makes Looper.loop return, so run finishes and the thread
                // ends.
                mHandler!!.looper.quit()
                mHandler = null
            } else {
                Log.e(TAG, "mHandler == null")
            }
        } else {
            Log.e(TAG, "StopScheduler(), isAlive == false")
        }
    }

    fun receivePacket(data: ByteArray) {
        MLog.i(TAG, "received data of length: " + data.size)
        // With no handler yet, or after stopThread, the packet is discarded.
        if (null != mHandler) {
            val msg = mHandler!!.obtainMessage(DATA_AVAILABLE)
            msg.obj = data
            mHandler!!.sendMessage(msg)
        }
    }

    private fun parseData(data: ByteArray) {
        Log.i(TAG, "parsing data of len: " + data.size)
        val pktComponent = PacketComponent()
        // Only the first byte is decoded and later bytes are ignored, while an empty array throws
        // here and is caught in handleMessage.
        parseHeader(data[0], pktComponent)
        MLog.i(TAG, pktComponent.toString())

        val messageId = pktComponent.messageId
        // Message ids other than these two fall through with no action.
        if (messageId == MedicalInfoConstants.SHOW_ON_PHONE) {
            MLog.i(TAG, "SHOW_ON_PHONE")
            try {
                turnOnScreenIfNeeded(mContext, MEDICAL_INFO_SHOW_TAG)
                val intent = Intent()
                intent.action = "com.samsung.contacts.action.SHOW_MY_EMERGENCY_DETAIL"
                // A new task is required because the context used here is not an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ContextCompat.startActivity(mContext, intent, null)
            } catch (e: Exception) {
                MLog.e(TAG, "Problem occurs while opening medical info page")
                e.printStackTrace()
            }
        } else if (messageId == MedicalInfoConstants.ADD_ON_PHONE) {
            MLog.i(TAG, "ADD_ON_PHONE")
            try {
                turnOnScreenIfNeeded(mContext, MEDICAL_INFO_EDIT_TAG)
                val intent = Intent()
                intent.action = "com.android.contacts.action.SET_EMERGENCY_MEDICAL"
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ContextCompat.startActivity(mContext, intent, null)
            } catch (e: Exception) {
                MLog.e(TAG, "Problem occurs while opening medical info Editor page")
                e.printStackTrace()
            }
        }
    }

    /**
     * Bit 7 gives frameType, bit 6 gives messageType and the low six bits give messageId, so 0xC5
     * decodes to 1, 1 and 5.
     */
    private fun parseHeader(header: Byte, pktComponent: PacketComponent) {
        pktComponent.frameType =
            if ((header.toInt() and 0x80) == 0) {
                0
            } else {
                1
            }

        pktComponent.messageType =
            if ((header.toInt() and 0x40) == 0) {
                0
            } else {
                1
            }

        pktComponent.messageId = (header.toInt() and 0x3F).toByte()
    }

    @Suppress("DEPRECATION")
    private fun turnOnScreenIfNeeded(context: Context, tag: String) {
        val powerManager =
            context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val isScreenOn = powerManager.isInteractive
        // An already interactive screen is left alone and no wake lock is created.
        if (!isScreenOn) {
            wakeUpScreen(powerManager, tag)
        }
    }

    /**
     * ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, and the release that
     * follows straight away means WAKE_LOCK_TIME only caps how long it could be held.
     */
    private fun wakeUpScreen(pm: PowerManager, tag: String) {
        val wakeLock =
            pm.newWakeLock(
                (PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    or PowerManager.FULL_WAKE_LOCK
                    or PowerManager.ACQUIRE_CAUSES_WAKEUP),
                tag,
            )
        if (!wakeLock.isHeld) {
            wakeLock.acquire(WAKE_LOCK_TIME)
        }
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
    }

    companion object {
        private const val TAG = "MIPacketParser"
        const val DATA_AVAILABLE = 0
        /**
         * The handler lives in the companion, so every instance shares it and a second started
         * parser would replace the first one's handler.
         */
        private var mHandler: Handler? = null
        /**
         * Wake lock timeout in milliseconds.
         */
        const val WAKE_LOCK_TIME = 5000L
        /**
         * Both constants serve as wake lock tags, one for each action.
         */
        const val MEDICAL_INFO_EDIT_TAG =
            "MedicalInfoEditorActivity"
        const val MEDICAL_INFO_SHOW_TAG =
            "EmergencyMedicalInfoActivity"
    }
}
