/*
 * Forwards setup requests to the HMSetupHandler singleton: it obtains a Message with the given
 * code, attaches the bundle and posts it, so handling runs later on that handler's thread.
 */
package com.samsung.wearable.hostmanager.service

import android.os.Bundle
import android.os.Message

import com.samsung.wearable.hostmanager.utils.Log
import com.samsung.wearable.providers.common.interfaces.HMSetupHandlerRequestInterface

class HMSetupHandlerManager : HMSetupHandlerRequestInterface {

    private val TAG = "Providers + HMSetupHandlerManager"
    override fun handleMessage(what: Int, data: Bundle) {
        Log.i(TAG,"handleMessage")
        val peerMessage: Message = HMSetupHandler.getInstance().obtainMessage(what)
        peerMessage.data = data
        peerMessage.sendToTarget()
    }
}
