/*
 * Functional interface, so a lambda can supply an SOS command's execute().
 */
package com.samsung.wearable.hostmanager.sos

fun interface SOSCommand {
    fun execute()
}
