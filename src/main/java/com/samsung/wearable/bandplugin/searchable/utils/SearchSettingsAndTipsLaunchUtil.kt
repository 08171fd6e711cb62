/*
 * Routes a clicked settings-or-tips search result to the screen that shows it.
 * onSearchResultItemClicked first checks the item's state against the band's current connection
 * type. If the check passes, launchSearchItem either creates the class named by the item's
 * fragment and starts it as an activity or a second-level fragment, or hands the item to
 * launchConditionalActivity. That method handles S Health, tips, drawer, weather and Find My Band
 * items. When a launch path does not throw, the "asset_menuId" key is saved in SearchPreference as
 * the clicked item.
 */
package com.samsung.wearable.bandplugin.searchable.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.fmb.main.FMBMainFragment
import com.samsung.wearable.bandplugin.searchable.datasource.SearchPreference
import com.samsung.wearable.bandplugin.searchable.domain.WMSettingsFragmentFactory
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment
import com.samsung.wearable.hostmanager.searchable.SearchableMenuItems
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsAndTipsCommonItem
import java.util.Objects

object SearchSettingsAndTipsLaunchUtil {

    private const val TAG = "SearchSettingsAndTipsLaunchUtil"

    /**
     * Extra key set to true on the intents and bundles built here, and by SearchTipsHelperUtil, so
     * the opened screen knows it came from search.
     */
    const val SEARCH_NAV_FLAG: String = "navigation_from_search"

    /**
     * Launches menus that need a specific entry point: S Health, tips, drawer menus,
     * Find My Band and the weather settings.
     * @param menuId menu ID of the searched item
     * @param clickId click ID passed on to the launched screen
     */
    private fun launchConditionalActivity(
        context: Context,
        deviceID: String,
        asset: String? = "",
        menuId: Int,
        clickId: String?,
        viewName: String?
    ) {
        SearchLog.d(
            TAG,
            "launchConditionalActivity() menuId: $menuId clickId: $clickId"
        )

        // Stays null for items that launch themselves (Find My Band) and for unknown items, so the
        // shared extras and startActivity at the end are skipped for them.
        var intent: Intent? = null

        // A null asset is looked up as "", but the later TextUtils.equals checks still see the
        // original null.
        val searchMenuItem = SearchableMenuItems.getItem(asset ?: "", menuId)
        // viewName is checked before asset, so an S Health view launches through SHealthSearchUtil
        // even when its asset is tips or drawer.
        if (TextUtils.equals(viewName, "SHealthApplication")) {
            SHealthSearchUtil.launchSHealthWithClickId(clickId, context)
            return
        }
        else if (TextUtils.equals(asset, "tips_and_user_manual")) {
            SearchTipsHelperUtil.launchTipsForMenuId(
                context,
                menuId,
                deviceID
            )
            return
        }
        else if (TextUtils.equals(asset, "drawer")) {
            DrawerMenuLaunchUtil.launchDrawerMenu(context, searchMenuItem)
            return
        }
        else {
            when (searchMenuItem) {
                SearchableMenuItems.S_HEALTH -> {
                    intent = SHealthSearchUtil.getSHealthLaunchIntent()
                }

                SearchableMenuItems.WEATHER,
                SearchableMenuItems.WEATHER_SETTINGS,
                SearchableMenuItems.WEATHER_LOCATIONS,
                SearchableMenuItems.WEATHER_UNIT,
                SearchableMenuItems.WEATHER_UPDATE,
                SearchableMenuItems.WEATHER_SHOW_CITY  -> {
                    // The weather settings action is limited to this app's own package, so it
                    // cannot resolve to another app's component.
                    intent = Intent("com.samsung.accessory.saweather.settings")
                    intent.setPackage(context.packageName)
                }

                SearchableMenuItems.FIND_MY_BAND -> {
                    // Opened through Navigator rather than the shared intent, with the same three
                    // extras, then returns so nothing else is launched.
                    Navigator.startSecondLvlFragment(context, FMBMainFragment::class.java) {
                        it.putExtra(
                            "launch_type_search",
                            true
                        )
                        it.putExtra("click_id", clickId)
                        it.putExtra(SEARCH_NAV_FLAG, true)
                    }
                    return
                }

                else -> {
                    // Only logged; intent remains null, so no screen opens for an unmatched menu
                    // item.
                    SearchLog.dw(
                        TAG,
                        "launchConditionalActivity() not a valid menu ID $menuId"
                    )
                }
            }
        }

        intent?.putExtra("launch_type_search", true)
        intent?.putExtra("click_id", clickId)
        intent?.putExtra(SEARCH_NAV_FLAG, true)
        intent?.let { context.startActivity(it) }
    }

