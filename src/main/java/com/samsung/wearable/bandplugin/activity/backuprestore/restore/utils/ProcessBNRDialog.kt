package com.samsung.wearable.bandplugin.activity.backuprestore.restore.utils

import android.content.Context
import android.view.KeyEvent

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.backuprestore.restore.BNRDialogButtonClickListener
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities
import com.samsung.wearable.bandplugin.commonui.CommonDialog
import com.samsung.wearable.hostmanager.br.BNRLog

/**
 * Class for handling the Backup&Restore Dialogs
 */
class ProcessBNRDialog(currentContext: Context,
                       bnrDialogButtonClickListener: BNRDialogButtonClickListener) {

    /**
     * Only one dialog is tracked at a time. Each show method returns early while it is showing, so
     * a second request is dropped, not queued.
     */
    private var bnrDialog: CommonDialog? = null
    private val TAG = "[ProcessBNRDialog]"
    private val mainContext = currentContext
    private val dialogButtonClickListener = bnrDialogButtonClickListener

    /**
     * Shows the Backup&Restore Dialogs on UI.
     * @param dialogType DialogType enum for the specific type of dialog to be displayed
     * @param title Title string
     * @param message Message string
     * @param leftButtonText Left button text
     * @param rightButtonText Right button text
     * @param singleButtonText Single button text
     */
    fun showDialg(dialogType: DialogType, title: String = "", message: String = "",
                  leftButtonText: String = "",
                  rightButtonText: String = "", singleButtonText: String = "") {

        // Dialog types read different inputs. Only the alert dialog takes the passed title and
        // message, and the unknown-error dialog takes only the title. The rest load their text
        // from resources.
        when (dialogType) {
            DialogType.CLOUD_ERROR_DIALOG -> {
                showCloudErrorDialog(dialogType)
            }
            DialogType.RESTORE_ALERT_DIALOG -> {
                showRestoreAlertDialg(dialogType, title, message,
                        leftButtonText, rightButtonText, singleButtonText)
            }
            DialogType.RESTORE_NETWORK_CONNECTION_DIALOG -> {
                showRestoreNetworkConnectionDialg(dialogType, title, message, leftButtonText,
                        rightButtonText, singleButtonText)
            }
            DialogType.RESTORE_CANCELLETION_DIALOG -> {
                showRestoreCancellationDialg(dialogType, title, message,
                        leftButtonText, rightButtonText, singleButtonText)
            }
            DialogType.GDPR_ERROR_DIALOG -> {
                showGDPRErrorDialog()
            }
            DialogType.UNKNOWN_ERROR_DIALOG -> {
                showUnknownErrorDialog(title)
            }
        }
    }

    /**
     * Displays the Restore alert dialog.
     * @param dialogType DialogType enum for the specific type of dialog to be displayed
     * @param title Title string
     * @param message Message string
     * @param leftButtonText Left button text
     * @param rightButtonText Right button text
     * @param singleButtonText Single button text
     */
    private fun showRestoreAlertDialg(dialogType: DialogType, title: String?,
                                      message: String?,
                                      leftButtonText: String?,
                                      rightButtonText: String?,
                                      singleButtonText: String?) {
        // A dialog that is already visible takes precedence, so this request is silently ignored.
        if (bnrDialog != null && bnrDialog?.isShowing!!) {
            return;
        }
        BNRLog.i(TAG, "showRestoreAlertDialog")
        bnrDialog = CommonDialog(mainContext, 1, 0, 1)

        bnrDialog?.createDialog()
        bnrDialog?.setTitle(title)
        bnrDialog?.setMessage(message)

        // This is the only dialog here that touching outside can close. Its OK button dismisses
        // without calling the listener.
        bnrDialog?.setCanceledOnTouchOutside(true)
        bnrDialog?.setOkBtnListener {
            bnrDialog?.dismiss()
        }
    }

    /**
     * Displays the Restore cancellation confirmation dialog.
     * @param dialogType DialogType enum for the specific type of dialog to be displayed
     * @param title Title string
     * @param message Message string
     * @param leftButtonText Left button text
     * @param rightButtonText Right button text
     * @param singleButtonText Single button text
     */
    private fun showRestoreCancellationDialg(dialogType: DialogType, title: String?,
                                             message: String?,
                                             leftButtonText: String?,
                                             rightButtonText: String?,
                                             singleButtonText: String?) {
        if (bnrDialog != null && bnrDialog?.isShowing!!) {
            return;
        }
        BNRLog.i(TAG, "showRestoreCancellationDialog")
        // Title and message come from resources, so any strings the caller passes are ignored.
        val bnrTitle = mainContext.resources.getString(R.string.restoration_stopped_title)
        val bnrMessage = mainContext.resources.getString(R.string.restoration_stopped_message)
        bnrDialog = CommonDialog(mainContext, 1, 0, 1)

        bnrDialog?.createDialog()
        bnrDialog?.setTitle(bnrTitle)
        bnrDialog?.setMessage(bnrMessage)
        bnrDialog?.setCanceledOnTouchOutside(false)

        // Dismissing before notifying lets a dialog opened from inside the listener get past the
        // isShowing guard.
        bnrDialog?.setOkBtnListener {
            bnrDialog?.dismiss()
            dialogButtonClickListener.onClickedDialogMidButton(dialogType)
        }
        // Back dismisses the dialog without notifying the listener. Returning false leaves the key
        // event unconsumed.
        bnrDialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                bnrDialog?.dismiss()
            }
            false
        }
    }

    /**
     * Restore network connection dialog; currently shows nothing.
     * @param dialogType DialogType enum for the specific type of dialog to be displayed
     * @param title Title string
     * @param message Message string
     * @param leftButtonText Left button text
     * @param rightButtonText Right button text
     * @param singleButtonText Single button text
     */
    private fun showRestoreNetworkConnectionDialg(dialogType: DialogType, title: String?,
                                                  message: String?,
                                                  leftButtonText: String?,
                                                  rightButtonText: String?,
                                                  singleButtonText: String?) {
    }

    /**
     * Displays the Cloud error dialog.
     * @param dialogType DialogType enum for the specific type of dialog to be displayed
     */
    private fun showCloudErrorDialog(dialogType: DialogType) {
        if (bnrDialog != null && bnrDialog?.isShowing!!) {
            return;
        }
        BNRLog.i(TAG, "showCloudErrorDialog")
        bnrDialog = CommonDialog(mainContext, 0, 0, 3)

        bnrDialog?.createDialog()
        // US models get the account-storage wording, and all others get the cloud wording.
        if (Utilities.isUSModel()) {
            bnrDialog?.setMessage(mainContext.getString(R.string.couldnt_connect_to_samsung_account_storage_us))
        } else {
            bnrDialog?.setMessage(mainContext.getString(R.string.couldnt_connect_to_samsung_cloud))
        }
        bnrDialog?.setTextToCancelBtn(mainContext.getString(R.string.cancel_button))
        bnrDialog?.setTextToOkBtn(mainContext.getString(R.string.button_retry))
        bnrDialog?.setCanceledOnTouchOutside(false)

        // OK (retry) reports as the right button and cancel reports as the left button, both with
        // CLOUD_ERROR_DIALOG.
        bnrDialog?.setOkBtnListener {
            bnrDialog?.dismiss()
            dialogButtonClickListener.onClickedDialogRightButton(dialogType)
        }
        bnrDialog?.setCancelBtnListener {
            bnrDialog?.dismiss()
            dialogButtonClickListener.onClickedDialogLeftButton(dialogType)
        }

        // Back only dismisses, and neither left nor right is reported to the listener.
        bnrDialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                bnrDialog?.dismiss()
            }
            false
        }
    }

    /**
     * Displays the GDPR error dialog.
     */
    private fun showGDPRErrorDialog() {
        if (bnrDialog != null && bnrDialog?.isShowing!!) {
            return;
        }
        BNRLog.i(TAG, "showGDPRErrorDialog")
        // The OK lambda captures this local instance, so it dismisses this dialog even if
        // bnrDialog is later replaced. Lambdas in the other methods dismiss whatever bnrDialog
        // currently holds.
        val dialog = CommonDialog(mainContext, 1, 0, 1)
        bnrDialog = dialog

        dialog.createDialog()
        dialog.setTitle(mainContext.getString(R.string.bnr_processing_personal_data_restricted_popup_title))
        dialog.setMessage(mainContext.getString(R.string.bnr_processing_personal_data_restricted_popup_body))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setTextToOkBtn(mainContext.getString(R.string.close_btn_text))
        // Closing reports a mid-button click with GDPR_ERROR_DIALOG, the same callback the
        // unknown-error dialog uses with its own type.
        dialog.setOkBtnListener {
            dialog.dismiss()
            dialogButtonClickListener.onClickedDialogMidButton(DialogType.GDPR_ERROR_DIALOG)
        }
    }

    /**
     * Displays the Unknown error dialog.
     * @param title Title string for the dialog
     */
    private fun showUnknownErrorDialog(title: String) {
        if (bnrDialog != null && bnrDialog?.isShowing!!) {
            return;
        }
        BNRLog.i(TAG, "showUnknownErrorDialog")
        // As with the GDPR dialog, the listener below is bound to this instance rather than to the
        // bnrDialog property.
        val dialog = CommonDialog(mainContext, 1, 0, 1)
        bnrDialog = dialog

        dialog.createDialog()
        // The caller's title is shown as given, and an empty default leaves the title blank.
        dialog.setTitle(title)
        dialog.setMessage(mainContext.getString(R.string.something_went_wrong))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setTextToOkBtn(mainContext.getString(R.string.bnr_ok))
        dialog.setOkBtnListener {
            dialog.dismiss()
            dialogButtonClickListener.onClickedDialogMidButton(DialogType.UNKNOWN_ERROR_DIALOG)
        }
    }
}
