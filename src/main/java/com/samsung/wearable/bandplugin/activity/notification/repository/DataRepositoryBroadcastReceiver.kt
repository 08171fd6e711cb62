package com.samsung.wearable.bandplugin.activity.notification.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.samsung.wearable.bandplugin.activity.notification.repository.listener.DataRepositoryInterface

/**
 * Hands the notification engine's broadcasts (app list changed, restore finished, engine
 * destroyed, capability exchanged) on to the repository. It registers itself when created.
 */
class DataRepositoryBroadcastReceiver(
    context: Context?,
    private val listener: DataRepositoryInterface
) : BroadcastReceiver() {

    init {
        val filter = IntentFilter().apply {
            addAction(ACTION_LIST_CREATED)
            addAction(ACTION_LIST_UPDATE)
            addAction(ACTION_RESTORE_FINISHED)
            addAction(ACTION_MANAGER_DESTROYED)
            addAction(ACTION_CAPABILITY_EXCHANGED_DONE)
        }
        // the engine sends them to this package only
        context?.applicationContext?.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ACTION_LIST_CREATED, ACTION_LIST_UPDATE -> listener.onAppsUpdated()
            ACTION_RESTORE_FINISHED -> listener.onRestoreFinished()
            ACTION_MANAGER_DESTROYED -> listener.onManagerDestroyed()
            ACTION_CAPABILITY_EXCHANGED_DONE -> listener.onCapabilityUpdate()
        }
    }

    companion object {
        private const val ACTION_LIST_CREATED =
            "android.intent.hostmanager.action.NOTIFICATION_LIST_CREATED"
        private const val ACTION_LIST_UPDATE =
            "android.intent.hostmanager.action.NOTIFICATION_LIST_UPDATE"
        private const val ACTION_RESTORE_FINISHED =
            "android.intent.hostmanager.action.ACTION_NOTIFICATION_RESTORE_FINISHED"
        private const val ACTION_MANAGER_DESTROYED =
            "android.intent.hostmanager.action.ACTION_NOTIFICATION_MANAGER_DESTROYED"
        private const val ACTION_CAPABILITY_EXCHANGED_DONE =
            "com.samsung.android.wearable.action.CAPABILITY_EXCHANGED_DONE"
    }
}
