/*
 * Callback that receives each byte array the queue handler delivers.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.queue

interface OnByteArrayListener {
    fun onReceived(byteArray: ByteArray)
}
