/*
 * Shows one non-cancellable dialog built from the exception-handler title and description strings,
 * and its OK button opens the welcome activity for the stored device id. The dialog is built on
 * the UI thread and kept in a field, so a request made while it is still showing does nothing.
 */
package com.samsung.wearable.bandplugin.oobe.utils

import android.app.Activity

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.commonui.CommonDialog
import com.samsung.wearable.bandplugin.util.HostManagerUtils

class SWExceptionHandler(private val activity: Activity, private val mDeviceId: String) {

    private var mCommonDialog: CommonDialog? = null

    fun getMDeviceId(): String {
        return mDeviceId
    }

    fun showOOBEDialogForDisconnect() {
        // The title resource is a format string, and this text fills its placeholder.
        val nearbyTel =
            activity.resources?.getString(R.string.oobe_permissions_nearby_band)
        showOOBEExceptionDialog(
            activity.resources?.getString(R.string.sw_exception_handler_title)
                ?.let {
                    String.format(
                        it,
                        nearbyTel
                    )
                } ,
            activity.resources?.getString(R.string.sw_exception_handler_description)
        )
    }

    private fun showOOBEExceptionDialog(title: String?, description: String?) {
        activity.runOnUiThread {
            // Checked inside the UI-thread block, so two calls made in quick succession still
            // leave only one dialog showing.
            if (mCommonDialog != null && mCommonDialog!!.isShowing) {
                return@runOnUiThread
            }
            mCommonDialog = CommonDialog(activity, 1, 0, 1)
                .also {
                    // createDialog runs before any of the setters below are applied to the dialog.
                    it.createDialog()
                }
            mCommonDialog?.setTitle(title)
            mCommonDialog?.setMessage(description)
            mCommonDialog?.setTextToOkBtn(
                activity.resources?.getString(R.string.sos_dialog_ok_text)
            )
            // Outside touches and Back both leave the dialog open, so the user can leave only
            // through OK, which starts the welcome activity before dismissing.
            mCommonDialog?.setCanceledOnTouchOutside(false)
            mCommonDialog?.setCancelable(false)
            mCommonDialog?.setOkBtnListener {
                HostManagerUtils.startTUHMWelcomeActivity(activity, mDeviceId)
                mCommonDialog?.dismiss()
            }
            mCommonDialog?.show()
        }
    }
}
