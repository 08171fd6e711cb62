/*
 * Companion holding the activity and an mBTAddress string. initialize calls setFmmSupported, which
 * has no body, and the other hooks do nothing, so none of its methods change state.
 */
package com.samsung.wearable.bandplugin.maininfo.companion

import android.content.Intent

import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity

class MainInfoFmm (var mActivity: MainInfoActivity, var mBTAddress: String?) : IMainInfoCompanion {
    val TAG = MainInfoFmm::class.java.simpleName

    override fun initialize() {
        setFmmSupported()
    }

    private fun setFmmSupported() {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    }

    override fun onResume() {
    }

    override fun onNewIntent(intent: Intent?) {
    }
}
