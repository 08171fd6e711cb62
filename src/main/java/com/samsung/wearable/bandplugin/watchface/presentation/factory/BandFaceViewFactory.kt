/*
 * Contract that returns the Fragment to show for a given ViewType.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.factory

import androidx.fragment.app.Fragment
import com.samsung.wearable.bandplugin.watchface.data.model.ViewType

interface BandFaceViewFactory {
    fun getView(viewType: ViewType): Fragment
}
