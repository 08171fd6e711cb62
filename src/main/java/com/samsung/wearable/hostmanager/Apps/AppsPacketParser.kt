/*
 * Decodes Apps protocol packets and stores the app ids carried in app-order responses. Callers
 * start the thread with startThread. receivePacket then posts each packet to the handler built in
 * run, and that handler calls parseData on this thread. parseData splits the header byte and, for
 * the two order message ids, walks the body's tag/value pairs and saves the ids under the
 * connected device's Bluetooth address. parseData is public and may also be called directly on the
 * caller's thread. stopThread quits the looper, which ends run.
 */
package com.samsung.wearable.hostmanager.Apps

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.utils.AppsUtils
import com.samsung.wearable.hostmanager.widgets.BufferStream
import com.samsung.wearable.hostmanager.widgets.WidgetsLog

import java.io.IOException

import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.TransformerException

/**
 * Parses incoming packets and triggers appropriate events
 * on a Looper thread.
 */
class AppsPacketParser: Thread() {

    /**
     * Created inside run on this thread and cleared by stopThread. receivePacket drops packets
     * while it is null, including any that arrive before run has built it.
     */
    private var mHandler: Handler? = null
    private var mDeviceId: String? = null
    val buffer: BufferStream = BufferStream()

    /**
     * Expects: header, APP_VERSION, version, TOTAL_NUM_OF_APPS, N, then N blocks of APP_ID, id,
     * APP_ORDER, order. Any wrong tag returns without saving. E.g.
     * [hdr,02,05,03,02,00,07,01,00,00,09,01,01] saves [7,9]. A packet shorter than N implies
     * throws an index exception, which is caught below, so nothing is saved.
     */
    private fun parseAppsResponsePacket(data: ByteArray) {
        AppsLog.i(TAG,"parseAppsResponsePacket() - data len: ${data.size}")

        try {
            val apps = mutableListOf<Int>()
            //index 0 is the header
            var index = 1

            //App version: [APP_VERSION] [version]
            if(data[index++] != Companion.APP_VERSION) {
                AppsLog.i(TAG,"Mis-matched format => Unable to parse data")
                return
            }
            // Only the version tag is checked; the value is read just to advance the index.
            val appVersion = data[index++]

            //Get total number of apps: [TOTAL_NUM_OF_APPS] [N]
            if(data[index++] != Companion.TOTAL_NUM_OF_APPS) {
                AppsLog.i(TAG,"Mis-matched format => Unable to parse data")
                return
            }
            // N is read as an unsigned byte, so counts up to 255 are supported.
            val nAppsInTotal = data[index++].toInt() and 0xFF
            for (i in 0 until nAppsInTotal) {
                //Block 0: [0 00 00000] [appId]
                if(data[index++] != Companion.APP_ID) {
                    AppsLog.i(TAG,"Mis-matched format => Unable to parse data")
                    return
                }
                val appId = data[index++]
                // toInt widens with sign, so id bytes 0x80 to 0xFF are stored as negative ints.
                apps.add(appId.toInt())
                //Index 1: [0 00 00001] [app order]
                if(data[index++] != Companion.APP_ORDER) {
                    AppsLog.i(TAG,"Mis-matched format => Unable to parse data")
                    return
                }
                // The order value is only logged, and the saved list keeps ids in the order they
                // arrive.
                val appOrder = data[index++]
                AppsLog.i(TAG,"Index = $i(appId,appOrder) = $appId,$appOrder")
            }

            // The save happens only after every block has matched, and it is keyed by the
            // Bluetooth address connected at that moment.
            val connectionManger = HMApplication.getWearableConnectionMgr()
            val btAddress = connectionManger.connectedBTAddress
            AppsUtils.saveAppsListToSharedPref(btAddress, apps)

        }  catch (e: ParserConfigurationException) {
            e.message?.let{ AppsLog.i(TAG,it)}
        }  catch (e: TransformerException) {
            e.message?.let{ AppsLog.i(TAG,it)}
        } catch (e: IOException) {
            e.message?.let{ AppsLog.i(TAG,it)}
        } catch (e: Exception) {
            // Index overruns from truncated packets end up here and are only logged.
            e.message?.let{ AppsLog.i(TAG,it)}
        }
    }

    /**
     * Bit 7 gives frameType, bit 6 gives messageType and bits 0 to 5 give messageId. E.g. header
     * 0xC5 gives 1, 1 and 5.
     */
    private fun parseHeader(header: Byte, pktComponent: AppsPacketComponent) {
        pktComponent.frameType = if (header.toInt() and 0x80 != 0) 1 else 0
        pktComponent.messageType = if (header.toInt() and 0x40 != 0) 1 else 0
        pktComponent.messageId = (header.toInt() and 0x3F).toByte()
    }

