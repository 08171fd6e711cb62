/*
 * Callbacks reporting peer connect, ready and disconnect events.
 */
package com.samsung.wearable.hostmanager.bandface

interface IConnectionStatusListener {
    fun onAllPeersReady(address : String)
    fun onPeerConnected(address : String)
    fun onPeerReady()
    fun onPeerDisconnected()
}
