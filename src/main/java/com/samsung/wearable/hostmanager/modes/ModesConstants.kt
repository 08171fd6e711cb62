/*
 * Holds the intent action strings for opening the bedtime mode and wind-down screens, and the
 * Tiramisu API level as a named constant.
 */
package com.samsung.wearable.hostmanager.modes

import android.os.Build

object ModesConstants {
    const val ACTION_OPEN_LIFE_STYLE = "com.samsung.android.app.routines.LAUNCH_BEDTIME_MODE"
    const val ACTION_OPEN_DIGITAL_WELLBEING = "com.samsung.android.forest.OPEN_WINDDOWN"
    const val ANDROID_T_OS = Build.VERSION_CODES.TIRAMISU
}
