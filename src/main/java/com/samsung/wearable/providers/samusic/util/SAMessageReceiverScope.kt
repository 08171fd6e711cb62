package com.samsung.wearable.providers.samusic.util

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

// Usage: CoroutineScope specific for handling messages received from SDK communications.

object SAMessageReceiverScope : CoroutineScope
{
    // Built once on first use and shared by every received message handled through this scope.
    private val context = kotlinx.coroutines.newSingleThreadContext("smedia_message_receiver_scope")
    override val coroutineContext: CoroutineContext get() = context
}
