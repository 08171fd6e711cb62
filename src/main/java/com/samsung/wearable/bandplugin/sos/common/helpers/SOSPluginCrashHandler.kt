/*
 * Runs the runnable at once on construction, logging and printing any Exception instead of letting
 * it propagate.
 */
package com.samsung.wearable.bandplugin.sos.common.helpers

import com.samsung.wearable.bandplugin.sos.common.SOSLogger

class SOSPluginCrashHandler(tag: String, func: String, runnable: Runnable) {
    init {
        try {
            runnable.run()
        } catch (e: Exception) {
            SOSLogger.e2(tag, "$func: error occurs [${e}]")
            e.printStackTrace()
        }
    }
}
