/*
 * Provides a process-wide coroutine scope whose work runs one task at a time on its own dedicated
 * thread.
 */
package com.samsung.wearable.providers.samusic.util

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

// Usage: CoroutineScope specific for sending queue files.

object QueueFileSenderScope : CoroutineScope
{
    private val context = kotlinx.coroutines.newSingleThreadContext("smedia_queue_file_sender_scope")
    override val coroutineContext: CoroutineContext get() = context
}
