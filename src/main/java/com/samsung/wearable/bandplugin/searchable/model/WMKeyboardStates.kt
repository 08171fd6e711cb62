/*
 * Keyboard state events; the one case shown says whether the keyboard is visible.
 */
package com.samsung.wearable.bandplugin.searchable.model

/**
 * Keyboard state models.
 */
sealed class WMKeyboardStates {
    data class VisibilityState(val isVisible: Boolean) : WMKeyboardStates()
}
