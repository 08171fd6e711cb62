/*
 * Shows short user messages, mainly to explain why a search result is unavailable for a given
 * connection type. On SDK levels above R the message appears as a snackbar; otherwise it appears
 * as a toast. Snackbars are posted to the main looper after a 100 ms delay, and a new request
 * removes a still-pending one, so rapid calls show only the last message. The most recent snackbar
 * is held weakly and dismissed before a new one is shown. The snackbar path casts the context to
 * an Activity, so callers on newer SDKs must pass an Activity.
 */
package com.samsung.wearable.bandplugin.searchable.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.samsung.wearable.bandplugin.R
import java.lang.ref.WeakReference

object ToastUtil {
    private const val TAG: String = "ToastUtil"
    private var sSnackBarRunnable: Runnable? = null
    /**
     * A weak reference, so a dismissed snackbar and its views are not kept alive by this object.
     */
    private var sSnackBarReference: WeakReference<Snackbar?> = WeakReference(null)
    // Shared so that a pending snackbar runnable can be removed again
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Method to show the message for the given connection type,
     * as a snackbar for android 12 and above
     * @param context the context
     * @param connectedType the connection type
     */
    fun showMessage(context: Context, connectedType: Int) {
        // Connection types without a message return null, and then nothing is shown.
        val message = getMessageForConnectedType(context, connectedType)
        message?.let {
            showMessage(context, it)
        }
    }

    fun showMessage(context: Context, message: String) {
        SearchLog.i(TAG, "showMessage : $message")
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            showSnackBar(context, message)
        } else {
            showToast(context, message)
        }
    }

    private fun getMessageForConnectedType(context: Context, connectedType: Int): String? {
        SearchLog.i(TAG, "getMessage inside: connectedType $connectedType")
        return if (connectedType == SearchConnectionTypes.SCS.connectionId) {
            context.getString(R.string.search_not_available_in_scs)
        } else if (connectedType == SearchConnectionTypes.DISCONNECT.connectionId) {
            context.getString(R.string.search_not_available_in_disconnect)
        } else if (connectedType == SearchConnectionTypes.UPS.connectionId) {
            context.getString(R.string.search_not_available_in_ups)
        } else {
            null
        }
    }

    private fun showSnackBar(context: Context, message: String) {
        sSnackBarRunnable?.let {
            // Cancels a snackbar that was requested but not yet shown, so only the newest message
            // appears.
            handler.removeCallbacks(it)
        }

        sSnackBarRunnable = Runnable {
            showSnackBarInternal(context, message)
            // Cleared after running, so the next call does not try to remove a runnable that has
            // already run.
            sSnackBarRunnable = null
        }
        // The pending runnable keeps a reference to the context until it runs or is removed.
        handler.postDelayed(sSnackBarRunnable as Runnable, 100)
    }

    private fun showSnackBarInternal(context: Context, message: String) {
        var snackbar: Snackbar? = sSnackBarReference.get()
        if (snackbar != null) {
            // Dismisses the earlier snackbar so that two snackbars are never stacked.
            snackbar.dismiss()
        }
        val activity: Activity = context as Activity
        // Attaching to the content view requires the activity's layout to be set.
        snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
        // The action button only dismisses the snackbar; it triggers no other handling.
        snackbar.setAction(context.getString(R.string.done_button_text)) { view: View? -> snackbar!!.dismiss() }
        sSnackBarReference = WeakReference<Snackbar?>(snackbar)
        snackbar!!.show()
    }

    /**
     * Method to show message as in a toast for android versions < 12
     * @param context the context
     * @param message the message to be shown
     */
    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
