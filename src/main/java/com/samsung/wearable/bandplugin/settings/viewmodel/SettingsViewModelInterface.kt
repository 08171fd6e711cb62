/*
 * Contract for registering and unregistering settings listeners, keyed by a class name string.
 */
package com.samsung.wearable.bandplugin.settings.viewmodel

interface SettingsViewModelInterface {
    fun registerSettingsListener(className: String)

    fun unregisterSettingsListener(className: String)
}
