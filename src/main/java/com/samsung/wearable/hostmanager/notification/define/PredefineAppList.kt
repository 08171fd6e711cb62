/*
 * Shares one mutable list of package names; since it is an ArrayList, a change made by any caller
 * is seen by every other caller.
 */
package com.samsung.wearable.hostmanager.notification.define

object PredefineAppList {
    val SUPPRESS_ALERT_EXCEPTION = arrayListOf("com.samsung.android.app.reminder",
            "com.whatsapp.w4b", "org.telegram.messenger", "com.whatsapp", "com.google.android.gm", "Uxpp.UC")
}
