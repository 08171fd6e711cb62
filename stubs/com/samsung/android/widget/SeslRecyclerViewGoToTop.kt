// Stand-in for the vendor RecyclerView.seslSetGoToTopEnabled, absent from stock AndroidX: stock lists have no go-to-top button, so none is shown.
@file:JvmName("SeslRecyclerViewGoToTop")

package com.samsung.android.widget

import androidx.recyclerview.widget.RecyclerView

/** The vendor list's floating "go to top" button; stock RecyclerView draws none, so the call changes nothing. */
@Suppress("UNUSED_PARAMETER")
fun RecyclerView.seslSetGoToTopEnabled(enabled: Boolean, isLightTheme: Boolean) {
}
