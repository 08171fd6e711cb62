/*
 * Models the edit requests sent during customization as a sealed set, so an exhaustive when over
 * ModifyRequest needs no else branch.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.customize

sealed class ModifyRequest {
    data class SkipRedraw(
        val reason: String,
    ) : ModifyRequest()

    data class ModifyPrivateData(val customizationData: ClockCustomizationData) : ModifyRequest()

    data class SetPublicComplication(
        val slotId: Int,
        val componentName: String,
    ) : ModifyRequest()

    data class RemoveComplication(val slotId: Int) : ModifyRequest()

    /**
     * subItem defaults to null when omitted.
     */
    data class SetPrivateUserStyle(
        val tabId: String,
        val selectedId: String,
        val subItem: String? = null,
    ) : ModifyRequest()
}
