/*
 * Wraps a customization outcome as selected data or an Error, which fits any CustomizationState<T>
 * because it uses Nothing.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.customize

sealed class CustomizationState<out T> {
    data class Selection<T>(val data: T) : CustomizationState<T>()
    data class Error(var type: ErrorType) : CustomizationState<Nothing>()
}
