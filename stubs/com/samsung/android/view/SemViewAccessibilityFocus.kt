// Stand-in for the vendor platform's View.semClearAccessibilityFocus/semRequestAccessibilityFocus, absent from stock Android.
@file:JvmName("SemViewAccessibilityFocus")

package com.samsung.android.view

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/** Takes the accessibility focus away from this view. */
fun View.semClearAccessibilityFocus() {
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null)
}

/** Moves the accessibility focus to this view. */
fun View.semRequestAccessibilityFocus(): Boolean =
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
