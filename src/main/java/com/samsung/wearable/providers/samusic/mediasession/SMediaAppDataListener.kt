package com.samsung.wearable.providers.samusic.mediasession

/**
 * Listen the status of the related app
 */
interface SMediaAppDataListener {
    fun onAppListChanged(){}
    /**
     * appLoaded is true when at least one valid app controller was counted.
     */
    fun onAppCountChanged(appLoaded : Boolean){}
}
