/*
 * Supplies the Fit3 root layout to BandFaceRootFragment: the binding is inflated through the
 * constructor lambda, and the two top corner image views come from that binding.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.samsung.wearable.bandplugin.databinding.FragmentBandFaceFit3RootBinding
import com.samsung.wearable.hostmanager.bandface.log.BFLOG

private const val TAG = "BandFaceFit3RootFragment"

class BandFaceFit3RootFragment : BandFaceRootFragment<FragmentBandFaceFit3RootBinding>(
    { inflater -> FragmentBandFaceFit3RootBinding.inflate(inflater) },
) {
    // Read from the binding on every access rather than cached, so they always refer to the
    // current view.
    override val leftTopRoundImageView: ImageView
        get() = binding.categoryListLeftTopRound

    override val rightTopRoundImageView: ImageView
        get() = binding.categoryListRightTopRound

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BFLOG.d(TAG, "onViewCreated()")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        BFLOG.d(TAG, "onConfigurationChanged() Heart")
    }
}
