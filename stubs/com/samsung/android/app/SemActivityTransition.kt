// Stand-in for the vendor platform's Activity.semOverridePendingTransition, absent from stock Android.
@file:JvmName("SemActivityTransition")

package com.samsung.android.app

import android.app.Activity

/** Sets the animations of the activity change that follows, as overridePendingTransition does. */
fun Activity.semOverridePendingTransition(enterAnim: Int, exitAnim: Int) {
    overridePendingTransition(enterAnim, exitAnim)
}
