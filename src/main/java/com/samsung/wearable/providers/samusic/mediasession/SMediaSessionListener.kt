/*
 * Callback interface whose methods all have empty default bodies, so an implementer overrides only
 * the media session events it needs.
 */
package com.samsung.wearable.providers.samusic.mediasession

import android.media.session.MediaController

interface SMediaSessionListener {
    fun onActiveSessionsChanged(active: MediaController?, controllers: List<MediaController>) {}
    fun onActiveControllerSet(active: MediaController?, changed: Boolean) {}
    fun onActiveControllerInfoNeeded(active: MediaController?) {}
}
