/*
 * Gives a fragment's activity-scoped view model lookup its CreationExtras. The extras come from
 * the supplied producer if it is non-null, and otherwise from the host activity's defaults.
 */
package com.samsung.wearable.bandplugin.watchface.userimagepicker.myphoto

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProducer2(private val extrasProducer: (() -> CreationExtras)?,
                                     private val fragment: Fragment)
    : Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        // The fallback goes through requireActivity, which throws IllegalStateException unless the
        // fragment is attached to an activity.
        return producer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
