/*
 * Single-method callback signalled when a message send succeeds, carrying no payload.
 */
package com.samsung.wearable.hostmanager.service.basecompanion.interfaces

interface OnSuccessCallBack {
    fun onMessageSendSuccessful()
}
