/*
 * Companion whose only working method requests contact and SMS permissions again; its lifecycle
 * hooks do nothing.
 */
package com.samsung.wearable.bandplugin.maininfo.companion

import android.Manifest
import android.content.Intent

import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity

class MainInfoSoS (var mActivity: MainInfoActivity, var mBTAddress: String?) : IMainInfoCompanion {

    override fun initialize() {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    }

    override fun onResume() {
    }

    override fun onNewIntent(intent: Intent?) {
    }

    // Requests again only if none of the listed contact/SMS permissions is blocked without a rationale
    fun handleSosWithoutPermission(permissionList: List<String>, reqFrom: Int) {
        // Each of the three permissions passes when it is absent from the list or when the
        // platform says a rationale should be shown. For example, a list holding only SEND_SMS
        // with rationale false blocks the request, while the same list with rationale true lets it
        // through.
        if ((mActivity.shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)
                    || !permissionList.contains(Manifest.permission.READ_CONTACTS))
            && (mActivity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS)
                    || !permissionList.contains(Manifest.permission.WRITE_CONTACTS))
            && (mActivity.shouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS)
                    || !permissionList.contains(Manifest.permission.SEND_SMS))
        ) {
            // reqFrom becomes the request code, so the activity's permission-result callback can
            // tell which caller asked.
            mActivity.requestPermissions(permissionList.toTypedArray(), reqFrom)
        }
    }
}
