/*
 * Callbacks, empty by default, keyed by node and app id; the changed app id may be null.
 */
package com.samsung.wearable.providers.samusic.mediasession

interface SMediaResponseListener {
    fun onNoAppResponse(nodeId: String, appId: String) {}
    fun onAppChangedOnWaiting(nodeId: String, appId: String?) {}
}
