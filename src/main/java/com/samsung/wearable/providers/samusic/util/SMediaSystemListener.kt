/*
 * Callback for volume settings changes; its empty default lets implementers skip overriding it.
 */
package com.samsung.wearable.providers.samusic.util

interface SMediaSystemListener {
    fun onVolumeSettingsChanged() {}
}
