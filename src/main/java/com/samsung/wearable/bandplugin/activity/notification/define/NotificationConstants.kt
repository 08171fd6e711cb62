/*
 * Groups fixed values for the notification settings screens. It holds type strings for the two
 * show-on-watch choices, a dual-messenger user-id range, reasons a view can be blocked, and list
 * filters with display titles and logging names. It also holds app categories and workspace names.
 */
package com.samsung.wearable.bandplugin.activity.notification.define

import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.R

object NotificationConstants {
    enum class TypeValue(val type: String) {
        WHEN_PHONE_NOT_IN_USE("whenPhoneNotInUse"),
        WHEN_PHONE_IN_USE("evenWhenPhoneInUse")
    }

    abstract class UserId {
        object DualMessenger {
            const val MIN: Int = 95
            const val MAX: Int = 99
        }
    }

    enum class ViewBlockReason {
        UNBLOCKED, MASTER_SWITCH_OFF, NUMBER_SYNC_ENABLED, BLOCKED_ON_PHONE;

        companion object {
            /**
             * Only UNBLOCKED enables the view, while isShowSwitch also accepts MASTER_SWITCH_OFF,
             * so the switch can be shown while the view stays disabled.
             */
            fun isViewEnabled(reason: ViewBlockReason): Boolean {
                return reason == UNBLOCKED
            }

            fun isShowSwitch(reason: ViewBlockReason): Boolean {
                return reason == UNBLOCKED ||
                        reason == MASTER_SWITCH_OFF
            }
        }
    }

    enum class AppListFilter(
            private val titleResource: Int,
            val loggingName: String
    ) {
        All(R.string.menu_all, ALL),
        MostRecent(R.string.menu_most_recent, MOST_RECENT),
        MostFrequent(R.string.menu_most_frequent, MOST_FREQUENT),
        Allowed(R.string.menu_allowed, ALLOWED),
        Blocked(R.string.menu_blocked, BLOCKED);

        /**
         * The title is resolved through the application context on every call, so it follows the
         * current locale, while loggingName stays a fixed string.
         */
        override fun toString(): String {
            return HostManagerApplication.getAppContext().getString(titleResource)
        }
    }

    enum class AppCategory {
        RECENT, FREQUENT, NORMAL, DETAIL
    }

    const val KNOX_WORKSPACE_NAME: String = "Knox"
    const val DUAL_MESSENGER_WORK_SPACE_NAME: String = "DUAL_APP"

    // Max lines to be shown in action bar fragment
    const val ACTIONBAR_MAX_LINES: Int = 4

    /**
     * These private constants supply the loggingName of each AppListFilter entry and are
     * independent of the localized titles.
     */
    private const val MOST_RECENT = "Most recent on phone or watch"
    private const val MOST_FREQUENT = "Most frequent on phone or watch"
    private const val ALLOWED = "Allowed on watch"
    private const val BLOCKED = "Blocked on watch"
    private const val ALL = "All"
}
