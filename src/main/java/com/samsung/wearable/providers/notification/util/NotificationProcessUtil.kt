/*
 * Classifies notifications for the provider. It detects missed-call notifications by category, by
 * the default dialer, or by the system telephony packages. It flags removal of missed-call
 * notifications on devices of one manufacturer when the device check in SharedCommonUtils is
 * false. It detects reply notifications from two messaging packages by comparing title and ticker
 * text, or by reading a "replied" extra. Every method works only on the notification passed in and
 * stores no state.
 */
package com.samsung.wearable.providers.notification.util

import android.app.Notification
import android.os.Build
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import com.samsung.wearable.hostmanager.notification.define.PredefinedCallPackage
import com.samsung.wearable.hostmanager.sharedlib.SharedCommonUtils
import com.samsung.wearable.providers.notification.log.NSLog
import java.util.Locale

object NotificationProcessUtil {
    private const val TAG = "NotificationProcessUtil"
    private const val MISSED_CALL_CATEGORY_VALUE = "missed_call"
    private const val INCOMING_CALL_CATEGORY_VALUE = "call"
    private const val OPPO_MANUFACTURER_NAME_IN_LOWER_CASE = "oppo"

    @JvmStatic
    private fun isDefaultDialerCallApp(packageName: String): Boolean {
        val defaultDialer = PredefinedCallPackage.getDefaultCallPackage()
        NSLog.i(TAG, "isDefaultDialerCallApp", "defaultDialer: $defaultDialer, callingPackage: $packageName")
        // A plain string comparison: whatever PredefinedCallPackage reports as the default dialer
        // must equal the posting package exactly.
        return defaultDialer == packageName
    }

    @JvmStatic
    fun isMissedCallNoti(sbn: StatusBarNotification): Boolean {
        NSLog.i(TAG, "isMissedCallNoti", "category value: ${sbn.notification.category}, isOngoing: ${sbn.isOngoing}")
        // Since && binds tighter than ||, the result is true in three cases. The first is category
        // missed_call, even for an ongoing notification. The second is any non-ongoing
        // notification from the default dialer; the one dialer named here must also pass
        // isSktMissedCallNoti. The third is a non-ongoing notification from either telephony
        // package. Example: the default dialer posts a non-ongoing notification with category
        // "call". It counts unless it comes from the named dialer.
        return sbn.notification.category == MISSED_CALL_CATEGORY_VALUE ||
                (isDefaultDialerCallApp(sbn.packageName)
                        && (!sbn.isOngoing &&
                        ((sbn.packageName == "com.skt.prod.dialer" && isSktMissedCallNoti(sbn)) ||
                                sbn.packageName != "com.skt.prod.dialer")))
                || ((sbn.packageName == "com.android.server.telecom") || (sbn.packageName == "com.android.phone"))
                && !sbn.isOngoing
    }

    @JvmStatic
    fun isOppoMissedCallNotiRemoved(sbn: StatusBarNotification): Boolean {
        // The checks short-circuit in order, so isMissedCallNoti and its logging run only when
        // both device checks pass.
        val isOppoMissedCallNoti = !SharedCommonUtils.isSamsungDevice() && isOppoPhone() && isMissedCallNoti(sbn)
        if (isOppoMissedCallNoti) {
            NSLog.i(TAG, "isOppoMissedCallNotiRemoved", "missed call notification removed")
        }
        return isOppoMissedCallNoti
    }

    private fun isOppoPhone(): Boolean {
        // Trimming and lowercasing make, for example, " OPPO " match the constant.
        return Build.MANUFACTURER.trim()
            .lowercase(Locale.getDefault()) == OPPO_MANUFACTURER_NAME_IN_LOWER_CASE
    }

    @JvmStatic
    fun isReplyNotificationOfGoogleMessage(queryPackageName: String, notification: Notification): Boolean {
        // check if this msg is a reply notification
        var isReplyNoti = false
        // Any other package always returns false without reading extras.
        if (queryPackageName == "com.google.android.apps.messaging") {
            val extras = NotificationCompat.getExtras(notification)
            if (extras != null) {
                if (extras.containsKey(Notification.EXTRA_TITLE)) {
                    val contact = extras.getString(Notification.EXTRA_TITLE)
                    if (!contact.isNullOrEmpty()) {
                        if (!notification.tickerText.isNullOrEmpty()) {
                            // Only the text before the first colon is compared. Example: title "X"
                            // with ticker "X: hi" is not a reply, while title "X" with ticker "Y:
                            // ok" is. A ticker with no colon is compared whole.
                            val tickerTextContact = notification.tickerText.split(":")[0]
                            NSLog.i(TAG, "isReplyNotificationOfGoogleMessage", "senderContact from title: $contact, sender contact from ticker text: $tickerTextContact")
                            // a title differing from the ticker text sender marks a reply
                            isReplyNoti = contact != tickerTextContact
                        } else {
                            NSLog.e(TAG, "isReplyNotificationOfGoogleMessage","null or empty ticker text")
                        }
                    } else {
                        NSLog.e(TAG, "isReplyNotificationOfGoogleMessage","EXTRA_TITLE key returned null or empty value")
                    }
                } else {
                    NSLog.e(TAG, "isReplyNotificationOfGoogleMessage","bundle does not contain EXTRA_TITLE key")
                }
            } else {
                NSLog.e(TAG, "isReplyNotificationOfGoogleMessage","bundle extra is null")
            }
        }
        return isReplyNoti
    }

    @JvmStatic
    fun isReplyNotificationOfSamsungMessage(queryPackageName: String, notification: Notification): Boolean {
        // check if this msg is a reply notification
        var isReplyNoti = false
        if (queryPackageName == "com.samsung.android.messaging") {
            val replied = notification.extras
            if (replied != null) {
                // A missing "replied" key counts as not a reply.
                isReplyNoti = replied.getBoolean("replied", false)
            } else {
                NSLog.e(TAG, "isReplyNotificationOfSamsungMessage", "notification.extras is null")
            }
        }
        return isReplyNoti
    }

    private fun isSktMissedCallNoti(sbn: StatusBarNotification): Boolean {
        val category = sbn.notification.category
        // The isOngoing test repeats the one in isMissedCallNoti. A null, empty or any category
        // other than "call" passes, so only "call" is rejected.
        val isMissedCallNotiOfSKTDefaultDialer = !sbn.isOngoing && (category.isNullOrEmpty() || category != INCOMING_CALL_CATEGORY_VALUE)
        return isMissedCallNotiOfSKTDefaultDialer
    }
}
