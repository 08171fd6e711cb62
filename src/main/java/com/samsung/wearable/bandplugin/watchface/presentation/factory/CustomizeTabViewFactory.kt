/*
 * Contract for building a customization tab fragment from a CustomizeTabFragmentType. The context
 * parameter defaults to null, so callers may omit it.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.factory

import android.content.Context
import com.samsung.wearable.bandplugin.watchface.presentation.fragment.customize.BandFaceCustomizationTabFragment

internal interface CustomizeTabViewFactory {
    fun createWatchFaceCustomizeTabFragment(type: CustomizeTabFragmentType, context:Context?=null): BandFaceCustomizationTabFragment
}
