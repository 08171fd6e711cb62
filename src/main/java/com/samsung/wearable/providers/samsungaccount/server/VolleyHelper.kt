/*
 * Holds one process-wide Volley request queue, which is created on the first call and then reused
 * by every request class.
 */
package com.samsung.wearable.providers.samsungaccount.server

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.samsung.wearable.providers.samsungaccount.utils.SaLog

/**
 * Volley helper to get volley request queue
 */
object VolleyHelper {

    private const val TAG = "VolleyHelper"

    /**
     * Stays null until the first getRequestQueue call, and from then on the same queue is
     * returned.
     */
    private var volleyRequestQueue: RequestQueue? = null

    fun getRequestQueue(context: Context): RequestQueue? {
        if (volleyRequestQueue == null) {
            SaLog.i(TAG, "Volley request queue created.")
            volleyRequestQueue = Volley.newRequestQueue(context)
        }
        return volleyRequestQueue
    }
}
