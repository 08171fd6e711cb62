/*
 * Returns the host activity's default ViewModelProvider factory for a fragment, read again on
 * every call to invoke.
 */
package com.samsung.wearable.bandplugin.watchface.userimagepicker.myphoto

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProducer(private val fragment: Fragment)
    : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException while the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
