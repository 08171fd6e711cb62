/*
 * Holds the context, callbacks, preferences, coroutine scope and message sender that SOSCompanion
 * creates, giving SOSManager a single object to draw its dependencies from.
 */
package com.samsung.wearable.hostmanager.sos

import android.content.Context

import com.samsung.wearable.hostmanager.sos.manager.callback.SOSCallBackManager
import com.samsung.wearable.hostmanager.sos.manager.preference.SOSPreferenceManager
import com.samsung.wearable.hostmanager.sos.message.SOSMessageSender

import kotlinx.coroutines.CoroutineScope

class SOSService(
    val context: Context,
    val callbacks: SOSCallBackManager,
    val preferences: SOSPreferenceManager,
    val coroutineScope: CoroutineScope,
    val messageSender: SOSMessageSender
)
