/*
 * Tracks, for one phone number, whether its SMS was sent and processed.
 */
package com.samsung.wearable.hostmanager.sos.smscontroller.entity

data class SOSSmsStatusForNumber(
    val number: String,
    var isSent: Boolean = false,
    var isProcessed: Boolean = false
)
