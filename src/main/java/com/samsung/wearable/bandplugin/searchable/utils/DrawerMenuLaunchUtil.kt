/*
 * Opens the add-device or manage-devices screen chosen from the search drawer, then clears the
 * app's existing activities and task history. Both supported items follow the same order: start
 * the new activity, apply the slide animation, then finish everything tracked by
 * ActivityStackManager.
 */
package com.samsung.wearable.bandplugin.searchable.utils

import android.app.Activity
import android.content.Context

import com.samsung.wearable.bandplugin.ConnectionManager
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.ActivityStackManager
import com.samsung.wearable.bandplugin.util.tUHMUtilities
import com.samsung.wearable.hostmanager.searchable.SearchableMenuItems

object DrawerMenuLaunchUtil {

    private const val TAG = "DrawerMenuLaunchUtil"

    /**
     * Any other item, including null, only logs an error and launches nothing.
     */
    fun launchDrawerMenu(context: Context, drawerMenuSelected: SearchableMenuItems?) {
        SearchLog.i(TAG, "launchDrawerMenu() menuItem to launch: $drawerMenuSelected")
        when (drawerMenuSelected) {
            SearchableMenuItems.ADD_NEW_DEVICE -> {
                tUHMUtilities.startNewDeviceActivity(context, ConnectionManager.getInstance().connectionStatus)
                // overridePendingTransition exists only on Activity, so a plain Context gets the
                // default transition.
                if (context is Activity) {
                    context.overridePendingTransition(
                        R.anim.activity_right_to_left_in,
                        R.anim.activity_right_to_left_out
                    )
                }
                // Runs after startActivity, so the launch is already requested before the existing
                // activities are finished and the task history is removed.
                ActivityStackManager.getInstance().finishAllActivity()
                ActivityStackManager.getInstance().removeTaskHistory(context, context.packageName)
            }
            SearchableMenuItems.MANAGE_DEVICE -> {
                tUHMUtilities.startManageDevicesActivity(context, ConnectionManager.getInstance().connectionStatus)
                if (context is Activity) {
                    context.overridePendingTransition(
                        R.anim.activity_right_to_left_in,
                        R.anim.activity_right_to_left_out
                    )
                }
                ActivityStackManager.getInstance().finishAllActivity()
                ActivityStackManager.getInstance().removeTaskHistory(context, context.packageName)
            }
            else -> {
                SearchLog.e(TAG, "launchDrawerMenu() menu is not present in drawer")
            }
        }
    }
}
