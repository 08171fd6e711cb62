// Stand-in for the vendor AppCompat SearchView's up-button and SVI members, absent from stock AppCompat.
@file:JvmName("SeslSearchViewUpButton")

package androidx.appcompat.widget

import android.view.View
import android.widget.ImageView
import androidx.appcompat.R

/** The back arrow at the start of the search view; added on first use, hidden until shown. */
fun SearchView.seslGetUpButton(): ImageView {
    findViewById<ImageView>(R.id.search_back_btn)?.let { return it }
    val upButton = ImageView(context).apply {
        id = R.id.search_back_btn
        setImageResource(R.drawable.abc_ic_ab_back_material)
        visibility = View.GONE
    }
    addView(upButton, 0)
    return upButton
}

fun SearchView.seslSetUpButtonVisibility(visibility: Int) {
    seslGetUpButton().visibility = visibility
}

/** The vendor's on-device search assistance; the stock search view has none, so this changes nothing. */
@Suppress("UNUSED_PARAMETER")
fun SearchView.seslSetSviEnabled(enabled: Boolean) {
}
