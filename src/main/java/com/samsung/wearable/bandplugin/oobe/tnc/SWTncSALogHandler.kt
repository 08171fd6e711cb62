/*
 * Records an analytics event when the terms screen's continue button is pressed. It maps the
 * states of checkboxes 3, 4 and 5 to "Agree" or "Disagree" and passes them to
 * SALogUtil.insertSALog with fixed event identifiers.
 */
package com.samsung.wearable.bandplugin.oobe.tnc

import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.oobe.SWLog

class SWTncSALogHandler {
    companion object {
        private const val TAG = "SWTncSALogHandler"
    }

    // OOB002_0201 : TnC
    fun insertSALogForContinueButton(
        statusOfCheckBox3: Boolean,
        statusOfCheckBox4: Boolean,
        statusOfCheckBox5: Boolean
    ) {
        SWLog.i(TAG, "insertSALogForContinueButton() invoked")
        val detailMap = HashMap<String, String>(3)
        // Detail1 to Detail3 follow checkbox order 3 to 5, so statusOfCheckBox3 = true gives
        // Detail1 = "Agree".
        detailMap["Detail1"] =
            if (statusOfCheckBox3) "Agree" else "Disagree"  // sending diagnostic data
        detailMap["Detail2"] =
            if (statusOfCheckBox4) "Agree" else "Disagree" // get updated automatically
        detailMap["Detail3"] =
            if (statusOfCheckBox5) "Agree" else "Disagree"
        SALogUtil.insertSALog(
            "OOB002",
            "OOB0201",
            "TnC",
            detailMap
        )
    }
}
