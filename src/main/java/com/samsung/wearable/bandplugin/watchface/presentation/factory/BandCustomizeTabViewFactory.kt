/*
 * Maps each CustomizeTabFragmentType to a new customization tab fragment. The when is exhaustive
 * over the enum, so adding a constant forces a new branch here. The context argument is not
 * consulted.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.factory

import android.content.Context
import com.samsung.wearable.bandplugin.watchface.presentation.fragment.customize.BandFaceCustomizationBigIconTabFragment
import com.samsung.wearable.bandplugin.watchface.presentation.fragment.customize.BandFaceCustomizationColorTabFragment
import com.samsung.wearable.bandplugin.watchface.presentation.fragment.customize.BandFaceCustomizationTabFragment
import com.samsung.wearable.bandplugin.watchface.userimagepicker.myphoto.BandFaceUserImagePickerMyPhotoFit3Fragment

internal class BandCustomizeTabViewFactory : CustomizeTabViewFactory {
    /**
     * Each call returns a fresh fragment instance, never a cached one.
     */
    override fun createWatchFaceCustomizeTabFragment(type: CustomizeTabFragmentType, context: Context?):
        BandFaceCustomizationTabFragment =
        when (type) {
            CustomizeTabFragmentType.BIG_ICON -> BandFaceCustomizationBigIconTabFragment()
            CustomizeTabFragmentType.COLOR -> BandFaceCustomizationColorTabFragment()
            CustomizeTabFragmentType.USER_IMAGE_PICKER_MYPHOTO -> BandFaceUserImagePickerMyPhotoFit3Fragment()
        }
}
