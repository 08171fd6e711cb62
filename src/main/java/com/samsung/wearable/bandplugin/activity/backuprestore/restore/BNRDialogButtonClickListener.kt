/*
 * Callback for a three-button dialog; each method receives the DialogType of the dialog whose
 * button was clicked.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore.restore

import com.samsung.wearable.bandplugin.activity.backuprestore.restore.utils.DialogType

interface BNRDialogButtonClickListener {
    fun onClickedDialogLeftButton(dialogType: DialogType)
    fun onClickedDialogMidButton(dialogType: DialogType)
    fun onClickedDialogRightButton(dialogType: DialogType)
}
