/*
 * Single-method callback signalled when a message send fails, with no error detail.
 */
package com.samsung.wearable.hostmanager.service.basecompanion.interfaces

interface OnFailedCallBack {
    fun onMessageSendFailed()
}