    /**
     * Reads data[0] without a length check, so callers must pass a non-empty array. Message ids
     * other than APPS_ORDER and SET_APPS_ORDER are parsed for the log and then ignored.
     */
    fun parseData(data: ByteArray) {
        AppsLog.i(TAG,"parsing data of len: ${data.size}")
        printReceiveByteArray(data)

        val pktComponent = AppsPacketComponent()
        parseHeader(data[0], pktComponent)
        AppsLog.i(TAG,pktComponent.toString())
            when (pktComponent.messageId) {
                Companion.APPS_ORDER -> parseAppsResponsePacket(data)
                Companion.SET_APPS_ORDER -> parseAppsResponsePacket(data)
            }
    }

    /**
     * Hands the bytes over as the obj of a what 0 message. That is the only code handleMessage
     * parses, so parsing runs later on the parser thread.
     */
    fun receivePacket(data: ByteArray, deviceId: String?) {
        mDeviceId = deviceId
        WidgetsLog.i("AppsPacketParser", "receivePacket deviceID = $deviceId")
        AppsLog.i(TAG,"received data of len: ${data.size}")
        if(mHandler != null) {
            val msg = mHandler!!.obtainMessage(0)
            msg.obj = data
            mHandler!!.sendMessage(msg)
        }
    }

    /**
     * Executed when startThread occurs later
     */
    @SuppressLint("HandlerLeak")
    override fun run() {
        try {
            // This must come before the Handler is built, because the no-argument Handler
            // constructor binds to the current thread's looper.
            Looper.prepare()

            mHandler = object : Handler() {
                override fun handleMessage(message: Message) {
                    WidgetsLog.d(TAG, "message: ${message.what}")

                    // Catching per message keeps one bad packet from ending the loop.
                    try {
                        when (message.what) {
                            0 -> parseData(message.obj as ByteArray)
                            else -> AppsLog.e(TAG, "invalid message in handler")
                        }
                    } catch (e: Exception) {
                        AppsLog.e(
                            TAG,
                            "Error in FMDProcessHandler. ${e.message}"
                        )
                    }
                }
            }
            // Blocks until stopThread quits the looper; then run returns and the thread ends.
            Looper.loop()
        } catch (e: Exception) {
            AppsLog.e(
                TAG,
                "Thread Exception, Looper thread will stop. ${e.message}"
            )
        }
    }

    /**
     * Function that starts the Handler
     */
    fun startThread() {
        // The isAlive guard keeps repeated calls from starting a running thread again.
        if (!isAlive) {
            start()
        }
    }

    /**
     * Function that stops the Handler
     */
    fun stopThread() {
        if(isAlive) {
            mHandler?.let {
                // Quitting ends loop without handling messages still queued, so those packets are
                // lost.
                it.looper.quit()
                mHandler = null
            } ?: WidgetsLog.e(TAG, "mHandler == null")
        } else {
            WidgetsLog.e(TAG, "StopScheduler(), isAlive == false")
        }
    }

    companion object {

        private const val TAG = "AppsPacketParser"

        const val DATA_AVAILABLE = 0x00000000
        private const val lastSentSeqNo = 0x00
        /**
         * These body tags are compared inside parseAppsResponsePacket. APPS_ORDER and
         * SET_APPS_ORDER are message ids taken from header bits 0 to 5, so they can reuse the same
         * values as APP_ID and APP_ORDER.
         */
        const val TOTAL_NUM_OF_APPS: Byte = 0x03
        const val APPS_ORDER: Byte = 0x00
        const val SET_APPS_ORDER:Byte = 0x01
        const val APP_ID:Byte = 0x00
        const val APP_VERSION:Byte = 0x02
        const val APP_ORDER:Byte = 0x01

        /**
         * Logs signed decimal byte values separated by spaces, with a line break after every 10
         * bytes.
         */
        private fun  printReceiveByteArray(packet: ByteArray) {
            AppsLog.i(TAG,
                "printing byte array packet -----------------------------------------------------------------")
            AppsLog.i(TAG,"packetLen: ${packet.size}")
            val hexString = StringBuffer("")
            for (i in packet.indices) {
                hexString.append(packet[i]. toString()+" ")
                if((i+1)%10 == 0)
                    hexString.append("\n")
            }
            AppsLog.i(TAG,hexString.toString().trimIndent())
            AppsLog.i(TAG,
                "********************************************************************************************")
        }
    }
}
