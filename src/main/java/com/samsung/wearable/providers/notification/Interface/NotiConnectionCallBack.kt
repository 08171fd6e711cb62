package com.samsung.wearable.providers.notification.Interface

/**
 * onMainPeerReady marks readiness to send, separate from onConnected.
 */
interface NotiConnectionCallBack {
    //called when notification provider (phone) connects to the main peer
    fun onConnected()

    //called when notification provider (phone) disconnect from the main peer
    fun onDisConnected()

    //connection is ready to send data
    fun onMainPeerReady()
}
