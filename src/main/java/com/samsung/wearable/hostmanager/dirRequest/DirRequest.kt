/*
 * Holds one Dir request: the device id, the API type and an optional server URL.
 */
package com.samsung.wearable.hostmanager.dirRequest

data class DirRequest(
        var deviceId: String,
        var apiType : AccessoryUtil.DirApi,
        var url: String?)
