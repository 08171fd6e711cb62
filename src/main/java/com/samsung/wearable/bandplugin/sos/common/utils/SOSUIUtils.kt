/*
 * Offers two small UI helpers: a dialog width scaled from the screen width in dp, and a short
 * message shown as a Toast or a Snackbar depending on API level.
 */
package com.samsung.wearable.bandplugin.sos.common.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar

class SOSUIUtils {

    /**
     * Widths under 480 dp keep the full pixel width, 480 to 672 dp use 63% and wider screens use
     * 55%. For example, 1440 px at density 3.0 is 480 dp, giving (1440 × 0.63) = 907 px.
     */
    fun getDialogWidth(context: Context): Int {
        val metrics = context.getResources().displayMetrics
        val maxDialogWidth = 0.55
        val mediumDialogWidth = 0.63
        var dialogWidth = metrics.widthPixels
        val screenDpiW = (dialogWidth / metrics.density).toInt()
        if (screenDpiW < 0 || screenDpiW >= 480) {
            val sizeLevel = if (480 <= screenDpiW && screenDpiW < 673) mediumDialogWidth else maxDialogWidth
            dialogWidth = (dialogWidth * sizeLevel).toInt()
        }
        return dialogWidth
    }

    fun showMessage(context: Context?, message: String) {
        val localContext = context?: return

        // The context must be an Activity on both paths, because the cast is not checked. API 30
        // and lower get a Toast, and newer versions get a Snackbar on the content view.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            Toast.makeText(localContext as Activity, message, Toast.LENGTH_SHORT).show()
        } else {
            Snackbar.make((localContext as Activity).findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
        }
    }
}
