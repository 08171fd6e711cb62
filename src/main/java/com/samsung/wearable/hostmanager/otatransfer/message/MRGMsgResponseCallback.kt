/*
 * Receives decoded watch responses from FTMessageParser, one call for each open, close or
 * file-info response.
 */
package com.samsung.wearable.hostmanager.otatransfer.message

internal interface MRGMsgResponseCallback {
    fun onResponseReceived(
        msgId: Int,
        status: Boolean,
        reason: Int,
        appId: Int,
        availableMemo: Int
    )
}
