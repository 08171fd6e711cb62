package com.samsung.wearable.providers.samusic.util

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

// Usage: CoroutineScope specific for sending application icon files.

object AppIconFileSenderScope : CoroutineScope
{
    // Built once on first use and shared by every app icon send launched here.
    private val context = kotlinx.coroutines.newSingleThreadContext("smedia_app_icon_file_sender_scope")
    override val coroutineContext: CoroutineContext get() = context
}