    /**
     * fragmentClass becomes the intent's explicit component, so it must be an Activity class. Of
     * extraData, only String, Boolean, Int, Float and Double values are copied; values of other
     * types are dropped. The handler runs last and can overwrite copied extras.
     */
    private fun startActivity(context: Context, fragmentClass: Class<*>,
                              handler: Navigator.IntentHandler?, extraData: Bundle? = null) {
        SearchLog.d(TAG, "startActivity() fragmentName: " + fragmentClass.simpleName)

        val intent = Intent(context, fragmentClass)
        extraData?.let {
            val keySet = it.keySet()
            val iterator: Iterator<String> = keySet.iterator()
            while (iterator.hasNext()) {
                val key = iterator.next()
                Log.d("Bundle Debug", key + " = \"" + it.get(key) + "\"")
                when(val value = it.get(key)) {
                    is String -> { intent.putExtra(key, value) }
                    is Boolean -> { intent.putExtra(key, value) }
                    is Int -> { intent.putExtra(key, value) }
                    is Float -> { intent.putExtra(key, value) }
                    is Double -> { intent.putExtra(key, value) }
                }
            }
        }

        handler?.addDataToIntent(intent)
        context.startActivity(intent)
    }

    /**
     * Chooses between a direct launch of the item's named class and the conditional launchers. On
     * success it records the item as clicked.
     */
    fun launchSearchItem(context: Context, deviceID: String, settingsItem: SearchSettingsAndTipsCommonItem) {
        val menuType = settingsItem.menuType
        val menuId = settingsItem.menuId
        val asset: String = settingsItem.asset
        // A null depth throws NullPointerException here, before the try block, so it reaches the
        // caller uncaught.
        val depth = Objects.requireNonNull(settingsItem.depth).toInt()
        val viewName = settingsItem.fragment
        // For example, asset "settings" with menuId 12 gives the preference value "settings_12".
        val prefValue = "${asset}_${menuId}"

        SearchLog.iw(TAG, "launchSearchItem() inside menuType: $menuType depth: $depth")

        try {
            // The direct path needs a non-empty fragment name and bitAtGivenPosSetOrUnset(2) on
            // menuType returning 0. Anything else goes to the conditional launchers.
            if( !TextUtils.isEmpty(viewName)
                && menuType.bitAtGivenPosSetOrUnset(2) == 0) {

                SearchLog.iw(
                    TAG,
                    "launchSearchItem() menu has no conditional launch."
                )
                val myClass: Class<*> = WMSettingsFragmentFactory.create(viewName)

                SearchLog.d(TAG, "launchSearchItem() myClass: $myClass")

                val bd = Bundle()
                bd.putBoolean("launch_type_search", true)
                bd.putString("click_id", settingsItem.clickId)
                bd.putBoolean(SEARCH_NAV_FLAG, true)

                // Open activity
                val retVale = myClass.newInstance()
                // The instance exists only to test its type, so the class needs a public no-arg
                // constructor. A class that is neither an activity nor a fragment opens nothing,
                // but the preference below is still saved.
                if (retVale is AppCompatActivity) {
                    SearchLog.i(TAG, "launchSearchItem() instance of SettingsFragment or AppCompatActivity")
                    startActivity(context, myClass, null, bd)
                } else if (retVale is BaseFragment || retVale is Fragment) {
                    Navigator.startSecondLvlFragment(context, myClass) {
                        it?.putExtras(bd)
                    }
                }
                // Reached only if nothing above threw; an exception skips saving the clicked item.
                SearchPreference.putString(prefValue, SearchPreferenceIds.SEARCH_RESULT_ADAPTER_CLICKED_ITEM.id)
                SearchLog.i(
                    TAG,
                    "launchSearchItem() save prefValue : $prefValue"
                )
            } else {
                // Covers both an empty fragment name and the position-2 check returning 1. Even an
                // unmatched menu ID, which opens nothing, still saves the preference.
                launchConditionalActivity(context, deviceID, settingsItem.asset, settingsItem.menuId, settingsItem.clickId, viewName)

                SearchLog.iw(TAG, "launchSearchItem() fragment name is empty or conditional depth: $depth")
                SearchPreference.putString(prefValue, SearchPreferenceIds.SEARCH_RESULT_ADAPTER_CLICKED_ITEM.id)
                SearchLog.i(
                    TAG,
                    "launchSearchItem() save prefValue : $prefValue"
                )
            }
        } catch (e: ClassNotFoundException) {
            // Each reflection failure, and any other exception, is logged and swallowed, so the
            // caller never sees a launch error.
            e.printStackTrace()
            SearchLog.ew(TAG, "launchSearchItem() ClassNotFoundException $viewName")
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            SearchLog.ew(TAG, "launchSearchItem() IllegalAccessException $viewName")
        } catch (e: InstantiationException) {
            e.printStackTrace()
            SearchLog.ew(TAG, "launchSearchItem() InstantiationException $viewName")
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.ew(TAG, "launchSearchItem() exception: $viewName")
        }
    }

