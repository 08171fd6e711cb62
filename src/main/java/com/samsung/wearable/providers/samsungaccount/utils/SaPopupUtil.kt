/*
 * Builds and shows bottom-anchored alert dialogs for the Samsung account screens. One is an error
 * dialog with retry and cancel callbacks. The other is an account menu offering sign-out, cancel,
 * and a manage button that opens the account website in a browser. Both public methods build a
 * themed AlertDialog.Builder and hand it to one private helper that creates, positions and shows
 * the dialog.
 */
package com.samsung.wearable.providers.samsungaccount.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import app.lorrivik.StringResources
import app.lorrivik.StyleResources
import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi

private const val TAG = "SaPopupUtil"

class SaPopupUtil {
    private fun showCustomizedDialog(builder: AlertDialog.Builder): AlertDialog {
        val dialog = builder.create()
        // Gravity is set before show(), so the dialog first appears at the bottom. If the window
        // is null, default placement is kept.
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.show()
        return dialog
    }

    fun showErrorPopUp(context: Context, title: String, message: String, retryListener: () -> Unit, cancelListener: () -> Unit) {
        SaLog.i(TAG, "showErrorPopUp()")
        val builder: AlertDialog.Builder = AlertDialog.Builder(context, StyleResources.AlertDialogStyle)
        builder.setTitle(title)
        builder.setMessage(message)
        // AlertDialog closes itself after a button handler runs, so the retry and cancel handlers
        // only invoke the caller's callbacks.
        builder.setPositiveButton(context.getString(StringResources.dialog_retry_button)) { _, _ ->
            retryListener.invoke()
        }
        builder.setNegativeButton(context.getString(StringResources.cancel_dialog_button)) { _, _ ->
            cancelListener.invoke()
        }
        showCustomizedDialog(builder)
    }

    fun showSaMenuClickPopUp(context: Context, title: String, message: String) {
        SaLog.i(TAG, "showSaMenuClickPopUp()")
        val builder: AlertDialog.Builder = AlertDialog.Builder(context, StyleResources.AlertDialogStyle)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(context.getString(StringResources.mobile_networks_remove_profile_btn_text)) { dialog, _ ->
            dialog.dismiss()
            // The dialog is dismissed first, and then sign-out is started with the same context
            // the dialog was built with.
            SaPublicApi.launchSaSignOut(context)
        }
        builder.setNegativeButton(context.getString(StringResources.cancel_dialog_button)) { dialog, _ -> dialog.dismiss() }
        builder.setNeutralButton(context.getString(StringResources.manage_button)) { dialog, _ ->
            dialog.dismiss()
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://account.samsung.com")
                )
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // If no app can handle the view intent, startActivity throws. The failure is
                // logged, and the dialog has already been dismissed.
                SaLog.e(TAG, "showSaMenuClickPopUp: No browser apps is available")
            }
        }
        showCustomizedDialog(builder)
    }
}
