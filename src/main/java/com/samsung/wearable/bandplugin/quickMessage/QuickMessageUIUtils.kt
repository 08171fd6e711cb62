/*
 * Shows a short message to the user. It uses a Snackbar when the API level is above R and a Toast
 * otherwise, and it always shows the message from the main thread. showMessage drops the request
 * when a lifecycle state is given but is not RESUMED, or when the context is null. The optional
 * listener's onDismiss fires when a Snackbar is dismissed, but on the Toast path it fires right
 * after show.
 */
package com.samsung.wearable.bandplugin.quickMessage

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.google.android.material.snackbar.Snackbar
import com.samsung.wearable.hostmanager.log.QRLog

class QuickMessageUIUtils {
    private val TAG = "QuickMessageUIUtils"

    fun showMessage(
        context: Context?,
        message: String,
        view: View? = null,
        listener: SnackbarToastMessageEventListener? = null,
        anchorView: View? = null,
        currentLifeCycleState: Lifecycle.State? = null
    ) {
        // A null state skips this check; a state such as STARTED drops the message with only a log
        // line.
        if (currentLifeCycleState != null && currentLifeCycleState != Lifecycle.State.RESUMED) {
            QRLog.i(TAG, "[showMessage] currentLifeCycleState: $currentLifeCycleState")
            return
        } else if (context == null) {
            QRLog.i(TAG, "[showMessage] context: $context")
            return
        }
        // Posting lets callers use any thread, but the message is shown on a later main-loop pass,
        // after the lifecycle check has already been done.
        Handler(Looper.getMainLooper()).post {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                showSnackbar(
                    context = context,
                    message = message,
                    view = view,
                    listener = listener,
                    anchorView = anchorView
                )
            } else {
                showToast(context, message, listener)
            }
        }
    }

    private fun showSnackbar(
        context: Context,
        message: String,
        view: View? = null,
        listener: SnackbarToastMessageEventListener? = null,
        anchorView: View? = null
    ) {
        // Falls back to the activity's content view; if there is no view and the context is not an
        // Activity, nothing is shown and the listener is never called.
        val finalView = view ?: (context as? Activity)?.findViewById(android.R.id.content)
        if (finalView != null) {
            val snackbar =
                Snackbar.make(finalView, message, Snackbar.LENGTH_SHORT)
            snackbar.anchorView = anchorView
            snackbar.addCallback(object : Snackbar.Callback() {
                // Runs for any dismissal, whether by timeout, swipe or replacement by another
                // Snackbar.
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    listener?.onDismiss()
                }
            })
            snackbar.show()
        }
    }

    private fun showToast(
        context: Context,
        message: String,
        listener: SnackbarToastMessageEventListener?
    ) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        // The Toast gives no dismissal callback here, so the listener hears onDismiss right away
        // while the Toast is still on screen.
        listener?.onDismiss()
    }
}
