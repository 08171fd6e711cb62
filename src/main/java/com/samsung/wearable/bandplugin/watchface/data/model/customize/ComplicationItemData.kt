/*
 * Serializable complication entry: an id and a type, with nullable component name, icon, display
 * name, editable and preload icon strings.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.customize

import java.io.Serializable

data class ComplicationItemData(
    var id: String,
    var componentName: String?,
    var type: ComplicationType,
    var icon: String?,
    var displayName: String?,
    var editable: String?,
    var preloadIconImage: String?
) : Serializable
