/*
 * Declares the one callback QuickMessageUIUtils fires when it treats a shown message as dismissed.
 */
package com.samsung.wearable.bandplugin.quickMessage

interface SnackbarToastMessageEventListener {
    fun onDismiss()
}
