/*
 * Pairs each tip with its drawable, using the same entry names as TipsFragmentItems so the two
 * enums line up by name.
 */
package com.samsung.wearable.bandplugin.activity.tipsandusermanual

import com.samsung.wearable.bandplugin.R

enum class TipsInitialImages(val imageResource: Int) {

    GET_HELP_IN_AN_EMERGENCY(R.drawable.tips_get_help_in_an_emergency),
    TRACK_YOUR_DAILY_ACTIVITY(R.drawable.tips_track_your_daily_activity),
    UNDERSTAND_YOUR_SLEEP_FOR_BETTER_REST(R.drawable.tips_understand_your_sleep_for_better_rest)

}
