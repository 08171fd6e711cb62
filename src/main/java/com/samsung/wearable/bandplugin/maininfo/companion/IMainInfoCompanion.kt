/*
 * Defines the callbacks a main info companion implements (setup, permission results, resume and
 * new intents), plus string keys for four kinds of companion.
 */
package com.samsung.wearable.bandplugin.maininfo.companion

import android.content.Intent

interface IMainInfoCompanion {

    fun initialize()
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    fun onResume()
    fun onNewIntent(intent: Intent?)

    companion object {
        val SOS = "SOS"
        val BNR = "BNR"
        val TIPS = "TIPS"
        val FMM = "FMM"
    }
}