    /**
     * A state of 7 bypasses the connection check. Otherwise, the state must pass
     * bitAtGivenPosSetOrUnset at the position given by the current connection type. A null item
     * launches nothing but may still show a toast.
     */
    fun onSearchResultItemClicked(context: Context, deviceID: String?, item: SearchSettingsAndTipsCommonItem?) {
        SearchLog.d(TAG, "onSearchResultItemClicked() enter.")

        // A null item gives state 0, which fails every check below.
        var state: Int = item?.state ?: 0
        var viewName = ""

        // Without a device ID only state-7 items open; all others show the disconnected toast.
        if (TextUtils.isEmpty(deviceID)) {
            if (state == 7) {
                viewName = item?.fragment ?: ""
                SearchLog.d(TAG, "onSearchResultItemClicked() item clicked for with empty deviceId $viewName")
                item?.let { launchSearchItem(context, deviceID ?: "", item) }
            } else {
                ToastUtil.showMessage(context, SearchConnectionTypes.DISCONNECT.connectionId)
            }

            return
        }

        var bitToCheck: Int = SearchDeviceConnectionUtil.getConnectedTypeForSearch(deviceID)

        // A connection type of 0 forces state 7, so the item launches whatever its own state bits
        // are.
        if (bitToCheck == 0) {
            state = 7
        }

        SearchLog.iw(TAG, "onSearchResultItemClicked() state: $state bitToCheck $bitToCheck")

        // state.bitAtGivenPosSetOrUnset(bitToCheck) must return exactly 1 for the item to launch.
        if (state == 7 || state.bitAtGivenPosSetOrUnset(bitToCheck) == 1) {
            viewName = item?.fragment ?: ""
            SearchLog.d(TAG, "onSearchResultItemClicked() item clicked $viewName")
            item?.let { launchSearchItem(context, deviceID ?: "", it) }
        } else {
            // Show toast for disconnected type
            ToastUtil.showMessage(context, bitToCheck)
        }
    }
}
