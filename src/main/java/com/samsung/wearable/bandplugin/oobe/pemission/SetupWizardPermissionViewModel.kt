package com.samsung.wearable.bandplugin.oobe.pemission

import android.content.Context
import androidx.lifecycle.ViewModel
import com.samsung.wearable.bandplugin.oobe.utils.PermissionUtils

/**
 * Pass-through to PermissionUtils with no state of its own. Every call recomputes its result, and
 * a null context is passed on unchanged.
 */
class SetupWizardPermissionViewModel : ViewModel() {

    /** Get optional permissions for the app **/
    fun getOptionalPermissions(context: Context?): List<SWPermissionGuideItem> {
        return PermissionUtils.getOptionalPermissionList(context)
    }

    /** Get permissions required by the app **/
    fun getRequiredPermissions(context: Context?): List<SWPermissionGuideItem> {
        return PermissionUtils.getRequiredPermissionList(context)
    }

    /** Check if all the required permissions for the app are granted or not **/
    fun isPermissionsGranted(context: Context?): Boolean {
        return PermissionUtils.isRequiredPermissionsGranted(context)
    }
}
