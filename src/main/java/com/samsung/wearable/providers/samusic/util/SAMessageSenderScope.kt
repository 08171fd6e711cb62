package com.samsung.wearable.providers.samusic.util

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

// Usage: CoroutineScope specific for sending messages to SDK communications.

object SAMessageSenderScope : CoroutineScope
{
    // Built once on first use and shared by every message send launched here.
    private val context = kotlinx.coroutines.newSingleThreadContext("smedia_message_sender_scope")
    override val coroutineContext: CoroutineContext get() = context
}
