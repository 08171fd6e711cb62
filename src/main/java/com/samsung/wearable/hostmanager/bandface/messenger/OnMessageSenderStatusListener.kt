/*
 * Send-result callback; BandFaceMessenger schedules resends from onSent and ignores onFailed.
 */
package com.samsung.wearable.hostmanager.bandface.messenger

interface OnMessageSenderStatusListener {
    fun onSent(byteArray: ByteArray?)
    fun onFailed(byteArray: ByteArray?)
}
