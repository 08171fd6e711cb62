package com.samsung.wearable.hostmanager.otatransfer

/**
 * class/struct representing status of file transfer
 */
data class FTStatusObject (
    var sppConnStatus: Int,
    var transferStatus: Float
)
