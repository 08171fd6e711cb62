/*
 * Describes one SMS; SingleSmsSender sends textSms to smsReceiver.
 */
package com.samsung.wearable.hostmanager.sos.smscontroller.entity

data class SosSmsObject(
    val smsReceiver: String,
    val receiverNode: String,
    val messageKey: String,
    val textSms: String,
    val smsState: Int
)
