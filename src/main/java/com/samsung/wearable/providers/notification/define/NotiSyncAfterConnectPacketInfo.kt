package com.samsung.wearable.providers.notification.define

import java.util.ArrayList

/**
 * Both properties are read-only, but the referenced ArrayList stays mutable.
 */
class NotiSyncAfterConnectPacketInfo(
    //flag indicating whether clearing all notifications is done
    val clearAllDone: Boolean,

    //array listing sequence IDs of existing notifications on the band
    val seqIdsOfCurrentNotiPresentInBand: ArrayList<Int>
)
