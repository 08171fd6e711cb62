/*
 * Shared base for the region checks. Each subclass supplies two lists and sets currentValue.
 * isSupport and isDefaultOn compare that value with the lists using ==. isValid is left for
 * subclasses to define and is not called by either check here.
 */
package com.samsung.wearable.hostmanager.suota.regioncheck

import com.samsung.wearable.hostmanager.suota.logs.OTALOG

abstract class RegionCheck<T> {

    private val TAG = "RegionCheck"

    abstract val notSupportList: Array<T>
    abstract val supportAndDefaultOffList: Array<T>

    var currentValue: T? = null

    abstract fun isValid(): Boolean

    /**
     * Linear scan. A null value matches no non-null entry, so it counts as absent from the list.
     */
    private fun isValueIn(value: T?, list: Array<T>): Boolean {
        for (mcc in list) {
            if (mcc == value) {
                return true
            }
        }
        return false
    }

    /**
     * A value is off by default when it is unsupported or appears in the default-off list. A value
     * found in neither list is on by default.
     */
    fun isDefaultOn(): Boolean {
        if (!isSupport || isValueIn(currentValue, supportAndDefaultOffList)) {
            OTALOG.i(TAG, "default off")
            return false
        }
        OTALOG.i(TAG, "default on")
        return true
    }

    /**
     * The value is recomputed and logged on every read.
     */
    val isSupport: Boolean
        get() {
            OTALOG.i(TAG, "[isSupport] currentValue: $currentValue")
            return if (isValueIn(currentValue, notSupportList)) {
                OTALOG.i(TAG, "not support")
                false
            } else {
                OTALOG.i(TAG, "support")
                true
            }
        }

}
