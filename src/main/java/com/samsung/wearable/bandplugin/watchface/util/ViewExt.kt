/*
 * Extension helpers for Android views: dim and undim a view through its alpha, find a child view
 * from an id resource name given as text, change only chosen sides of padding or margins, change
 * width or height, and read a view's start edge and a readable id label. Every layout helper works
 * on the view's current layout params and writes them back, so the view lays itself out again.
 */
package com.samsung.wearable.bandplugin.watchface.util

import android.content.Context
import android.view.View
import android.view.ViewGroup

private const val DIM = 0.37F
private const val NORMAL = 1.0F

fun View.dim() {
    alpha = DIM
}

fun View.unDim() {
    alpha = NORMAL
}

fun View.findViewByName(idName: String): View? {
    return findViewById(context.getId(idName))
}

private fun Context.getId(idName: String): Int {
    with (resources) {
        var startIndex = 0
        var endIndex = idName.length - 1
        var checkStart = true

        // trim whitespace from both ends of the id name
        while (startIndex <= endIndex) {
            // Any character with a code at or below space counts as whitespace; for "  clock " the
            // start stops at 2 and the end at 6, giving "clock".
            val isWhitespace = idName[if (checkStart) startIndex else endIndex] <= ' '
            if (checkStart) {
                if (!isWhitespace) checkStart = false else ++startIndex
            } else if (!isWhitespace) {
                break
            } else {
                --endIndex
            }
        }

        // getIdentifier returns 0 when the app's package has no id resource with that name.
        return getIdentifier(idName.subSequence(startIndex, endIndex + 1).toString(), "id", packageName)
    }
}

fun View.setPaddings(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null) {

    // A null argument keeps that side's current relative padding, so only the sides passed in
    // change.
    setPaddingRelative(
        start ?: paddingStart,
        top ?: paddingTop,
        end ?: paddingEnd,
        bottom ?: paddingBottom)
}

fun View.setMargins(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null) {

    // The cast throws when the view's layout params are not margin-capable.
    with (layoutParams as ViewGroup.MarginLayoutParams) {
        start?.let {marginStart = it }
        top?.let { topMargin = it }
        end?.let { marginEnd = it }
        bottom?.let { bottomMargin = it }
        // Assigning the params back makes the view request a new layout, so the new margins take
        // effect.
        layoutParams = this
    }
}

fun View.setWidth(width: Int) {
    layoutParams.let {
        // Params are only written back when the value changes, which avoids a needless relayout.
        if (it.width != width) {
            it.width = width
            layoutParams = it
        }
    }
}

fun View.setHeight(height: Int) {
    layoutParams.let {
        if (height != it.height) {
            it.height = height
            layoutParams = it
        }
    }
}

/**
 * The start edge is left in left-to-right layouts and right in every other direction, in parent
 * coordinates.
 */
fun View.getStart() = if (layoutDirection == View.LAYOUT_DIRECTION_LTR) left else right

fun View.idName() = "id/" + (if (id != View.NO_ID) resources.getResourceEntryName(id) else "no_id")
