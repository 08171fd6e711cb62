package com.samsung.wearable.providers.samusic.util

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

// Usage: CoroutineScope specific for sending album art files.

object AlbumArtFileSenderScope : CoroutineScope
{
    // Built once on first use and shared by every album art send launched here.
    private val context = kotlinx.coroutines.newSingleThreadContext("smedia_album_art_file_sender_scope")
    override val coroutineContext: CoroutineContext get() = context
}
