/*
 * Supplies an empty-string constant and maps null strings to it.
 */
package com.samsung.wearable.providers.sacalendar.utils

object TextUtil {
    const val EMPTY: String = ""


    fun getSafeStr(str: String?): String {
        return str ?: EMPTY
    }
}
