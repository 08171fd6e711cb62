/*
 * Wraps one NotificationApp to resolve a display name for the workspace its user id belongs to,
 * and to test whether another app record falls in the same package group. The one-argument
 * getWorkspaceName passes the wrapped app's user id to the two-argument form, then swaps the
 * "DUAL_APP" marker for a localized string.
 */
package com.samsung.wearable.bandplugin.activity.notification.util.structure

import android.content.Context
import android.text.TextUtils
import com.samsung.wearable.app.watchmanager.plugin.libfactory.knox.PersonaManagerFactory
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.hostmanager.aidl.NotificationApp
import com.samsung.wearable.hostmanager.notification.util.NSUILog
import com.samsung.wearable.hostmanager.notification.util.Utils

class App(
    val notificationApp: NotificationApp
) {
    fun getWorkspaceName(context: Context): String {
        var workspaceName: String = getWorkspaceName(context, notificationApp.userId)
        if (!TextUtils.isEmpty(workspaceName)) {
            // Only the two-argument overload produces this marker, for ids 95..99; any other
            // non-empty name is returned unchanged.
            if (workspaceName == "DUAL_APP") {
                workspaceName = context.getString(R.string.dual_messagner)
            }
        }
        NSUILog.w("App", "getWorkspaceName", emptyIfNull(workspaceName))
        return workspaceName
    }

    fun getWorkspaceName(context: Context, userId: Int): String {
        var workspaceName: String? = ""
        // When this device check is false, no lookup runs and the empty string is returned.
        if (Utils.isSamsungDevice()) {
            // User ids 95..99 belong to dual (cloned) apps
            workspaceName =
                if (userId in 95..99) {
                    "DUAL_APP"
                } else {
                    // A failing lookup is logged and treated as no name, so the fallback below can
                    // still apply.
                    try {
                        PersonaManagerFactory.get().getPersonaName(context, userId)
                    } catch (ex: Exception) {
                        NSUILog.e("structure.App", "getWorkspaceName", ex.message)
                        ""

                    }
                }
            // Fallback label for an empty or null name; for example, user 97 already has
            // "DUAL_APP" and skips this check.
            if (TextUtils.isEmpty(workspaceName)
                && PersonaManagerFactory.get().isKnoxUser(userId)
            ) {
                workspaceName = "Knox"
            }
        }
        NSUILog.i("Structure.App", "workspace name - $workspaceName")
        // The name is held as nullable, so the elvis keeps the returned value non-null for
        // callers.
        return workspaceName ?: ""
    }

    fun emptyIfNull(str: String?): String {
        return str ?: ""
    }

    /**
     * Case-insensitive match on three pairings: package to package, this package to the other's
     * real package, and this real package to the other's package. The two real package names are
     * not compared.
     */
    fun isSameGroup(compareAppData: NotificationApp): Boolean {
        return notificationApp.packageName.equals(compareAppData.packageName, true)
                || notificationApp.packageName.equals(compareAppData.realPackageName, true)
                || notificationApp.realPackageName.equals(compareAppData.packageName, true)
    }
}
