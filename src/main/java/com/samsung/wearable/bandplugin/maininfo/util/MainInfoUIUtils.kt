/*
 * Helpers for MainInfoActivity that size its header and content, show the notification permission
 * and age verification dialogs, and build a splash preview for a connected device.
 * resizeMainHeaderArea sets the app bar heights, hides the toolbar title, applies setProperWidth
 * to two layouts and then calls setExtendedAppBarEnabled, which decides whether the bar may expand
 * or be dragged. Age verification goes from the dialog's positive button to
 * SelfVerifyWebViewActivity with request code 999.
 */
package com.samsung.wearable.bandplugin.maininfo.util

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.seslSetCollapsedHeight
import com.google.android.material.appbar.seslSetCustomHeight
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.notification.dialog.NotiPermissionDialog
import com.samsung.wearable.bandplugin.activity.setting.items.FixAppBarLayoutBehavior
import com.samsung.wearable.bandplugin.activity.setting.items.MainInfoFrameLayout
import com.samsung.wearable.bandplugin.commonui.UIUtils
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity
import com.samsung.wearable.bandplugin.oobe.ageVerification.SelfVerifyWebViewActivity
import com.samsung.wearable.hostmanager.notification.util.NSUILog
import com.samsung.wearable.hostmanager.sharedlib.NotificationAccessPermissionUtil

import app.dashboard.DashboardHelper

object MainInfoUIUtils {
    private val TAG = MainInfoUIUtils::class.java.simpleName
    /**
     * Widths of 960 or more get a fixed 840 dp. Widths of 589 or more with heights of 411 or more
     * get 0.86 of the width. Anything else, such as width 700 with height 400, leaves the layout
     * params unchanged.
     */
    private fun setProperWidth(context: Context, view: View) {
        val height: Int = UIUtils.getHeight(context)
        val width: Int = UIUtils.getWidth(context)
        if (width >= 960) {
            view.layoutParams.width = UIUtils.convertDpToPx(context, 840)
        } else if (width >= 589 && height >= 411) {
            UIUtils.setWidthPercentage(view, UIUtils.convertDpToPx(context, width), 0.86)
        }
    }

    private fun showNiceVerificationPopup(activity: MainInfoActivity) {
        val intent = Intent()
        intent.setClass(activity, SelfVerifyWebViewActivity::class.java)
        // The activity gets the verification result back under request code 999.
        activity.startActivityForResult(intent, 999)
    }

    fun checkNotificationPermission(context: Context) {
        val isGranted = NotificationAccessPermissionUtil.hasNotificationAccessPermission(context)
        // The dialog only appears when access is missing. When access is granted, nothing happens.
        if (!isGranted) {
            NSUILog.i(TAG, "onResume", "does not have access permission")
            val notiPermissionDialog = NotiPermissionDialog()
            notiPermissionDialog.showAccessPermissionDialog(context)
        }
    }

    fun getDefaultPreviewImageInSplash(
        context: Context,
        btAddress: String?
    ): BitmapDrawable? {
        val dashboardHelper = DashboardHelper()
        // btAddress must be non-null, because !! throws before any device list is fetched.
        val deviceList = dashboardHelper.getConnectedDeviceInfoList(context, btAddress!!)
        // Returns a drawable built from the preview bytes of the first connected device whose
        // deviceId equals btAddress. Returns null if no device matches.
        for (info in deviceList) {
            if (info.deviceId == btAddress) {
                return BitmapDrawable(
                    context.resources,
                    BitmapFactory.decodeByteArray(
                        info.previewImage,
                        0,
                        info.previewImage.size
                    )
                )
            }
        }
        return null
    }

    fun resizeMainHeaderArea(activity: MainInfoActivity, height: Int) {
        val appBarLayout = activity.findViewById<View>(R.id.app_bar) as AppBarLayout
        val vto: ViewTreeObserver? = appBarLayout.viewTreeObserver
        // The collapsed height is recomputed on each global layout pass as the toolbar top margin
        // plus the toolbar height. Each part counts as 0 when resources are null.
        vto?.addOnGlobalLayoutListener {
            appBarLayout.seslSetCollapsedHeight(
                (appBarLayout.getResources()
                    ?.getDimensionPixelSize(R.dimen.main_info_toolbar_top_margin)
                    ?: 0) + (appBarLayout.getResources()
                    ?.getDimensionPixelSize(R.dimen.main_info_toolbar_height) ?: 0)
                    .toFloat()
            )
        }
        appBarLayout.setExpanded(true)
        // height is a dimension resource id, not a pixel value. It is resolved to pixels here, or
        // 0 without resources.
        appBarLayout.seslSetCustomHeight(
            appBarLayout.getResources()?.getDimensionPixelSize(height)
                ?: 0
        )
        val toolbar = activity.findViewById<View>(R.id.main_info_toolbar)
        // The device title starts fully transparent.
        toolbar.findViewById<TextView>(R.id.watch_device_title).setAlpha(0F)
        val wholeLayout = activity.findViewById<View>(R.id.whole_layout) as MainInfoFrameLayout
        setProperWidth(activity, wholeLayout)
        val bottomRoundLayout =
            activity.findViewById<View>(R.id.bottom_round_layout) as RelativeLayout
        setProperWidth(activity, bottomRoundLayout)
        // Called last so its setExpanded(value) can override the setExpanded(true) above. When the
        // activity is in multi-window mode and the bar is not expandable, this collapses it.
        setExtendedAppBarEnabled(activity)
    }

    fun setExtendedAppBarEnabled(activity: MainInfoActivity) {
        val value = UIUtils.isExpandableAppBar(activity)
        val layout = activity.findViewById<View>(R.id.app_bar) as AppBarLayout
        HomeLog.i(TAG, "setExtendedAppBarEnabled() value : " + value + " , " + activity.isInMultiWindowMode)
        // If the bar is neither in multi-window mode nor expandable, its expansion and behavior
        // are left as they are.
        if (activity.isInMultiWindowMode || value) {
            layout.setExpanded(value)
            // as? leaves the behavior unchanged when the app bar's params are not
            // CoordinatorLayout params.
            val lParams = layout.layoutParams as? CoordinatorLayout.LayoutParams
            if (lParams != null) {
                val behavior = FixAppBarLayoutBehavior()
                behavior.setEnabled(value)
                // The drag callback returns value, so a non-expandable bar in multi-window mode
                // cannot be dragged open.
                behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        return value
                    }
                })
                lParams.behavior = behavior
            }
        }
    }

    fun showVerifyAgeNeededDialog(activity: MainInfoActivity) {
        val dialogBuilder = AlertDialog.Builder(activity, R.style.myDialogTheme)
        dialogBuilder.setTitle(R.string.verify_age_under_14_title)
        dialogBuilder.setMessage(R.string.verify_age_under_14_desc)
        dialogBuilder.setPositiveButton(
            R.string.verify_age_verify
        ) { dialog: DialogInterface?, which: Int ->
            dialog?.dismiss()
            showNiceVerificationPopup(activity)
        }
        dialogBuilder.setNegativeButton(
            R.string.cancel
        ) { dialog: DialogInterface?, which: Int ->
            dialog?.dismiss()
            // Cancelling finishes the activity, so declining verification leaves the main screen.
            activity.finish()
        }
        val alert = dialogBuilder.create()
        alert.show()
    }
}
