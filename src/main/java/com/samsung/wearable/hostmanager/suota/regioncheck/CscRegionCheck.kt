/*
 * Region check keyed on the sales code string, which is read once from CommonUtils.getSalesCode
 * when an instance is created.
 */
package com.samsung.wearable.hostmanager.suota.regioncheck

import android.text.TextUtils
import com.samsung.wearable.hostmanager.utils.CommonUtils

class CscRegionCheck : RegionCheck<String>() {

    /**
     * A code found here makes isSupport false and therefore also makes isDefaultOn false. The
     * repeated entries do not change the result of a membership test.
     */
    private val NOT_SUPPORT_CSC_LIST = arrayOf(
        "BOG",
        "FTM",
        "XEF",
        "SFR",
        "FRE",
        "FTM",
        "FTB",
        "OFV",
        "OGD",
        "NRJ",
        "LPM",
        "SFR",
        "AME",
        "VGF"
    )

    // Default OFF but support
    private val SUPPORT_AND_DEFAULT_OFF_CSC_LIST = arrayOf(
        "CHC",
        "CHM",
        "CHN",
        "CBK",
        "CTC",
        "CHU",
        "BNZ",
        "TGY",
        "STN",
        "BRI"
    )

    /**
     * TextUtils.isEmpty treats null as empty, so both a null code and an empty code are invalid.
     */
    override fun isValid(): Boolean {
        return !TextUtils.isEmpty(currentValue)
    }

    override val notSupportList: Array<String>
        get() = NOT_SUPPORT_CSC_LIST

    override val supportAndDefaultOffList: Array<String>
        get() = SUPPORT_AND_DEFAULT_OFF_CSC_LIST

    /**
     * The base class runs first and leaves currentValue null. This block then replaces it with the
     * sales code.
     */
    init {
        currentValue = CommonUtils.getSalesCode()
    }

}
