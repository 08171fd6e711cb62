/*
 * Supplies CreationExtras for an activity-scoped view model looked up from a fragment. It uses the
 * caller's producer when one is given, and otherwise the host activity's default extras.
 */
package com.samsung.wearable.bandplugin.watchface.userimagepicker.myphoto

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?,
                                     private val fragment: Fragment)
    : Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        // requireActivity throws IllegalStateException while the fragment is detached, so the
        // fallback only works while the fragment is attached.
        return producer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
