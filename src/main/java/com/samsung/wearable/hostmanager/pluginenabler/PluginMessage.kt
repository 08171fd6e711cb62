/*
 * Integer codes for the plugin messenger protocol; each response code equals its request code plus
 * 100.
 */
package com.samsung.wearable.hostmanager.pluginenabler

object PluginMessage {
    const val STATUS_REQ = 100
    const val ENABLE_REQ = 101
    const val DISABLE_REQ = 102

    const val STATUS_RESP = 200
    const val ENABLE_RESP = 201
    const val DISABLE_RESP = 202
}
