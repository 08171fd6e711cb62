/*
 * These shortcuts call SOSLogManager with an empty tag, so no bracketed prefix appears.
 */
@file:JvmName("SOSLogManagerKt")

package com.samsung.wearable.hostmanager.sos.manager.log

fun sosE(message: String) {
    SOSLogManager.e("", message)
}

fun sosI(message: String) {
    SOSLogManager.i("", message)
}

fun sosI2(message: String) {
    SOSLogManager.i2("", message)
}
