/*
 * Hands a fragment the default ViewModelProvider factory of its host activity, so activity-scoped
 * view models are built by that factory.
 */
package com.samsung.wearable.bandplugin.watchface.userimagepicker.myphoto

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProducer2(private val fragment: Fragment)
    : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // This throws IllegalStateException if the fragment is not attached when invoked.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
