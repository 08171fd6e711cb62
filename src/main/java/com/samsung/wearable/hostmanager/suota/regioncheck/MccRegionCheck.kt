/*
 * Region check keyed on the mobile country code. At construction it takes the SIM's value and
 * falls back to the network's value when the SIM value equals FOTAConstants.INVALID_MCC. The two
 * inherited list tests then compare the chosen code with the lists below.
 */
package com.samsung.wearable.hostmanager.suota.regioncheck

import android.content.Context
import com.samsung.wearable.hostmanager.suota.utils.FOTAConstants
import com.samsung.wearable.hostmanager.utils.CommonUtils

class MccRegionCheck(context: Context) : RegionCheck<Int>() {

    private val NOT_SUPPORT_MCC_LIST = arrayOf(
        208,
        647,
        742,
        547,
        340,
        546,
        308,
        543
    )
    
    /**
     * A code found here is supported, but auto update is off by default.
     */
    private val SUPPORT_AND_DEFAULT_OFF_MCC_LIST = arrayOf(
        460,
        454,
        466
    )

    /**
     * A null value counts as valid here. Only a value equal to INVALID_MCC is invalid.
     */
    override fun isValid(): Boolean {
        return currentValue == null || currentValue!! != FOTAConstants.INVALID_MCC
    }

    override val notSupportList: Array<Int>
        get() = NOT_SUPPORT_MCC_LIST

    override val supportAndDefaultOffList: Array<Int>
        get() = SUPPORT_AND_DEFAULT_OFF_MCC_LIST

    /**
     * Sets currentValue as a side effect, because isValid reads it. The network value is used
     * whenever the SIM value is invalid, even if the network value is also invalid.
     */
    private fun getMcc(context: Context): Int {
        val simMcc = CommonUtils.getSimMcc(context)
        val netMCC = CommonUtils.getNetMCC(context)
        currentValue = simMcc
        if (!isValid()) {
            currentValue = netMCC
        }

        return currentValue!!
    }

    init {
        currentValue = getMcc(context)
    }

}
