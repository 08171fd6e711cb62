/*
 * Sends connectivity-help SA logs and checks whether one fixed package is installed. Each insert
 * method builds its event from DiagnosisLoggingConstants and hands it to SALogUtil.insertSALog.
 * Four of them attach a one-entry details map whose key and value are the same string, and the two
 * page-navigation methods send no details. The companion holds no state, so its methods can be
 * called in any order.
 */
package com.samsung.wearable.bandplugin.activity.connectivity

import android.content.Context
import android.content.pm.PackageManager

import com.samsung.wearable.bandplugin.activity.setting.textinput.SAMiniMsgUtils
import com.samsung.wearable.bandplugin.util.SALogUtil

class DiagnosisUtil {

    companion object {

        fun insertConnectionHelpPageSALog() {
            val details = HashMap<String, String>()
            details[DiagnosisLoggingConstants.SA_LOGGING_KEY_GET_CLOSER] = DiagnosisLoggingConstants.SA_LOGGING_KEY_GET_CLOSER
            SALogUtil.insertSALog(DiagnosisLoggingConstants.SA_LOGGING_SCREEN_ID_CONNECTIVITY,
                DiagnosisLoggingConstants.SA_LOGGING_EVENT_ID_CONNECTIVITY_HELP,
                DiagnosisLoggingConstants.SA_LOGGING_EVENT_NAME_CONNECTIVITY_HELP,
                details
            )
        }

        /**
         * Uses the same event id and name as insertConnectionHelpPageSALog; only the detail key
         * differs.
         */
        fun insertConnectionFailedPageSALog() {
            val details = HashMap<String, String>()
            details[DiagnosisLoggingConstants.SA_LOGGING_KEY_STILL_HAVING_TROUBLE_CONNECTING] = DiagnosisLoggingConstants.SA_LOGGING_KEY_STILL_HAVING_TROUBLE_CONNECTING
            SALogUtil.insertSALog(DiagnosisLoggingConstants.SA_LOGGING_SCREEN_ID_CONNECTIVITY,
                DiagnosisLoggingConstants.SA_LOGGING_EVENT_ID_CONNECTIVITY_HELP,
                DiagnosisLoggingConstants.SA_LOGGING_EVENT_NAME_CONNECTIVITY_HELP,
                details
            )
        }

        /**
         * Pairs the restart-Bluetooth key with the select-button event.
         */
        fun insertConnectButtonClickedSALog() {
            val details = HashMap<String, String>()
            details[DiagnosisLoggingConstants.SA_LOGGING_KEY_RESTART_BLUETOOTH_ON_YOUR_PHONE] = DiagnosisLoggingConstants.SA_LOGGING_KEY_RESTART_BLUETOOTH_ON_YOUR_PHONE
            SALogUtil.insertSALog(DiagnosisLoggingConstants.SA_LOGGING_SCREEN_ID_CONNECTIVITY,
                DiagnosisLoggingConstants.SA_LOGGING_EVENT_ID_CONNECTIVITY_SELECT_BUTTON,
                DiagnosisLoggingConstants.SA_LOGGING_EVENT_NAME_CONNECTIVITY_SELECT_BUTTON,
                details
            )
        }

        /**
         * Logs the same key as insertConnectionFailedPageSALog, but under the select-button event
         * id and name.
         */
        fun insertContactUsSALog() {
            val details = HashMap<String, String>()
            details[DiagnosisLoggingConstants.SA_LOGGING_KEY_STILL_HAVING_TROUBLE_CONNECTING] = DiagnosisLoggingConstants.SA_LOGGING_KEY_STILL_HAVING_TROUBLE_CONNECTING
            SALogUtil.insertSALog(DiagnosisLoggingConstants.SA_LOGGING_SCREEN_ID_CONNECTIVITY,
                DiagnosisLoggingConstants.SA_LOGGING_EVENT_ID_CONNECTIVITY_SELECT_BUTTON,
                DiagnosisLoggingConstants.SA_LOGGING_EVENT_NAME_CONNECTIVITY_SELECT_BUTTON,
                details
            )
        }

        /**
         * Sent from the Prev button listener in DiagnosisFragment, even when the page does not
         * change.
         */
        fun insertPreviousPageSALog() {
            SALogUtil.insertSALog(DiagnosisLoggingConstants.SA_LOGGING_SCREEN_ID_CONNECTIVITY,
                DiagnosisLoggingConstants.SA_LOGGING_EVENT_ID_CONNECTIVITY_PREVIOUS_PAGE,
                DiagnosisLoggingConstants.SA_LOGGING_EVENT_NAME_CONNECTIVITY_PREVIOUS_PAGE
            )
        }

        fun insertNextPageSALog() {
            SALogUtil.insertSALog(DiagnosisLoggingConstants.SA_LOGGING_SCREEN_ID_CONNECTIVITY,
                DiagnosisLoggingConstants.SA_LOGGING_EVENT_ID_CONNECTIVITY_NEXT_PAGE,
                DiagnosisLoggingConstants.SA_LOGGING_EVENT_NAME_CONNECTIVITY_NEXT_PAGE
            )
        }

        /**
         * Returns true only when SAMiniMsgUtils.isSamsungDevice() is true and the package manager
         * finds the fixed package name; otherwise the lookup is skipped or fails and false is
         * returned.
         */
        fun isSamsungMembersInstalled(context: Context): Boolean {
            var found = false
            if (SAMiniMsgUtils.isSamsungDevice()) {
                val pm = context.packageManager
                if (pm != null) {
                    try {
                        // The deprecated int-flag overload of getPackageInfo is used, and the
                        // returned info is checked only for null.
                        @Suppress("DEPRECATION") val packageInfo =
                            pm.getPackageInfo("com.samsung.android.voc", PackageManager.GET_META_DATA)
                        if (packageInfo != null) {
                            found = true
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
            return found
        }
    }
}
