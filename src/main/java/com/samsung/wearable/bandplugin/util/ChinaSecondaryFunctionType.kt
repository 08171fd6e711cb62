/*
 * Lists the details topics, each with an integer id for Bundle storage. enumFromId reverses the
 * mapping and returns NONE for any id other than 2 or 3.
 */
package com.samsung.wearable.bandplugin.util

enum class ChinaSecondaryFunctionType(val id: Int) {
    NONE(-1),
    BNR_COLLECTION_AND_SENSITIVE_PERSONAL_INFORMATION(2),
    BNR_BASIC_CROSS_BORDER_TRANSFER_PERSONAL_INFORMATION(3),
    ;

    companion object {
        fun enumFromId(id: Int): ChinaSecondaryFunctionType {
            return when (id) {
                2 -> BNR_COLLECTION_AND_SENSITIVE_PERSONAL_INFORMATION
                3 -> BNR_BASIC_CROSS_BORDER_TRANSFER_PERSONAL_INFORMATION
                else -> {
                    return NONE
                }
            }
        }
    }
}
