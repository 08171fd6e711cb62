package com.samsung.wearable.bandplugin.searchable.utils

import android.content.Context
import android.text.TextUtils
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsAndUserManualMainFragment
import com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsAndUserManualUtilities
import com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsFragmentItems
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.hostmanager.searchable.SearchableMenuItems

/**
 * Opens the tips screen at the entry that matches a searched tips menu ID.
 */
object SearchTipsHelperUtil {
    private const val TAG = "SearchTipsHelperUtil"

    /**
     * This method will create and return a list of user manual and tips items
     * @param context
     * @return user manual and tips items
     */
    private fun createTipsAndManualItemList(context: Context, deviceId: String): List<TipsFragmentItems> {
        // Holds the entries createTipsAdapter returns for deviceId, in the same order.
        // launchTipsForMenuId takes an index from this order.
        val itemList = ArrayList<TipsFragmentItems>()
        itemList.addAll(
            TipsAndUserManualUtilities.createTipsAdapter(
                context,
                false,
                deviceId
            )
        )


        return itemList
    }

    /**
     * Launches the tips screen at the index of the tips item selected by user through search
     * @context Activity Context
     * @menuId  Search Item Id for which you want to launch
     */
    @JvmStatic
    fun launchTipsForMenuId(context: Context, menuId: Int, searchDeviceId: String) {
        // The current device ID is preferred. searchDeviceId is used only when that ID is null or
        // empty.
        var deviceId = HostManagerUtils.getCurrentDeviceID(context)
        if( TextUtils.isEmpty(deviceId) ) {
            deviceId = searchDeviceId
        }

        SearchLog.i(TAG, "launchTipsForMenuId() deviceId is $deviceId")

        val itemList = createTipsAndManualItemList(context, deviceId)

        val fragmentItem = getTipsItemBySearchMenuId(menuId)

        // This is -1 when the item is not in the list, and it is passed on unchanged.
        val fragmentFlag = itemList.indexOf(fragmentItem)

        SearchLog.i(TAG, "launchTipsForMenuId() fragment flag: $fragmentFlag")
        // The index comes from a list built for the same deviceId that is sent as tips_device_id.
        Navigator.startSecondLvlFragment(context, TipsAndUserManualMainFragment::class.java) {
            it?.putExtra("tips_from_oobe", false)
            it?.putExtra("tips_device_id", deviceId)
            it?.putExtra("tips_fragment_no_to_load", fragmentFlag)
            it?.putExtra(SearchSettingsAndTipsLaunchUtil.SEARCH_NAV_FLAG, true)
        }
    }

    /**
     * get tips item by search menu id
     * @param tipsMenuId
     * @return TipsFragmentItems
     */
    fun getTipsItemBySearchMenuId(tipsMenuId: Int?): TipsFragmentItems {
        // A null or unknown ID falls back to TRACK_YOUR_DAILY_ACTIVITY, so some tips entry is
        // always chosen.
        return when (tipsMenuId) {
            SearchableMenuItems.TIPS_UNDERSTAND_YOUR_SLEEP_FOR_BETTER_REST.menuId -> {
                TipsFragmentItems.UNDERSTAND_YOUR_SLEEP_FOR_BETTER_REST
            }
            SearchableMenuItems.TIPS_GET_HELP_IN_EMERGENCY.menuId -> {
                TipsFragmentItems.GET_HELP_IN_AN_EMERGENCY
            }
            SearchableMenuItems.TIPS_TRACK_YOUR_DAILY_ACTIVITY.menuId -> {
                TipsFragmentItems.TRACK_YOUR_DAILY_ACTIVITY
            }
            else -> {
                TipsFragmentItems.TRACK_YOUR_DAILY_ACTIVITY
            }
        }
    }
}
