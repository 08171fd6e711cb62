/*
 * Contracts between a settings list screen and its presenter: the presenter is started with a view
 * and a LifecycleOwner, then pushes ConnectionStatus updates to the view.
 */
package com.samsung.wearable.bandplugin.settings.viewmodel

import androidx.lifecycle.LifecycleOwner

import com.samsung.wearable.bandplugin.watchface.ConnectionStatus

/**
 * View receives status pushes; the presenter is started with the view and a LifecycleOwner.
 */
interface SettingsListInterface {
    interface View {
        fun updateMenuStatus(connectionStatus: ConnectionStatus)

        fun upsModeChanged(connectionStatus: ConnectionStatus)
    }

    interface Presenter {
        fun start(view: SettingsListInterface.View, lifecycleOwner: LifecycleOwner)
    }
}
