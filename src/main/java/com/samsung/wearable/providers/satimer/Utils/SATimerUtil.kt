/*
 * Shared helpers for the timer provider: the clock package name, timer broadcast action strings, a
 * process-wide coroutine scope, and two routines that log packet bytes. printByteArray writes the
 * raw signed byte values. printSAMessageDataPacket walks fixed field offsets of an alert-start
 * packet and logs each decoded field.
 */
package com.samsung.wearable.providers.satimer.Utils

import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class SATimerUtil {


    companion object {


        const val CLOCK_PKG_NAME = "com.sec.android.app.clockpackage"
        private const val TAG = "SATimerUtil"


        const val ACTION_TIMER_STARTED =
            "com.samsung.sec.android.clockpackage.timer.EXPLICIT_TIMER_ALERT"
        const val ACTION_TIMER_STOPPED =
            "com.samsung.sec.android.clockpackage.timer.ACTION_TIMER_ALERT_STOP"
        const val ACTION_TIMER_MUTED =
            "com.samsung.sec.android.clockpackage.timer.ACTION_TIMER_MUTED_IN_ALERT"
        /**
         * SupervisorJob keeps one failing child coroutine from cancelling its siblings or the
         * scope, and Dispatchers.IO runs work off the main thread. Nothing in this file cancels
         * the scope.
         */
        val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        fun printByteArray(className: String, packet: ByteArray?) {
            packet?.let {
                TLog.d(className,
                    "printing byte array packet -----------------------------------------------------------------")
                TLog.d(className, "packetLen: " + it.size)
                var i = 0
                val builder = StringBuilder()
                // i is incremented before the check, so a line break follows every tenth byte; a
                // 25-byte packet prints rows of 10, 10 and 5.
                while (i < it.size) {
                    builder.append(it[i++])
                    builder.append(" ")
                    if (i % 10 == 0) builder.append("\n")
                }
                TLog.d(className, builder.toString())
                TLog.d(className,
                    "********************************************************************************************")
            } ?: TLog.e(className, "printByteArray: packet null")
        }

        fun printSAMessageDataPacket(className: String, packet: ByteArray?) {

            // takeIf turns an empty array into null, so an empty packet is logged the same way as
            // a null one.
            packet?.takeIf { it.isNotEmpty() }?.let {
                try {
                    TLog.d(className,
                        "printing byte array packet ********************************************************************************************")
                    TLog.d(className, " packetLen: " + it.size)
                    // start
                    TLog.d(className, " --HEADR-- > " + it[0])
                    // value
                    TLog.d(className, " --value-- > " +
                            ByteBuffer.wrap(byteArrayOf(it[2], it[3])).order(ByteOrder.LITTLE_ENDIAN).char)

                    //id
                    TLog.d(className, " --id-- > " +
                            ByteBuffer.wrap(byteArrayOf(it[5], it[6], it[7], it[8])).order(ByteOrder.LITTLE_ENDIAN).int)
                    //length
                    val length = it[10]
                    TLog.d(className, " --length-- > " + length)

                    //String
                    val strArray = ByteArray(length.toInt())
                    var j = 11
                    var i = 0
                    while (i < length) {
                        strArray[i] = it[j++]
                        i++
                    }

                    // timerTime
                    TLog.d(className, " --j value-- > " + j)
                    // After the name loop, j equals 11 plus the length. The timer time is read
                    // from j+1 to j+4, skipping the byte at j, so with a 5-byte name j is 16 and
                    // bytes 17 to 20 are read.
                    TLog.d(className, " --timertime-- > " +
                            ByteBuffer.wrap(byteArrayOf(it[j + 1], it[j + 2], it[j + 3], it[j + 4])).order(ByteOrder.LITTLE_ENDIAN).int)
                    // currtime
                    j += 6
                    // Once j has moved six ahead, currtime is the eight bytes starting at j; with
                    // a 5-byte name these are bytes 22 to 29.
                    TLog.d(className, " --currtime-- > " +

                            ByteBuffer.wrap(byteArrayOf(it[j], it[(j + 1)], it[(j + 2)], it[(j + 3)],it[j + 4], it[j + 5], it[j + 6], it[j + 7])).order(ByteOrder.LITTLE_ENDIAN).long)
                } catch (e : Exception) {
                    // A packet shorter than these offsets expects ends here: the out-of-range
                    // index throws, and only this generic line is logged.
                    TLog.d(className, "error printing SAMessageDataPacket")
                }
                TLog.d(className,
                    " end of packet ********************************************************************************************")
            } ?: TLog.d(className, " printByteArray: packet null")
        }
    }
}
