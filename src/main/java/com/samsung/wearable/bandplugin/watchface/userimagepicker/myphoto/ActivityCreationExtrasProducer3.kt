/*
 * Produces CreationExtras for a view model shared with the host activity. A non-null caller
 * producer takes priority; without one, the activity's default extras are returned.
 */
package com.samsung.wearable.bandplugin.watchface.userimagepicker.myphoto

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProducer3(private val extrasProducer: (() -> CreationExtras)?,
                                     private val fragment: Fragment)
    : Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        // requireActivity throws IllegalStateException if the fragment has no activity yet or any
        // longer, so invoke must run while the fragment is attached.
        return producer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
