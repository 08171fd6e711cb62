/*
 * Shows a modal dialog asking the user to grant notification access, and on confirm opens the
 * system notification-listener settings screen. showAccessPermissionDialog resolves the localized
 * strings, gets a non-cancelable CommonDialog from buildDialog, then wires the OK button to
 * handleOkButtonPressEvent and the cancel button to a plain dismiss. handleOkButtonPressEvent
 * dismisses the dialog, tries to enable the listener component, and then starts the settings
 * screen even if that step threw.
 */
package com.samsung.wearable.bandplugin.activity.notification.dialog

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.commonui.CommonDialog
import com.samsung.wearable.hostmanager.notification.util.NSUILog
import com.samsung.wearable.hostmanager.sharedlib.NotificationAccessPermissionUtil

import java.util.Locale

class NotiPermissionDialog {

    private val TAG = "NotiPermissionDialog"

    //Build CommonDialog object and return
    private fun buildDialog(context: Context, title: String, msg: String, okBtnTxt: String, action: String): CommonDialog {
        NSUILog.i(TAG, "buildDialog", "title: $title, message: $msg, okBtnText: $okBtnTxt, action: $action")
        val dialog = CommonDialog(context, 1, 0, 3).apply {
            createDialog()
            setTitle(title)
            setMessage(msg)
            setTextToOkBtn(okBtnTxt)
            // With both outside touch and back press disabled, the two buttons are the only way to
            // close the dialog.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
        return dialog
    }

    //Allow access to notifications button click event handler
    private fun handleOkButtonPressEvent(context: Context, dialog: CommonDialog, action: String) {
        dialog.dismiss() //Dismiss the dialog
        try {
            NotificationAccessPermissionUtil.enableNotificationListenerComponentIfDisabled(context) //Enable component if disabled
        } catch (exception: Exception) {
            NSUILog.e(TAG, "handleOkButtonPressEvent", "error: ${exception.message}")
        } finally {
            // Runs in finally, so the settings screen still opens when enabling the component
            // failed. FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
            // Activity.
            Intent(action).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
            }
        }
    }

    //Display Notification Access Permission Dialog
    fun showAccessPermissionDialog(context: Context) {
        val appName = context.getString(R.string.samsung_gear)
        val title = context.getString(R.string.enable_notification_access, appName)
        val message = context.getString(R.string.enable_notification_access_desc, appName)
        // Locale.ROOT keeps the upper-casing the same whatever the device locale is.
        val okBtnText = context.getString(R.string.enable_notification_access_ok).uppercase(Locale.ROOT)
        val action = Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS
        val dialog = buildDialog(context, title, message, okBtnText, action)
        dialog.setOkBtnListener(View.OnClickListener {
            NSUILog.i(TAG, "show", "allow button pressed")
            handleOkButtonPressEvent(context, dialog, action)
        })
        dialog.setCancelBtnListener(View.OnClickListener {
            NSUILog.i(TAG, "show", "cancel button pressed")
            dialog.dismiss()
        })
        dialog.show()
    }
}
