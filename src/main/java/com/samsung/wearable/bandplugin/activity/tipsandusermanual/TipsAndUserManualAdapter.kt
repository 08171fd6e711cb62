/*
 * Feeds a ViewPager2 with numPages tips pages plus one extra copy at each end. createFragment maps
 * the extra first and last positions onto the last and first real pages. It then builds each page
 * through the fragments factory or as a plain tutorial fragment.
 */
package com.samsung.wearable.bandplugin.activity.tipsandusermanual

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.samsung.wearable.bandplugin.util.Log

open class TipsAndUserManualAdapter(
    fa: Fragment,
    private val fragmentActivity: FragmentActivity,
    private val numPages: Int,
    private val fragmentItems: ArrayList<TipsFragmentItems>,
    private val deviceId: String,
    private val fromOOBE: Boolean
) : FragmentStateAdapter(fa) {
    private val TAG = "ScreenSliderPagerAdapt"


    override fun getItemCount(): Int = numPages + 2


    override fun createFragment(position: Int): Fragment {
        // With numPages = 3, positions 0..4 map to 2, 0, 1, 2, 0; numPages must be at least 1 and
        // fragmentItems must hold numPages entries.
        val updatedPosition = when (position) {
            0 -> {
                numPages - 1
            }
            numPages + 1 -> {
                0
            }
            else -> {
                (position - 1) % numPages
            }
        }
        val fragment = fragmentItems[updatedPosition]
        Log.i(TAG, "createFragment: ${fragment.name}")
        return if (fragment == TipsFragmentItems.GET_HELP_IN_AN_EMERGENCY) {
            TipsAndUserManualFragmentsFactory.createGetHelpInAnEmergency(fromOOBE)
        } else if (fragment == TipsFragmentItems.TRACK_YOUR_DAILY_ACTIVITY) {
            TipsAndUserManualFragmentsFactory.createTrackYourDailyActivity(fragmentActivity, fromOOBE)
        } else if (fragment == TipsFragmentItems.UNDERSTAND_YOUR_SLEEP_FOR_BETTER_REST) {
            TipsAndUserManualFragmentsFactory.createUnderstandYourSleepForBetterRest(fragmentActivity, fromOOBE)
        } else {
            // Any other item gets a tutorial fragment with no arguments.
            TipsAndUserManualTutorialFragment()
        }
    }
}
