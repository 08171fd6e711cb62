/*
 * Kinds of customization tab that CustomizeTabViewFactory can build.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.factory

enum class CustomizeTabFragmentType {
    BIG_ICON,
    COLOR,
    USER_IMAGE_PICKER_MYPHOTO,
}
