/*
 * Decides whether a posted notification should alert the user. isAlertNotification runs two checks
 * and returns true only if both pass. The first is a mute check: group alert behaviour, with a
 * package exception list, or a suspended ranking. The second is an alert value built from bit
 * flags, 1 for sound and 2 for vibration. These flags come from the notification's own fields and
 * are OR'd with the channel's settings. The alert value only counts as zero or nonzero.
 */
package com.samsung.wearable.providers.notification.util

import android.app.Notification
import android.os.Build
import android.service.notification.NotificationListenerService.Ranking
import android.service.notification.StatusBarNotification
import com.samsung.wearable.hostmanager.notification.define.PredefineAppList
import com.samsung.wearable.providers.notification.log.NSLog

object NotificationAlertUtil {
    private const val TAG = "NotificationAlertUtil"
    private const val IMPORTANCE_DEFAULT = 3

    /**
     * Channel sound and vibration are read only when importance is at least 3. Every branch below
     * turns a nonzero result into 1 and leaves 0 as 0, so at any SDK level the return value is 0
     * or 1. Example: importance 4 with vibration and sound gives 2 or 1 = 3, which becomes 1. With
     * importance 2, the result stays 0.
     */
    private fun getAlertFromChannel(ranking: Ranking): Int {
        var result = 0
        val channel = ranking.channel
        if (channel != null) {
            if (ranking.importance >= IMPORTANCE_DEFAULT) {
                if (channel.shouldVibrate()) {
                    result = result or 2
                    NSLog.i(
                        TAG, "getAlertFromChannel", "shouldVibrate: True ret: $result"
                    )
                }
                if (channel.sound != null && channel.sound.toString().isNotEmpty()) {
                    result = result or 1
                    NSLog.i(TAG, "getAlertFromChannel", "channel sound ret: $result")
                }
            }
            val importance = ranking.importance
            val sdkVersion = Build.VERSION.SDK_INT
            NSLog.i(
                TAG,
                "getAlertTypeFromChannel - importance: " + importance + ", after computation ret value: " + result + ", android OS: " + sdkVersion
            )
            // any alert found is reported as 1
            if (sdkVersion < Build.VERSION_CODES.TIRAMISU) {
                if (ranking.importance == 5) {
                    result = if (result == 0) {
                        result
                    } else {
                        1
                    }
                } else if (ranking.importance >= IMPORTANCE_DEFAULT) {
                    result = if (result == 0) {
                        result
                    } else {
                        1
                    }
                }
            } else {
                result = if (result == 0) {
                    result
                } else {
                    1
                }
            }
        } else {
            // A missing channel adds no alert bits, so the notification's own fields decide alone.
            NSLog.e(TAG, "getAlertTypeFromChannel - channel is null")
        }
        NSLog.i(TAG, "getAlertFromChannel - result: $result")
        return result
    }

    @Suppress("DEPRECATION")
    private fun getAlertFromNotification(sbn: StatusBarNotification): Int {
        var result = 0
        if (sbn.notification.vibrate != null) {
            val pattern = sbn.notification.vibrate
            // Only a nonzero interval counts, so an empty or all-zero pattern sets no vibration
            // bit.
            for (interval in pattern) {
                if (interval != 0L) {
                    NSLog.i(TAG, "getAlertFromNotification - vibrate pattern found")
                    result = result or 2
                    break
                }
            }
        }
        // The DEFAULT_VIBRATE or DEFAULT_SOUND flag in defaults sets the bit even without an
        // explicit pattern or sound URI.
        if (sbn.notification.defaults and Notification.DEFAULT_VIBRATE != 0) {
            NSLog.i(TAG, "getAlertFromNotification - default vibration set")
            result = result or 2
        }
        if (sbn.notification.sound != null && sbn.notification.sound.toString().isNotEmpty()) {
            NSLog.i(TAG, "getAlertFromNotification - sound URI found")
            result = result or 1
        }
        if (sbn.notification.defaults and Notification.DEFAULT_SOUND != 0) {
            NSLog.i(TAG, "getAlertFromNotification - default sound set")
            result = result or 1
        }
        NSLog.i(TAG, "getAlertFromNotification - result: $result")
        return result
    }

    private fun getAlertValue(sbn: StatusBarNotification, ranking: Ranking): Int {
        var result = 0
        result = getAlertFromNotification(sbn)
        // Example: a notification with its own vibration (2) on a channel reporting 1 gives 3. Any
        // nonzero value lets isAlertNotification alert.
        result = result or getAlertFromChannel(ranking)
        NSLog.i(TAG, "getAlertValue - alert: $result")
        return result
    }

    private fun isMuteChannelState(sbn: StatusBarNotification, ranking: Ranking): Boolean {
        var ret = false
        var muteReason = ""
        // Grouping is checked before suspension, so when both apply the logged reason names
        // grouping.
        if (suppressAlertingDueToGrouping(sbn.notification, sbn.packageName)) {
            ret = true
            muteReason = "suppressAlertingDueToGrouping, alert set to 0"
        } else if (ranking.isSuspended) {
            ret = true
            muteReason = "ranking is suspended, alert set to 0"
        }

        NSLog.i(
            TAG, "isMuteChannelState - shouldMute: " + ret + ", reason if muted: " + muteReason
        )
        return ret
    }

    private fun shouldApplyException(packageName: String): Boolean {
        // Exact, case-sensitive match against each entry of the exception list.
        for (pkgName in PredefineAppList.SUPPRESS_ALERT_EXCEPTION) {
            if (packageName == pkgName) {
                NSLog.i(
                    TAG,
                    "shouldApplyException",
                    "do not suppress the alert as the package: $packageName exists in the exception list"
                )
                return true
            }
        }
        return false
    }

    private fun suppressAlertingDueToGrouping(
        notification: Notification?, packageName: String
    ): Boolean {
        var isSuppressed = false
        if (notification != null) {
            // Suppressed in two cases, and only for grouped notifications. The first is a group
            // summary whose group alerts through its children. The second is a child whose group
            // alerts through the summary, and here the package exception can lift the suppression.
            // A null notification or one with no group is never suppressed.
            isSuppressed = (notification.group != null
                    && notification.flags and Notification.FLAG_GROUP_SUMMARY != 0
                    && notification.groupAlertBehavior == Notification.GROUP_ALERT_CHILDREN)
                    || (notification.group != null
                    && notification.flags and Notification.FLAG_GROUP_SUMMARY == 0
                    && notification.groupAlertBehavior == Notification.GROUP_ALERT_SUMMARY
                    && !shouldApplyException(packageName))
        }
        NSLog.i(TAG, "suppressAlertingDueToGrouping - IsSuppressed: $isSuppressed")
        return isSuppressed
    }

    fun isAlertNotification(sbn: StatusBarNotification, ranking: Ranking): Boolean {
        var ret = true
        // Both checks always run, so their logs appear even when the mute check has already
        // decided the result.
        ret = !isMuteChannelState(sbn, ranking)
        if (getAlertValue(sbn, ranking) == 0) {
            ret = false
        }
        NSLog.i(TAG, "isAlertNotification - shouldAlert $ret")
        return ret
    }
}
