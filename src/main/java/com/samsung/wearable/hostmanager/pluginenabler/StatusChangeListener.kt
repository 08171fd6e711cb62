/*
 * Callback that receives the client request messages forwarded by the messenger service's handler.
 */
package com.samsung.wearable.hostmanager.pluginenabler

import android.os.Message

interface StatusChangeListener {
    abstract fun onStatusChanged(msg: Message)
}
