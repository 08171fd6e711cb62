package com.samsung.wearable.bandplugin.watchface.helper.customize

import java.io.FilterOutputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.io.OutputStream

/**
 * Writes through to the wrapped stream, stopping with InterruptedIOException once the writing
 * thread is interrupted, so a cancelled save does not run to the end.
 */
class InterruptableOutputStream(out: OutputStream) : FilterOutputStream(out) {

    @Throws(IOException::class)
    override fun write(b: Int) {
        checkInterrupted()
        out.write(b)
    }

    @Throws(IOException::class)
    override fun write(b: ByteArray, off: Int, len: Int) {
        checkInterrupted()
        out.write(b, off, len)
    }

    private fun checkInterrupted() {
        if (Thread.currentThread().isInterrupted) {
            throw InterruptedIOException()
        }
    }
}
