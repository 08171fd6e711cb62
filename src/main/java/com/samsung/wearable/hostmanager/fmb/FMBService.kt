/*
 * Holds the context, listener registry, per-device preference store and message sender together so
 * FMBManager can reach every collaborator through this one bundle.
 */
package com.samsung.wearable.hostmanager.fmb

import android.content.Context

import com.samsung.wearable.hostmanager.fmb.manager.FMBCallBackManager
import com.samsung.wearable.hostmanager.fmb.manager.FMBPreferenceManager
import com.samsung.wearable.hostmanager.fmb.message.FMBMessageSender

class FMBService(
    val context: Context,
    val callbacks: FMBCallBackManager,
    val preferences: FMBPreferenceManager,
    val messageSender: FMBMessageSender
)
