/*
 * Mutable record for one customization tab: whether it is visible, its id and numbered title, the
 * tab fragment it shows, and its focused and dimmed image names.
 */
package com.samsung.wearable.bandplugin.watchface.data.model

import com.samsung.wearable.bandplugin.watchface.presentation.fragment.customize.BandFaceCustomizationTabFragment

data class CustomizeTabItemInfo(
    var visibilityStatus: Boolean,
    var id: String,
    var title: String,
    var titleNumber: Int,
    var fragment: BandFaceCustomizationTabFragment,
    var focusImage: String,
    var dimImage: String
) {
}
