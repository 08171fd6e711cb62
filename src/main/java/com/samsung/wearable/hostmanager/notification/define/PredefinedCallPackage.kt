/*
 * Keeps a current default call package and decides whether a package counts as a call app. The
 * default starts as "com.android.phone" and changes only through updateDefaultCallPackage, which
 * getDefaultCallPackageNameFromTelecomManager calls when the system reports a non-empty default
 * dialer. isCallPackage accepts the current default, or any entry of the list chosen by
 * CommonUtil.isSamsungDevice. The getter, the updater and isCallPackage are @Synchronized on this
 * object, so a read never overlaps a write through them.
 */
package com.samsung.wearable.hostmanager.notification.define

import android.content.Context
import android.telecom.TelecomManager
import android.text.TextUtils
import com.samsung.wearable.hostmanager.notification.util.NSHMLog
import com.samsung.wearable.providers.notification.util.CommonUtil

object PredefinedCallPackage{
    private const val TAG = "PredifinedPackage"

    private var  defaultCallPackage = "com.android.phone"

    private val callApps = arrayListOf("com.android.phone", "com.google.android.dialer",
            "com.android.dialer", "com.android.server.telecom", "com.android.incallui",
            "com.samsung.android.incallui", "com.android.phone",
            "com.samsung.android.dialer", "com.samsung.android.clientconnection",
            "com.skt.prod.dialer", "com.whox2.lguplus", "gogolook.callgogolook2")

    /**
     * Holds the same entries as callApps plus "com.miui.notes" and "com.android.contacts".
     */
    private val callAppsForNonSamsung = arrayListOf("com.android.phone", "com.google.android.dialer",
            "com.android.dialer", "com.android.server.telecom", "com.android.incallui",
            "com.samsung.android.incallui", "com.android.phone",
            "com.samsung.android.dialer", "com.samsung.android.clientconnection",
            "com.skt.prod.dialer", "com.whox2.lguplus", "gogolook.callgogolook2", "com.miui.notes", "com.android.contacts")


    @Synchronized
    fun getDefaultCallPackage() : String {
        NSHMLog.i(TAG, "getDefaultCallPackage", "packageName: $defaultCallPackage")
        return defaultCallPackage
    }

    /**
     * Returns the system default dialer and also stores it as the new default. If the manager is
     * null, the name is null or empty, or any exception is thrown, it returns "com.android.phone"
     * and leaves the stored default as it was.
     */
    fun getDefaultCallPackageNameFromTelecomManager(context: Context) : String {
        try {
            val telecomMgr = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager?
            telecomMgr?.let { mgr ->
                val packageName = mgr.getDefaultDialerPackage()
                if(!packageName.isNullOrEmpty()) {
                    NSHMLog.i(TAG, "getDefaultCallPackageNameFromTelecomManager", "packageName: $defaultCallPackage")
                    updateDefaultCallPackage(packageName)
                    return packageName
                }
            }?: run{
                NSHMLog.i(TAG, "getDefaultCallPackageNameFromTelecomManager", "telecom manager is null")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            NSHMLog.e(TAG, "getDefaultCallPackageNameFromTelecomManager", "exception: ${e.message}")
        }

        NSHMLog.i(TAG, "getDefaultCallPackageNameFromTelecomManager", "packageName: com.android.phone")
        return "com.android.phone"
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it also changes what
     * isCallPackage accepts.
     */
    fun getPredefinedCallApps() : ArrayList<String> {
        return if (CommonUtil.isSamsungDevice()) callApps else callAppsForNonSamsung
    }

    @Synchronized
    fun isCallPackage(packageName: String) : Boolean {
        // Uses an exact, case-sensitive match. A third-party dialer set as the default returns
        // true even though it is in neither list.
        var ret = TextUtils.equals(packageName, defaultCallPackage)
        if(!ret) {
            if (!CommonUtil.isSamsungDevice())
                ret = PredefinedCallPackage.callAppsForNonSamsung.contains(packageName)
            else  ret = PredefinedCallPackage.callApps.contains(packageName)
        }
        return ret
    }

    @Synchronized
    fun updateDefaultCallPackage(packageName : String) {
        defaultCallPackage = packageName
        NSHMLog.i(TAG, "updateDefaultCallPackage", "defaultCallPackage: $packageName")
    }
}
