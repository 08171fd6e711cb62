/*
 * Holds the fixed screen id, event ids, event names and detail keys for the connectivity-help SA
 * logs sent by DiagnosisUtil and DiagnosisFragment.
 */
package com.samsung.wearable.bandplugin.activity.connectivity

internal class DiagnosisLoggingConstants {
    companion object {
        /**
         * Each event id below begins with this screen id.
         */
        const val SA_LOGGING_SCREEN_ID_CONNECTIVITY: String = "CHELP100"

        const val SA_LOGGING_EVENT_ID_CONNECTIVITY_HELP: String = "CHELP1001"
        const val SA_LOGGING_EVENT_NAME_CONNECTIVITY_HELP: String = "Connection help"
        const val SA_LOGGING_KEY_GET_CLOSER: String = "Get closer"

        /**
         * Shared by insertConnectButtonClickedSALog and insertContactUsSALog, which differ only in
         * their detail key.
         */
        const val SA_LOGGING_EVENT_ID_CONNECTIVITY_SELECT_BUTTON: String = "CHELP1002"
        const val SA_LOGGING_EVENT_NAME_CONNECTIVITY_SELECT_BUTTON: String = "Select button"
        const val SA_LOGGING_KEY_RESTART_BLUETOOTH_ON_YOUR_PHONE: String = "Restart Bluetooth on your phone"
        const val SA_LOGGING_KEY_STILL_HAVING_TROUBLE_CONNECTING: String = "Still having trouble connecting?"

        const val SA_LOGGING_EVENT_ID_CONNECTIVITY_PREVIOUS_PAGE: String = "CHELP1003"
        const val SA_LOGGING_EVENT_NAME_CONNECTIVITY_PREVIOUS_PAGE: String = "Go to previous"

        const val SA_LOGGING_EVENT_ID_CONNECTIVITY_NEXT_PAGE: String = "CHELP1004"
        const val SA_LOGGING_EVENT_NAME_CONNECTIVITY_NEXT_PAGE: String = "Go to next"
    }
}
