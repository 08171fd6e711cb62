/*
 * Top-level shortcuts that log through FTLogManager with an empty tag, so messages carry no
 * "[tag]" prefix.
 */
@file:JvmName("FTLogManagerKt")

package com.samsung.wearable.hostmanager.otatransfer.log

fun ftLogE(message: String) {
    FTLogManager.e("", message)
}
fun ftLogI(message: String) {
    FTLogManager.i("", message)
}
fun ftLogI2(message: String) {
    FTLogManager.i2("", message)
}
