/*
 * Lazily resolves the ViewModelProvider factory of the fragment's host activity each time it is
 * invoked.
 */
package com.samsung.wearable.bandplugin.watchface.userimagepicker.myphoto

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProducer3(private val fragment: Fragment)
    : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity fails with IllegalStateException before attach or after detach.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
