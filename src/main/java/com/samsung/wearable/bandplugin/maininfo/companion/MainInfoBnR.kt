/*
 * Companion bound to a MainInfoActivity whose initialize, permission-result, resume and new-intent
 * hooks all do nothing. It holds only the activity reference and a log tag.
 */
package com.samsung.wearable.bandplugin.maininfo.companion

import android.content.Intent

import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity

class MainInfoBnR (var mActivity: MainInfoActivity) : IMainInfoCompanion {
    val TAG = MainInfoBnR::class.java.simpleName

    override fun initialize() {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    }

    override fun onResume() {
    }

    override fun onNewIntent(intent: Intent?) {
    }
}
