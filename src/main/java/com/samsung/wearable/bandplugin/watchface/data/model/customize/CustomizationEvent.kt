/*
 * A closed set of customization flow events: three carry values (progress start, preview update,
 * private data update), and the other five are singletons.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.customize

sealed class CustomizationEvent {
    object OnResourcesReceived : CustomizationEvent()
    object OnResourcesNotFound : CustomizationEvent()
    object OnActivityTerminate : CustomizationEvent()
    data class OnStartProgress(val isButtonClicked: Boolean) : CustomizationEvent()
    object OnStopProgress : CustomizationEvent()
    data class OnRenderPreviewUpdate(val tabItemName: String) : CustomizationEvent()
    /**
     * Carries both the tab id and the chosen selection id as strings.
     */
    data class OnPrivateDataUpdated(val tabId: String, val selectionId: String) : CustomizationEvent()
    object OnBottomButtonPopup : CustomizationEvent()
}
