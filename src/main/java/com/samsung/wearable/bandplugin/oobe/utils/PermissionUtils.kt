/*
 * Builds the lists of permission descriptions shown during setup and checks whether the required
 * runtime permissions are all granted. Both list builders resolve each entry's icon and texts from
 * resources, and which entries appear depends on the running Android version: storage and
 * notification entries switch at API 33, and the nearby-devices entry appears from API 31. The
 * grant check uses its own hard-coded list of permission names, and nothing links it to the
 * display lists, so a change to one is not reflected in the other. A null context yields an empty
 * list or false.
 */
package com.samsung.wearable.bandplugin.oobe.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.core.content.ContextCompat

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.oobe.pemission.SWPermissionGuideItem

import java.util.ArrayList

object PermissionUtils {
    /**
     * Both resource helpers throw Resources.NotFoundException if the id does not resolve, and
     * neither list builder catches it.
     */
    private fun getDrawableRes(context: Context, drawableRes: Int): Drawable {
        return context.resources.getDrawable(drawableRes)
    }

    private fun getStringRes(context: Context, stringRes: Int): String {
        return context.resources.getString(stringRes)
    }

    /**
     * Gives photos and videos on API 33 and later, then camera on every version, so the list holds
     * two items or one.
     */
    fun getOptionalPermissionList(context: Context?): List<SWPermissionGuideItem> {
        if (context == null) {
            return emptyList()
        }
        val list: MutableList<SWPermissionGuideItem> = ArrayList()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            list.add(
                SWPermissionGuideItem(
                    getDrawableRes(context, R.drawable.perm_group_photos_and_videos),
                    getStringRes(context, R.string.oobe_permission_photo_video_title),
                    getStringRes(context, R.string.setupwizard_permissions_detail_item_storage_desc)
                )
            )
        }
        list.add(
            SWPermissionGuideItem(
                getDrawableRes(context, R.drawable.ic_list_ic_camera_controller),
                getStringRes(context, R.string.oobe_permission_camera_title),
                getStringRes(context, R.string.oobe_permission_camera_desc)
            )
        )
        return list
    }

    /**
     * Display order is location, storage below API 33, phone, contacts, SMS, calendar, call log,
     * appear-on-top, nearby devices from API 31 and notifications from API 33; for example API 30
     * gives eight entries and API 33 gives nine.
     */
    fun getRequiredPermissionList(context: Context?): List<SWPermissionGuideItem> {
        if (context == null) {
            return emptyList()
        }

        val list: MutableList<SWPermissionGuideItem> = ArrayList()
        list.add(
            SWPermissionGuideItem(
                getDrawableRes(context, R.drawable.ic_location_permission),
                getStringRes(context, R.string.oobe_permission_location_title),
                getStringRes(context, R.string.oobe_permission_location_desc)
            )
        )
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            list.add(
                SWPermissionGuideItem(
                    getDrawableRes(context, R.drawable.ic_storage_permission),
                    getStringRes(context, R.string.oobe_permission_storage_title),
                    getStringRes(context, R.string.oobe_permission_storage_desc)
                )
            )
        }
        list.add(
            SWPermissionGuideItem(
                getDrawableRes(context, R.drawable.ic_phone_permission),
                getStringRes(context, R.string.oobe_permission_phone_title),
                getStringRes(context, R.string.oobe_permission_phone_desc)
            )
        )
        list.add(
            SWPermissionGuideItem(
                getDrawableRes(context, R.drawable.ic_contact_permission),
                getStringRes(context, R.string.oobe_permission_contacts_title),
                getStringRes(context, R.string.oobe_permission_contacts_desc)
            )
        )
        list.add(
            SWPermissionGuideItem(
                getDrawableRes(context, R.drawable.ic_sms_permission),
                getStringRes(context, R.string.oobe_permission_sms_title),
                getStringRes(context, R.string.oobe_permission_sms_desc)
            )
        )
        list.add(
            SWPermissionGuideItem(
                getDrawableRes(context, R.drawable.ic_calender_permission),
                getStringRes(context, R.string.oobe_permission_calendar_title),
                getStringRes(context, R.string.oobe_permission_calendar_desc)
            )
        )
        list.add(
            SWPermissionGuideItem(
                getDrawableRes(context, R.drawable.ic_call_log_permission),
                getStringRes(context, R.string.oobe_permission_calllog_title),
                getStringRes(context, R.string.oobe_permission_calllog_desc)
            )
        )
        list.add(
            SWPermissionGuideItem(
                null,
                getStringRes(context, R.string.oobe_permission_appearontop_title),
                getStringRes(context, R.string.oobe_permission_appearontop_desc)
            )
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.add(
                SWPermissionGuideItem(
                    getDrawableRes(context, R.drawable.ic_nearbydevices),
                    getStringRes(context, R.string.oobe_permissions_nearby_title),
                    String.format(
                        getStringRes(context, R.string.oobe_permissions_nearby_desc),
                        getStringRes(context, R.string.oobe_permissions_nearby_band)
                    )
                )
            )
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            list.add(
                SWPermissionGuideItem(
                    getDrawableRes(context, R.drawable.ic_notification),
                    getStringRes(context, R.string.oobe_permission_notification_title),
                    getStringRes(context, R.string.oobe_permission_notification_desc)
                )
            )
        }
        return list
    }

    /**
     * Returns true only when none of the listed permissions is denied, and returns false at the
     * first denied one it meets. A permission the manifest does not declare also reports as
     * denied.
     */
    fun isRequiredPermissionsGranted(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val strArr = ArrayList<String?>()
        strArr.add("android.permission.INTERNET")
        strArr.add("android.permission.WRITE_CALENDAR")
        strArr.add("android.permission.READ_CALENDAR")
        strArr.add("android.permission.READ_CALL_LOG")
        strArr.add("android.permission.READ_CONTACTS")
        strArr.add("android.permission.WRITE_CONTACTS")
        strArr.add("android.permission.CALL_PHONE")
        strArr.add("android.permission.SEND_SMS")
        strArr.add("android.permission.READ_PHONE_STATE")
        strArr.add("android.permission.ANSWER_PHONE_CALLS")
        strArr.add("android.permission.ACCESS_FINE_LOCATION")
        // Below API 33 storage read access is checked; from API 33 notification posting is checked
        // in its place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            strArr.add("android.permission.READ_EXTERNAL_STORAGE")
        } else {
            strArr.add("android.permission.POST_NOTIFICATIONS")
        }
        // From API 31 the split Bluetooth connect and scan permissions are checked; earlier
        // versions check the single legacy Bluetooth permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            strArr.add("android.permission.BLUETOOTH_CONNECT")
            strArr.add("android.permission.BLUETOOTH_SCAN")
        } else {
            strArr.add("android.permission.BLUETOOTH")
        }
        for (str in strArr) {
            // The list never holds null, so the !! cannot throw.
            if (ContextCompat.checkSelfPermission(context, str!!) == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }
}
