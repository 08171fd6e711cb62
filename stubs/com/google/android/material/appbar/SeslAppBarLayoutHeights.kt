// Stand-in for the vendor Material AppBarLayout's custom-height and collapsed-state members, absent from stock Material.
@file:JvmName("SeslAppBarLayoutHeights")

package com.google.android.material.appbar

/** The height the bar keeps when collapsed: its minimum height (set again only when it changes, as it asks for a new layout). */
fun AppBarLayout.seslSetCollapsedHeight(height: Float) {
    if (minimumHeight != height.toInt()) minimumHeight = height.toInt()
}

/** The expanded height of the bar, in pixels. */
fun AppBarLayout.seslSetCustomHeight(height: Int) {
    layoutParams?.let {
        it.height = height
        layoutParams = it
    }
}

/** True once the bar is scrolled up by its whole scroll range. */
fun AppBarLayout.seslIsCollapsed(): Boolean = totalScrollRange > 0 && top <= -totalScrollRange
