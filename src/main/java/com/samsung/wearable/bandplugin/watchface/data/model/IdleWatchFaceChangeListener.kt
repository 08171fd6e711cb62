/*
 * Callback that receives the new BandFace whenever the idle watch face changes.
 */
package com.samsung.wearable.bandplugin.watchface.data.model

import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace

interface IdleWatchFaceChangeListener {
    fun onIdleWatchFaceChange(watchFace: BandFace)
}
