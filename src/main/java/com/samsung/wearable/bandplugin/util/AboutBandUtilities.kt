package com.samsung.wearable.bandplugin.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Helpers of the About band screens.
 */
object AboutBandUtilities {
    private const val TAG = "AboutBandUtilities"

    /** Opens the url in the phone's browser; without a browser nothing opens and it is logged. */
    fun openURLInBrowser(url: String?, context: Context?) {
        if (url.isNullOrEmpty() || context == null) {
            Log.i(TAG, "openURLInBrowser() nothing to open")
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "openURLInBrowser() no browser for $url")
        }
    }
}
